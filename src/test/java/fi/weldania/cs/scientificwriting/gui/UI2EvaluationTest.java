/*
 * Drives the evaluation flow of one shared main window: each test types section text, clicks
 * Evaluate and then waits for the results tab or a dialog. The window is opened once for the class
 * and Clear is clicked before every test, so each test starts with empty sections but all share
 * one UI2 instance and its evaluation controller. An evaluation counts as finished when the
 * results tab (index 2) is enabled and selected and the progress glass pane is hidden.
 */
package fi.weldania.cs.scientificwriting.gui;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import fi.weldania.cs.scientificwriting.gui.components.ProgressGlassPane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.Desktop;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Evaluations started from the main window (jobs 4 and 7 of the window).
 * Needs a display (Xvfb) and the Stanford models in models/.
 */
public class UI2EvaluationTest {

	/**
	 * Six sentences of introduction text. The cancel test repeats them three times so there is a
	 * longer text, and the evaluation is still running when Cancel is clicked.
	 */
	private static final String PARAGRAPH = "Wireless sensor networks monitor forests, bridges and farms. "
			+ "Each node of such a network runs on a small battery that is hard to replace. "
			+ "A node whose battery is empty stops sending data to the base station. "
			+ "Earlier work balances the load by rotating the cluster heads between the nodes. "
			+ "These methods do not consider how much energy each node has left. "
			+ "In this paper we schedule the sensing tasks by the remaining energy of the nodes.\n";

	private static UI2 ui;
	private static UserInterfaceObjects objects;

	@BeforeClass
	public static void startWindow() throws Exception {
		// onEdt hands back the value built on the event dispatch thread. The window and its
		// objects go into static fields so that every test drives the same window.
		ui = onEdt(() -> UI2.startUI());
		objects = ui.getUiObjects();
	}

	@Before
	public void clearWindow() throws Exception {
		edt(() -> objects.getClearButton().doClick());
	}

	/** Called on the event dispatch thread. */
	private static boolean resultsShown() {
		// Both checks are needed: the results tab must be enabled and also switched to, so a tab
		// left enabled but not selected does not count.
		return objects.getTabs().getTabs().get(2).isEnabled() && objects.getTabs().getSelectedIndex() == 2;
	}

	/** Called on the event dispatch thread. */
	private static boolean progressShown() {
		Component glassPane = objects.getMainFrame().getGlassPane();
		// Progress counts only when the glass pane is a ProgressGlassPane; another visible glass
		// pane, such as the continuity assessment window, does not match.
		return glassPane instanceof ProgressGlassPane && glassPane.isVisible();
	}

	@Test
	public void job4_evaluationShowsResultsAndMarkedUpText() throws Exception {
		edt(() -> {
			objects.getTitleSectionTab().sectionArea.setText("Energy-aware task scheduling for battery-powered sensor networks");
			objects.getConclusionsTab().sectionArea.setText("We presented an energy-aware method for scheduling sensing tasks. "
					+ "The simulations show that the network lives longer.");
		});
		// Text in the title and conclusions enables Evaluate. Asserting this before the click
		// makes a disabled button fail here rather than show up as a timeout in the wait.
		assertTrue(onEdt(() -> objects.getEvaluateButton().isEnabled()));
		edt(() -> objects.getEvaluateButton().doClick());
		waitUntil("results", 120000, UI2EvaluationTest::resultsShown);
		// The texts are read only after the progress pane is gone as well, not as soon as the
		// results tab is selected.
		waitUntil("progress pane hidden", 10000, () -> !progressShown());

		EvaluatedTabs results = (EvaluatedTabs) objects.getResultsTab();
		String title = onEdt(() -> results.getTitleTab().getEditorPane().getText());
		assertTrue(title, title.contains("Results for title evaluation"));
		assertTrue(title, title.contains("Evaluated title:"));
		String conclusions = onEdt(() -> results.getConclusionsTab().getEditorPane().getText());
		assertTrue(conclusions, conclusions.contains("Results for conclusions evaluation"));
		assertTrue(conclusions, conclusions.contains("Evaluated conclusions:"));
		// The fluidity section was left empty, so its results tab must carry no results heading.
		assertFalse(onEdt(() -> results.getFluidityTab().getEditorPane().getText()).contains("Results for"));
	}

	@Test
	public void job4_cancelStopsTheEvaluationAndTheWindowStaysUsable() throws Exception {
		edt(() -> objects.getIntroductionTab().sectionArea.setText(PARAGRAPH + PARAGRAPH + PARAGRAPH));
		edt(() -> objects.getEvaluateButton().doClick());
		// Cancel is clicked only once the progress pane is showing, so it reaches a running
		// evaluation and not a window whose job has not started.
		waitUntil("progress pane", 30000, UI2EvaluationTest::progressShown);
		edt(() -> objects.getCancelEvaluationButton().doClick());
		waitUntil("progress pane hidden after cancel", 60000, () -> !progressShown());
		// A cancelled run must leave the results tab disabled.
		assertFalse("no results after a cancel", onEdt(() -> objects.getTabs().getTabs().get(2).isEnabled()));

		// the next evaluation runs to the end
		edt(() -> objects.getIntroductionTab().sectionArea.setText(""));
		// The long introduction was emptied first, so this second run evaluates just a short title
		// and must reach the results.
		edt(() -> objects.getTitleSectionTab().sectionArea.setText("Energy-aware scheduling for sensor networks"));
		edt(() -> objects.getEvaluateButton().doClick());
		waitUntil("results", 120000, UI2EvaluationTest::resultsShown);
		String title = onEdt(() -> ((EvaluatedTabs) objects.getResultsTab()).getTitleTab().getEditorPane().getText());
		assertTrue(title, title.contains("Results for title evaluation"));
	}

	@Test
	public void job7_failingEvaluationOffersTheBugReportForm() throws Exception {
		edt(() -> objects.getConclusionsTab().sectionArea.setText("The lifetime grew."));
		// a document the evaluators cannot read makes the evaluation throw
		edt(() -> ui.getEvaluationCtrl().setOriginalDocument(null));
		edt(() -> objects.getEvaluateButton().doClick());

		JOptionPane offer = waitForOptionPane("Evaluation failed");
		assertTrue(String.valueOf(offer.getMessage()).contains("report"));
		// The rest of the test needs a machine where no browser can be opened. Where one can,
		// answering Yes would open the bug report form in it, so assumeFalse skips the test there.
		assumeFalse("a browser opens the form here", Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		answer(offer, JOptionPane.YES_OPTION);

		JOptionPane noBrowser = waitForOptionPane("Bug report");
		// The no-browser dialog carries an array message: a text first, then a text field holding
		// the form's https address.
		Object[] message = (Object[]) noBrowser.getMessage();
		assertTrue(String.valueOf(message[0]).contains("No web browser"));
		assertTrue(((JTextField) message[1]).getText().startsWith("https:"));
		answer(noBrowser, JOptionPane.OK_OPTION);
		// After both dialogs are answered, the failed run must not leave the progress pane up.
		waitUntil("progress pane hidden", 10000, () -> !progressShown());
	}
}
