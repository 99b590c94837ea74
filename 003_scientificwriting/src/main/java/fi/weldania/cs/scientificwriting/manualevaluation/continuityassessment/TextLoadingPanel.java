/*
 * Builds the panel where the user picks the text for a continuity self-test: typed or pasted text,
 * or a copy of the abstract, introduction or conclusions section held by the ui. A single
 * TextLoadingAreaListener, built with this panel, is attached to the radio buttons, the start
 * button, and the text area's document and keys. The start button stays disabled until the text
 * splits into more than one period-separated piece. Starting is handed to the master window. The
 * chosen origin is kept in source for later retrieval.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import fi.weldania.cs.scientificwriting.gui.interfaces.CommonCopyPasteHandler;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.listeners.CommonCopyPasteListener;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.AssessmentSessionResult.AssessmentTextSource;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class TextLoadingPanel extends JPanel implements CommonCopyPasteHandler, ClipboardOwner {
	/**
	 * These labels are both the button texts and the keys compared in availableTextPartSelected,
	 * so changing one changes both.
	 */
	private final String CUSTOM_BUTTON = "Custom";
	private final String ABSTRACT_BUTTON = "From abstract";
	private final String INTRODUCTION_BUTTON = "From introduction";
	private final String CONCLUSIONS_BUTTON = "From conclusions";

	private JTextArea textLoadArea;

	private ButtonGroup bg;

	private ControllableUI ui;
	private ContinuityAssessmentWindow master;
	
	private JRadioButton customButton;
	private JRadioButton abstractButton;
	private JRadioButton introductionButton;
	private JRadioButton conclusionsButton;
	
	private JButton startAssessmentButton;
	private JButton pasteButton;
	
	/**
	 * Stays null until a radio button fires an action event; setSelected on the custom button
	 * during building fires none.
	 */
	private AssessmentSessionResult.AssessmentTextSource source;

	public TextLoadingPanel(ControllableUI ui, ContinuityAssessmentWindow master) {
		super();
		this.ui = ui;
		this.master = master;

		buildTextLoadingPanel();
	}

	//user choose which text (e.g. custom, abstract, introduction or conclusions) will be used for manual evaluation
	public void availableTextPartSelected(String partName) {
		// Choosing a section replaces the area's text with that section's text, while choosing
		// custom keeps whatever is already there. Any other name leaves both the text and the
		// source unchanged.
		if (partName.compareTo(ABSTRACT_BUTTON) == 0) {
			textLoadArea.setText(ui.getUiObjects().getAbstractSectionTab().sectionArea.getText());
			source = AssessmentTextSource.ABSTRACT;
		} else if (partName.compareTo(INTRODUCTION_BUTTON) == 0) {
			textLoadArea.setText(ui.getUiObjects().getIntroductionTab().sectionArea.getText());
			source = AssessmentTextSource.INTRODUCTION;
		} else if (partName.compareTo(CONCLUSIONS_BUTTON) == 0) {
			textLoadArea.setText(ui.getUiObjects().getConclusionsTab().sectionArea.getText());
			source = AssessmentTextSource.CONCLUSION;
		} else if (partName.compareTo(CUSTOM_BUTTON) == 0) {
			// Leave text as it was
			source = AssessmentTextSource.CUSTOM;
		}
	}

	private void buildTextLoadingPanel() {
		JPanel textLoadingPanel = new JPanel(new BorderLayout());
		JLabel helpLabel = 
			new JLabel("<html>Here you will choose which text you want to self-test for semantic progression."
					+ "<br>"
					+ "<br>If you have already inserted your paper or parts of your paper to the application and would like to use it, you can do so by selecting it from radio buttons below. You can also paste the text you would like to self-test to the text area. After that, click \"Start assessment\" to start self-test.");

		JPanel centerPanel = new JPanel(new BorderLayout());

		// Create the radio buttons and user interaction handler
		JPanel radioButtonPanel = new JPanel();
		customButton = new JRadioButton(CUSTOM_BUTTON);
		abstractButton = new JRadioButton(ABSTRACT_BUTTON);
		introductionButton = new JRadioButton(INTRODUCTION_BUTTON);
		conclusionsButton = new JRadioButton(CONCLUSIONS_BUTTON);

		bg = new ButtonGroup();
		bg.add(customButton);
		bg.add(abstractButton);
		bg.add(introductionButton);
		bg.add(conclusionsButton);

		// Section buttons start disabled and are enabled below only for sections with non-empty
		// text, so an empty section cannot be chosen.
		customButton.setSelected(true);
		abstractButton.setEnabled(false);
		introductionButton.setEnabled(false);
		conclusionsButton.setEnabled(false);

		//add paste button and listener
		pasteButton = new JButton("Paste");
		CommonCopyPasteListener l = new CommonCopyPasteListener(this);
		pasteButton.addActionListener(l);

		//add paste and radio buttons to panel
		radioButtonPanel.add(pasteButton);
		radioButtonPanel.add(customButton);
		radioButtonPanel.add(abstractButton);
		radioButtonPanel.add(introductionButton);
		radioButtonPanel.add(conclusionsButton);

		TextLoadingAreaListener listener = new TextLoadingAreaListener(this);

		customButton.addActionListener(listener);
		abstractButton.addActionListener(listener);
		introductionButton.addActionListener(listener);
		conclusionsButton.addActionListener(listener);

		//enable text selection buttons when selectable texts exist
		if (ui.getUiObjects().getAbstractSectionTab().sectionArea.getText().length() > 0)
			abstractButton.setEnabled(true);
		if (ui.getUiObjects().getIntroductionTab().sectionArea.getText().length() > 0)
			introductionButton.setEnabled(true);
		if (ui.getUiObjects().getConclusionsTab().sectionArea.getText().length() > 0)
			conclusionsButton.setEnabled(true);

		//initialize and give listener to text load area
		textLoadArea = new JTextArea();
		textLoadArea.setLineWrap(true);
		textLoadArea.setWrapStyleWord(true);
		// The same listener watches document changes and key presses, so both pasted edits and
		// typing reach it.
		textLoadArea.getDocument().addDocumentListener(listener);
		textLoadArea.addKeyListener(listener);

		JScrollPane sectionPane = new JScrollPane(textLoadArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		//add radio button panel and text load area to center panel
		centerPanel.add(radioButtonPanel, BorderLayout.NORTH);
		centerPanel.add(sectionPane, BorderLayout.CENTER);
		
		//build button to start assessment
		startAssessmentButton = new JButton("Start assessment");
		// BorderLayout stretches a south component to the panel width, so only the 40-pixel height
		// of this size takes effect.
		startAssessmentButton.setPreferredSize(new Dimension(10, 40));
		startAssessmentButton.addActionListener(listener);
		
		// Stays disabled until the text area holds more than one sentence piece.
		startAssessmentButton.setEnabled(false);

		textLoadingPanel.add(helpLabel, BorderLayout.NORTH);
		textLoadingPanel.add(centerPanel, BorderLayout.CENTER);
		textLoadingPanel.add(startAssessmentButton, BorderLayout.SOUTH);

		this.setLayout(new BorderLayout());
		this.add(textLoadingPanel, BorderLayout.CENTER);
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	public JTextArea getTextLoadArea() {
		return this.textLoadArea;
	}

	//typing in the text area switches the source to custom text
	public void keyTypedInTextLoadingArea() {
		// doClick fires the custom button's action event as a real click would, so the listener
		// learns of the switch to custom text.
		if (customButton.isSelected() == false)
			customButton.doClick();
	}

	//enable start button only when there is more than one sentence
	public void textLoadingAreaChanged() {
		if(textAreaContainsSentences())
			//start assessment enabled
			startAssessmentButton.setEnabled(true);
		else
			//start assessment disabled
			startAssessmentButton.setEnabled(false);
	}

	//check is there more than one sentence
	private boolean textAreaContainsSentences() {
		if(StringUtils.emptyText(textLoadArea.getText()))
			return false;
		
		// split drops trailing empty strings. "One." gives one piece and false, "One. Two" gives
		// two and true, and "One. " also gives two because of the trailing space. A decimal such
		// as "3.5" counts as a break too.
		String[] sentences = textLoadArea.getText().split("\\.");
		
		if(sentences.length > 1)
			return true;
		else
			return false;
	}
	
	//start assessment
	public void startAssessment() {
		
		//tell the master window to start the assessment
		master.startAssessment();
	}
	
	//return assessment text source
	public AssessmentTextSource getSource() {
		return source;
	}
	
	@Override
	public void copyToClipboard() {
	}
	
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {		
	}
	
	@Override
	public void pasteFromClipboard(String text) {
		//Append pasted text after the old text in the text load area
		textLoadArea.setText(this.textLoadArea.getText()+" "+text);
		keyTypedInTextLoadingArea();
	}
}
