/*
 * Keeps an ordered list of visual rows and renders it as an editable square cross table inside a
 * scroll pane. Each row shows control buttons, a central-visual check box, the name field and an "
 * explains" label, followed by one check box per row, which together form the connection matrix.
 * Column headers sit in the scroll pane's column-header viewport, and fixed-width spacer panels
 * keep them aligned with the grid columns. Add, remove, move, reset and load each edit
 * visualsComponents and every row's connection list together, then call refresh. refresh rebuilds
 * both grids and notifies VisualsTab through visualsChanged.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.tabs.VisualsTab;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.PriorityQueue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.pushingpixels.substance.api.SubstanceConstants;

public class VisualsSectionRepresentation {
	private JPanel representationPanel;
	
	/**
	 * Row order is also column order: row i's connection j sits in grid column j+4. Every row
	 * therefore needs exactly size() connection boxes for refresh to find each one.
	 */
	private List<VisualsRowComponent> visualsComponents;
	
	private JPanel headerPanel;
	private JPanel crossTable;
	private JScrollPane scrollPane;
	
	private VisualsTab master;
	
	private JComboBox centralVisualComboBox;
	
	public VisualsSectionRepresentation(VisualsTab master) {
		this(new PriorityQueue<RegexedFigureTable>(), master);
	}
	
	public VisualsSectionRepresentation(PriorityQueue<RegexedFigureTable> figuresAndTables, VisualsTab master) {
		visualsComponents = new ArrayList<VisualsRowComponent>();
		this.master = master;
	
		representationPanel = new JPanel();
		buildModel(figuresAndTables);
	}
	
	/**
	 * poll drains the queue in priority order, and each polled item becomes a row. Each row then
	 * gets size() unchecked boxes; for example, 3 items give 3 rows of 3 boxes.
	 */
	public void buildModel(PriorityQueue<RegexedFigureTable> figuresAndTables) {
		VisualsRowComponent vc = null;
		while(figuresAndTables.size() > 0) {
			vc = new VisualsRowComponent(figuresAndTables.poll().getText(), this);
			visualsComponents.add(vc);
		}
		for(int i = 0; i < visualsComponents.size(); i++) {
			vc = visualsComponents.get(i);
			for(int j = 0; j < visualsComponents.size(); j++) {
				vc.addConnection();
			}
		}
		// A new combo box is created on every call; the refresh below does not add it to any
		// panel.
		centralVisualComboBox = new JComboBox();
		centralVisualComboBox.setPreferredSize(new Dimension(100, 25));
		
		refresh();
	}
	/**
	 * Appends rows rebuilt from snapshots and takes each connection list exactly as given, so each
	 * snapshot must already hold one flag per row.
	 */
	public void initFromRowObjects(List<VisualsRowObject> rowObjects) {
		for(VisualsRowObject rowObject : rowObjects) {
			VisualsRowComponent vc = new VisualsRowComponent(rowObject.getText(), this);
			vc.getCentralVisualCheckBox().setSelected(rowObject.isCentralVisual());
			
			for(Boolean hasConnection : rowObject.getConnections()) {
				vc.addConnection(hasConnection.booleanValue());
			}
			visualsComponents.add(vc);
		}
		
		refresh();
	}
	
	private void refresh() {
		// Grid columns: 0 holds the buttons, 1 the central check box, 2 the name field and 3 the "
		// explains" label. Connection boxes start at column 4.
		int firstHeaderIndex = 4;
		// The panel structure is built only on the first refresh; later calls reuse it and refill
		// only the two grids.
		if(crossTable == null) {
			crossTable = new JPanel();
			crossTable.setLayout(new GridBagLayout());

			// Wrapping the grid in a left-aligned FlowLayout panel keeps it at its preferred size
			// against the left edge of the scroll pane.
			JPanel panel = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			panel.setLayout(flowLayout);
			
			panel.add(crossTable);
			
			scrollPane = new JScrollPane(panel);		
			
			headerPanel = new JPanel();
			headerPanel.setOpaque(false);
			headerPanel.setLayout(new GridBagLayout());
			// The same FlowLayout instance lays out both the content panel and the header
			// viewport, so zeroing the gaps here applies to both. Header and grid columns then
			// start at the same x position.
			flowLayout.setHgap(0);
			flowLayout.setVgap(0);
			
			JViewport columnHeaderViewport = new JViewport();
			columnHeaderViewport.setLayout(flowLayout);
			columnHeaderViewport.setView(headerPanel);
			
			scrollPane.setColumnHeader(columnHeaderViewport);
			
			representationPanel.setLayout(new BorderLayout());
			representationPanel.add(scrollPane, BorderLayout.CENTER);
		}
		
		// The header is transparent by default and turns opaque and coloured below only when there
		// are rows.
		scrollPane.getColumnHeader().setOpaque(false);

		clear();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.LINE_END;
		
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		int buttonCompWidth = 0;
		ButtonComponent bc = null;
		for(int i = 0; i < visualsComponents.size(); i++) {
			constraints.gridy = i+1;
			constraints.gridx = 0;
			bc = new ButtonComponent(i, this);	
			// Every strip has the same size, so the width of the last one is enough for the header
			// spacer. It stays 0 when there are no rows.
			buttonCompWidth = bc.getPreferredSize().width;
			crossTable.add(bc, constraints);
		}
		
		constraints.gridy = 0;
		constraints.gridx = 0;
		headerPanel.add(createEmptyPanelWithSize(buttonCompWidth, 1), constraints);
		
		// The add button goes one row below the last visual, starting at column 1 and spanning to
		// the end of the grid.
		constraints.gridy = visualsComponents.size()+1;
		constraints.gridx = 1;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		crossTable.add(createAddButton(), constraints);
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.CENTER;

		constraints.ipadx = 10;
		constraints.ipady = 10;
		constraints.gridx = 1;
		constraints.gridy = 0;
		if(visualsComponents.size() > 0) {
			scrollPane.getColumnHeader().setOpaque(true);
			scrollPane.getColumnHeader().setBackground(GuiColors.TAB_BORDER_COLOR_START);
			
			constraints.ipady = 5;
			JLabel centralLbl = new JLabel("<html><b>Central<br>visual?</b>");
			
			headerPanel.add(centralLbl, constraints);
			
			constraints.ipady = 0;
			// This spacer in grid row 0 is as wide as the "Central visual?" header, so grid column
			// 1 never ends up narrower than its header.
			crossTable.add(createEmptyPanelWithSize(centralLbl.getPreferredSize().width,1) ,constraints);
		}
		
		for(int i = 0; i < visualsComponents.size(); i++) {
			
			// Row i's name heads connection column i+4; for example, the second visual heads
			// column 5.
			constraints.gridx = i+firstHeaderIndex;
			constraints.gridy = 0;
			constraints.ipadx = 10;
			VisualsRowComponent vc = visualsComponents.get(i);
			JLabel headerLbl = vc.getLabel();
			JPanel emptyPanel = createEmptyPanelWithSize(headerLbl.getPreferredSize().width,1); 
			// A listener is attached to each header label on every refresh, since the labels
			// outlive the rebuild. It keeps each spacer as wide as its label when a row is
			// renamed.
			ComponentListener cl = new VisualsComponentListener(emptyPanel);
			headerLbl.addComponentListener(cl);
			headerPanel.add(headerLbl, constraints);
			
			constraints.ipady = 0;
			crossTable.add(emptyPanel ,constraints);
		}		

		int textFieldWidth = 0;
		int labelWidth = 0;
		constraints.ipadx = 10;
		constraints.ipady = 10;
		for(int i = 0; i < visualsComponents.size(); i++) {
			constraints.gridy = i + 1;
			constraints.gridx = 1;
			crossTable.add(visualsComponents.get(i).getCentralVisualCheckBox(), constraints);
			
			constraints.gridx = 2;
			VisualsRowComponent vc = visualsComponents.get(i);
			crossTable.add(vc.getTextField(), constraints);
		
			constraints.gridx = 3;
			JLabel explainsLbl = new JLabel(" explains");
			crossTable.add(explainsLbl, constraints);

			textFieldWidth = vc.getTextField().getPreferredSize().width;
			labelWidth = explainsLbl.getPreferredSize().width;
		}
	
		// Header spacers for columns 2 and 3 use widths measured on the last row, or 0 when the
		// table is empty.
		constraints.gridy = 0;
		constraints.gridx = 2;
		headerPanel.add(createEmptyPanelWithSize(textFieldWidth,1), constraints);
		constraints.gridx = 3;
		headerPanel.add(createEmptyPanelWithSize(labelWidth,1), constraints);
		
		constraints.ipady = 10;
		for(int i = 0; i < visualsComponents.size(); i++) {
			
			VisualsRowComponent vc = visualsComponents.get(i);
			List<JCheckBox> connections = vc.getConnections();
			for(int j = 0; j < visualsComponents.size(); j++) {
				constraints.gridx = j+firstHeaderIndex;
				constraints.gridy = i+1;
				crossTable.add(connections.get(j), constraints);
				// The diagonal box, a row paired with itself, is disabled. All other boxes are
				// re-enabled, because a box can land on or leave the diagonal when rows move.
				if(i == j)
					vc.getConnections().get(j).setEnabled(false);
				else 
					vc.getConnections().get(j).setEnabled(true);
			}
			
		}
		update();
		
		// This also runs during construction through buildModel, so master must be non-null before
		// the constructor finishes.
		master.visualsChanged();
	}
	
	/**
	 * Removes the widgets from both grids. The widgets themselves live on in each
	 * VisualsRowComponent and are added back by refresh.
	 */
	private void clear() {
		crossTable.removeAll();
		crossTable.updateUI();
		crossTable.revalidate();
		headerPanel.removeAll();
		headerPanel.updateUI();
		headerPanel.revalidate();
	}
	
	private void update() {
		crossTable.updateUI();
		crossTable.revalidate();
		scrollPane.updateUI();
		scrollPane.revalidate();
		representationPanel.updateUI();
		representationPanel.revalidate();
	}
	
	/**
	 * Fixing every size makes the panel a rigid, transparent spacer that layouts cannot stretch or
	 * shrink.
	 */
	private JPanel createEmptyPanelWithSize(int width, int height) {
		JPanel panel = new JPanel();
		panel.setSize(new Dimension(width,height));
		panel.setPreferredSize(new Dimension(width,height));
		panel.setMaximumSize(new Dimension(width,height));
		panel.setMinimumSize(new Dimension(width,height));
		panel.setOpaque(false);
		return panel;
	}
	
	private JButton createAddButton() {
		JButton addButton = new JButton("Add visual");
		addButton.setPreferredSize(new Dimension(80,25));
		addButton.setMaximumSize(new Dimension(80,25));
		addButton.setMinimumSize(new Dimension(80,25));
		addButton.setFocusable(false);
		addButton.putClientProperty("substancelaf.buttonside", EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
		addButton.addActionListener(new AddButtonActionListener(this));
		return addButton;
	}
	
	/**
	 * Drops column index from every row and then drops the row itself, keeping the matrix square.
	 * index must be in range.
	 */
	public void removeButtonClicked(int index) {
		for(int i = 0; i < visualsComponents.size(); i++)  {
			visualsComponents.get(i).removeColumnAt(index);
		}
		visualsComponents.remove(index);
		
		refresh();
	}
    
    /**
     * Leaves the table with zero rows and rebuilds it, which shows only the add button.
     */
    public void reset() {
    	    	
    	if(visualsComponents != null)
    		visualsComponents = new ArrayList<VisualsRowComponent>();
    	visualsComponents.clear();
    	refresh();
    }
	
	/**
	 * Adds a column to each existing row, then appends the new row and gives it size() boxes. With
	 * 2 rows, the old rows grow to 3 boxes and the new row gets 3.
	 */
	public void addButtonClicked(String actionCommand) {
		VisualsRowComponent vc = new VisualsRowComponent("New visual", this);
		for(int i = 0; i < visualsComponents.size(); i++) {
			VisualsRowComponent existingVc = visualsComponents.get(i);
			existingVc.addConnection();
		}
		visualsComponents.add(vc);
		
		for(int i = 0; i < visualsComponents.size(); i++) {
			vc.addConnection();
		}
		refresh();
	}
	
	/**
	 * The target is clamped at 0, so moving row 0 up reinserts it in place. For index 2, the row
	 * moves to position 1 and every row's box at column 2 moves to column 1, so rows and columns
	 * stay matched.
	 */
	public void upButtonClicked(int index) {
		int newIndex = ((index-1) >= 0)?index-1:0;
		
		VisualsRowComponent rwc = visualsComponents.get(index);
		visualsComponents.remove(rwc);
		visualsComponents.add(newIndex, rwc);
		for(int i = 0; i < visualsComponents.size(); i++) {
			rwc = visualsComponents.get(i);
			JCheckBox jcb = rwc.getConnections().get(index);
			rwc.getConnections().remove(jcb);
			rwc.getConnections().add(newIndex, jcb);
		}
		
		refresh();
	}
	
	/**
	 * The target is clamped at the last index. In a 4-row table, index 1 moves to 2, while index 3
	 * stays at 3.
	 */
	public void downButtonClicked(int index) {
		int newIndex = ((index+1) < visualsComponents.size())?index+1:visualsComponents.size()-1;
		
		VisualsRowComponent rwc = visualsComponents.get(index);
		visualsComponents.remove(rwc);
		visualsComponents.add(newIndex, rwc);
		for(int i = 0; i < visualsComponents.size(); i++) {
			rwc = visualsComponents.get(i);
			JCheckBox jcb = rwc.getConnections().get(index);
			rwc.getConnections().remove(jcb);
			rwc.getConnections().add(newIndex, jcb);
		}
		
		refresh();
	}
	
	
	public JComboBox getCentralVisualComboBox() {
		return centralVisualComboBox;
	}
	
	/**
	 * Builds snapshots in row order, in the form initFromRowObjects accepts, and prints each name
	 * to standard output.
	 */
	public List<VisualsRowObject> getVisualRowObjects() {
		List<VisualsRowObject> rowObjects = new ArrayList<VisualsRowObject>();
		VisualsRowComponent rwc;
		for(int i = 0; i < visualsComponents.size(); i++) {
			rwc = visualsComponents.get(i);
			System.out.println(rwc.getText());
			rowObjects.add(rwc.getAsVisualRowObject());
		}
		return rowObjects;
	}
	
	public JPanel getRepresentationPanel() {
		return representationPanel;
	}

}
