/*
 * Checks the file round trips of the main window. writePaper fills the four My Paper sections from
 * SamplePaper and edits two title keyword rows. paperShown takes a snapshot of every section text
 * and keyword row, and clickAndChoose presses a button and answers the file chooser it opens. Each
 * test compares a snapshot taken before Save with one taken after Load or Restore previous.
 * Evaluated papers are also compared through their results HTML and the introduction chart bars,
 * and Export is checked by reading the HTML file it writes. The window is shared by all tests and
 * cleared before each.
 */
package fi.weldania.cs.scientificwriting.gui;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.*;
import static org.junit.Assert.*;

import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractSectionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Save, Load, Restore previous and Export used from the main window as a user would,
 * through the real file handlers. Needs a display (Xvfb); the evaluations
 * need the Stanford models in models/.
 */
public class UI2SaveLoadTest {

	/**
	 * The UI2 object is kept besides its UI objects because chartBars reads the evaluated document
	 * through its evaluation controller.
	 */
	private static UI2 ui;
	private static UserInterfaceObjects objects;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startWindow() throws Exception {
		ui = onEdt(() -> UI2.startUI());
		objects = ui.getUiObjects();
	}

	@Before
	public void clearWindow() throws Exception {
		edt(() -> objects.getClearButton().doClick());
	}

	/** The four sections, the title keywords found, and two keyword settings changed by the user. */
	private static void writePaper() throws Exception {
		edt(() -> {
			TitleTab titleTab = objects.getTitleSectionTab();
			titleTab.sectionArea.setText(SamplePaper.TITLE);
			// The keyword rows come from Adjust keywords, so it is clicked before the table model
			// is edited.
			titleTab.getAdjustKeywordsButton().doClick();
			// Column 1 holds the tick and column 2 the search category. job1 expects these two
			// edits to show as a ticked Acoustic row and a detection row with EXPERT_SEARCH.
			titleTab.getTable().getModel().setValueAt(Boolean.TRUE, 0, 1);
			titleTab.getTable().getModel().setValueAt(TitleTab.SearchCategory.EXPERT_SEARCH, 2, 2);
			objects.getAbstractSectionTab().sectionArea.setText(SamplePaper.ABSTRACT);
			objects.getIntroductionTab().sectionArea.setText(SamplePaper.INTRODUCTION);
			objects.getConclusionsTab().sectionArea.setText(SamplePaper.CONCLUSIONS);
		});
	}

	/** What the user sees in the My Paper tabs: the texts, then each title keyword row. */
	private static List<Object> paperShown() throws Exception {
		return onEdt(() -> {
			List<Object> shown = new ArrayList<Object>();
			// The Fluidity tab is part of the snapshot too, so its text must also survive a round
			// trip.
			for (AbstractSectionTab tab : Arrays.asList(objects.getTitleSectionTab(), objects.getAbstractSectionTab(),
					objects.getIntroductionTab(), objects.getConclusionsTab(), objects.getFluidityTab())) {
				shown.add(tab.sectionArea.getText());
			}
			TableModel keywords = objects.getTitleSectionTab().getTable().getModel();
			for (int row = 0; row < keywords.getRowCount(); row++) {
				// Each row becomes a three-element list (keyword, tick, category), so whole
				// snapshots compare by value with equals.
				shown.add(Arrays.asList(keywords.getValueAt(row, 0), keywords.getValueAt(row, 1), keywords.getValueAt(row, 2)));
			}
			return shown;
		});
	}

	/** Clicks the button and picks the file in the file dialog it opens. */
	private static void clickAndChoose(AbstractButton button, final File file) throws Exception {
		final JFileChooser chooser = objects.getFileChooser();
		// The chooser is modal, so the click is posted with clickLater. The file is then set and
		// approved on the event dispatch thread, and the wait for the dialog to close keeps the
		// caller's next check from running while it is still up.
		clickLater(button);
		waitUntil("file dialog", 10000, () -> chooser.isShowing());
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitUntil("file dialog closed", 10000, () -> !chooser.isShowing());
	}

