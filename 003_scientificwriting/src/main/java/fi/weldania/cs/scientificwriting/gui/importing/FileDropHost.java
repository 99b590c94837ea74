package fi.weldania.cs.scientificwriting.gui.importing;

import java.io.File;

/**
 * Implemented by whatever receives files or text dropped onto the GUI.
 */
public interface FileDropHost {

	/**
	 * When a file is dropped the Controller/Listener/UI/etc. can set it
	 * somewhere based on what the current text area/position is
	 * 
	 * @param file
	 */
	public void fileDropped(File file);

	/**
	 * When a selection of text is dropped back to GUI
	 * 
	 * @param text
	 *            the dropped text
	 */
	public void textDropped(String text);
}
