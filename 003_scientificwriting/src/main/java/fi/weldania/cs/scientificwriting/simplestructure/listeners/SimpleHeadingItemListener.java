package fi.weldania.cs.scientificwriting.simplestructure.listeners;

import fi.weldania.cs.scientificwriting.simplestructure.SimpleHeadingItem;
import fi.weldania.cs.scientificwriting.simplestructure.SimpleHeadingItemHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A dedicated listener for the SimpleHeadingItem events.
 */
public class SimpleHeadingItemListener implements ActionListener,
		ChangeListener {

	private SimpleHeadingItemHandler headingItemHandler;
	private SimpleHeadingItem headingItem;

	/**
	 * Constructor.
	 * 
	 * @param headingItemHandler
	 *            A reference to the SimpleHeadingItemHandler implementor
	 * @param headingItem
	 *            A reference to the SimpleHeadingItem that initiated the event.
	 */
	public SimpleHeadingItemListener(
			SimpleHeadingItemHandler headingItemHandler,
			SimpleHeadingItem headingItem) {
		this.headingItemHandler = headingItemHandler;
		this.headingItem = headingItem;
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		// Only the delete button carries this command, so other actions are ignored.
		if ("Delete".equals(event.getActionCommand())) {

			headingItemHandler.delete(headingItem);
		}
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		// The item is re-rendered before the handler is told, so the handler sees the appearance
		// for the new depth.
		headingItem.headingDepthUpdated();
		headingItemHandler.changed(headingItem);
	}
}
