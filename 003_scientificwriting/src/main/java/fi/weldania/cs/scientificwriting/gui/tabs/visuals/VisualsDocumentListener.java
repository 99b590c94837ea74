/*
 * Relays every document event from a row's name field (insert, remove or attribute change) to
 * VisualsRowComponent.textChanged, so the header label follows each edit.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class VisualsDocumentListener implements DocumentListener {
	private VisualsRowComponent master;
	
	public VisualsDocumentListener(VisualsRowComponent master) {
		this.master = master;
	}
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		master.textChanged();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		master.textChanged();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		master.textChanged();
	}
	
	
}
