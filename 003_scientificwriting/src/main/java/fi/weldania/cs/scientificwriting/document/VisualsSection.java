/*
 * A section that adds a list of visuals row objects to the inherited section data; the list is
 * null until setRowObjects stores one.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsRowObject;

import java.util.List;

public class VisualsSection extends Section implements Cloneable {

	private List<VisualsRowObject> rowObjects;

	public List<VisualsRowObject> getRowObjects() {
		return rowObjects;
	}

	public void setRowObjects(List<VisualsRowObject> rowObjects) {
		this.rowObjects = rowObjects;
	}
	
}
