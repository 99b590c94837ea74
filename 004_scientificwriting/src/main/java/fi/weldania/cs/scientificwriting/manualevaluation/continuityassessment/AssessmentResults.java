package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class stores the assessment results. It is a Singleton class.
 * </p>
 * 
 */
public class AssessmentResults {

    /**
     * The instance of this Singleton
     */
    private static AssessmentResults instance;

    /**
     * The stored results concerning different text sessions
     */
    private List<AssessmentSessionResult> resultsForDifferentSessions;

    /**
     * Constructor, not accessible directly
     */
    private AssessmentResults() {
	// Starts empty and gains one entry per finished session, in the order the sessions end.
	resultsForDifferentSessions = new ArrayList<AssessmentSessionResult>();
    }

    /**
     * Gets the instance of this Singleton class.
     * 
     * @return An instance of this class
     */
    public static AssessmentResults getInstance() {
	if (instance == null) {
	    instance = new AssessmentResults();
	}
	return instance;
    }

    /**
     * Adds the results of one text session.
     * 
     * @param result
     *            The results of a text session to be stored
     */
    public void addResult(AssessmentSessionResult result) {
	// There is no duplicate or null check.
	resultsForDifferentSessions.add(result);
    }

    /**
     * Retrieves the stored results.
     * 
     * @return The stored results
     */
    public List<AssessmentSessionResult> getResults() {
	// Returns the live list, so callers see later additions and their own changes land in the
	// store.
	return resultsForDifferentSessions;
    }

}
