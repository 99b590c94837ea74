package fi.weldania.cs.scientificwriting.gui.tabs;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

/**
 * @depend - - - ExpectationResults
 */
class ExerciseDialog extends JDialog implements ActionListener {

	/**
	 * One entry is recorded per sentence the user advances to. EXP_NONE means the topic field was
	 * left blank.
	 */
	public enum ExpectationResults {
		EXP_NONE, EXP_CORRECT, EXP_INCORRECT
	}


	// Swing GUI components
	private JButton exitButton = new JButton("Finish");
	private JTextPane sentenceTextArea = new JTextPane();
	private JButton hintButton = new JButton("Get hint ..");
	private JButton nextSentenceButton = new JButton("Check the next sentence >>");
	private JTextField nextTopicField = new JTextField();
	private JLabel headingText = new JLabel();

	// list of sentences to analyze
	private List<List<TaggedWord>> sentences;
	// Saves the expectations of the user to check
	private List<ExpectationResults> results = new ArrayList<ExpectationResults>();
	// List of topic predictions submitted by the user. Same topics as in results list.
	private List<String> expectations = new ArrayList<String>();

	// for traversing through sentences
	int currentSent = 0;
	// points to the current word to be shown as help.
	int currentHintWord = 0;


	/**
	 * Resets all state first, so one dialog instance can be reused for several runs. Needs a
	 * non-empty list, since sentence 0 is shown immediately.
	 */
	void open(List<List<TaggedWord>> sentences) {
		clearState();

		this.sentences = sentences;
		this.setHeadingSentence(currentSent + 1);
		this.sentenceTextArea.setText(StringUtils.normalizeText(this.sentences.get(currentSent).toString()));

		// The dialog is application-modal, so this call blocks until the dialog is hidden. Callers
		// read the results only after it returns.
		this.setVisible(true);
	}


	public ExerciseDialog() {
		super((Frame)null, "Fluidity exercise", Dialog.ModalityType.APPLICATION_MODAL);

		// Constructor creates the GUI and positions it on the screen.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		addComponents();

		pack();

		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;

		// Half the screen, centred. For example, a 1920x1080 screen gives a 960x540 dialog at
		// (480, 270).
		setSize(screenWidth / 2, screenHeight / 2);
		setLocation(screenWidth / 4, screenHeight / 4);
	}



	/**
	 * Listens to the button events.
	 */
	@Override
    public void actionPerformed(ActionEvent event) {
		// quit button: close the dialog.
		if (event.getSource() == exitButton) {
			this.setVisible(false);
		}
		// When seeing the next sentence, check the prediction of the user.
		else if (event.getSource() == nextSentenceButton) {
			// On the last sentence nothing more is recorded and both buttons are disabled. The
			// last sentence therefore gets no result entry.
			if (this.currentSent+1 >= this.sentences.size()) {
				this.nextSentenceButton.setEnabled(false);
				this.hintButton.setEnabled(false);
			}
			else {
				this.currentSent++;
				this.nextSentence();
			}
			this.nextTopicField.setText("");
		}
		// In the hint button, get next word from the next sentences
		else if (event.getSource() == hintButton) {
			// Appends the next word of the following sentence. This relies on the hint button
			// being disabled whenever no following sentence exists.
			sentenceTextArea.setText(sentenceTextArea.getText() +
					" " + StringUtils.normalizeText(sentences.get(currentSent+1).get(currentHintWord).word()));
			currentHintWord++;

			// don't allow hints to continue past next sentence.
			if (currentHintWord == sentences.get(currentSent+1).size())
				hintButton.setEnabled(false);
		}
	}


	/**
	 * Called after currentSent has been advanced. The prediction typed for the previous sentence
	 * is judged against the new current sentence.
	 */
	private void nextSentence() {
		String nextSentence = sentences.get(currentSent).toString();

		String expectation = this.nextTopicField.getText();

		// Check whether the topic prediction was correct or not
		this.expectations.add(expectation);
		// The expectation is stored even when empty, so expectations and results always stay the
		// same length and index-aligned.
		if (!("".equals(expectation))) {
			int option = JOptionPane.showConfirmDialog(this, "<html>Was your expectation correct?<br>Your topic expectation: <i>" + expectation + "</i><br/>The sentence: <i>" + StringUtils.normalizeText(nextSentence) + "</i>" , "Was your expectation correct?", JOptionPane.YES_NO_OPTION);
			// Only an explicit No counts as incorrect. Closing the confirmation box counts as
			// correct.
			if (option == JOptionPane.NO_OPTION)
				results.add(ExpectationResults.EXP_INCORRECT);
			else
				results.add(ExpectationResults.EXP_CORRECT);
		}
		else {
			JOptionPane.showMessageDialog(this, "You indicated no expectation for next sentence topic.");
			this.results.add(ExpectationResults.EXP_NONE);
		}
		// show the next sentence
		setHeadingSentence(currentSent + 1);
		sentenceTextArea.setText(StringUtils.normalizeText(nextSentence));

		// Hints are available only while there is a following sentence.
		hintButton.setEnabled(currentSent + 1 < sentences.size());
		// Hints restart from the first word of the new following sentence.
		currentHintWord = 0;
	}


	private void setHeadingSentence(int sentNo) {
		headingText.setText("<html><b>Sentence number " + sentNo + " / " +
				sentences.size() + "</b></html>");
		headingText.repaint();
	}


	private void clearState() {
		sentenceTextArea.setText("");
		nextTopicField.setText("");
		sentences = null;
		// These are the same list objects that getResults() and getExpectations() hand out.
		// Earlier callers therefore see them emptied too.
		results.clear();
		expectations.clear();
		currentSent = 0;
		currentHintWord = 0;
		nextSentenceButton.setEnabled(true);
		hintButton.setEnabled(true);
		this.validate();
		this.repaint();
	}


	private void addComponents() {
		GridBagLayout grid = new GridBagLayout();
		this.setLayout(grid);

		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		// Full-width rows span the three button columns below.
		c.gridwidth = 3;
		c.ipadx = 10;
		c.ipady = 10;

		this.add(headingText, c);
		c.gridy++;

		this.add(new JLabel("<html>Based on the topic of this sentence, try to predict what will be the topic of next sentence</html>"), c);
		c.gridy++;
		c.weighty = 5;

		this.sentenceTextArea.setCaretPosition(0);
		this.sentenceTextArea.setMargin(new Insets(5, 5, 5, 5));

		// The horizontal scrollbar is never shown, so long sentences wrap.
		JScrollPane sectionPane = new JScrollPane(this.sentenceTextArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.add(sectionPane, c);
		c.weighty = 1;
		c.gridy++;

		this.add(new JLabel("<html>Type here predicted topic of the next sentence, or leave blank if you cannot predict it"), c);
		c.gridy++;

		this.nextTopicField.setMargin(new Insets(5, 5, 5, 5));
		this.add(nextTopicField, c);
		c.gridy++;

		c.gridwidth = 1;
		this.add(hintButton, c);
		c.gridx++;
		this.add(nextSentenceButton, c);
		c.gridx++;
		this.add(exitButton, c);
		c.gridx++;

		exitButton.addActionListener(this);
		hintButton.addActionListener(this);
		nextSentenceButton.addActionListener(this);
	}


	/**
	 * @element-type ExpectationResults
	 */
	public List<ExpectationResults> getResults() {
		// Returns the live list, which the next open() clears.
		return results;
	}


    /**
     * @return Exercise given topic predictions
     */
    public List<String> getExpectations() {
    	return this.expectations;
    }
}
