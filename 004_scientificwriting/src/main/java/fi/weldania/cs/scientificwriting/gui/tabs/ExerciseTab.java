/*
 * Runs the fluidity exercise. Pasted text is split into tagged sentences by one shared Tagger and
 * shown sentence by sentence in a modal dialog. The predictions gathered there are then scored,
 * and an HTML report is added to the tab. The dialog blocks until it is closed, so its results are
 * read only after the whole session. Scoring gives +3 for a correct expectation, -2 for an
 * incorrect one and -1 when none was given.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * @composed 1 - 1 Tagger
 */
public class ExerciseTab extends AbstractSectionTab implements ActionListener
{
	JButton startExerciseButton;
	
	/**
	 * Static, so every ExerciseTab uses the same Tagger instance.
	 */
	private static Tagger tagger = new Tagger();

	/**
	 * Reused for every run. Its open method clears the previous session's results before showing
	 * new sentences.
	 */
	ExerciseDialog dialog = new ExerciseDialog();
		
	/**
	 * The constructor.
	 */
	public ExerciseTab()
	{
		// Exercise for checking the fluidity of the text.
		// Outputting the expectations of the text can help the user to
		// see if some part of his text is unfluid.
		super("Fluidity exercise", true);
		
		this.setHelpTextForSection("<html>This exercise allows you to evaluate how well you or the writer of the paper you are reading set expectations.<br/>" +
				"<br/>Insert here first 11 sentences of the introduction of a paper that you want to evaluate. " +
				"Note: don't evaluate a paper that you have worked on recently, as the result will be then biased." +
				"</html>");
		
		this.createObjects();
	}
	
	@Override
	public void createSectionSpecificObjects()
	{		
		// set layout
		this.createDefaultLayout();
		
		// add the start the exercise - button
		this.startExerciseButton = new JButton("<html><center>Start <br/>the exercise</center></html>");
		this.startExerciseButton.addActionListener(this);

		// add new components.
		this.setComponentsToDown(this.startExerciseButton);		
	}

	@Override
	public void clearSectionSpecificObjects() {
	}

	@Override
	public void initFromOriginalDocument(OriginalDocument doc) {
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.startTheExercise();
	}

    private void startTheExercise() {
        
        String text = this.sectionArea.getText();
        
        List<List<TaggedWord>> sentences = null;
        // Blank or whitespace-only text never reaches the tagger and leaves sentences null, which
        // the next check rejects.
        if (!(text.trim().length() == 0))
            sentences = tagger.tagText(text);
        
        // Fewer than three tagged sentences stops the exercise with a message.
        if (sentences == null || sentences.size() < 3) {
            JOptionPane.showMessageDialog(this.getTab(), "Put at least a couple of sentences.");
            return;
        }
        
        // The dialog is application-modal, so this call returns only after Finish or closing. The
        // lists read next hold the finished session.
        this.dialog.open(sentences);
        List results = this.dialog.getResults();
        List<String> expectations = this.dialog.getExpectations();
        
        StringBuilder stringBuilder = new StringBuilder();
        // Example: two correct, one incorrect and one missing expectation give 3+3-2-1 = 3 points.
        int score = 0;
        for (Object result : results) {
            switch ((ExerciseDialog.ExpectationResults)result) {
            case EXP_CORRECT:
                score += 3;
                break;
            case EXP_INCORRECT:
                score -= 2;
                break;
            case EXP_NONE:
                score--;
                break;
            }
        }
        
        stringBuilder.append("<html>You scored " + score+ " points. ");
        // The thresholds use integer division. With 11 sentences, 20/11 is 1, so above 20 is
        // brilliant and below 12 gets the advice. With 5 sentences the factor is 4, giving 80 and
        // 48. Above 20 sentences the factor is 0, so both thresholds become 0.
        if (score > (20*(20/sentences.size())))
            stringBuilder.append("Your result is brilliant. Congratulations!");
        else if (score < (12*(20/sentences.size())))
            stringBuilder.append("Consider rewriting the sentences for which you didn't make correct expectations to better control the expectations of the reader.");
        else
            stringBuilder.append("Your result is average.");
        
        stringBuilder.append("<br/><br/>You made the following expectations:");
        // The dialog adds one expectation and one result on each step, so index i pairs them.
        // Entry i was typed while sentence i was on screen.
        for (int i = 0; i < expectations.size(); ++i)
        {
            ExerciseDialog.ExpectationResults eRes = (ExerciseDialog.ExpectationResults)results.get(i);
            // A missing expectation is reported as "no expectation" instead of the stored empty
            // string.
            String exp = eRes == ExerciseDialog.ExpectationResults.EXP_NONE ? "no expectation" :
                        "<i>" + expectations.get(i) + "</i>" +
                        "(" + (eRes == ExerciseDialog.ExpectationResults.EXP_CORRECT ?
                        "correct" : "incorrect") + ")";
            stringBuilder.append("Sentence: <i>" + StringUtils.normalizeText(sentences.get(i).toString()) + "</i>, " + "expectation: "+ exp + "<br/>");
        }
        
        JEditorPane resultTextArea = new JEditorPane();
        resultTextArea.setContentType("text/html");
        resultTextArea.setText(stringBuilder.toString());
        
        resultTextArea.setCaretPosition(0);
        resultTextArea.setMargin(new Insets(5, 5, 5, 5));
        
        JScrollPane resultPane = new JScrollPane(resultTextArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        this.getTab().add(resultPane);
        // Revalidating makes the layout take in the newly added result pane before repainting.
        this.getTab().revalidate();
        this.getTab().repaint();
    }
}
