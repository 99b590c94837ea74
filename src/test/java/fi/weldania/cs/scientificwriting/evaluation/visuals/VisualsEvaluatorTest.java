package fi.weldania.cs.scientificwriting.evaluation.visuals;

import static org.junit.Assert.assertEquals;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsRowObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VisualsEvaluatorTest {

	/**
	 * The paper refers to "Figure 1" and "Table 1"; the listed "Fig. 1" and
	 * "Table 1" with its caption are the same visuals, the listed "Figure 2" is
	 * never referred to. Visuals alone are
	 * selected, as the Visuals check box of the developer version does.
	 */
	@Test
	public void listedVisualsAreMatchedWithReferencesInTheText() {
		OriginalDocument doc = SamplePaper.create();
		doc.getVisualsSection().setRowObjects(Arrays.asList(new VisualsRowObject("Fig. 1"),
				new VisualsRowObject("Table 1: Detected leaks and location errors"), new VisualsRowObject("Figure 2: Noise spectra")));
		// All six evaluations are off, then visuals alone are turned on.
		EvaluationConfig config = new EvaluationConfig(false, false, false, false, false, false);
		config.setEvaluateVisuals(true);
		Controller ctrl = new Controller();
		ctrl.resetEvaluation();
		ctrl.setOriginalDocument(doc);
		ctrl.evaluateSelected(config);
		List<Result> results = ctrl.getEvaluatedDocument().getVisualsEvaluationResults().getAll();

		// Two results: first the summary of the visuals the text refers to, then one negative
		// result whose extra info names the unreferenced Figure 2. "Fig. 1" and the captioned
		// "Table 1" yield no result of their own.
		assertEquals(2, results.size());
		assertEquals("Your text refers to 2 figures and tables: Figure 1, Table 1.", results.get(0).getText());
		assertEquals(Result.Category.NEGATIVE, results.get(1).getCategory());
		assertEquals(true, results.get(1).getExtraInfo().startsWith("The text does not refer to Figure 2: Noise spectra."));
	}
}
