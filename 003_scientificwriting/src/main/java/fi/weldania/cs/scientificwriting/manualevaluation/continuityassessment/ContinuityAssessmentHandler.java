/*
 * Runs a question-and-answer walk through the sentences of a text. Button answers arrive through
 * the answer methods. Each answer sets the mode field, and decideNextStepByMode turns that mode
 * into the next question on the window and the next highlighted range in the view. Answers are
 * collected as AssessmentResult entries. On ALL_OVER they are shown, marked up, and stored in the
 * AssessmentResults singleton. processFirstSentence must run once after construction, before any
 * answer arrives.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ContinuityAssessmentHandler {

    /**
     * Anticipation answers use -1, 0 and 1, and connection answers use -2 and 2, so the two sets
     * never share a value when stored in one result list.
     */
    public static final int ANTICIPATION_CLEAR = 1;
    public static final int ANTICIPATION_NOT_SURE = 0;
    public static final int ANTICIPATION_NOT_CLEAR = -1;
    public static final int CONNECTION_CLEAR = 2;
    public static final int CONNECTION_NOT_CLEAR = -2;

    private List<AssessmentResult> assessmentResults;
    private ContinuityAssessmentWindow caller;
    private ContinuityAssessmentTextView view;
    private SentenceHandler sentenceHandler;
    private RuleHandler ruleHandler;
    private Mode mode;


    public ContinuityAssessmentHandler(ContinuityAssessmentWindow caller, String text) {
        this.caller = caller;
        sentenceHandler = new SentenceHandler(text);
        ruleHandler = new RuleHandler();
        view = new ContinuityAssessmentTextView(caller.getTextArea(), text);
        assessmentResults = new ArrayList<AssessmentResult>();
    }

    /**
     * Call this just after constructing the handler. This tokenizes the text into sentences,
     * runs the rulehandler through all of its rules and prepares view to show the first sentence.
     */
    public void processFirstSentence() {
        sentenceHandler.tokenizeToSentences();
        // First, make the whole sentence visible and decide if the anticipation is clear
        mode = Mode.ASK_ABOUT_ANTICIPATION;
        Point p = sentenceHandler.getFullSentence();
        while (ruleHandler.hasMoreRules()) {
            ruleHandler.nextRule();
        }
        caller.askAnticipation();
        view.setDefinedViewForText(p);
    }

    /**
     * Advances the sentence handler to the next sentence and resets the rulehandler. Prepares view
     * to show the next sentence.
     */
    public void processNextSentence() {
        // When no sentence remains, nothing happens: the view keeps its current range.
        if (sentenceHandler.hasMoreSentences()) {
            ruleHandler.resetRules();
            sentenceHandler.next();
            processSentence();
        }
    }

    public void continueProcessingCurrent() {
        processSentence();
    }

    /**
     * Shows the range found for the current rule together with the previous sentence, then
     * advances the rule so the next call shows the next part.
     */
    private void processSentence() {
        if (!ruleHandler.allRulesUsed()) {
            Point previous = sentenceHandler.getPreviousSentence();
            Point current = searchSentencePartByRule();
            view.setDefinedViewForText(current, previous);
            if (ruleHandler.hasMoreRules()) {
                ruleHandler.nextRule();
            }
        }
    }

    /**
     * Tries the current rule and falls back to later rules while a search returns null. For
     * example, when no connector word is found, the next rule is tried. Returns null only if every
     * remaining rule fails. The local variable shadows the mode field.
     */
    private Point searchSentencePartByRule() {
        RuleHandler.SentenceShowMode mode = ruleHandler.getRule();
        Point part = null;
        do {
            switch (mode) {
                case FULL_SENTENCE:
                    part = sentenceHandler.getFullSentence();
                    break;
                case CONNECTOR_WORD:
                    part = sentenceHandler.searchConnector();
                    break;
                case UP_TO_FIRST_NOUN_PHRASE:
                    part = sentenceHandler.searchUpToFirstNounPhrase();
                    break;
                case UP_TO_FIRST_VERB:
                    part = sentenceHandler.searchUpToFirstVerb();
                    break;
                case UP_TO_FIRST_PUNCTUATION:
                    part = sentenceHandler.searchUpToFirstPunctuation();
                    break;
                default:
                    break;
            }
            if (part != null) {
                return part;
            } else {
                // Each fallback calls nextRule on the shared rule handler, so its position moves
                // along with the search.
                mode = ruleHandler.hasMoreRules() ? ruleHandler.nextRule() : null; // the last rule is tried too
            }
        } while (mode != null);
        return part;
    }

    /**
     * points[0] is the previous sentence and points[1] is the current one, matching the (current,
     * previous) argument order used in processSentence.
     */
    private void decideNextStepByMode() {
        if (mode == Mode.ASK_ABOUT_ANTICIPATION) {
            caller.askAnticipation();
            Point[] points = sentenceHandler.getPreviousAndCurrent();
            view.setDefinedViewForText(points[1], points[0]);
        } else if (mode == Mode.ASK_ABOUT_ANTICIPATION_CORRECTNESS) {
            caller.askAnticipationCorrectness();
            // The sentence advances before display, so the correctness question shows the sentence
            // that was anticipated next to its predecessor.
            sentenceHandler.next();
            Point[] points = sentenceHandler.getPreviousAndCurrent();
            view.setDefinedViewForText(points[1], points[0]);
        } else if (mode == Mode.ASK_ABOUT_CONNECTION_CLEARNESS) {
            caller.askConnectionClearness();
            Point[] points = sentenceHandler.getPreviousAndCurrent();
            view.setDefinedViewForText(points[1], points[0]);
        } else if (mode == Mode.START_SHOWING_PARTS) {
            caller.askConnection();
            processNextSentence();
        } else if (mode == Mode.SHOWING_PARTS) {
            caller.askConnection();
            continueProcessingCurrent();
        } else if (mode == Mode.ALL_OVER) {
            caller.allOver();
            // The marked text returned by the view is stored with the original text and the
            // answers, so a finished session can be reviewed later.
            String markedText = view.showResults(assessmentResults);
            System.out.println(caller.getAssessmentSource());
            AssessmentSessionResult result = new AssessmentSessionResult(caller.getAssessmentSource(), view.getOriginalText(), markedText, assessmentResults);
            AssessmentResults.getInstance().addResult(result);
        }
    }

    public void previewResults() {
        caller.preview();
        view.showPreview(assessmentResults);

    }

    public void closePreview() {
        view.previewClosed();
        caller.previewClosed();
    }

    /**
     * Any other value, including ANTICIPATION_NOT_SURE, leaves mode unchanged and repeats the
     * current step.
     */
    public void anticipationAnswered(int answer) {
        System.out.println("Anticipation answered");
        if (answer == ANTICIPATION_CLEAR) {
            mode = Mode.ASK_ABOUT_ANTICIPATION_CORRECTNESS;
        } else if (answer == ANTICIPATION_NOT_CLEAR) {
            mode = Mode.START_SHOWING_PARTS;
        }
        decideNextStepByMode();
    }

    public void anticipationCorrectnessAnswered(int answer) {
        System.out.println("Anticipation correctness answered");
        // Only the three anticipation codes are recorded; any other value records nothing but
        // still moves on.
        if (answer == ANTICIPATION_CLEAR) {
            assessmentResults.add(new AssessmentResult(sentenceHandler.getPreviousAndCurrent(), ANTICIPATION_CLEAR));
        } else if (answer == ANTICIPATION_NOT_SURE) {
            assessmentResults.add(new AssessmentResult(sentenceHandler.getPreviousAndCurrent(), ANTICIPATION_NOT_SURE));
        } else if (answer == ANTICIPATION_NOT_CLEAR) {
            assessmentResults.add(new AssessmentResult(sentenceHandler.getPreviousAndCurrent(), ANTICIPATION_NOT_CLEAR));
        }
        if (sentenceHandler.hasMoreSentences()) {
            mode = Mode.ASK_ABOUT_ANTICIPATION;
        } else {
            mode = Mode.ALL_OVER;
        }
        decideNextStepByMode();
    }

    /**
     * On the full-sentence rule the answer is final and is recorded. On any other rule it only
     * moves the display to the next sentence part.
     */
    public void connectionAnswered(int answer) {
        System.out.print("Connection answered");
        if (ruleHandler.getRule() == RuleHandler.SentenceShowMode.FULL_SENTENCE) {
            connectionClearnessAnswered(answer);
        } else {
            mode = Mode.SHOWING_PARTS;
            decideNextStepByMode();
        }
    }

    public void connectionClearnessAnswered(int answer) {
        System.out.println("Connection clearness answered");
        if (answer == CONNECTION_CLEAR) {
            assessmentResults.add(new AssessmentResult(sentenceHandler.getPreviousAndCurrent(), CONNECTION_CLEAR));
        } else if (answer == CONNECTION_NOT_CLEAR) {
            assessmentResults.add(new AssessmentResult(sentenceHandler.getPreviousAndCurrent(), CONNECTION_NOT_CLEAR));
        }
        // After the last sentence the session ends instead of asking again.
        if (sentenceHandler.hasMoreSentences()) {
            mode = Mode.ASK_ABOUT_ANTICIPATION;
        } else {
            mode = Mode.ALL_OVER;
        }
        decideNextStepByMode();
    }

    public int getCurrentSentenceIndex() {
        return sentenceHandler.getCurrentSentenceIndex();
    }

    public int getSentenceCount() {
        return sentenceHandler.getSentenceCount();
    }

    /**
     * States of the question flow, each read by decideNextStepByMode to choose the next question.
     */
    public enum Mode {
        START_SHOWING_PARTS,
        SHOWING_PARTS,
        ASK_ABOUT_CONNECTION_CLEARNESS,
        ASK_ABOUT_ANTICIPATION,
        ASK_ABOUT_ANTICIPATION_CORRECTNESS,
        ALL_OVER
    }
}
