/*
 * Exercises the two fluidity features of the main window. The first two tests fill the Fluidity
 * tab, evaluate it and read the HTML of the Fluidity results tab. The last two open the continuity
 * assessment window, which becomes the main frame's glass pane, and click through it by button
 * captions. They then check the marked text, a saved HTML report and the session kept in the
 * AssessmentResults singleton. One window serves the whole class and is cleared before each test,
 * and the TemporaryFolder rule gives each test a fresh directory for the report file.
 */
package fi.weldania.cs.scientificwriting.gui;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.*;
import static org.junit.Assert.*;

import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.AssessmentResults;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.AssessmentSessionResult;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.AssessmentSessionResult.AssessmentTextSource;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.ContinuityAssessmentWindow;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two fluidity jobs started from the main window: the Fluidity tab's
 * evaluation and the manual continuity assessment. Needs a display (Xvfb) and
 * the Stanford models in models/.
 */
public class UI2FluidityTest {

	/**
	 * Seven reef sentences with transition words (Yet, Moreover) and a sentence on hotels that
	 * does not follow the others, so the fluidity results name both an isolated topic and
	 * transition words.
	 */
	private static final String PARAGRAPH = "Coral reefs cover less than one percent of the ocean floor. "
			+ "Yet these reefs shelter about a quarter of all marine species. "
			+ "Rising sea temperatures make the corals expel the algae that feed them. "
			+ "Without the algae, the corals turn white and many of them die within weeks. "
			+ "Moreover, the tourism industry builds new hotels. "
			+ "Divers in our study counted the bleached corals on twelve reefs every month for two years. "
			+ "Their counts show that reefs in shaded lagoons bleached half as often as reefs on the open coast.";

	private static UserInterfaceObjects objects;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startWindow() throws Exception {
		objects = onEdt(() -> UI2.startUI()).getUiObjects();
	}

	@Before
	public void clearWindow() throws Exception {
		edt(() -> objects.getClearButton().doClick());
	}

	/** Evaluates the ticked sections and returns the text of the Fluidity results tab. */
	private static String evaluateFluidity() throws Exception {
		// Evaluate runs every ticked section, so callers tick or untick menu items beforehand to
		// make fluidity one of them.
		edt(() -> objects.getEvaluateButton().doClick());
		// Same results condition as the other window tests: tab 2 enabled and selected.
		waitUntil("results", 120000, () -> objects.getTabs().getTabs().get(2).isEnabled()
				&& objects.getTabs().getSelectedIndex() == 2);
		return onEdt(() -> ((EvaluatedTabs) objects.getResultsTab()).getFluidityTab().getEditorPane().getText());
	}

