package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class handles the functionality of an assessment instance. It handles the
 * order of sentences and sentence partitions in different situations. The class
 * also stores the assessment results.
 * </p>
 * 
 */
public class ContinuityAssessmentHandler {

    /**
     * Assessment result: the anticipation of the next sentence was clear.
     */
    public static final int ANTICIPATION_CLEAR = 1;

    /**
     * Assessment result: not sure about the anticipation.
     */
    public static final int ANTICIPATION_NOT_SURE = +0;

    /**
     * Assessment result: the anticipation of the next sentence was not clear.
     */
    public static final int ANTICIPATION_NOT_CLEAR = -1;

    /**
     * Assessment result: the connection between two sentences was clear.
     */
    public static final int CONNECTION_CLEAR = +2;

    /**
     * Assessment result: the connection between two sentences was not clear.
     */
    public static final int CONNECTION_NOT_CLEAR = -2;

    /**
     * Answers are stored in the order they are given. The same list object goes to
     * AssessmentSessionResult when the session ends.
     */
    private List<AssessmentResult> assessmentResults;

    private ContinuityAssessmentWindow caller;

    private ContinuityAssessmentTextView view;

    private SentenceHandler sentenceHandler;

    private RuleHandler ruleHandler;

    /**
     * This is null until processFirstSentence runs, and decideNextStepByMode does nothing for it.
     */
    private Mode mode;

    /**
     * Enumerations of different "modes" that are used to control the order of
     * nested "questions" about an assessment task.
     */
    public static enum Mode {
	/**
	 * Anticipation clear leads to the correctness question. Anticipation not clear leads to
	 * showing parts, then a connection answer, then either more parts or the clearness question.
	 * Both paths end at the next anticipation question or at ALL_OVER.
	 */
	START_SHOWING_PARTS, SHOWING_PARTS, ASK_ABOUT_CONNECTION_CLEARNESS, ASK_ABOUT_ANTICIPATION, ASK_ABOUT_ANTICIPATION_CORRECTNESS, ALL_OVER
    }

    /**
     * Constructor.
     * 
     * @param caller
     *            The window that is visible during the assessment.
     * @param text
     *            The text of the assessment.
     */
    public ContinuityAssessmentHandler(ContinuityAssessmentWindow caller,
	    String text) {
	this.caller = caller;
	// Sentences are only tokenized in processFirstSentence, so that method must run before any
	// answer is handled.
	this.sentenceHandler = new SentenceHandler(text);
	this.ruleHandler = new RuleHandler();
	// The view and the sentence handler get the same text, so sentence Points index the same
	// string in both.
	this.view = new ContinuityAssessmentTextView(caller.getTextArea(),
		text);
	this.assessmentResults = new ArrayList<AssessmentResult>();
    }

    /**
     * Processes the first sentence by showing it in full. Chooses the next ask
     * mode to be asking about the anticipation.
     */
    public void processFirstSentence() {
	// Identifies sentence boundaries in the given text
	sentenceHandler.tokenizeToSentences();

	// Processing the first sentence
	this.mode = Mode.ASK_ABOUT_ANTICIPATION;

	Point p = sentenceHandler.getFullSentence();

	// Move past all the rules for the first sentence
	while (ruleHandler.hasMoreRules()) {
	    // processNextSentence resets the rules before the following sentence, so this only affects
	    // the first one.
	    ruleHandler.nextRule();
	}

	caller.askAnticipation();
	view.setDefinedViewForText(p);
    }

    /**
     * Processes the next sentence by handing the partitions of it according to
     * the rules. Resets the rules first. If there are no more sentences this
     * method will do nothing. Call this method once user has answered.
     */
    public void processNextSentence() {
	// On the last sentence this call changes neither the view nor the question.
	if (sentenceHandler.hasMoreSentences()) {
	    // The reset comes before advancing, so every sentence starts again from the first rule.
	    ruleHandler.resetRules();
	    sentenceHandler.next();
	    processSentence();
	}
    }

