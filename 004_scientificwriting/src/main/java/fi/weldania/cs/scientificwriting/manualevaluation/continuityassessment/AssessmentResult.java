package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.Point;

/**
 * <p>
 * This class stores the assessment result about the pair of sentences. There are
 * two sentences, the previous and the current. The result is assessment result
 * concerning the current sentence and it's connection to the previous sentence.
 * </p>
 * 
 */
public class AssessmentResult {

    /**
     * Position of the previous sentence as start and end positions
     */
    private Point previousSentence;

    /**
     * Position of the current sentence as start and end positions
     */
    private Point currentSentence;

    /**
     * The result of the assessment
     */
    private int result;

    /**
     * Constructor
     * 
     * @param previousSentence
     *            The previous sentence as start and end positions
     * @param currentSentence
     *            The current sentence as start and end positions
     * @param result
     *            The result of the assessment
     */
    public AssessmentResult(Point previousSentence, Point currentSentence,
	    int result) {
	// The Points are stored as given, not copied. x is the start offset into the assessed text and
	// y is the end, exclusive, as the view's substring calls use them.
	this.previousSentence = previousSentence;
	this.currentSentence = currentSentence;
	// Holds one of the ContinuityAssessmentHandler answer constants, -2 to 2. The value is not
	// checked here.
	this.result = result;
    }

    /**
     * Constructor
     * 
     * @param sentences
     *            The previous and current sentences as an array of start and
     *            end positions. The previous sentence should be in the first
     *            position (index 0) and the current in the second (index 1).
     * @param result
     *            The result of the assessment
     */
    public AssessmentResult(Point[] sentences, int result) {
	// The array needs at least two elements or indexing throws. Elements beyond index 1 are
	// ignored.
	this(sentences[0], sentences[1], result);
    }

    /**
     * Returns the position of the previous sentence.
     * 
     * @return The previous sentence as start and end positions
     */
    public Point getPreviousSentence() {
	// Returns the stored Point itself, so changing it changes this result.
	return previousSentence;
    }

    /**
     * Sets the position of the previous sentence.
     * 
     * @param previousSentence
     *            The previous sentence as start and end positions
     */
    public void setPreviousSentence(Point previousSentence) {
	this.previousSentence = previousSentence;
    }

    /**
     * Returns the position of the current sentence.
     * 
     * @return The current sentence as start and end positions
     */
    public Point getCurrentSentence() {
	return currentSentence;
    }

    /**
     * Sets the position of the current sentence.
     * 
     * @param currentSentence
     *            The current sentence as start and end positions
     */
    public void setCurrentSentence(Point currentSentence) {
	this.currentSentence = currentSentence;
    }

    /**
     * Returns the result of the assessment.
     * 
     * @return The result of the assessment
     */
    public int getResult() {
	return result;
    }

    /**
     * Sets the result of the assessment
     * 
     * @param result
     *            The result of the assessment
     */
    public void setResult(int result) {
	this.result = result;
    }

}
