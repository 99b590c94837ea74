/*
 * Plain data copy of one visual row: its name, a central-visual flag, and connection flags in
 * column order. VisualsRowComponent.getAsVisualRowObject produces it, and
 * VisualsSectionRepresentation.initFromRowObjects turns it back into widgets.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.util.ArrayList;
import java.util.List;

public class VisualsRowObject {
	private String rowVisualName;
	
	private List<Boolean> connectionsMap;
	
	private boolean isCentralVisual;
	
	
	public VisualsRowObject(String text) {
		this.connectionsMap = new ArrayList<Boolean>();
		init(text);
	}
	
	private void init(String text) {
		this.rowVisualName = text;
	}
		
	public void setText(String text) {
		rowVisualName = text;
	}
	
	public String getText() {
		return rowVisualName;
	}
	
	public void addConnection(boolean connected) {
		connectionsMap.add(connected);
	}

	public List<Boolean> getConnections() {
		// Returns the live list, not a copy.
		return connectionsMap;
	}
	
	public void removeColumnAt(int index) {
		connectionsMap.remove(index);
	}

	public boolean isCentralVisual() {
		return isCentralVisual;
	}

	public void setAsCentralVisual(boolean centralVisual) {
		this.isCentralVisual = centralVisual;
	}
	
	/**
	 * Returns the name, so lists and combo boxes that use toString display the visual's name.
	 */
	@Override
	public String toString() {
		return rowVisualName;
	}
		
}
