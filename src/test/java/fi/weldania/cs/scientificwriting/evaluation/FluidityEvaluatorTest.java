package fi.weldania.cs.scientificwriting.evaluation;

import static org.junit.Assert.assertEquals;

import fi.weldania.cs.scientificwriting.MainOutput;

import org.junit.Test;

public class FluidityEvaluatorTest {

	/** Job 3: the developer entry point tags and stems three words with the real models. */
	@Test
	public void mainStemsTaggedWords() throws Exception {
		String output = MainOutput.of(() -> FluidityEvaluator.main());
		// Carriage returns are dropped so the check also passes where lines end with a carriage
		// return and a line feed.
		assertEquals("approximate\napproximating\napproximation\n", output.replace("\r", ""));
	}
}