    /**
     * Continues processing the current process by showing the next partition of
     * the sentence. Call this method once user has answered.
     */
    public void continueProcessingCurrent() {
	processSentence();
    }

    private void processSentence() {
	// Once every rule is used, further calls leave the view as it is.
	if (!ruleHandler.allRulesUsed()) {
	    Point previous = sentenceHandler.getPreviousSentence();
	    Point current = searchSentencePartByRule();
	    view.setDefinedViewForText(current, previous);
	    if (ruleHandler.hasMoreRules()) {
		// The rule is advanced after the part is shown, so the next call shows the next partition.
		// connectionAnswered then reads the rule that follows the one shown.
		ruleHandler.nextRule();
	    }
	}
    }

    /**
     * Tries rules in order, starting from the current one, and moves to the next rule while no
     * part is found.
     */
    private Point searchSentencePartByRule() {
	// Get the correct rule to apply
	RuleHandler.SentenceShowMode showMode = ruleHandler.getRule();
	// At the beginning we don't know if we have a proper sentence part
	Point part = null;
	// Search for the proper sentence part according to the rules until found
	do {
	    // Search the proper sentence partition
	    switch (showMode) {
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
	    // An unmatched mode leaves part null, so the next rule is tried.
	    default:
		break;
	    }

	    /*
	     * The inserted text part may be null. In this case we will have to
	     * switch to the next rule and search for the next part.
	     */
	    if (part == null) {
		showMode = ruleHandler.nextRule();
	    }
	} while (part == null && ruleHandler.hasMoreRules());

	// May still be null if no rule found a part
	return part;
    }

    /*
     * This method chooses that now and in which mode to ask a new question about
     * the anticipation or the connection of the sentences.
     */
    private void decideNextStepByMode() {
	// Choose what question to ask now
	if (this.mode == Mode.ASK_ABOUT_ANTICIPATION) {
	    caller.askAnticipation();
	    // Index 0 is the previous sentence and index 1 is the current one. The view takes the
	    // current one first.
	    Point[] points = sentenceHandler.getPreviousAndCurrent();
	    view.setDefinedViewForText(points[1], points[0]);
	} else if (this.mode == Mode.ASK_ABOUT_ANTICIPATION_CORRECTNESS) {
	    caller.askAnticipationCorrectness();
	    // The sentence advances before the points are read, so the newly revealed sentence is
	    // shown next to the one it was anticipated from. The answer that follows is stored for
	    // that pair.
	    sentenceHandler.next();
	    Point[] points = sentenceHandler.getPreviousAndCurrent();
	    view.setDefinedViewForText(points[1], points[0]);
	} else if (this.mode == Mode.ASK_ABOUT_CONNECTION_CLEARNESS) {
	    caller.askConnectionClearness();
	    Point[] points = sentenceHandler.getPreviousAndCurrent();
	    view.setDefinedViewForText(points[1], points[0]);
	} else if (this.mode == Mode.START_SHOWING_PARTS) {
	    caller.askConnection();
	    // START_SHOWING_PARTS moves to the next sentence with reset rules, while SHOWING_PARTS
	    // stays on the current one.
	    processNextSentence();
	} else if (this.mode == Mode.SHOWING_PARTS) {
	    caller.askConnection();
	    continueProcessingCurrent();
	} else if (this.mode == Mode.ALL_OVER) {
	    caller.allOver();
	    // ALL_OVER is set only right after an answer from the listener's constants is stored, so
	    // showResults gets a non-empty list.
	    String markedText = view.showResults(assessmentResults);

	    System.out.println(caller.getAssessmentSource());

	    AssessmentSessionResult result = new AssessmentSessionResult(caller
		    .getAssessmentSource(), view.getOriginalText(), markedText,
		    assessmentResults);
	    // Stored in the singleton, one entry per finished session.
	    AssessmentResults.getInstance().addResult(result);
	}
    }

