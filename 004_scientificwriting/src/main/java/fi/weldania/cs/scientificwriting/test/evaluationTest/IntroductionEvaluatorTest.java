package fi.weldania.cs.scientificwriting.test.evaluationTest;

import org.junit.Test;

/**
 * Tests for the components of the introduction evaluators.
 */
public class IntroductionEvaluatorTest {

	/**
	 * With an empty body, JUnit reports this test as passing.
	 */
	@Test
	public void testSearchCluesOfVisualsUsage() {
	}

}
