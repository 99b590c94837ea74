package fi.weldania.cs.scientificwriting.util.tagcloud;

import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.MainOutput;

import org.junit.Test;

public class TagCloudTest {

	/** Job 3: words used twice ("may", "test", "work") get the largest font. */
	@Test
	public void mainPrintsCloudSizedByFrequency() throws Exception {
		String output = MainOutput.of(() -> TagCloud.main(new String[0]));
		assertTrue(output, output.contains("font-size:38.0px;\">work</FONT>"));
		assertTrue(output, output.contains("font-size:19.0px;\">works</FONT>"));
	}
}