	/**
	 * Depth-first search: each child is tested against the type, then searched recursively before
	 * its next sibling is looked at. The first match is returned, or null when the tree holds
	 * none. Callers run it inside edt.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			// Components that are not containers have no children to search and give null here.
			T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void click(Container container, String buttonText) throws Exception {
		// The lookup and the click happen in one edt call, so the button is found in the window's
		// state at the moment of the click.
		edt(() -> findButton(container, buttonText).doClick());
	}

	@Test
	public void job1_fluidityTabTextFromTheIntroductionIsClassifiedAndMarkedUp() throws Exception {
		edt(() -> {
			objects.getIntroductionTab().sectionArea.setText(PARAGRAPH);
			// Unticking the introduction leaves fluidity to be evaluated on its own. Choosing From
			// Introduction in the combo box copies the introduction text into the Fluidity tab and
			// ticks it, as the next two asserts check.
			objects.getEvaluateIntroductionMenuItem().doClick(); // untick: only fluidity is evaluated
			find(objects.getFluidityTab().getTab(), JComboBox.class).setSelectedItem("From Introduction");
		});
		assertEquals(PARAGRAPH, onEdt(() -> objects.getFluidityTab().sectionArea.getText()));
		assertTrue(onEdt(() -> objects.getEvaluateFluidityMenuItem().isSelected()));

		// Runs of whitespace are collapsed to single spaces, so phrases that the HTML breaks
		// across lines still match.
		String results = evaluateFluidity().replaceAll("\\s+", " ");
		assertTrue(results, results.contains("Results for fluidity evaluation"));
		assertTrue(results, results.contains("(Paragraph 1) These sentences are fluid"));
		assertTrue(results, results.contains("They have an isolated topic that seems disconnected"));
		assertTrue(results, results.contains("They start with a transition word"));
		assertTrue(results, results.contains("Evaluated fluidity"));
		// The marked-up paragraph numbers its sentences. The second check ties the red background
		// to the sentence starting Rising sea temperatures.
		assertTrue("marked-up paragraph: " + results, results.contains("[#7]")
				&& results.contains("background-color: #FF0000\">Rising sea temperatures"));
	}

	@Test
	public void job1_emptyFluidityTextGivesTheNothingToMarkMessage() throws Exception {
		// With fluidity ticked and the Fluidity tab empty, the evaluation still runs and reports
		// that nothing needed marking.
		edt(() -> objects.getEvaluateFluidityMenuItem().doClick());
		String results = evaluateFluidity();
		assertTrue(results, results.contains("No highlightings were needed to do to this section."));
	}

	@Test
	public void job2_manualAssessmentOfTheIntroductionIsSavedAsReport() throws Exception {
		edt(() -> objects.getIntroductionTab().sectionArea.setText(PARAGRAPH));
		edt(() -> objects.getManualEvaluationButton().doClick());
		// The manual evaluation button shows the assessment window as the main frame's glass pane,
		// so the window is reached through getGlassPane and a cast.
		ContinuityAssessmentWindow window = onEdt(() -> (ContinuityAssessmentWindow) objects.getMainFrame().getGlassPane());
		assertTrue(onEdt(() -> window.isShowing()));
		// Buttons are found by their captions, some of them HTML. The clicks follow the window's
		// pages: go to text selection, take the introduction, start.
		click(window, "To the text selection");
		click(window, "From introduction");
		click(window, "Start assessment");

		// Six rounds of a guess answer followed by a check answer. Only round 3 answers
		// not-quite-expected, so the marked text must hold a NOT SURE mark among CLEAR marks.
		for (int pair = 1; pair <= 6; pair++) {
			click(window, "<html>I can guess what comes next.");
			click(window, pair == 3 ? "<html>This was not quite what I expected." : "<html>My quess was perfectly correct!");
		}
		String marked = onEdt(() -> window.getTextArea().getText()).replaceAll("\\s+", " ");
		assertTrue(marked, marked.contains("[NOT SURE]") && marked.contains("[CLEAR]"));

		JFileChooser chooser = objects.getFileChooser();
		File report = new File(folder.getRoot(), "assessment.html");
		// Save opens a modal file chooser, so the click goes through clickLater. The test then
		// waits for the chooser to show and drives it from the test thread.
		clickLater(findButton(window, "Save"));
		waitUntil("file chooser", 10000, () -> chooser.isShowing());
		edt(() -> {
			chooser.setSelectedFile(report);
			chooser.approveSelection();
		});
		// The save is confirmed by a dialog titled Message, which is answered before the file is
		// read.
		JOptionPane saved = waitForOptionPane("Message");
		assertEquals("Results were saved successfully!", saved.getMessage());
		answer(saved, JOptionPane.OK_OPTION);
		String html = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<h2>INTRODUCTION</h2>") && html.contains("Their counts show") && html.contains("[NOT SURE]"));

		click(window, "Close");
		// Close must hide the glass pane again, leaving the main window usable.
		assertFalse(onEdt(() -> objects.getMainFrame().getGlassPane().isVisible()));
	}

	@Test
	public void job2_typedTextAndASentenceWithoutVerbCanBeAssessed() throws Exception {
		edt(() -> objects.getManualEvaluationButton().doClick());
		ContinuityAssessmentWindow window = onEdt(() -> (ContinuityAssessmentWindow) objects.getMainFrame().getGlassPane());
		click(window, "To the text selection");
		// With no text chosen yet, Start assessment stays disabled.
		assertFalse("nothing to assess yet", onEdt(() -> findButton(window, "Start assessment").isEnabled()));
		// the tagger finds no verb in the second sentence, so its part up to the first verb is the whole sentence
		edt(() -> find(window, JTextArea.class).setText(PARAGRAPH.substring(0, PARAGRAPH.indexOf("species.") + 8)));
		click(window, "Start assessment");
		click(window, "<html>I am not sure what comes next.");
		click(window, "<html>Sorry, but I still don't see the connection.");

		// Sessions pile up in the singleton across tests, so the last entry is the one just
		// finished.
		List<AssessmentSessionResult> sessions = AssessmentResults.getInstance().getResults();
		AssessmentSessionResult session = sessions.get(sessions.size() - 1);
		assertEquals(AssessmentTextSource.CUSTOM, session.getSource());
		// The not-sure and no-connection answers after the first sentence must put a red NOT CLEAR
		// mark right after ocean floor.
		assertTrue(session.getMarkedText(), session.getMarkedText().contains("ocean floor. <font color='red'><b>[NOT CLEAR]</b>"));
		click(window, "Close");
	}
}
