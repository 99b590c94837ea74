/*
 * Holds the abstract text in sectionArea and lets the user tag sentences as one of five parts.
 * Each part has a UserSelection, a toggle button and an icon label, and all five selections share
 * one SelectionHighlighter that paints in the part's own color. A UserTextSelectionListener,
 * created with this tab as its MarkableTextHolder, follows the caret and edits of sectionArea.
 * markableTextButtonClicked adds or removes the current selection in the part tied to the pressed
 * button. changeStatus then redraws the icons from which parts hold marks, and the getters hand
 * the marked texts to the abstract evaluation.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.interfaces.MarkableTextHolder;
import fi.weldania.cs.scientificwriting.gui.listeners.UserTextSelectionListener;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelectionType;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;

/**
 * Tab for the abstract section. Besides the abstract text the user can mark the
 * sentences that hold the background, the main objective, the used methodology,
 * the contribution and the impact of the work; the abstract evaluation checks
 * which of these parts are present.
 */
public class AbstractTab extends AbstractSectionTab implements MarkableTextHolder {

	/**
	 * JLabel renders this as HTML because it starts with <html>, so the <br> breaks the title from
	 * the instructions.
	 */
	private static final String PARTS_INFO = "<html><b>Mark the parts of your abstract</b><br>"
			+ "Click on a sentence and then on the button of the part the sentence holds. "
			+ "Click the button again to remove the mark. For more instructions, press \"Help\".";

	private UserTextSelectionListener textSelectionListener;

	/**
	 * Each selection keeps the marked text and offsets of one part. They are only assigned in
	 * createSectionSpecificObjects, so they stay null until that has run.
	 */
	private UserSelection background;
	private UserSelection objective;
	private UserSelection methodology;
	private UserSelection contribution;
	private UserSelection impact;

	private JToggleButton backgroundButton;
	private JToggleButton objectiveButton;
	private JToggleButton methodologyButton;
	private JToggleButton contributionButton;
	private JToggleButton impactButton;

	private JLabel backgroundIconLabel;
	private JLabel objectiveIconLabel;
	private JLabel methodologyIconLabel;
	private JLabel contributionIconLabel;
	private JLabel impactIconLabel;

	private JCheckBox evaluationCheckBox;

	public AbstractTab() {
		super();
		setTitleTextForSection("Abstract");
		setHelpTextForSection("Paste the Abstract of your paper here.");
		createObjects();
	}

	/**
	 * Contructor for the evaluation version of the tab
	 * @param evaluationCheckBox the checkbox telling if this is included in the evaluation
	 */
	public AbstractTab(JCheckBox evaluationCheckBox) {
		// this() builds the whole tab first, so evaluationCheckBox is still null during
		// construction and is only set here afterwards.
		this();
		this.evaluationCheckBox = evaluationCheckBox;
	}

	@Override
	public void createSectionSpecificObjects() {

		textSelectionListener = new UserTextSelectionListener(this, UserSelectionType.BY_SENTENCES);

		// Add text color highlighter
		SelectionHighlighter highlighter = new SelectionHighlighter(sectionArea);

		// An alpha of 128 out of 255 makes each highlight about half transparent, so the sentence
		// stays readable under its color.
		background = buildSelection(highlighter, new Color(255, 255, 0, 128));
		objective = buildSelection(highlighter, new Color(128, 255, 0, 128));
		methodology = buildSelection(highlighter, new Color(128, 0, 255, 128));
		contribution = buildSelection(highlighter, new Color(255, 128, 0, 128));
		impact = buildSelection(highlighter, new Color(0, 255, 225, 128));

		setSectionPaneWithButtonsTo(BorderLayout.CENTER);
		setComponentsToDown(createSettingsPanel());

		// The listener is hooked up last, after the selections and buttons exist, because its
		// callbacks into caretPositionChanged and markableTextButtonClicked dereference them.
		sectionArea.addCaretListener(textSelectionListener);
		sectionArea.getDocument().addDocumentListener(textSelectionListener);
	}

	private UserSelection buildSelection(SelectionHighlighter highlighter, Color color) {
		UserSelection selection = new UserSelection(highlighter);
		selection.setHighLightColor(color);
		return selection;
	}

	private JPanel createSettingsPanel() {

		JPanel settingsPanel = new JPanel(new BorderLayout(0, 5));
		settingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Additional (optional) settings"));

		backgroundButton = buildButton("Background of your research");
		objectiveButton = buildButton("Main objective of your research");
		methodologyButton = buildButton("Used methodology to reach the objective");
		contributionButton = buildButton("Result(s) or the contribution of your paper");
		impactButton = buildButton("Impact of your research");

		backgroundIconLabel = buildLabel();
		objectiveIconLabel = buildLabel();
		methodologyIconLabel = buildLabel();
		contributionIconLabel = buildLabel();
		impactIconLabel = buildLabel();

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
		buttonPanel.add(buildIconButtonPanel(backgroundIconLabel, backgroundButton));
		buttonPanel.add(buildIconButtonPanel(objectiveIconLabel, objectiveButton));
		buttonPanel.add(buildIconButtonPanel(methodologyIconLabel, methodologyButton));
		buttonPanel.add(buildIconButtonPanel(contributionIconLabel, contributionButton));
		buttonPanel.add(buildIconButtonPanel(impactIconLabel, impactButton));

		settingsPanel.add(new JLabel(PARTS_INFO), BorderLayout.NORTH);
		settingsPanel.add(buttonPanel, BorderLayout.CENTER);

		return settingsPanel;
	}

