package fi.weldania.cs.scientificwriting.gui;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.*;
import static org.junit.Assert.*;

import fi.weldania.cs.scientificwriting.gui.components.HelpWindow;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractSectionTab;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The main window used as a user would, without evaluations (jobs 1-3, 5, 6 of the
 * window). Needs a display: run under Xvfb (xvfb-run -a mvn -B test).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UI2WindowTest {

	private static UI2 ui;
	private static UserInterfaceObjects objects;

	@BeforeClass
	public static void startWindow() throws Exception {
		ui = onEdt(() -> UI2.startUI());
		objects = ui.getUiObjects();
	}

	/**
	 * Reads a tab's text on the event dispatch thread.
	 */
	private static String text(AbstractSectionTab tab) throws Exception {
		return onEdt(() -> tab.sectionArea.getText());
	}

	@Test
	public void job1_windowOpensWithThreeTabsAndAppletStartsIt() throws Exception {
		assertTrue(onEdt(() -> objects.getMainFrame().isShowing()));
		assertEquals(3, (int) onEdt(() -> objects.getTabs().getTabs().size()));
		assertTrue(onEdt(() -> objects.getTabs().getTabs().get(1).isEnabled()));
		assertFalse("results wait for an evaluation", onEdt(() -> objects.getTabs().getTabs().get(2).isEnabled()));
		// With every section empty, Evaluate starts disabled.
		assertFalse(onEdt(() -> objects.getEvaluateButton().isEnabled()));

		// The applet host's part: the applet's init() opens another main window
		List<Frame> framesBefore = Arrays.asList(Frame.getFrames());
		// The frames that existed before are remembered, so the wait below picks the newly shown
		// Swan frame and not one that was already open.
		UiAppletHostExample.main(new String[0]);
		// A one-element array lets the lambda hand the found frame out, since a lambda may only
		// capture effectively final locals.
		Frame[] appletWindow = new Frame[1];
		waitUntil("applet window", 20000, () -> {
			for (Frame frame : Frame.getFrames()) {
				if (!framesBefore.contains(frame) && frame.isShowing() && "Swan".equals(frame.getTitle())) {
					appletWindow[0] = frame;
				}
			}
			return appletWindow[0] != null;
		});
		assertTrue(UI2.insideApplet());
		// The applet's window is disposed so later tests deal with the main window alone.
		edt(() -> appletWindow[0].dispose());
	}

	@Test
	public void job2_startingPlaceButtons() throws Exception {
		edt(() -> objects.getTitleSectionTab().sectionArea.setText("Old title"));
		edt(() -> objects.getQuickStartButton().doClick());
		assertEquals("", text(objects.getTitleSectionTab()));
		assertEquals(1, (int) onEdt(() -> objects.getTabs().getSelectedIndex()));

		edt(() -> objects.getHelpButton().doClick());
		// The help window's page is reached through its scroll pane's viewport. The wait ends only
		// once both the URL and the page text match.
		waitUntil("help page", 10000, () -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof HelpWindow && window.isVisible()) {
					JEditorPane page = (JEditorPane) ((javax.swing.JScrollPane) ((HelpWindow) window).getContentPane()
							.getComponent(0)).getViewport().getView();
					return page.getPage() != null
							&& page.getPage().toString().endsWith("help/scientific_writing_tool_user_guide.html")
							&& page.getText().contains("Evaluation Results");
				}
			}
			return false;
		});

		// About opens a modal dialog, so the click is posted later and the dialog is answered from
		// here.
		clickLater(objects.getAboutButton());
		JOptionPane about = waitForOptionPane("About");
		assertTrue(String.valueOf(about.getMessage()).contains("Version"));
		answer(about, JOptionPane.OK_OPTION);
	}

	@Test
	public void job3_myPaperInputMarkingAndClipboard() throws Exception {
		// Nothing clears the window between tests in this class, so this test clears it itself
		// through ui.clear().
		edt(() -> ui.clear());
		// Paste a title from the clipboard: its check box ticks itself and evaluation can start
		edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard()
				.setContents(new StringSelection("Energy-aware task scheduling for sensor networks"), null));
		edt(() -> findButton(objects.getTitleSectionTab().getTab(), "Paste").doClick());
		// trim allows for whitespace around the pasted title.
		assertEquals("Energy-aware task scheduling for sensor networks", text(objects.getTitleSectionTab()).trim());
		assertTrue(onEdt(() -> objects.getEvaluateTitleMenuItem().isSelected()));
		assertTrue(onEdt(() -> objects.getEvaluateButton().isEnabled()));

		// Copy puts the section text to the clipboard
		edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null));
		// The clipboard was emptied just before, so matching text can only come from Copy.
		edt(() -> findButton(objects.getTitleSectionTab().getTab(), "Copy").doClick());
		assertEquals(text(objects.getTitleSectionTab()),
				onEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)));

		// Title keyword table: list the keywords, join the first two
		edt(() -> objects.getTitleSectionTab().getAdjustKeywordsButton().doClick());
		JTable table = objects.getTitleSectionTab().getTable();
		int keywords = onEdt(() -> table.getRowCount());
		assertTrue(keywords >= 3);
		String first = onEdt(() -> (String) table.getValueAt(0, 0));
		String second = onEdt(() -> (String) table.getValueAt(1, 0));
		// Rows 0 and 1 are selected together. Join turns them into one row holding both words
		// separated by a space, so the row count drops by one.
		edt(() -> table.setRowSelectionInterval(0, 1));
		edt(() -> findButton(objects.getTitleSectionTab().getTab(), "Join").doClick());
		assertEquals(keywords - 1, (int) onEdt(() -> table.getRowCount()));
		assertEquals(first + " " + second, onEdt(() -> table.getValueAt(0, 0)));

		// Abstract: mark the sentence at the caret as the background
		String abstractText = "Sensor networks run on batteries. We extend their lifetime.";
		edt(() -> objects.getAbstractSectionTab().sectionArea.setText(abstractText));
		assertTrue(onEdt(() -> objects.getEvaluateAbstractMenuItem().isSelected()));
		// Caret 5 lies inside the first sentence, so the background button takes that sentence.
		edt(() -> objects.getAbstractSectionTab().sectionArea.setCaretPosition(5));
		AbstractButton background = findButton(objects.getAbstractSectionTab().getTab(), "Background of your research");
		edt(() -> background.doClick());
		assertEquals("Sensor networks run on batteries.", onEdt(() -> objects.getAbstractSectionTab().getBackgroundText()));
		// Marking the background must leave the main objective empty.
		assertEquals("", onEdt(() -> objects.getAbstractSectionTab().getMainObjectiveText()));

		// Introduction: mark the second sentence as the first one with uncommon knowledge
		edt(() -> objects.getIntroductionTab().sectionArea.setText("Batteries run out. Our scheduler moves tasks. It uses energy."));
		// The first sentence and its space fill positions 0 to 18, so caret 22 sits in Our
		// scheduler moves tasks., and index 1 is expected.
		edt(() -> objects.getIntroductionTab().sectionArea.setCaretPosition(22));
		edt(() -> findButton(objects.getIntroductionTab().getTab(), "Set to uncommon knowledge for non-expert reader").doClick());
		assertEquals(1, (int) onEdt(() -> objects.getIntroductionTab().indexOfFirstUnCommonKnowledgeSentence()));

		// Conclusions and fluidity tick their boxes too
		edt(() -> objects.getConclusionsTab().sectionArea.setText("The lifetime grew."));
		edt(() -> objects.getFluidityTab().sectionArea.setText("The lifetime grew. The growth was large."));
		assertTrue(onEdt(() -> objects.getEvaluateConclusionsMenuItem().isSelected()));
		assertTrue(onEdt(() -> objects.getEvaluateFluidityMenuItem().isSelected()));
	}

	@Test
	public void job5_testDocumentsFillTheSectionTabs() throws Exception {
		// The test documents button is waited for because it may not be enabled right after the
		// window opens.
		waitUntil("test documents", 10000, () -> objects.getTestDocumentsButton().isEnabled());
		edt(() -> ((AbstractButton) objects.getTestDocumentsButton()).doClick());
		// The menu items are read from a UIObjects2 field, so this cast needs the window's objects
		// to be of that class.
		List<JMenuItem> items = ((UIObjects2) objects).testDocumentMenuItems;
		assertEquals(3, items.size());
		assertTrue(onEdt(() -> items.get(2).getParent() instanceof JPopupMenu && items.get(2).isShowing()));
		assertEquals("Sample 3: Short paper", items.get(2).getText());

		edt(() -> items.get(2).doClick());
		assertEquals("A cache for repeated database queries", text(objects.getTitleSectionTab()));
		assertTrue(text(objects.getAbstractSectionTab()).startsWith("Web applications send the same database queries"));
		assertEquals("Many web applications repeat the same database queries for every page they show.\n"
				+ "In this paper we present a simple cache for these queries and measure its effect.",
				text(objects.getIntroductionTab()));
		assertTrue(text(objects.getConclusionsTab()).startsWith("The cache halved the response time"));
		// Loading a sample ticks the introduction's evaluation box, as typing does.
		assertTrue(onEdt(() -> objects.getEvaluateIntroductionMenuItem().isSelected()));
	}

	@Test
	public void job6_clearEmptiesInputAndClosingAsksFirst() throws Exception {
		edt(() -> {
			objects.getTitleSectionTab().sectionArea.setText("A title");
			objects.getFluidityTab().sectionArea.setText("Some text.");
			// Tab 2 is enabled by hand to check that Clear disables it again.
			objects.getTabs().setEnabledAt(2, true);
		});
		edt(() -> objects.getClearButton().doClick());
		assertEquals("", text(objects.getTitleSectionTab()));
		assertEquals("", text(objects.getFluidityTab()));
		assertFalse(onEdt(() -> objects.getEvaluateTitleMenuItem().isSelected()));
		assertFalse(onEdt(() -> objects.getEvaluateButton().isEnabled()));
		assertFalse(onEdt(() -> objects.getTabs().getTabs().get(2).isEnabled()));

		Frame frame = objects.getMainFrame();
		// the confirmation is modal: close the window later and answer it from here
		javax.swing.SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		// Answering No keeps the window, so it must still be displayable.
		answer(waitForOptionPane("Quit"), JOptionPane.NO_OPTION);
		assertTrue(onEdt(() -> frame.isDisplayable()));
		javax.swing.SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		// Answering Yes disposes the shared window, which is why this test must run last in name
		// order.
		answer(waitForOptionPane("Quit"), JOptionPane.YES_OPTION);
		waitUntil("window closed", 5000, () -> !frame.isDisplayable());
	}
}
