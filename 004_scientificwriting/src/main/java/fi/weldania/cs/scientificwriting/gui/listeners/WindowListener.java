/*
 * Passes the window-closing event to the host UI, always with false as the argument, and leaves
 * every other window event unhandled.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowListener extends WindowAdapter{

  public WindowListener(ControllableUI ui) {
	  this.ui = ui;
  }

  private ControllableUI ui;

  @Override
  public void windowClosing(WindowEvent e) {
	  ui.windowClosing(false);
  }
}
