/*
 * Routes each answer button's action command to the matching handler callback, tagging it with one
 * of the handler's answer constants. The command string picks both the method (anticipation,
 * anticipation correctness, connection or connection clearness) and the value passed. compareTo
 * returning zero is exact, case-sensitive string equality, so a command that matches none of the
 * nine strings is ignored.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * <p>
 * This class passes the user's answers, identified by the action command,
 * to the assessment handler.
 * </p>
 * 
 */
public class ContinuityAssessmentHandlerListener implements ActionListener {

    private ContinuityAssessmentHandler handler;

    public ContinuityAssessmentHandlerListener(ContinuityAssessmentHandler handler) {
	this.handler = handler;
    }

    /**
     * Dispatches the answer to the handler according to the action command.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
	// The nine strings are distinct, so the order of these checks does not matter; the commands
	// with "Final" after the question name go to the follow-up methods rather than the first-stage
	// ones.
	if (event.getActionCommand().compareTo("AnticipationClear") == 0) {
	    handler.anticipationAnswered(ContinuityAssessmentHandler.ANTICIPATION_CLEAR);
	} else if (event.getActionCommand().compareTo("AnticipationNotClear") == 0) {
	    handler.anticipationAnswered(ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR);
	} else if (event.getActionCommand().compareTo("AnticipationFinalClear") == 0) {
	    handler.anticipationCorrectnessAnswered(ContinuityAssessmentHandler.ANTICIPATION_CLEAR);
	} else if (event.getActionCommand().compareTo("AnticipationFinalTentative") == 0) {
	    handler.anticipationCorrectnessAnswered(ContinuityAssessmentHandler.ANTICIPATION_NOT_SURE);
	} else if (event.getActionCommand().compareTo("AnticipationFinalNotClear") == 0) {
	    handler.anticipationCorrectnessAnswered(ContinuityAssessmentHandler.ANTICIPATION_NOT_CLEAR);
	} else if (event.getActionCommand().compareTo("ConnectionClear") == 0) {
	    handler.connectionAnswered(ContinuityAssessmentHandler.CONNECTION_CLEAR);
	} else if (event.getActionCommand().compareTo("ConnectionNotClear") == 0) {
	    handler.connectionAnswered(ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR);
	} else if (event.getActionCommand().compareTo("ConnectionFinalClear") == 0) {
	    handler.connectionClearnessAnswered(ContinuityAssessmentHandler.CONNECTION_CLEAR);
	} else if (event.getActionCommand().compareTo("ConnectionFinalNotClear") == 0) {
	    handler.connectionClearnessAnswered(ContinuityAssessmentHandler.CONNECTION_NOT_CLEAR);
	}
    }

}
