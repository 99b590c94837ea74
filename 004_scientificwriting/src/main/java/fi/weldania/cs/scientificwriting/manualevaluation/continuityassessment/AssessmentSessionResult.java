package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * <p>
 * This class stores the results concerning one text session. It also store the
 * text that was assessed and a marked version of the text that includes the
 * results.
 * </p>
 * 
 */
public class AssessmentSessionResult {

    /**
     * The enumerations of the different text sources.
     */
    public static enum AssessmentTextSource {
	/**
	 * The trailing comma is legal Java and adds no constant.
	 */
	CUSTOM, ABSTRACT, INTRODUCTION, CONCLUSION,
    }

    /**
     * The source of the text used in the assessment session
     */
    private AssessmentTextSource source;

    /**
     * The original text used in the assessment session
     */
    private String originalText;

    /**
     * The original text marked with the assessment results
     */
    private String markedText;

    /**
     * The assessment results from a text session
     */
    private List<AssessmentResult> results;

    /**
     * The time when this assessment occurred as a string
     */
    private String timestamp;

    /**
     * Constructor
     * 
     * @param source
     *            The source of the text used in the assessment session
     * @param originalText
     *            The original text used in the assessment session
     * @param markedText
     *            The original text marked with the assessment results
     * @param results
     *            The assessment results from a text session
     */
    public AssessmentSessionResult(AssessmentTextSource source,
	    String originalText, String markedText, List<AssessmentResult> results) {
	this.source = source;
	this.originalText = originalText;
	this.markedText = markedText;
	// The list is kept by reference. The handler passes its own results list here.
	this.results = results;

	// Store the time of when this objects was created
	Calendar calendar = new GregorianCalendar();
	// Fixed at construction in Date.toString format and the default time zone, which differs from
	// the logger's yyyy-MM-dd format. The setters never change it.
	timestamp = calendar.getTime().toString();
    }

    /**
     * Returns the source of the text used in the assessment session
     * 
     * @return The source of the text
     */
    public AssessmentTextSource getSource() {
	return source;
    }

    /**
     * Sets the source of the text used in the assessment session
     * 
     * @param source
     *            The source of the text
     */
    public void setSource(AssessmentTextSource source) {
	this.source = source;
    }

    /**
     * Returns the original text used in the assessment session
     * 
     * @return The original text
     */
    public String getOriginalText() {
	return originalText;
    }

    /**
     * Sets the original text used in the assessment session
     * 
     * @param text
     *            The original text
     */
    public void setOriginalText(String text) {
	originalText = text;
    }

    /**
     * Returns the marked text that include the results.
     * 
     * @return The marked text
     */
    public String getMarkedText() {
	return markedText;
    }

    /**
     * Sets the marked text that include the results.
     * 
     * @param text
     *            The marked text
     */
    public void setMarkedText(String text) {
	markedText = text;
    }

    /**
     * Returns the assessment results from a text session
     * 
     * @return The assessment results
     */
    public List<AssessmentResult> getResults() {
	return results;
    }

    /**
     * Sets the assessment results from a text session
     * 
     * @param results
     *            The assessment results
     */
    public void setResults(List<AssessmentResult> results) {
	// Replacing the results does not rebuild markedText, so the two can stop matching.
	this.results = results;
    }

    /**
     * Returns the time when this assessment occurred as a string
     * 
     * @return The time as a string
     */
    public String getTimestamp() {
	return timestamp;
    }
}