	private static boolean resultsShown() {
		return objects.getTabs().getTabs().get(2).isEnabled() && objects.getTabs().getSelectedIndex() == 2;
	}

	/** Evaluates the paper (the abstract too) and waits for the results. */
	private static void evaluatePaper() throws Exception {
		writePaper();
		edt(() -> objects.getEvaluateButton().doClick());
		// All four sections are evaluated here, so this wait has the largest limit in these tests.
		waitUntil("results", 180000, UI2SaveLoadTest::resultsShown);
		waitUntil("progress pane hidden", 10000, () -> !objects.getMainFrame().getGlassPane().isVisible());
	}

	private static String resultsText(final int tab) throws Exception {
		return onEdt(() -> {
			EvaluatedTabs results = (EvaluatedTabs) objects.getResultsTab();
			// Tab indexes 0 to 3 stand for title, abstract, introduction and conclusions, in that
			// order.
			return Arrays.asList(results.getTitleTab(), results.getAbstractTab(), results.getIntroductionTab(),
					results.getConclusionsTab()).get(tab).getEditorPane().getText();
		});
	}

	/** The bars of the introduction's charts: the sentence lengths with their colours, the phrase lengths. */
	private static List<Object> chartBars() {
		// The charts are taken from the evaluated document held by the controller, so after a Load
		// the check covers what was read back from the file.
		IntroductionEvaluatorResults results = ui.getEvaluationCtrl().getEvaluatedDocument().getIntroductionEvaluationResults();
		List<Object> bars = new ArrayList<Object>();
		for (JFreeChart chart : new JFreeChart[] { results.getSentenceLengthsChart(), results.getPhraseLengthsChart() }) {
			CategoryPlot plot = chart.getCategoryPlot();
			for (int bar = 0; bar < plot.getDataset().getColumnCount(); bar++) {
				// Only series 0 is read. Each bar adds its value and then its colour, so the list
				// alternates value and colour.
				bars.add(plot.getDataset().getValue(0, bar));
				Paint paint = plot.getRenderer().getItemPaint(0, bar);
				// Gradient bars are reduced to their first colour, so the list holds Color values
				// that compare with equals.
				bars.add(paint instanceof GradientPaint ? ((GradientPaint) paint).getColor1() : paint);
			}
		}
		return bars;
	}

	@Test
	public void job1_saveClearLoadAndRestorePreviousGiveBackThePaper() throws Exception {
		writePaper();
		List<Object> before = paperShown();
		// These rows are the two edits made in writePaper. Holding them in the snapshot makes the
		// later comparisons cover the keyword settings as well as the texts.
		assertTrue(before.toString(), before.contains(Arrays.asList("Acoustic", true, TitleTab.SearchCategory.NO_SEARCH)));
		assertTrue(before.toString(), before.contains(Arrays.asList("detection", false, TitleTab.SearchCategory.EXPERT_SEARCH)));
		File file = new File(folder.getRoot(), "my paper.xml");

		clickAndChoose(objects.getSaveButton(), file);
		assertTrue(file.length() > 0);
		edt(() -> objects.getClearButton().doClick());
		// Clear must change the snapshot; otherwise the equality after Load would prove nothing.
		assertNotEquals(before, paperShown());

		clickAndChoose(objects.getLoadButton(), file);
		assertEquals(before, paperShown());
		// After a Load the window is on tab 1, and the loaded paper enables Evaluate.
		assertEquals(1, (int) onEdt(() -> objects.getTabs().getSelectedIndex()));
		assertTrue("the loaded paper can be evaluated", onEdt(() -> objects.getEvaluateButton().isEnabled()));

		edt(() -> objects.getClearButton().doClick());
		// Restore previous is used starting from tab 0 and must bring back the same snapshot.
		edt(() -> objects.getTabs().setSelectedIndex(0));
		clickAndChoose(objects.getRestorePreviousButton(), file);
		assertEquals(before, paperShown());
	}

