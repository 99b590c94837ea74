/*
 * Tests the introduction evaluation through the Controller, on SamplePaper. The first test sets
 * the purpose of the last paragraph by selecting it in a real IntroductionTab's combo box, hands
 * that selection to the document, and checks which ending message the evaluation gives. The second
 * test puts a bracketed group of citations into the second paragraph and expects the
 * grouped-citation message.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Test;

public class IntroductionEvaluatorTest {

	private static final String CONVENTIONAL = "Your introduction ends in a conventional but uninteresting way.";
	private static final String GREAT = "The ending of your introduction is great.";

	/**
	 * The purpose of the last paragraph, chosen in the Introduction tab, gives
	 * the result for the ending of the introduction.
	 */
	@Test
	public void chosenPurposeOfLastParagraphGivesItsResult() {
		// "10" means only the conventional message, "01" only the positive great one, and "00"
		// neither.
		assertEquals("10", endingResults(IntroductionTab.IETC));
		assertEquals("01", endingResults(IntroductionTab.IEIP));
		assertEquals("00", endingResults(IntroductionTab.NONE));
	}

	/** Grouped citations are found in an introduction of several paragraphs. */
	@Test
	public void groupedCitationsAreFoundAcrossParagraphs() {
		OriginalDocument doc = SamplePaper.create();
		// Swaps the named citation in the second paragraph for a bracketed group, so the group
		// lies outside the first paragraph.
		doc.getIntroductionSection().setText(SamplePaper.INTRODUCTION.replace("(Gao et al., 2005)", "[3,4]"));
		boolean found = false;
		for (Result result : introductionResults(doc)) {
			// The |= keeps found true once any result has matched.
			found |= result.getText().equals("You group your citations (i.e [1,2,3]).");
		}
		assertTrue(found);
	}

	/** @return "1" or "0" for the conventional and for the great ending. */
	private static String endingResults(String purpose) {
		IntroductionTab tab = new IntroductionTab(new JCheckBox());
		tab.getSectionArea().setText(SamplePaper.INTRODUCTION);
		// Takes the first combo box in the settings panel; selecting the purpose there sets what
		// getCharacterizePurposeSelection returns below.
		comboBoxIn(tab.getSettingsPanel()).setSelectedItem(purpose);
		OriginalDocument doc = SamplePaper.create();
		doc.getIntroductionSection().setCharacterizePurposeSelection(tab.getCharacterizePurposeSelection());

		// A two-character flag: the first character is for the conventional message and the second
		// for the great one. Each match sets its own character and keeps the other, and the great
		// message counts only in the POSITIVE category.
		String found = "00";
		for (Result result : introductionResults(doc)) {
			if (result.getText().equals(CONVENTIONAL)) {
				found = "1" + found.charAt(1);
			} else if (result.getText().equals(GREAT) && result.getCategory() == Result.Category.POSITIVE) {
				found = found.charAt(0) + "1";
			}
		}
		return found;
	}

	private static List<Result> introductionResults(OriginalDocument doc) {
		Controller ctrl = new Controller();
		// resetEvaluation comes before setOriginalDocument and evaluateSelected, the same order
		// ControllerTest uses.
		ctrl.resetEvaluation();
		ctrl.setOriginalDocument(doc);
		ctrl.evaluateSelected(new EvaluationConfig(false, false, false, true, false, false));
		return ctrl.getEvaluatedDocument().getIntroductionEvaluationResults().getAll();
	}

	/**
	 * Returns the first JComboBox in the depth-first order of all(), or null if there is none, in
	 * which case the caller fails with NullPointerException.
	 */
	private static JComboBox comboBoxIn(Container container) {
		for (Component c : all(container)) {
			if (c instanceof JComboBox) {
				return (JComboBox) c;
			}
		}
		return null;
	}
}
