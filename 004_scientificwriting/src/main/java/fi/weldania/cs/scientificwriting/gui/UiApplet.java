/*
 * Applet entry point that starts the application's UI by calling UI2.startUI on the Swing event
 * thread during init.
 */
package fi.weldania.cs.scientificwriting.gui;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * Applet class.
 */
@SuppressWarnings("serial")
public class UiApplet extends JApplet {
	@Override
	public void init() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
		    public void run() {
		    	UI2.startUI();
			}
		});
	}
}