	private JPanel buildIconButtonPanel(JLabel label, JToggleButton button) {
		JPanel panel = new JPanel(new BorderLayout(5, 0));
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 2, 1));
		panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		panel.add(label, BorderLayout.WEST);
		panel.add(button, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Compares by identity against the five button fields. Any button that is not one of the first
	 * four falls through to impact.
	 */
	private UserSelection getSelectionFor(JToggleButton button) {
		if (button == backgroundButton) {
			return background;
		} else if (button == objectiveButton) {
			return objective;
		} else if (button == methodologyButton) {
			return methodology;
		} else if (button == contributionButton) {
			return contribution;
		}
		return impact;
	}

	/**
	 * Redraws all five icons rather than only the changed one, so a single call keeps every icon
	 * in step with hasSelections after any add, remove or clear.
	 */
	private void changeStatus() {
		backgroundIconLabel.setIcon(buildIcon(background.hasSelections()));
		objectiveIconLabel.setIcon(buildIcon(objective.hasSelections()));
		methodologyIconLabel.setIcon(buildIcon(methodology.hasSelections()));
		contributionIconLabel.setIcon(buildIcon(contribution.hasSelections()));
		impactIconLabel.setIcon(buildIcon(impact.hasSelections()));
	}

	private void setButtonsEnabled(boolean enabled) {
		backgroundButton.setEnabled(enabled);
		objectiveButton.setEnabled(enabled);
		methodologyButton.setEnabled(enabled);
		contributionButton.setEnabled(enabled);
		impactButton.setEnabled(enabled);
	}

	@Override
	public void markableTextButtonClicked(JToggleButton source) {

		int selectionStart = textSelectionListener.getSelectionStart();
		int selectionEnd = textSelectionListener.getSelectionEnd();
		// A mark needs a non-empty range that starts inside the text. With the caret at 10 and
		// nothing selected, start and end are both 10, so the press is undone with
		// setSelected(false) and the button does not show a mark that was never stored.
		if (selectionStart != selectionEnd && selectionStart < sectionArea.getText().length()) {
			String selectionText = sectionArea.getText().substring(selectionStart, selectionEnd);
			UserSelection selection = getSelectionFor(source);
			// By the time this runs the button's selected state is already toggled by the click.
			// Pressed therefore means add the range to that part, and released means remove it.
			if (source.isSelected()) {
				selection.addSelection(selectionText, selectionStart, selectionEnd);
			} else {
				selection.removeSelection(selectionStart, selectionEnd);
			}
			changeStatus();
		} else {
			source.setSelected(false);
		}
	}

	@Override
	public void caretPositionChanged() {
		// Each button shows whether its part matches the current selection. Moving the caret onto
		// a marked sentence makes its part's button appear pressed, so a second click on it
		// removes the mark.
		int selStart = textSelectionListener.getSelectionStart();
		int selEnd = textSelectionListener.getSelectionEnd();
		backgroundButton.setSelected(background.matchesToSelection(selStart, selEnd));
		objectiveButton.setSelected(objective.matchesToSelection(selStart, selEnd));
		methodologyButton.setSelected(methodology.matchesToSelection(selStart, selEnd));
		contributionButton.setSelected(contribution.matchesToSelection(selStart, selEnd));
		impactButton.setSelected(impact.matchesToSelection(selStart, selEnd));
	}

	@Override
	public void clearUserSelection() {
		backgroundButton.setSelected(false);
		objectiveButton.setSelected(false);
		methodologyButton.setSelected(false);
		contributionButton.setSelected(false);
		impactButton.setSelected(false);
	}

	@Override
	public void clearTextSelections() {
		// Releases the buttons first, then drops the stored texts and highlights, then calls
		// changeStatus so every icon shows the empty state.
		clearUserSelection();
		background.clearTextsAndHighlights();
		objective.clearTextsAndHighlights();
		methodology.clearTextsAndHighlights();
		contribution.clearTextsAndHighlights();
		impact.clearTextsAndHighlights();
		changeStatus();
	}

	@Override
	public void clearSectionSpecificObjects() {
		clearTextSelections();
	}

	@Override
	public void initFromOriginalDocument(OriginalDocument doc) {
		// Only the text is replaced here; the part marks are not restored from the document.
		sectionArea.setText(doc.getAbstractSection().getText());
	}

	@Override
	public void insertedTextToSectionArea() {
		// Any insertion turns on evaluation, copying and marking, even for a single character.
		evaluationCheckBox.setSelected(true);
		copyButton.setEnabled(true);
		setButtonsEnabled(true);
	}

	@Override
	public void removedTextFromSectionArea() {
		// Only a removal that leaves the area empty turns these off again, so partial deletions
		// keep the buttons usable.
		if (sectionArea.getText().length() <= 0) {
			evaluationCheckBox.setSelected(false);
			copyButton.setEnabled(false);
			setButtonsEnabled(false);
		}
	}

	/**
	 * @return The sentences marked as the background of the research.
	 */
	public String getBackgroundText() {
		return background.getText();
	}

	/**
	 * @return The sentences marked as the main objective.
	 */
	public String getMainObjectiveText() {
		return objective.getText();
	}

	/**
	 * @return The sentences marked as the used methodology.
	 */
	public String getUsedMethodologyText() {
		return methodology.getText();
	}

	/**
	 * @return The sentences marked as the contribution.
	 */
	public String getContributionText() {
		return contribution.getText();
	}

	/**
	 * @return The sentences marked as the impact of the work.
	 */
	public String getImpactText() {
		return impact.getText();
	}
}
