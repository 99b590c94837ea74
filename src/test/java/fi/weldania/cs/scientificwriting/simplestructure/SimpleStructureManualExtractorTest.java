/*
 * Drives the real main window on the Swing event thread. Before each test, UI2 is started along
 * with a Timer that every 200 ms approves any showing file chooser with chosenFile and answers any
 * option pane with Yes. This lets button clicks that open modal dialogs return. Tests set
 * chosenFile before clicking "Import a file" and find buttons by their label among the extractor's
 * components. They compare the heading items or tab contents with headings derived from
 * PaperFiles. After each test the window is disposed, and Settings.xml is restored from the bytes
 * saved beforehand, or deleted if it did not exist.
 */
package fi.weldania.cs.scientificwriting.simplestructure;

import static fi.weldania.cs.scientificwriting.gui.SwingTestSupport.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.evaluation.Messages;
import fi.weldania.cs.scientificwriting.gui.UI2;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.importing.PaperFiles;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.tabs.structure.SectionRepresentation;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The structure selection as a user goes through it in the main window (needs
 * a display, e.g. Xvfb).
 */
public class SimpleStructureManualExtractorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The path is relative, so it points into the working directory of the test run.
	 */
	private final File settings = new File("Settings.xml");
	private byte[] savedSettings;
	private UI2 ui;
	private UserInterfaceObjects uiObjects;
	/**
	 * Re-read from the main frame's glass pane whenever Full start or Edit opens it.
	 */
	private SimpleStructureManualExtractor extractor;
	/**
	 * Must be set before any click that opens the file chooser, because the Timer reads it at that
	 * moment.
	 */
	private File chosenFile;
	/** Answers the file chooser with chosenFile and the "Keep current headings?" question with Yes. */
	private Timer dialogAnswerer = new Timer(200, new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing()) {
					for (Component c : all(window)) {
						// approveSelection makes the chooser's show call return approval with
						// chosenFile selected.
						if (c instanceof JFileChooser) {
							((JFileChooser) c).setSelectedFile(chosenFile);
							((JFileChooser) c).approveSelection();
						} else if (c instanceof JOptionPane) {
							((JOptionPane) c).setValue(JOptionPane.YES_OPTION);
						}
					}
				}
			}
		}
	});

	@Before
	public void openMainWindow() throws Exception {
		// Read before the UI starts, so the later restore can put back the exact bytes.
		savedSettings = settings.exists() ? Files.readAllBytes(settings.toPath()) : null;
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				ui = UI2.startUI();
				uiObjects = ui.getUiObjects();
				// Started on the event thread together with the UI, so it is running before any
				// test clicks.
				dialogAnswerer.start();
			}
		});
	}

	@After
	public void closeMainWindow() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Stopped before disposing so it no longer answers dialogs of a closing window.
				dialogAnswerer.stop();
				uiObjects.getMainFrame().dispose();
			}
		});
		// rewritten by the import (latest folder)
		if (savedSettings == null) {
			// No file existed before the test, so the one the import created is removed.
			settings.delete();
		} else {
			Files.write(settings.toPath(), savedSettings);
		}
	}

	/**
	 * Job 1: Full start opens the extractor; a paper imported with the import
	 * button and one dropped on the window show their text and headings.
	 */
	@Test
	public void fullStartImportsPaperByButtonAndByDrop() throws Exception {
		fullStart();
		assertTrue(extractor.isVisible());

		// ODT marks its headings with outline levels, so the expected headings carry no numbers.
		chosenFile = PaperFiles.write(folder.getRoot(), "odt");
		click("Import a file");
		assertEquals(expectedHeadings(false), headingItems());
		// pasting inside the text keeps the headings
		onEdt(new Runnable() {
			@Override
			public void run() {
				// The caret is placed at the start of the conclusions text, and the paste inserts
				// there. The following assertion shows the heading items are unchanged.
				mainTextArea().setCaretPosition(mainTextArea().getText().indexOf(SamplePaper.CONCLUSIONS));
				extractor.pasteFromClipboard("Indeed, ");
			}
		});
		assertEquals(expectedHeadings(false), headingItems());

		final File pdf = PaperFiles.write(folder.newFolder(), "pdf");
		onEdt(new Runnable() {
			@Override
			public void run() {
				// Calls drop directly on the extractor's DropTarget with an event whose
				// transferable is the PDF. No real drag gesture is needed; copy is given as both
				// the drop action and the source actions.
				extractor.getDropTarget().drop(new DropTargetDropEvent(extractor.getDropTarget().getDropTargetContext(),
						new Point(10, 10), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
					@Override
					public Transferable getTransferable() {
						return new FileList(pdf);
					}
				});
			}
		});
		assertTrue(mainTextArea().getText().contains(SamplePaper.TITLE));
		// The PDF carries its headings as numbered text, so the numbered form is expected.
		assertEquals(expectedHeadings(true), headingItems());
	}

	/**
	 * Job 2: marking the title, abstract, introduction and conclusions and
	 * finishing fills the section tabs and the Structure tab (the paper shown
	 * once) and switches to full evaluation; Edit reopens the selection with its
	 * headings, and closing it without finishing leaves the tabs.
	 */
	@Test
	public void finishFillsTabsAndCloseLeavesThem() throws Exception {
		// The plain-text file gives numbered headings, which the Structure tab is later compared
		// with.
		selectStructureOf("txt");
		click("Finished");

		assertFalse(extractor.isVisible());
		assertSame(UI2.GUIMode.FULL_EVALUATION, ui.getMode());
		assertEquals(SamplePaper.TITLE, uiObjects.getTitleSectionTab().getSectionArea().getText());
		assertEquals(SamplePaper.ABSTRACT, uiObjects.getAbstractSectionTab().getSectionArea().getText());
		assertEquals(SamplePaper.INTRODUCTION, uiObjects.getIntroductionTab().getSectionArea().getText());
		assertEquals(SamplePaper.CONCLUSIONS, uiObjects.getConclusionsTab().getSectionArea().getText());
		List<Section> sections = uiObjects.getStructureTab().getDocumentWithStructure().getSections();
		List<String> structure = new ArrayList<String>();
		for (Section section : sections) {
			structure.add(section.getHeadingLevel() + " " + section.getHeadingText().trim());
		}
		assertEquals(expectedHeadings(true), structure);
		// Equal first and last indexes of "FULL PAPER" mean the marker appears at most once in the
		// shown text.
		String shown = uiObjects.getStructureTab().sectionArea.getText();
		assertTrue(shown, shown.startsWith("######## TABLE OF CONTENTS"));
		assertEquals(shown.indexOf("FULL PAPER"), shown.lastIndexOf("FULL PAPER"));

		onEdt(new Runnable() {
			@Override
			public void run() {
				uiObjects.getTitleSectionTab().getEditButton().doClick();
				// Edit reopens the selection on the glass pane, so the extractor reference is
				// fetched again.
				extractor = (SimpleStructureManualExtractor) uiObjects.getMainFrame().getGlassPane();
			}
		});
		// The reopened selection still lists the headings from the earlier finished run, not an
		// empty list.
		assertEquals(expectedHeadings(true), headingItems());
		// Imports a different file and appends its first 10 characters to the title. Closing
		// without Finished must then leave the title tab and the structure unchanged.
		chosenFile = PaperFiles.write(folder.newFolder(), "tex");
		click("Import a file");
		click("Next");
		mainTextArea().select(0, 10);
		click("Append to title ->");
		click("Close");
		assertFalse(extractor.isVisible());
		assertEquals(SamplePaper.TITLE, uiObjects.getTitleSectionTab().getSectionArea().getText());
		// assertSame checks that the structure tab still holds the very same list object, not just
		// equal contents.
		assertSame(sections, uiObjects.getStructureTab().getDocumentWithStructure().getSections());
	}

	/**
	 * Job 3: evaluating the structure alone shows the headings with their
	 * proportions and the structure results in the Messages texts; the words
	 * under the heading ticked in the Structure tab count as contributive.
	 */
	@Test
	public void evaluateStructureShowsResults() throws Exception {
		selectStructureOf("txt");
		click("Finished");
		onEdt(new Runnable() {
			@Override
			public void run() {
				// Finds the section representation whose heading contains "Spectral comparison"
				// and clicks every checkbox inside it to mark that section as contributive.
				for (Component c : all(uiObjects.getStructureTab().getTab())) {
					if (c instanceof SectionRepresentation
							&& ((SectionRepresentation) c).getSection().getHeadingText().contains("Spectral comparison")) {
						for (Component box : all(c)) {
							if (box instanceof JCheckBox) {
								((JCheckBox) box).doClick();
							}
						}
					}
				}
				// doClick toggles a menu item, so each section evaluation is clicked only when
				// selected, which leaves it deselected.
				for (AbstractButton box : new AbstractButton[] { uiObjects.getEvaluateAbstractMenuItem(), uiObjects.getEvaluateTitleMenuItem(),
						uiObjects.getEvaluateIntroductionMenuItem(), uiObjects.getEvaluateConclusionsMenuItem() }) {
					if (box.isSelected()) {
						box.doClick();
					}
				}
				uiObjects.getEvaluateStructureMenuItem().doClick();
				uiObjects.getEvaluateButton().doClick();
			}
		});
		// Polls every 200 ms, up to 300 times (about 60 s), until tab index 2 is selected. The
		// one-element array lets the event-thread Runnable hand the index back. If the index never
		// reaches 2, the loop just ends and the assertions below run anyway.
		final int[] tab = new int[1];
		for (int i = 0; i < 300 && tab[0] != 2; i++) {
			Thread.sleep(200);
			onEdt(new Runnable() {
				@Override
				public void run() {
					tab[0] = uiObjects.getTabs().getSelectedIndex();
				}
			});
		}

		// HTML tags become spaces and runs of whitespace collapse, so the regexes can match across
		// markup.
		String results = ((EvaluatedTabs) uiObjects.getResultsTab()).getStructureTab().getEditorPane().getText()
				.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ");
		assertTrue(results, results.matches(".*3\\.1 Spectral comparison of neighbouring sensors \\[\\d+ words \\(\\d+%\\) \\].*"));
		// The expected contributive count is the word count of the fourth section's text from
		// PaperFiles, split on single spaces.
		int words = PaperFiles.sections().get(3).getText().split(" ").length;
		// [1-9]\d*% requires a non-zero percentage of contributive words.
		assertTrue(results, results.matches(".*Your paper contains \\d+ words\\. " + words + " of them \\([1-9]\\d*%\\).*"));
		assertTrue(results.contains(Messages.getString("StructureEvaluator.STRUCTURE_HAS_NONINFORMATIVE_KEYWORDS_SHORT")));
		assertTrue(results.contains(Messages.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT")));
	}

	/** Opens the extractor with Full start and enters the selection view. */
	private void fullStart() throws Exception {
		onEdt(new Runnable() {
			@Override
			public void run() {
				uiObjects.getFullStartButton().doClick();
				extractor = (SimpleStructureManualExtractor) uiObjects.getMainFrame().getGlassPane();
			}
		});
		// This click leaves the extractor's intro view; the import and selection buttons are only
		// found after it.
		click("Click to enter to the structure selection");
	}

	/** Full start, imports the paper and marks its four sections. */
	private void selectStructureOf(String type) throws Exception {
		fullStart();
		chosenFile = PaperFiles.write(folder.getRoot(), type);
		click("Import a file");
		click("Next");
		String[][] parts = { { SamplePaper.TITLE, "Append to title ->" }, { SamplePaper.ABSTRACT, "Append to abstract ->" },
				{ SamplePaper.INTRODUCTION, "Append to introduction ->" }, { SamplePaper.CONCLUSIONS, "Append to conclusions ->" } };
		// The text is re-read on each pass. The == test works because part[0] holds the same
		// constant object as SamplePaper.CONCLUSIONS, so the conclusions are found from the end
		// and the other parts from the start.
		for (String[] part : parts) {
			String text = mainTextArea().getText();
			int start = part[0] == SamplePaper.CONCLUSIONS ? text.lastIndexOf(part[0]) : text.indexOf(part[0]);
			mainTextArea().select(start, start + part[0].length());
			click(part[1]);
		}
	}

	private List<String> expectedHeadings(boolean numbered) {
		List<String> headings = new ArrayList<String>();
		for (int i = 0; i < PaperFiles.sections().size(); i++) {
			Section section = PaperFiles.sections().get(i);
			// Each entry is "level heading", with the outline number in front for the formats that
			// carry numbers in their text.
			headings.add(section.getHeadingLevel() + " " + (numbered ? PaperFiles.numbered(i) : section.getHeadingText()));
		}
		return headings;
	}

	private List<String> headingItems() {
		List<String> items = new ArrayList<String>();
		for (Component c : all(extractor)) {
			if (c instanceof SimpleHeadingItem) {
				// Entries are built in the order all() yields the items, so the comparison with
				// expectedHeadings also checks their order.
				items.add(((SimpleHeadingItem) c).getHeadingDepth() + " " + ((SimpleHeadingItem) c).getHeadingText().trim());
			}
		}
		return items;
	}

	/** The paper's text area, left of the title, abstract... areas. */
	private JTextArea mainTextArea() {
		// Returns the first JTextArea that all() yields, or null if the extractor holds none.
		for (Component c : all(extractor)) {
			if (c instanceof JTextArea) {
				return (JTextArea) c;
			}
		}
		return null;
	}

	private void click(final String text) throws Exception {
		onEdt(new Runnable() {
			@Override
			public void run() {
				for (Component c : all(extractor)) {
					// Only showing buttons whose label matches exactly are considered, and just
					// the first is clicked. An AssertionError thrown on the event thread reaches
					// the test wrapped in the exception from invokeAndWait.
					if (c instanceof AbstractButton && c.isShowing() && text.equals(((AbstractButton) c).getText())) {
						((AbstractButton) c).doClick();
						return;
					}
				}
				throw new AssertionError("no button " + text);
			}
		});
	}

	private static void onEdt(Runnable r) throws Exception {
		// invokeAndWait throws an Error when called from the event thread itself, so onEdt must
		// only be called from the test thread.
		SwingUtilities.invokeAndWait(r);
	}

	/** A dropped file as a file manager hands it over. */
	private static class FileList implements Transferable {
		private final File file;

		FileList(File file) {
			this.file = file;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.javaFileListFlavor };
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.javaFileListFlavor.equals(flavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) {
			// The flavor argument is ignored; a one-element list is always returned, which is only
			// valid for the file-list flavor declared above.
			return Arrays.asList(file);
		}
	}
}
