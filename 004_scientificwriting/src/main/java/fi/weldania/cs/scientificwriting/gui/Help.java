package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.components.HelpWindow;

/**
 * Opens the user guide from places that have no main window at hand, such as
 * the Help button of a shade panel.
 */
public class Help {

	/**
	 * Shows the user guide in a help window.
	 */
	public static void showHelpWindow() {
		HelpWindow helpWindow = new HelpWindow(null);
		helpWindow.setVisible(true);
	}
}
