/*
 * Holds the Swing widgets for one visual row: an editable name field, a bold header label that
 * mirrors the name, a central-visual check box, and a list of connection check boxes.
 * VisualsSectionRepresentation places these widgets into its grids and keeps the connection list
 * in step with the row order. getAsVisualRowObject copies the current state into a widget-free
 * VisualsRowObject.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class VisualsRowComponent {
	private JTextField rowTextField;
	private JLabel columnLabel;
	
	/**
	 * Entry j is the check box for column j. The owner inserts, removes and reorders entries so
	 * that they line up with the row list.
	 */
	private List<JCheckBox> connectionsMap;
	
	private JCheckBox centralVisualCheckBox;
	
	private VisualsSectionRepresentation master;
	
	
	public VisualsRowComponent(String text, VisualsSectionRepresentation master) {
		this.master = master;
		connectionsMap = new ArrayList<JCheckBox>();
		
		init(text);
	}
	
	private void init(String text) {
		rowTextField = new JTextField();
		rowTextField.setColumns(10);
		rowTextField.setText(text);
		// The listener is attached after setText, because textChanged reads columnLabel, which has
		// not been created yet at this point.
		rowTextField.getDocument().addDocumentListener(new VisualsDocumentListener(this));
		
		// The name is wrapped in HTML bold tags, so "Fig 1" becomes "<html><b>Fig 1</b>".
		columnLabel = new JLabel(new StringBuilder("<html><b>").append(text).append("</b>").toString());
		
		centralVisualCheckBox = new JCheckBox("");
		centralVisualCheckBox.setFocusable(false);
	}
	
	public void addConnection() {
		JCheckBox checkBox = new JCheckBox();
		checkBox.setFocusable(false);
		connectionsMap.add(checkBox);
	}
	/**
	 * Used when rows are restored from snapshots, so that a saved connection state is preserved.
	 */
	public void addConnection(boolean hasConnection) {
		JCheckBox checkBox = new JCheckBox();
		checkBox.setFocusable(false);
		checkBox.setSelected(hasConnection);
		connectionsMap.add(checkBox);
	}
	
	public void setText(String text) {
		rowTextField.setText(text);
	}
	
	public String getText() {
		return rowTextField.getText();
	}
	
	public JTextField getTextField() {
		return rowTextField;
	}
	
	public JLabel getLabel() {
		return columnLabel;
	}
	
	public void textChanged() {
		columnLabel.setText(new StringBuilder("<html><b>").append(rowTextField.getText()).append("</b>").toString());
		// Refreshing and revalidating lets the label take a width that fits the new text. If its
		// size changes, the VisualsComponentListener that refresh attached resizes the matching
		// grid spacer.
		columnLabel.updateUI();
		columnLabel.revalidate();
	}

	public List<JCheckBox> getConnections() {
		// Returns the live list; the owner edits it directly when rows move.
		return connectionsMap;
	}
	
	public void removeColumnAt(int index) {
		connectionsMap.remove(index);
	}
	
	public JCheckBox getCentralVisualCheckBox() {
		return centralVisualCheckBox;
	}
	
	/**
	 * Flags are copied in column order, so the snapshot's connection list lines up with the rows
	 * in the same way as the check boxes.
	 */
	public VisualsRowObject getAsVisualRowObject() {
		VisualsRowObject rowObject = new VisualsRowObject(rowTextField.getText());
		rowObject.setAsCentralVisual(centralVisualCheckBox.isSelected());
		for(JCheckBox jBox : connectionsMap) {
			rowObject.addConnection(jBox.isSelected());
		}
		return rowObject;
	}
		
}
