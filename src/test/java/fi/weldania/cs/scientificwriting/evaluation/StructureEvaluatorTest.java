package fi.weldania.cs.scientificwriting.evaluation;

import static org.junit.Assert.assertFalse;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.SamplePaper;

import org.junit.Test;

public class StructureEvaluatorTest {

	/**
	 * The headings are standard only without title keywords: "leak", "detection" and "sensors" of the title
	 * stand in a heading of the sample paper.
	 */
	@Test
	public void titleKeywordsInHeadingsAreNotCalledStandard() {
		StructureEvaluator evaluator = new StructureEvaluator();
		evaluator.init();
		evaluator.setOriginalDocument(SamplePaper.create());
		String texts = "";
		for (Result result : evaluator.evaluateAll().getAll()) {
			texts += result.getText() + "\n";
		}
		assertFalse(texts, texts.contains("The headings of your structure are standard."));
	}
}
