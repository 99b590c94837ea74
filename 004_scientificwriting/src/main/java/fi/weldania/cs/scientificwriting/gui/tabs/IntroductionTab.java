/*
 * Sets up the Introduction tab, where the user pastes an introduction and fills in a settings
 * panel below it. That panel is used to mark the first sentence holding uncommon knowledge and to
 * pick the purpose of the last paragraph. The shared text selection listener reports caret moves
 * to caretPositionChanged, which records the current span in userSelection and syncs the toggle
 * button. Pressing the toggle goes through markableTextButtonClicked, which adds or removes that
 * span in unCommonSentenceSelection and refreshes the status icon. The two selections share one
 * highlighter but use different colours. The insert and remove callbacks enable or disable the
 * controls, and indexOfFirstUnCommonKnowledgeSentence turns the marked span back into a sentence
 * index.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.interfaces.MarkableTextHolder;
import fi.weldania.cs.scientificwriting.gui.listeners.RightClickListener;
import fi.weldania.cs.scientificwriting.gui.listeners.UserTextSelectionListener;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelectionType;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;

public class IntroductionTab extends AbstractSectionTab implements MarkableTextHolder {

	/**
	 * These labels serve as the combo box items and also as the value stored in selection, so
	 * changing a string changes what getCharacterizePurposeSelection returns.
	 */
	public static final String IETC = "Table of contents for rest of paper covering upcoming headings";
	public static final String IEIP = "Impact of paper";
	public static final String IEGL = "Goal of paper (objectives)";
	public static final String IEMT = "Methodology of work";
	public static final String IERL = "Main result or anticipated result of research (contribution)";
	public static final String IEOT = "Other";
	public static final String NONE = "None";

	protected JLabel ieSelectionLabel;
	private JComboBox lastParagraphPurposeComboBox;
	/**
	 * Written only by LastParagraphPurposeSelectionListener and set to null by
	 * clearSectionSpecificObjects.
	 */
	private String selection;
	private JToggleButton unCommonSentenceButton;
	private JLabel unCommonSentenceStatusLabel;
	private JPanel settingsPanel;
	private UserTextSelectionListener textSelectionListener;
	/**
	 * Holds the span under the caret, highlighted in yellow.
	 */
	private UserSelection userSelection;
	/**
	 * Holds the span(s) the user marked as uncommon knowledge, highlighted in orange.
	 */
	private UserSelection unCommonSentenceSelection;
	private JCheckBox evaluationCheckBox;

	public IntroductionTab() {
		super();
		setTitleTextForSection("Introduction");
		setHelpTextForSection("Paste the Introduction of your paper here.");
		createObjects();
		
	}
	/**
	 * Contructor for the evaluation version of the tab
	 * @param evaluationCheckBox the checkbox telling if this is included in the evaluation
	 */
	public IntroductionTab(JCheckBox  evaluationCheckBox) {
		// this() runs createObjects before the checkbox is assigned, so nothing during
		// construction can rely on evaluationCheckBox.
		this();
		this.evaluationCheckBox = evaluationCheckBox;
		this.evaluationCheckBox.setSelected(false);
	}
	
	@Override
	public void createSectionSpecificObjects() {

		// Must be created before createSettingsPanel runs at the end of this method, because
		// addListeners attaches this listener to the text area's caret and document.
		textSelectionListener = new UserTextSelectionListener(this, UserSelectionType.BY_SENTENCES);
		getSectionArea().addMouseListener(new RightClickListener(this));

		// Add text color highlighter
		SelectionHighlighter highlighter = new SelectionHighlighter(sectionArea);

		// Init user selection
		this.userSelection = new UserSelection(highlighter);
		// An alpha of 128 keeps the text readable under the highlight; the orange colour below
		// tells a marked span apart from the caret span.
		userSelection.setHighLightColor(new Color(255, 255, 0, 128));
		this.unCommonSentenceSelection = new UserSelection(highlighter);
		unCommonSentenceSelection.setHighLightColor(new Color(255, 128, 0, 128));

		setSectionPaneWithButtonsTo(BorderLayout.CENTER);
		// Building the panel also registers the combo and text listeners through addListeners,
		// which is why it comes last.
		setComponentsToDown(createSettingsPanel());
	}

	private JPanel createSettingsPanel() {

		settingsPanel = new JPanel();
		settingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Additional (optional) settings"));
		settingsPanel.setLayout(new BorderLayout());

		JPanel panel = new JPanel(new BorderLayout(0, 10));

		// Upper panel
		JPanel upperPanel = new JPanel(new BorderLayout());

		// Label for first sentence that contains uncommon knowledge
		JLabel unCommonSentenceLabel = new JLabel("<html><b>1. Mark the first sentence that contains uncommon knowledge to the non-expert reader of your paper</b><br>" +
				"To do so, first click on the sentence and then \"Set to uncommon knowledge for non-expert reader\" below. " +
				"For more instructions, press \"Help\".");

		// Button for first sentence that contains uncommon knowledge
		unCommonSentenceButton = buildButton("Set to uncommon knowledge for non-expert reader");

		// Label for selection status
		unCommonSentenceStatusLabel = buildLabel();

		// Icon panel for "icon button panel"
		GradientPanel iconPanel = new GradientPanel(settingsPanel.getBackground(), TogglePane.CONTENT_AREA_COLOR);
		// The status label added below shows the icon produced by changeStatus, and the matte
		// border draws a one pixel dark line on the right edge only.
		iconPanel.setGradienceDirection(GradientPanel.GradienceDirection.VERTICAL);
		iconPanel.setLayout(new BoxLayout(iconPanel, BoxLayout.PAGE_AXIS));
		iconPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, //top, left, bottom, right
				TogglePane.CONTENT_AREA_COLOR.darker()),
				BorderFactory.createEmptyBorder(0, 0, 0, 0)));
		iconPanel.add(unCommonSentenceStatusLabel);

		JPanel unCommonPanel = buildIconButtonPanel(iconPanel, unCommonSentenceButton);
		unCommonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		upperPanel.add(unCommonSentenceLabel, BorderLayout.NORTH);
		upperPanel.add(unCommonPanel, BorderLayout.CENTER);

		// Middle panel
		JPanel middlePanel = new JPanel(new BorderLayout());

		// Label for last paragraph's purpose
		JLabel lastParagraphPurposeLabel = new JLabel("<html><b>2. Select the purpose of the last paragraph of your introduction.</b>");

		// Panel for last paragraph's purpose combobox
		JPanel lastParagraphPanel = new JPanel(new BorderLayout());
		lastParagraphPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// ComboBox for last paragraph's purpose 
		this.lastParagraphPurposeComboBox = new JComboBox();
		this.lastParagraphPurposeComboBox.setPreferredSize(new Dimension(100, 25));
		// The listener is registered before the items are added, so adding them and selecting NONE
		// fire it, and selection already holds NONE after construction.
		addListeners(new LastParagraphPurposeSelectionListener());
		this.lastParagraphPurposeComboBox.addItem(IETC);
		this.lastParagraphPurposeComboBox.addItem(IEIP);
		this.lastParagraphPurposeComboBox.addItem(IEGL);
		this.lastParagraphPurposeComboBox.addItem(IEMT);
		this.lastParagraphPurposeComboBox.addItem(IERL);
		this.lastParagraphPurposeComboBox.addItem(IEOT);
		this.lastParagraphPurposeComboBox.addItem(NONE);
		this.lastParagraphPurposeComboBox.setSelectedItem(NONE);
		// The combo stays disabled until insertedTextToSectionArea reports that text has been
		// entered.
		this.lastParagraphPurposeComboBox.setEnabled(false);

		// Constructing complete panel
		lastParagraphPanel.add(this.lastParagraphPurposeComboBox, BorderLayout.CENTER);

		// Constructing complete panel
		middlePanel.add(lastParagraphPurposeLabel, BorderLayout.NORTH);
		middlePanel.add(lastParagraphPanel, BorderLayout.CENTER);

		// Constructing complete panel
		panel.add(upperPanel, BorderLayout.NORTH);
		panel.add(middlePanel, BorderLayout.CENTER);

		// Setting the lower panel to complete panel
		this.settingsPanel.add(panel, BorderLayout.CENTER);

		return settingsPanel;
	}

	/**
	 * Puts the icon panel at the left and lets the toggle button fill the rest of the width.
	 */
	private JPanel buildIconButtonPanel(JPanel iconPanel, JToggleButton button) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 2, 1));
		panel.add(iconPanel, BorderLayout.WEST);
		panel.add(button, BorderLayout.CENTER);
		return panel;
	}

	@Override
	public void clearSectionSpecificObjects() {

		this.selection = null;
		// In Swing, setSelectedItem fires an action event, so the listener sets selection back to
		// NONE right after the null above.
		this.lastParagraphPurposeComboBox.setSelectedItem(NONE);
		clearTextSelections();

	}

	@Override
	public void clearUserSelection() {
		// Clears only the caret span and unpresses the toggle; the marked sentence and its status
		// icon stay, unlike in clearTextSelections.
		this.userSelection.clearTextsAndHighlights();
		this.unCommonSentenceButton.setSelected(false);
	}

	@Override
	public void clearTextSelections() {
		this.userSelection.clearTextsAndHighlights();
		this.unCommonSentenceSelection.clearTextsAndHighlights();
		// Resets the status icon to the unmarked state now that no sentence is marked.
		changeStatus(false);
	}

	/**
	 * Besides the given combo listener, this hooks the shared text selection listener to both
	 * caret and document events of the text area.
	 */
	public void addListeners(ActionListener listener) {
		lastParagraphPurposeComboBox.addActionListener(listener);
		sectionArea.addCaretListener(textSelectionListener);
		getSectionArea().getDocument().addDocumentListener(textSelectionListener);
	}

	@Override
	public void caretPositionChanged() {

		int selStart = textSelectionListener.getSelectionStart();
		int selEnd = textSelectionListener.getSelectionEnd();
		// For example, if the listener reports 5 and 9 for the text "A b. C d.", the recorded
		// substring is "C d.".
		String selectionText = sectionArea.getText().substring(selStart, selEnd);
		userSelection.setSelection(selectionText, selStart, selEnd);
		// The toggle appears pressed only when the caret span matches a marked span, so moving the
		// caret shows whether the current sentence is the marked one.
		unCommonSentenceButton.setSelected(unCommonSentenceSelection.matchesToSelection(selStart, selEnd));
		
	}

	public String getCharacterizePurposeSelection() {
		return this.selection;
	}

	public int indexOfFirstUnCommonKnowledgeSentence() {
		Point[] points = this.unCommonSentenceSelection.getSelectionPoints();
		// A -1 result means that no sentence is marked.
		if (points == null) {
			return -1;
		}
		Point point = points[0];
		if (point == null) {
			return -1;
		}

		int selectedSentenceIndex = -1;

		// Instead of mapping offsets to sentences, the text before points[0].y is split again, and
		// the marked sentence is taken as the last sentence of that prefix. For example, if the
		// prefix splits into 3 sentences the result is 2. An empty prefix leaves -1.
		String searchArea = sectionArea.getText().substring(0, point.y);
		if (searchArea.length() > 0) {
			Splitter splitter = NlpToolFactory.getSplitter();
			List<List<Word>> sentences = splitter.getSentences(searchArea);
			selectedSentenceIndex = sentences.size() - 1;
		}

		return selectedSentenceIndex;
	}

	private class LastParagraphPurposeSelectionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			JComboBox cb = (JComboBox) e.getSource();
			// Stores the chosen label in the outer tab's selection field.
			selection = (String) cb.getSelectedItem();
		}
	}

	/**
	 * The toggle's state after the click decides the action: pressed adds the span and released
	 * removes it.
	 */
	private void modifyUnCommonSentenceSelection(String text, int selectionStart, int selectionEnd) {
		if (this.unCommonSentenceButton.isSelected()) {
			this.unCommonSentenceSelection.setSelection(text, selectionStart, selectionEnd);
		} else {
			this.unCommonSentenceSelection.removeSelection(selectionStart, selectionEnd);
		}
	}

	@Override
	public void initFromOriginalDocument(OriginalDocument doc) {
		sectionArea.setText(doc.getIntroductionSection().getText());
		
	}

	@Override
	public void insertedTextToSectionArea() {
		lastParagraphPurposeComboBox.setEnabled(true);
		// Entering text automatically includes this section in the evaluation.
		evaluationCheckBox.setSelected(true);
		copyButton.setEnabled(true);
		unCommonSentenceButton.setEnabled(true);
	}

	@Override
	public void removedTextFromSectionArea() {
		// Controls are disabled only once the area is completely empty; partial deletions leave
		// them enabled.
		if (sectionArea.getText().length() <= 0) {
			lastParagraphPurposeComboBox.setEnabled(false);
			evaluationCheckBox.setSelected(false);
			copyButton.setEnabled(false);
			unCommonSentenceButton.setEnabled(false);
		}
		
	}
	
	public JPanel getSettingsPanel()
	{
		return settingsPanel;
	}
	
	@Override
	public void markableTextButtonClicked(JToggleButton source) {
		
		int selectionStart = textSelectionListener.getSelectionStart();
		int selectionEnd = textSelectionListener.getSelectionEnd();
		// An empty span, or one starting at or past the end of the text, is rejected. For example,
		// an empty area gives start 0 and length 0, so the click is undone by unpressing the
		// button.
		if (selectionStart != selectionEnd && selectionStart < sectionArea.getText().length()) {
			String selectionText = sectionArea.getText().substring(selectionStart, selectionEnd);
			modifyUnCommonSentenceSelection(selectionText, selectionStart, selectionEnd);
			// The icon shows whether any span is still marked, not only the one under the caret.
			boolean sentenceMarked = unCommonSentenceSelection.hasSelections();
			changeStatus(sentenceMarked);
		} else {
			source.setSelected(false);
		}
		
	}
	
	private void changeStatus(boolean sentenceMarked){
		this.unCommonSentenceStatusLabel.setIcon(buildIcon(sentenceMarked));
	}


}