    /**
     * Informs that the users has answered the question about the anticipation
     * of the next sentence / word.
     * 
     * @param answer
     */
    public void anticipationAnswered(int answer) {
	System.out.println("Anticipation answered");

	// Choose which anticipation mode to start
	if (answer == ContinuityAssessmentHandler.ANTICIPATION_CLEAR) {
	    // Any other answer keeps the current mode, so the same step runs again.
	    this.mode = Mode.ASK_ABOUT_ANTICIPATION_CORRECTNESS;
	} else if (answer == ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR) {
	    this.mode = Mode.START_SHOWING_PARTS;
	}
	decideNextStepByMode();
    }

    /**
     * Informs that the user has answered the question about the correctness of
     * the anticipation of the next sentence / word.
     * 
     * @param answer The answer
     */
    public void anticipationCorrectnessAnswered(int answer) {
	System.out.println("Anticipation correctness answered");

	if (answer == ContinuityAssessmentHandler.ANTICIPATION_CLEAR) {
	    assessmentResults.add(new AssessmentResult(
		    sentenceHandler.getPreviousAndCurrent(),
		    ContinuityAssessmentHandler.ANTICIPATION_CLEAR));
	} else if (answer == ContinuityAssessmentHandler.ANTICIPATION_NOT_SURE) {
	    assessmentResults.add(new AssessmentResult(
		    sentenceHandler.getPreviousAndCurrent(),
		    ContinuityAssessmentHandler.ANTICIPATION_NOT_SURE));
	} else if (answer == ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR) {
	    assessmentResults.add(new AssessmentResult(
		    sentenceHandler.getPreviousAndCurrent(),
		    ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR));
	}

	// Check if next anticipation mode needs to be changed
	if (sentenceHandler.hasMoreSentences()) {
	    // The mode is decided after the answer is stored, so the final pair is always included in
	    // the results.
	    this.mode = Mode.ASK_ABOUT_ANTICIPATION;
	} else {
	    this.mode = Mode.ALL_OVER;
	}
	decideNextStepByMode();
    }

    /**
     * Informs that the user has answered the question about the connections
     * between two consecutive sentences.
     * 
     * @param answer
     */
    public void connectionAnswered(int answer) {
	System.out.print("Connection answered");

	// Choose which connection mode to start
	if (answer == ContinuityAssessmentHandler.CONNECTION_CLEAR) {
	    this.mode = Mode.ASK_ABOUT_CONNECTION_CLEARNESS;
	} else if (answer == ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR) {
	    // A full sentence has no further part to show, so the only step left is the clearness
	    // question.
	    if (ruleHandler.getRule() == RuleHandler.SentenceShowMode.FULL_SENTENCE) {
		this.mode = Mode.ASK_ABOUT_CONNECTION_CLEARNESS;
	    } else {
		this.mode = Mode.SHOWING_PARTS;
	    }
	}
	decideNextStepByMode();
    }

    /**
     * Informs that the user has answered the question about how obvious the
     * connection is between two consecutive sentences.
     * 
     * @param answer
     */
    public void connectionClearnessAnswered(int answer) {
	System.out.println("Connection clearness answered");

	// Store the results in the container
	if (answer == ContinuityAssessmentHandler.CONNECTION_CLEAR) {
	    assessmentResults.add(new AssessmentResult(
		    sentenceHandler.getPreviousAndCurrent(),
		    ContinuityAssessmentHandler.CONNECTION_CLEAR));
	} else if (answer == ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR) {
	    assessmentResults.add(new AssessmentResult(
		    sentenceHandler.getPreviousAndCurrent(),
		    ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR));
	}

	// Check if next anticipation mode needs to be changed
	if (sentenceHandler.hasMoreSentences()) {
	    this.mode = Mode.ASK_ABOUT_ANTICIPATION;
	} else {
	    this.mode = Mode.ALL_OVER;
	}
	decideNextStepByMode();
    }

}
