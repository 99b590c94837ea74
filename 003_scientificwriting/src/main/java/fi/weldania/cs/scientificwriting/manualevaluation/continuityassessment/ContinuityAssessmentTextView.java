/*
 * Renders a fixed source text as HTML in a Swing text component during a continuity assessment,
 * highlighting the sentence under review and its predecessor and scrolling to it. Callers pass
 * character ranges into the original text as Points whose x is the start index and y the end
 * index. Each range method slices the text into before, previous, current and after parts and
 * styles them in magnifyCurrentText. A results preview replaces the display with each assessed
 * sentence plus a colored verdict tag, and previewClosed restores the last highlighted view.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import fi.weldania.cs.scientificwriting.gui.GuiColors;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.text.JTextComponent;

public class ContinuityAssessmentTextView {

    /**
     * HTML verdict tags that showResults appends after each sentence; the two CLEAR tags are
     * identical markup, so anticipation and connection answers look alike in the output.
     */
    public static final String ANTICIPATION_CLEAR = "<font color='#00FF00'><b>[CLEAR]</b></font>";
    public static final String ANTICIPATION_NOT_SURE = "<font color='#FF8000'><b>[NOT SURE]</b></font>";
    public static final String ANTICIPATION_NOT_CLEAR = "<font color='red'><b>[NOT CLEAR]</b></font>";
    public static final String CONNECTION_CLEAR = "<font color='#00FF00'><b>[CLEAR]</b></font>";
    public static final String CONNECTION_NOT_CLEAR = "<font color='red'><b>[NOT CLEAR]</b></font>";

    public enum DefinedView {

        MAGNIFY_CURRENT_TEXT
    };
    private DefinedView view;
    private JTextComponent textComponent;
    private String originalText;
    /**
     * Last HTML built by the two-sentence overload, which previewClosed puts back; it stays null
     * until that overload has run.
     */
    private String backupText;
    private Point currentSentence;

    public ContinuityAssessmentTextView(JTextComponent textComponent, String text) {
        this.textComponent = textComponent;
        originalText = text;
        view = DefinedView.MAGNIFY_CURRENT_TEXT;
    }

    public void setDefinedView(DefinedView view) {
        this.view = view;
    }

    /**
     * Replaces the whole content, then tries to scroll so that pos is visible. Any exception from
     * the position lookup or the scroll is swallowed, so the text still updates without scrolling.
     */
    private void setText(String text, int pos) {
        textComponent.setText(text);
        textComponent.updateUI();

        try {
            Rectangle rect = textComponent.modelToView(pos);
            textComponent.scrollRectToVisible(rect);
            textComponent.updateUI();
        } catch (Exception e) {
            // Position not available; the view is left where it is
        }
    }

    /**
     * The after part starts at end+1. With text "Ab. Cd. Ef." and range 4..7 the parts are "Ab. ",
     * "Cd." and "Ef.". When end+1 reaches the length, the after part stays empty.
     */
    public void setDefinedViewForText(int start, int end) {
        /*
         * Based on the selected views, current text is shown in the way deemed best
         */

        String beforeArea = originalText.substring(0, start);
        String currentArea = originalText.substring(start, end);
        String afterArea = "";
        if (end + 1 < originalText.length()) {
            afterArea = originalText.substring(end + 1, originalText.length());
        }

        String definedView = "";
        if (view == DefinedView.MAGNIFY_CURRENT_TEXT) {
            definedView = new StringBuilder("<html>").append(
                    this.magnifyCurrentText(beforeArea, "", currentArea, afterArea)).toString();
        }
       
        setText(definedView, end);

    }

    public void setDefinedViewForText(Point p){        
        setDefinedViewForText(p.x,p.y);
    }
    
    /**
     * Text lying between the two ranges is left out. All indices must lie within the text and be
     * ordered, or substring throws StringIndexOutOfBoundsException.
     */
    public void setDefinedViewForText(Point currentSentence, Point previousSentence) {
        this.currentSentence = currentSentence;
        String beforeArea = originalText.substring(0, previousSentence.x);
        String previousArea = originalText.substring(previousSentence.x, previousSentence.y);
        String currentArea = originalText.substring(currentSentence.x, currentSentence.y);
        String afterArea = "";
        if (currentSentence.y + 1 < originalText.length()) {
            afterArea = originalText.substring(currentSentence.y + 1, originalText.length());
        }

        String definedView = "";
        if (view == DefinedView.MAGNIFY_CURRENT_TEXT) {
            definedView = new StringBuilder("<html>").append(
                    this.magnifyCurrentText(beforeArea, previousArea, currentArea, afterArea)).toString();
        }
        backupText = definedView;
        setText(definedView, currentSentence.y);

    }

    private String magnifyCurrentText(String beforeArea, String previousArea, String currentArea, String afterArea) {

        textComponent.setEditable(false);
        textComponent.setBackground(GuiColors.CONTINUITY_ASSESSMENT_TEXT_COMPONENT);

        StringBuilder sb = new StringBuilder();
        // Before and after text get a light color so they recede, the previous sentence is dark
        // gray and the current one is a size larger. The one-range overload passes an empty
        // previous part, which becomes an empty font element.
        beforeArea = new StringBuilder("<font color=").append("#F4F6F0>").append(beforeArea).append("</font>").toString();
        afterArea = new StringBuilder("<font color=").append("#F4F6F0>").append(afterArea).append("</font>").toString();
        previousArea = new StringBuilder("<font color=").append("#585858>").append(previousArea).append("</font>").toString();
        currentArea = new StringBuilder("<font size=+1>").append(currentArea).append("</font>").toString();
        sb.append(beforeArea);
        sb.append(previousArea);
        sb.append(currentArea);
        sb.append(afterArea);

        return sb.toString();
    }

    public void showPreview(List<AssessmentResult> results){
        showResults(results);
    }
    
    /**
     * Scrolls to the end of the current sentence, or to 0 if no two-sentence view has been shown
     * yet.
     */
    public void previewClosed(){
        int pos = 0;
        if(currentSentence != null)
            pos = currentSentence.y;
        setText(backupText, pos);
    }
    
    public String showResults(List<AssessmentResult> results) {

        StringBuilder sb = new StringBuilder();
        sb.append("<html>");

        for (AssessmentResult result : results) {
            String answerStr = "";
            Point previous = result.getPreviousSentence();
            String part = originalText.substring(previous.x, previous.y);
            // Codes map as 1 clear, 0 not sure and -1 not clear anticipation, 2 clear and -2 not
            // clear connection. Any other code leaves the tag empty, so only the sentence and two
            // spaces are added.
            if (result.getResult() == 1) {
                answerStr = ANTICIPATION_CLEAR;
            } else if (result.getResult() == 0) {
                answerStr = ANTICIPATION_NOT_SURE;
            } else if (result.getResult() == -1) {
                answerStr = ANTICIPATION_NOT_CLEAR;
            } else if (result.getResult() == 2) {
                answerStr = CONNECTION_CLEAR;
            } else if (result.getResult() == -2) {
                answerStr = CONNECTION_NOT_CLEAR;
            }

            part = new StringBuilder(part).append(" ").append(answerStr).append(" ").toString();
            sb.append(part);
        }

        // True only for two or more results, since the second test always holds. With three
        // results the output is three tagged previous sentences followed by the last result's
        // current sentence without a tag.
        if (results.size() - 1 > 0 && results.size() - 1 < results.size()) {
            // Show last sentence
            Point last = results.get(results.size() - 1).getCurrentSentence();
            String part = originalText.substring(last.x, last.y);
            sb.append(part);
            setText(sb.toString(), 0);
        }

        setText(sb.toString(), 0);

        return sb.toString();
    }

    public String getOriginalText() {
        return originalText;
    }
}
