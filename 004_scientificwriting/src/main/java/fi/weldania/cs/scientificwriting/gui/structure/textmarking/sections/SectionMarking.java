/*
 * Shows a paper's full text read-only and lets the user mark which parts are the abstract,
 * introduction and conclusions. A SectionTextSelectionListener on the caret asks the
 * StructureUserSelectionHandler which section holds the caret and stores that section's bounds.
 * caretPositionChanged and textMarkingButtonClicked read those bounds back. A button click records
 * the section under the chosen StructurePart, rebuilds the east-side status list and asks the host
 * tab to update. Title and heading selections from an earlier step can be fed in through
 * addTitleAndHeadingSelections, and the getters expose everything recorded in the handler.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking.sections;

import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.structure.StructurePart;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureSelectionTab;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureTextMarkingHandler;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureTextMarkingListener;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureUserSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public class SectionMarking implements UserTextSelectionHandler, StructureTextMarkingHandler{
	
	private JPanel							masterContainer;
	private JTextArea						textArea;
	
	private JPanel							previewPanel;
	private JButton							clearSelectionsButton;
	private JPanel							textMarkingPanel;
	
	private JButton 						abstractTextButton;
	private JButton 						introductionTextButton;
	private JButton 						conclusionsTextButton;

	private SectionTextSelectionListener			sectionSelectionListener;
	private SelectionHighlighter			selectionHighlighter;
	private StructureTextMarkingListener	structureTextMarkingListener;
	
	private UserSelection					userSelection;
	private StructureUserSelectionHandler	structureUserSelectionHandler;
	
	private int								textAreaWidth	= 5;
	private int								textAreaHeight	= 10;
	
	private ImageIcon 						selectedIcon;

	private ImageIcon 						notSelectedIcon;
	
	/**
	 * Told to update its view after every marking click.
	 */
	private StructureSelectionTab host;

	/**
	 * The text shown in the area and handed to the handler; offsets given to
	 * addTitleAndHeadingSelections index into this string.
	 */
	private String	fullText;
	
	public JPanel getView() {
		return masterContainer;
	}
	
	public SectionMarking(StructureSelectionTab host, String fullText) {
		this.host = host;
		this.fullText = fullText;

		// Both icons are resolved from the classpath through the thread's context class loader;
		// getResource returns null when an image is absent.
		selectedIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/ok.png"));
		
		notSelectedIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/empty.png"));
		
		createButtons();
		// The text area must exist before recreateTextMarkers, which attaches the highlighter and
		// caret listener to it.
		createTextArea();
		recreateTextMarkers();
		
		// The preview panel must exist before updateSectionSelectionPreview fills it.
		createPreviewPanel();
		createTextMarkingPanel();
		
		setupSectionSelectionTextMarkingPanel();

		updateSectionSelectionPreview();
		
		// Built last because createEastPanel places the marking and preview panels, which must
		// already exist.
		this.masterContainer = new JPanel(new BorderLayout());
		this.masterContainer.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		this.masterContainer.add(new JScrollPane(this.textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		this.masterContainer.add(createEastPanel(), BorderLayout.EAST);
	}
	
	private JPanel createEastPanel() {
		
		JPanel eastPanel = new JPanel();
		eastPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		
		// Fixes the width at 200 pixels; in the EAST slot, BorderLayout gives the panel the
		// container's height regardless of the 0 given here.
		eastPanel.setPreferredSize(new Dimension(200,0));
		eastPanel.setMaximumSize(new Dimension(200,0));
		eastPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.Y_AXIS));

		eastPanel.add(buildTextLabelFor("<html><h2>Mark selected text as:</h2></html>"), 0f);
		eastPanel.add(this.textMarkingPanel, 0.5f);

		eastPanel.add(buildTextLabelFor("<html><h3>Situation</h3></html>"));
		eastPanel.add(this.previewPanel);
		return eastPanel;
	}

	private JLabel buildTextLabelFor(String text) {
		JLabel infoTextArea = new JLabel();
		infoTextArea.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		infoTextArea.setFocusable(false);

		infoTextArea.setText(text);
		return infoTextArea;
	}

	/**
	 * Each Point is used as a substring range of fullText, so it needs 0 <= x <= y <=
	 * fullText.length() or substring throws. A null argument is skipped. A heading's level is the
	 * index of its UserSelection in the list. For example, a list of A with two points and B with
	 * one point adds two level-0 headings and one level-1 heading.
	 */
	public void addTitleAndHeadingSelections(Point[] mainTitleSelection, List<UserSelection> headingsSelection) {
		
		if (mainTitleSelection != null) {
			for (int ii=0;ii<mainTitleSelection.length;ii++){
				this.structureUserSelectionHandler.addSelection(StructurePart.MAIN_TITLE, mainTitleSelection[ii], this.fullText.substring(mainTitleSelection[ii].x, mainTitleSelection[ii].y));
			}
		}
		
		if (headingsSelection != null) {
			int level = 0;
			for (UserSelection sel : headingsSelection) {
				for (int ii=0; ii < sel.getSelectionPoints().length; ii++) {
					this.structureUserSelectionHandler.addHeadingSelection(sel.getSelectionPoints()[ii], this.fullText.substring(sel.getSelectionPoints()[ii].x, sel.getSelectionPoints()[ii].y), level);
				}
				level++;
			}
		}
		
	}
	
	private void createTextArea() {
		this.textArea = new JTextArea(this.textAreaHeight, this.textAreaWidth);
		this.textArea.setLineWrap(true);
		this.textArea.setWrapStyleWord(true);
		this.textArea.setCaretPosition(0);
		this.textArea.setMargin(new Insets(5, 5, 5, 5));
		// The user can only move the caret and select; the handler's section offsets are computed
		// against fullText, which this area shows.
		this.textArea.setEditable(false);
		this.textArea.setText(this.fullText);
	}

	private void createButtons() {
		
		// One listener serves all three buttons; textMarkingButtonClicked tells them apart by
		// comparing the passed button with these fields.
		this.structureTextMarkingListener = new StructureTextMarkingListener(this);
		
		this.abstractTextButton = new JButton("Abstract section");
		this.abstractTextButton.addActionListener(this.structureTextMarkingListener);
		// The maximum size stops the vertical BoxLayout from stretching the buttons to the panel's
		// full width and height.
		this.abstractTextButton.setMaximumSize(new Dimension(250,30));
		this.abstractTextButton.setPreferredSize(new Dimension(250,30));
		
		this.introductionTextButton = new JButton("Introduction section");
		this.introductionTextButton.addActionListener(this.structureTextMarkingListener);
		this.introductionTextButton.setMaximumSize(new Dimension(250,30));
		this.introductionTextButton.setPreferredSize(new Dimension(250,30));
		
		this.conclusionsTextButton = new JButton("Conclusions section");
		this.conclusionsTextButton.addActionListener(this.structureTextMarkingListener);
		this.conclusionsTextButton.setMaximumSize(new Dimension(250,30));
		this.conclusionsTextButton.setPreferredSize(new Dimension(250,30));
	}

	@Override
	public JTextComponent getSectionArea() {
		return this.textArea;
	}

	@Override
	public void clearTextSelections() {
		// Don't do anything
	}

	@Override
	public void clearUserSelection() {
		// Resets the area to the handler's copy of the paper, then removes the highlights of the
		// current selection.
		this.textArea.setText(this.structureUserSelectionHandler.getFullPaper());
		this.userSelection.clearTextsAndHighlights();
	}

	@Override
	public void caretPositionChanged() {
		// The bounds come from the listener's last caret update: both are 0 when the caret is in
		// no section, giving an empty selection. For a section spanning 120 to 480, characters 120
		// to 479 become the current selection.
		int selectionStart = 0;
		int selectionEnd = 0;

		selectionStart = this.sectionSelectionListener.getSelectionStart();
		selectionEnd = this.sectionSelectionListener.getSelectionEnd();
		
		String selectionText = this.textArea.getText().substring(selectionStart, selectionEnd);
		this.userSelection.setSelection(selectionText, selectionStart, selectionEnd);
	}
	
	private void createPreviewPanel() {

		this.previewPanel = new JPanel();
		this.previewPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		this.previewPanel.setLayout(new BoxLayout(this.previewPanel, BoxLayout.Y_AXIS));
		this.previewPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		// The width matches the 200-pixel east panel it sits in.
		this.previewPanel.setPreferredSize(new Dimension(200,0));

	}
	
	private void createTextMarkingPanel() {
		this.textMarkingPanel = new JPanel();
		this.textMarkingPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		this.textMarkingPanel.setLayout(new BoxLayout(this.textMarkingPanel, BoxLayout.Y_AXIS));
		this.textMarkingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.textMarkingPanel.setPreferredSize(new Dimension(250,200));
	}
	
	private void setupSectionSelectionTextMarkingPanel() {
		
		// Emptying the panel first means a repeated call does not add the buttons twice.
		this.textMarkingPanel.removeAll();
		this.textMarkingPanel.add(this.abstractTextButton);
		this.textMarkingPanel.add(this.introductionTextButton);
		this.textMarkingPanel.add(this.conclusionsTextButton);
	}

	private void recreateTextMarkers() {
		// Dropping the old caret listener keeps repeated calls from leaving two listeners that
		// both drive this component.
		if (this.sectionSelectionListener != null) {
			this.textArea.removeCaretListener(this.sectionSelectionListener);
		}
		// The highlighter, handler and selection are all created fresh, so any markings recorded
		// earlier are discarded; the handler must come before the listener, which queries it for
		// sections.
		this.selectionHighlighter = new SelectionHighlighter(this.textArea);
		this.structureUserSelectionHandler = new StructureUserSelectionHandler(this.selectionHighlighter, this.fullText);
		this.userSelection = new UserSelection(this.selectionHighlighter);

		this.sectionSelectionListener  = new SectionTextSelectionListener(this, this.structureUserSelectionHandler);
		
		this.textArea.addCaretListener(this.sectionSelectionListener);
	}
	
	
	private void updateSectionSelectionPreview() {
		// Rebuilt from scratch on each call: each of the three parts gets one label, with the ok
		// icon when it is selected and the empty icon otherwise.
		this.previewPanel.removeAll();
		
		if (this.structureUserSelectionHandler.isAbstractSelected()) {
			this.previewPanel.add(new JLabel("Abstract is selected", selectedIcon, JLabel.LEFT));
		} else {
			this.previewPanel.add(new JLabel("Abstract is not selected", notSelectedIcon, JLabel.LEFT));
		}
		
		if (this.structureUserSelectionHandler.isIntroductionSelected()) {
			this.previewPanel.add(new JLabel("Introduction is selected", selectedIcon, JLabel.LEFT));
		} else {
			this.previewPanel.add(new JLabel("Introduction is not selected", notSelectedIcon, JLabel.LEFT));
		}
		
		if (this.structureUserSelectionHandler.isConclusionsSelected()) {
			this.previewPanel.add(new JLabel("Conclusions is selected", selectedIcon, JLabel.LEFT));
		} else {
			this.previewPanel.add(new JLabel("Conclusions is not selected", notSelectedIcon, JLabel.LEFT));
		}
		
	}

	@Override
	public void textMarkingButtonClicked(JButton buttonClicked) {
		System.out.println("Section marking: textMarkingButtonClicked!");

		int selectionStart = 0;
		int selectionEnd = 0;
		
		// For a caret inside a section spanning 120 to 480, this gives Point(120, 480) and a
		// 360-character text. With no section under the caret, both are 0, and Point(0, 0) with
		// empty text is passed on.
		selectionStart = this.sectionSelectionListener.getSelectionStart();
		selectionEnd = this.sectionSelectionListener.getSelectionEnd();
		
		Point selectionLocation = new Point(selectionStart, selectionEnd);
		
		String selectionText = this.textArea.getText().substring(selectionStart, selectionEnd);
		
		System.out.println("selection location and text " + selectionStart + " " + selectionEnd + ":" + selectionText);
		
		// Only these three buttons add a selection; for any other button, the preview and host are
		// still refreshed.
		if (buttonClicked.equals(this.abstractTextButton)) {
			this.structureUserSelectionHandler.addSelection(StructurePart.ABSTRACT, selectionLocation, selectionText);
		} else if (buttonClicked.equals(this.introductionTextButton)) {
			this.structureUserSelectionHandler.addSelection(StructurePart.INTRODUCTION, selectionLocation, selectionText);
		} else if (buttonClicked.equals(this.conclusionsTextButton)) {
			this.structureUserSelectionHandler.addSelection(StructurePart.CONCLUSIONS, selectionLocation, selectionText);
		} 

		// The preview is refreshed before the host redraws, so the host shows the new status list.
		updateSectionSelectionPreview();
		this.host.updateView();
	}

	public StructureUserSelectionHandler getUserSelections() {
		return this.structureUserSelectionHandler;
	}

	/**
	 * Gives the points in the form addTitleAndHeadingSelections accepts for its first argument.
	 */
	public Point[] getMainTitleSelection() {
		return this.structureUserSelectionHandler.getUserSelections().getMainTitleOfThePaperSelection().getSelectionPoints();
	}

	/**
	 * addTitleAndHeadingSelections treats list position as the heading level, so the list order
	 * carries the level.
	 */
	public List<UserSelection> getHeadingSelections() {
		return this.structureUserSelectionHandler.getUserSelections().getHeadings();
	}
	
}
