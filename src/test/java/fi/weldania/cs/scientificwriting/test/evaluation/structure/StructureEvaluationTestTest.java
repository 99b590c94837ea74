package fi.weldania.cs.scientificwriting.test.evaluation.structure;

import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.MainOutput;

import org.junit.Test;

public class StructureEvaluationTestTest {

	/**
	 * Job 3: the first commit's structure test runs the structure evaluation
	 * on its four headings; its title keywords do not reflect the
	 * contribution, so no contributive section lacks them.
	 */
	@Test
	public void mainEvaluatesFourHeadings() throws Exception {
		String output = MainOutput.of(() -> StructureEvaluationTest.main(new String[0]));
		assertTrue(output, output.replace("\r", "").endsWith("Ending structure evaluation\n[]\n"));
	}
}
