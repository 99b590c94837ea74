package fi.weldania.cs.scientificwriting.evaluation.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.evaluation.Messages;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.serial.EvaluationSerializer;
import fi.weldania.cs.scientificwriting.filehandlers.serial.OriginalSerializer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class ControllerTest {

	/**
	 * Job 1: stores the sample paper as data/serialized/originals/sample-paper
	 * (kept for the command-line run in the README) and evaluates it with
	 * Controller.main, without a window.
	 */
	@Test
	public void mainEvaluatesStoredPaper() {
		StoredOriginal stored = new StoredOriginal();
		stored.setFilename("sample-paper");
		stored.setOriginalDocument(SamplePaper.create());
		EvaluationSerializer evaluations = new EvaluationSerializer();
		new OriginalSerializer().writeOriginalDocumentToDisk(stored);
		// each serializer keeps its own folder
		assertFalse(evaluations.listSerializedFiles().contains("sample-paper"));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Controller.main(new String[] { "sample-paper" });
		} finally {
			System.setOut(out);
		}
		String output = printed.toString();
		assertTrue(output.contains("<u>Acoustic leak detection</u> in urban water networks"));
		assertTrue(output.contains("Your contribution is scattered across the words of your title."));
		assertTrue(output.contains("You have words in your abstract that appear frequently."));
		// present, past and "can replace": three tenses in the abstract
		assertTrue(output.contains("The verbs of your sentences are varied maybe too much."));
		assertTrue(output.contains("Your introduction has a good length"));
		assertTrue(output.contains("Your concluding statements are shorter than your abstract."));
	}

	/**
	 * Job 2: structure and fluidity through evaluateSelected; their results
	 * come with the texts of the message bundle.
	 */
	@Test
	public void structureAndFluidityResultsUseMessages() {
		EvaluationConfig config = new EvaluationConfig();
		config.setEvaluateTitle(true);
		config.setEvaluateAbstract(true);
		config.setEvaluateIntroduction(false);
		config.setEvaluateConclusions(false);
		config.setEvaluateStructure(true);
		config.setEvaluateFluidity(true);
		config.setEvaluateVisuals(false);
		Controller ctrl = new Controller();
		ctrl.resetEvaluation();
		ctrl.setOriginalDocument(SamplePaper.create());
		ctrl.evaluateSelected(config);

		List<Result> structure = ctrl.getEvaluatedDocument().getStructureEvaluationResults().getAll();
		List<Result> fluidity = ctrl.getEvaluatedDocument().getFluidityEvaluationResults().getAll();
		String texts = "";
		for (Result result : structure) {
			texts += result.getText() + "\n" + result.getExtraInfo() + "\n";
		}
		for (Result result : fluidity) {
			texts += result.getText() + "\n" + result.getExtraInfo() + "\n";
		}
		assertFalse(texts, texts.matches("(?s).*!\\w+\\.\\w+!.*"));
		// the contributive title keywords reach the structure evaluator
		assertTrue(texts.contains(Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_WORDS_REPEATED_IN_STRUCTURE")));
		assertTrue(texts.contains(Messages.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT")));
		// "Commercial noise loggers exist ..." shares no topic with its paragraph
		assertTrue(texts.contains("(Paragraph 3" + Messages.getString("FluidityEvaluator.51")));
		assertTrue(ctrl.getEvaluatedDocument().getFluiditySection().getText().contains("Commercial noise loggers exist"));
	}
}
