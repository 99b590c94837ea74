/*
 * Callback receiving the button behind a text-marking action, possibly null.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import javax.swing.JButton;

public interface StructureTextMarkingHandler {
	
	
	public void textMarkingButtonClicked(final JButton button);

}
