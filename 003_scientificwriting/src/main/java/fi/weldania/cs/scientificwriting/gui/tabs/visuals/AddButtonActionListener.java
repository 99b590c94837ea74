/*
 * Forwards each click on the "Add visual" button to VisualsSectionRepresentation.addButtonClicked,
 * passing along the event's action command.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddButtonActionListener implements ActionListener {
	private VisualsSectionRepresentation master;
	
	public AddButtonActionListener(VisualsSectionRepresentation master) {
		this.master = master;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		master.addButtonClicked(e.getActionCommand());
	}
}
