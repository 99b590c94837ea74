package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for ContinuityAssessmentWindow
 * 
 *
 */
public class ContinuityAssessmentWindowListener implements ActionListener {

  /** The ContinuityAssessmentWindow on which the listener is added on */
  private ContinuityAssessmentWindow master;
  
  /**
   * Constructor
   * @param master The ContinuityAssessmentWindow on which the listener is added on
   */
  public ContinuityAssessmentWindowListener(ContinuityAssessmentWindow master) {
    this.master = master;
  }
  

  @Override
  public void actionPerformed(ActionEvent event) {
    // Commands are the button texts and must match them exactly. This first check is a separate
    // if, so the else chain below is still evaluated after it.
    if(event.getActionCommand().compareTo("To the text selection") == 0) {
      master.startTextSelection();
    }
    if(event.getActionCommand().compareTo("Start assessment") == 0) {
      master.startAssessment();
    }
    else if(event.getActionCommand().compareTo("Close") == 0) {
      master.close();
    }
    else if (event.getActionCommand().compareTo("Save") == 0) {
      master.save();
    }
  }

}