	@Test
	public void job2_saveAfterAnEvaluationKeepsTheResults() throws Exception {
		evaluatePaper();
		List<Object> paper = paperShown();
		List<Object> charts = chartBars();
		// The colours must include blue before saving, so the comparison after Load covers colours
		// and not only values.
		assertTrue(charts.toString(), charts.contains(Color.BLUE));
		String[] results = { resultsText(0), resultsText(1), resultsText(2), resultsText(3) };
		File file = new File(folder.getRoot(), "evaluated.xml");

		clickAndChoose(objects.getSaveButton(), file);
		edt(() -> objects.getClearButton().doClick());
		assertFalse(onEdt(() -> objects.getTabs().getTabs().get(2).isEnabled()));

		// the results show as soon as the file is read: no evaluation runs
		clickAndChoose(objects.getLoadButton(), file);
		assertTrue(onEdt(UI2SaveLoadTest::resultsShown));
		assertFalse(onEdt(() -> objects.getMainFrame().getGlassPane().isVisible()));
		for (int tab = 0; tab < results.length; tab++) {
			assertEquals(results[tab], resultsText(tab));
		}
		assertTrue(results[2], results[2].contains("Results for introduction evaluation"));
		assertEquals(paper, paperShown());
		assertEquals("charts rebuilt", charts, chartBars());
		assertTrue(onEdt(() -> objects.getExportButton().isEnabled()));
	}

	@Test
	public void job3_exportWritesEachSectionsResults() throws Exception {
		evaluatePaper();
		File file = new File(folder.getRoot(), "report.html");

		clickAndChoose(objects.getExportButton(), file);
		String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The report heading quotes the paper title, and each of the four evaluated sections adds
		// its own h3 results heading.
		assertTrue(html.contains("<h1>Evaluation for \"" + SamplePaper.TITLE + "\"</h1>"));
		for (String section : new String[] { "title", "abstract", "introduction", "conclusions" }) {
			assertTrue(section, html.contains("<h3>Results for " + section + " evaluation:</h3>"));
		}
		// Export and Save share one file chooser, and after an export its selected file must not
		// be the report.
		assertNotEquals("Save does not propose the report's name", file,
				onEdt(() -> objects.getFileChooser().getSelectedFile()));
	}

	@Test
	public void job3_theReportHeadingEndsWhenTheTitleIsNotEvaluated() throws Exception {
		// Only the conclusions are filled, so the title is not evaluated. The h1 must close right
		// after its quote, followed directly by the Conclusions h2.
		edt(() -> objects.getConclusionsTab().sectionArea.setText(SamplePaper.CONCLUSIONS));
		edt(() -> objects.getEvaluateButton().doClick());
		waitUntil("results", 180000, UI2SaveLoadTest::resultsShown);
		File file = new File(folder.getRoot(), "conclusions.html");

		clickAndChoose(objects.getExportButton(), file);
		String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("\"</h1><h2>Conclusions</h2>"));
	}

	@Test
	public void job4_aFileThatIsNoSavedPaperLeavesTheWindowAsItWas() throws Exception {
		writePaper();
		List<Object> before = paperShown();
		// Three bad inputs: a plain text file, XML with another root element, and a path that does
		// not exist. Each must give the same Load error and leave the paper as it was.
		File notXml = folder.newFile("notes.txt");
		Files.write(notXml.toPath(), "Just some notes.".getBytes(StandardCharsets.UTF_8));
		File otherXml = folder.newFile("Settings.xml");
		Files.write(otherXml.toPath(), "<settings><firstRun>false</firstRun></settings>".getBytes(StandardCharsets.UTF_8));

		for (File file : new File[] { notXml, otherXml, new File(folder.getRoot(), "missing.xml") }) {
			clickAndChoose(objects.getLoadButton(), file);
			JOptionPane error = waitForOptionPane("Load");
			assertTrue(String.valueOf(error.getMessage()).contains(file.getName() + " is not a paper saved by SWAN"));
			answer(error, JOptionPane.OK_OPTION);
			// The file name is the assert message, so a failure tells which of the three inputs
			// changed the window.
			assertEquals(file.getName(), before, paperShown());
		}
	}
}
