/*
 * Routes a pane's button actions by command: "Close" closes the pane, "Finish" closes it and fills
 * in the user's selections, and any other command is ignored.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.components.SimpleEvaluationImportPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SimpleEvaluationImportPaneListener implements ActionListener
{

    private SimpleEvaluationImportPane host;

    /*
	 * Creates a new listener for the given import pane
     */
    public SimpleEvaluationImportPaneListener(SimpleEvaluationImportPane host)
    {
        this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // An event with a null action command throws NullPointerException here.
        if (e.getActionCommand().equals("Close"))
        {
            host.closeView();
        } else if (e.getActionCommand().equals("Finish"))
        {
            host.closeViewAndPopulateUserSelections();
        }
    }

}
