/*
 * Forwards each click to VisualsTab.fetchFiguresAndTables, ignoring the details of the event.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import fi.weldania.cs.scientificwriting.gui.tabs.VisualsTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FetchFiguresAndTablesButton implements ActionListener {
	private VisualsTab master;
	
	public FetchFiguresAndTablesButton(VisualsTab master) {
		this.master = master;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		master.fetchFiguresAndTables();
	}

	
}
