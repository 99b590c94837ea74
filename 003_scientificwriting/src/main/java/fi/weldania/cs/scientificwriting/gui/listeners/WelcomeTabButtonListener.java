package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A simple listener that clears the UI and switches to the evaluation tab when
 * the quick evaluation button in the welcome screen is clicked.
 */
public class WelcomeTabButtonListener implements ActionListener {

    private UserInterfaceObjects uiObjects;
    private ControllableUI host;

    public WelcomeTabButtonListener(UserInterfaceObjects uiObjects, ControllableUI host) {
        this.uiObjects = uiObjects;
        this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // This matches the action command, which for a button defaults to its label, so
        // relabelling the button without setting a command stops this branch.
        if (event.getActionCommand().equals("Quick evaluation")) {
            // Change to second tab
            host.clear();
            // Clearing before the switch means the evaluation tab appears already empty.
            uiObjects.getTabs().setSelectedIndex(1);
        }
    }
}
