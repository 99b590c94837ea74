/*
 * Switches the tab pane to its second tab (index 1) when the action command is exactly "Quick
 * evaluation"; any other command does nothing.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WelcomeTabButtonListener implements ActionListener{
	public WelcomeTabButtonListener(UserInterfaceObjects uiObjects, ControllableUI host) {
		this.uiObjects = uiObjects;
		this.host = host;
	}

	// the component whose UI objects this class uses
	private UserInterfaceObjects uiObjects;
	private ControllableUI host;

	@Override
	public void actionPerformed(ActionEvent event) {

		// A button's action command falls back to its label text when none is set, so a changed
		// label can stop this match.
		if(event.getActionCommand().equals("Quick evaluation")) {
			uiObjects.getTabs().setSelectedIndex(1);
		}
	}
}
