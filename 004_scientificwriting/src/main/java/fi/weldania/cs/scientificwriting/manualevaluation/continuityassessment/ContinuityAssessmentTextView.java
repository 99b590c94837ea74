/*
 * Renders the assessed text as HTML in a Swing text component, slicing the stored original text by
 * character offsets held in Points, where x is the start and y the exclusive end. The sentence
 * views split the text into areas before, previous, current and after, wrap each in font styling,
 * then replace the component's content and scroll to the current area's end. After the session,
 * showResults rebuilds the text with a result label after each pair's previous sentence and
 * returns that HTML for storage.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 * <p>
 * This class handles showing the assessed text and the results in the text
 * component.
 * </p>
 * 
 */
public class ContinuityAssessmentTextView {
    /**
     * HTML labels that showResults appends for each result value; the two clear labels share
     * identical markup.
     */
    public static final String ANTICIPATION_CLEAR = "<font color='#00FF00'><b>[CLEAR]</b></font>";
    public static final String ANTICIPATION_NOT_SURE = "<font color='#FF8000'><b>[NOT SURE]</b></font>";
    public static final String ANTICIPATION_NOT_CLEAR = "<font color='red'><b>[NOT CLEAR]</b></font>";
    public static final String CONNECTION_CLEAR = "<font color='#00FF00'><b>[CLEAR]</b></font>";
    public static final String CONNECTION_NOT_CLEAR = "<font color='red'><b>[NOT CLEAR]</b></font>";

    /**
     * The enumerations of the different views that are used to show the text to
     * the user.
     */
    public static enum DefinedView {
	MAGNIFY_CURRENT_TEXT,
    }

    private DefinedView view;
    private JTextComponent textComponent;
    private String originalText;

    public ContinuityAssessmentTextView(JTextComponent textComponent,
	    String text) {
	this.textComponent = textComponent;
	originalText = text;
	view = DefinedView.MAGNIFY_CURRENT_TEXT;
    }

    public void setDefinedView(DefinedView view) {
	this.view = view;
    }

    /**
     * Replaces the content, then scrolls so that offset pos is visible; any exception from
     * locating or scrolling is ignored, so the new text still shows, just unscrolled.
     */
    private void setText(String text, int pos) {
	textComponent.setText(text);
	textComponent.updateUI();
	try {
	    Rectangle rect = textComponent.modelToView(pos);
	    textComponent.scrollRectToVisible(rect);
	    textComponent.updateUI();
	} catch (Exception exception) {
	}
    }

    public void setDefinedViewForText(int start, int end) {
	String beforeArea = originalText.substring(0, start);
	String currentArea = originalText.substring(start, end);
	String afterArea = "";
	// The after area starts one character past end, which skips the character right after the
	// current part; e.g. text "Ab. Cd. Ef." with (4, 7) gives before "Ab. ", current "Cd." and
	// after "Ef.". When end + 1 reaches the length, the after area stays empty.
	if ((end + 1) < originalText.length()) {
	    afterArea = originalText.substring(end + 1, originalText.length());
	}

	String definedView = "";
	if (view == DefinedView.MAGNIFY_CURRENT_TEXT) {
	    definedView = "<html>"
		    + magnifyCurrentText(beforeArea, "", currentArea, afterArea);
	}

	setText(definedView, end);
    }
    
    public void setDefinedViewForText(Point p) {
	setDefinedViewForText(p.x, p.y);
    }

    public void setDefinedViewForText(Point currentSentence, Point previousSentence) {
	// Text between previousSentence.y and currentSentence.x is left out, so with previous (0, 3)
	// and current (4, 7) the space at offset 3 disappears.
	String beforeArea = originalText.substring(0, previousSentence.x);
	String previousArea = originalText.substring(previousSentence.x, previousSentence.y);
	String currentArea = originalText.substring(currentSentence.x, currentSentence.y);
	String afterArea = "";
	if ((currentSentence.y + 1) < originalText.length()) {
	    afterArea = originalText.substring(currentSentence.y + 1, originalText.length());
	}

	String definedView = "";
	if (view == DefinedView.MAGNIFY_CURRENT_TEXT) {
	    definedView = "<html>"
		    + magnifyCurrentText(beforeArea, previousArea, currentArea, afterArea);
	}

	setText(definedView, currentSentence.y);
    }

    private String magnifyCurrentText(String beforeArea, String previousArea, String currentArea,
	    String afterArea) {
	// Each render also makes the component read-only with a white background.
	textComponent.setEditable(false);
	textComponent.setBackground(Color.white);

	StringBuilder sb = new StringBuilder();

	beforeArea = "<font color=#F4F6F0>" + beforeArea + "</font>";
	afterArea = "<font color=#F4F6F0>" + afterArea + "</font>";
	previousArea = "<font color=#585858>" + previousArea + "</font>";
	currentArea = "<font size=+1>" + currentArea + "</font>";

	sb.append(beforeArea);
	sb.append(previousArea);
	sb.append(currentArea);
	sb.append(afterArea);

	return sb.toString();
    }

    public String showResults(List<AssessmentResult> results) {
	StringBuilder sb = new StringBuilder();
	sb.append("<html>");
	for (AssessmentResult result : results) {
	    String answerStr = "";
	    Point previous = result.getPreviousSentence();
	    String part = originalText.substring(previous.x, previous.y);
	    if (result.getResult() == ContinuityAssessmentHandler.ANTICIPATION_CLEAR) {
		answerStr = ANTICIPATION_CLEAR;
	    } else if (result.getResult() == ContinuityAssessmentHandler.ANTICIPATION_NOT_SURE) {
		answerStr = ANTICIPATION_NOT_SURE;
	    } else if (result.getResult() == ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR) {
		answerStr = ANTICIPATION_NOT_CLEAR;
	    } else if (result.getResult() == ContinuityAssessmentHandler.CONNECTION_CLEAR) {
		answerStr = CONNECTION_CLEAR;
	    } else if (result.getResult() == ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR) {
		answerStr = CONNECTION_NOT_CLEAR;
	    }
	    part += " " + answerStr + " ";
	    sb.append(part);
	}
	
	// Needs at least one result, since an empty list gives index -1 here and get throws. The last
	// pair's current sentence closes the text, because the loop only emitted previous sentences.
	Point last = results.get(results.size() - 1).getCurrentSentence();
	String part =  originalText.substring(last.x, last.y);
	sb.append(part);
	
	setText(sb.toString(), 0);
	
	return sb.toString();
    }

    public String getOriginalText() {
	return originalText;
    }

}
