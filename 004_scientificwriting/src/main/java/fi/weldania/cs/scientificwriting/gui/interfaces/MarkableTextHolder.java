package fi.weldania.cs.scientificwriting.gui.interfaces;

import javax.swing.JToggleButton;

/**
 * Implementing class can be used for holding plain text where user can indicate
 * text  or paragraph units in it  by selecting the text and then clicking a
 * button, which indicates text unit.
 *
 * The implementing of this interface is done, if the class wants to know when a
 * text marking button is clicked.
 */
public interface MarkableTextHolder
{

	/**
	 * Called when a text marking button is clicked
	 */
	public void markableTextButtonClicked(JToggleButton source);
}
