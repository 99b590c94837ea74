/*
 * Exposes the name text of each row in a list of VisualsRowComponent as a combo box model. The
 * list is held by reference and read on every call, so the size and the elements follow any change
 * the owner makes to that list. The selected item is stored separately and is not checked against
 * the list.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class VisualsComboBoxModel extends AbstractListModel implements ComboBoxModel, ListDataListener {
	
	private List<VisualsRowComponent> visuals;
	
	private Object selectedObject;
	
	public VisualsComboBoxModel(List<VisualsRowComponent> visuals) {
		this.visuals = visuals;
		addListDataListener(this);
	}
	
	
	@Override
	public Object getElementAt(int index) {
		// An index outside 0..size-1 yields null instead of throwing.
		if(index >= 0 && index < visuals.size())
			return visuals.get(index).getText();
		else return null;
	}

	@Override
	public int getSize() {
		return visuals.size();
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		super.addListDataListener(l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		super.removeListDataListener(l);
	}


	@Override
	public Object getSelectedItem() {
		return selectedObject;
	}


	@Override
	public void setSelectedItem(Object anItem) {
		// Only stores the new value; no change event is fired from here.
		selectedObject = anItem;
	}


	@Override
	public void contentsChanged(ListDataEvent event) {
		super.fireContentsChanged(event.getSource(), event.getIndex0(), event.getIndex1());
		
	}


	@Override
	public void intervalAdded(ListDataEvent e) {
	}


	@Override
	public void intervalRemoved(ListDataEvent e) {
	}
	

}
