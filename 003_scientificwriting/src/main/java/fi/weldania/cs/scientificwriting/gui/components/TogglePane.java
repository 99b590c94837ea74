package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Tab strip of toggle buttons that switches cards in a CardLayout. Each tab name is the button's
 * action command, the card key and the tabPanels key, so names should be unique.
 */
public class TogglePane extends GradientPanel implements ActionListener  {

	public enum TabLocation {UP, LEFT};
	
	/**
	 * Colors used in the tab panel.
	 */
	public static final Color CONTENT_AREA_COLOR = new Color(192,219,148);
	public static final Color TAB_AREA_COLOR = new Color(226,192,129);
	public static final Color TAB_AREA_COLOR_BRIGHTER = new Color(237,224,196);
	/**
	 * Size given to every toggle button. In LEFT mode the tab column is 15 px narrower than this,
	 * offset by the negative flow gap.
	 */
	protected final int TAB_WIDTH;
	protected final int TAB_HEIGHT;

	protected JPanel tabArea;
	protected JPanel tabPanel;
	protected JPanel tabOtherPanel;
	protected JPanel contentArea;
	protected JPanel commonArea;
	protected JPanel privateArea;	
	protected List<JToggleButton> tabs;
	protected HashMap<String, JPanel> tabPanels;
	protected ButtonGroup buttonGroup;
	protected TabLocation tabLocation;

	/**
	 * Default constructor
	 * 
	 * @param tabWidth Width of toggle buttons
	 * @param tabHeight Height of toggle buttons
	 */
	public TogglePane(int tabWidth, int tabHeight) {
		super();
		this.TAB_WIDTH = tabWidth;
		this.TAB_HEIGHT = tabHeight;
		this.tabs = new ArrayList<JToggleButton>();
		this.tabPanels = new HashMap<String, JPanel>();      
		this.tabLocation = TabLocation.LEFT;
		// Must run after tabLocation is set, because the whole build branches on it.
		buildTogglePane();
	}

	/**
	 * Constructor with tab location argument
	 * 
	 * @param tabWidth Width of toggle buttons
	 * @param tabHeight Height of toggle buttons
	 * @param tabLocation Location of the toggle buttons
	 */
	public TogglePane(int tabWidth, int tabHeight, TabLocation tabLocation) {
		super();
		this.TAB_WIDTH = tabWidth;
		this.TAB_HEIGHT = tabHeight;
		this.tabs = new ArrayList<JToggleButton>();
		this.tabPanels = new HashMap<String, JPanel>();      
		this.tabLocation = tabLocation;
		buildTogglePane();
	}

	/**
	 * Build the GUI
	 */  
	private void buildTogglePane() {

		setOpaque(false);

		// Only UP and LEFT build anything. Any other value, including null, leaves the areas and
		// the button group null.
		if (tabLocation == TabLocation.UP) {
			buildUpTabPanel();
		}
		else if (tabLocation == TabLocation.LEFT) {
			buildLeftTabPanel();
		}      
	}

	/**
	 * Build the GUI with tab locaation being up
	 */
	private void buildUpTabPanel() {

		buildTabArea();
		buildContentArea();

		// Must exist before the first createToggleButton call, which reads its count and adds to
		// it.
		buttonGroup = new ButtonGroup();

		BorderLayout bl = new BorderLayout();
		bl.setHgap(0);
		bl.setVgap(0);      
		setLayout(bl);      
		add(tabArea, BorderLayout.NORTH);
		add(contentArea, BorderLayout.CENTER);      
	}

	/**
	 * Build the GUI with tab location being left
	 */
	private void buildLeftTabPanel() {

		buildTabArea();      
		buildContentArea();

		buttonGroup = new ButtonGroup();

		BorderLayout bl = new BorderLayout();
		bl.setHgap(0);
		bl.setVgap(0);            
		
		setLayout(bl);
		add(tabArea, BorderLayout.WEST);
		add(contentArea, BorderLayout.CENTER);  
	}

	/**
	 * Method builds the tab area component
	 */
	private void buildTabArea() {

		if (tabLocation == TabLocation.UP) {			
			tabArea = new GradientPanel(GuiColors.NORTH_TABS_BACKGROUND, GuiColors.NORTH_TABS_BACKGROUND);
			tabArea.setOpaque(true);
			// In the NORTH position BorderLayout stretches the width and keeps only the preferred
			// height, so the strip ends up TAB_HEIGHT tall.
			tabArea.setPreferredSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
			tabArea.setMaximumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
			tabArea.setMinimumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));

			BoxLayout boxLayout = new BoxLayout(tabArea, BoxLayout.LINE_AXIS);
			tabArea.setLayout(boxLayout);

			tabArea.setBackground(GuiColors.NORTH_TABS_BACKGROUND);
		}
		else if (tabLocation == TabLocation.LEFT) {			
			FlowLayout fl = new FlowLayout();
			// The negative gap is counted on both edges. With TAB_WIDTH 150 the area is 135 wide
			// and FlowLayout's usable width is 135 + 30 = 165. One 150 px button fits per row but
			// two (285) do not, so the tabs stack one per row.
			fl.setHgap(-15);
			fl.setVgap(5);
			fl.setAlignment(FlowLayout.RIGHT);
			tabArea = new JPanel();			
			tabArea.setLayout(fl);
			tabArea.setOpaque(false);
			tabArea.setPreferredSize(new Dimension(TAB_WIDTH - 15, TAB_HEIGHT));
			tabArea.setMaximumSize(new Dimension(TAB_WIDTH - 15, TAB_HEIGHT));
			tabArea.setMinimumSize(new Dimension(TAB_WIDTH - 15, TAB_HEIGHT));
		}
	}

	/**
	 * Method builds the content area component
	 */
	private void buildContentArea() {

		contentArea = new JPanel();
		contentArea.setLayout(new BorderLayout());
		contentArea.setOpaque(false);

		// Cards are keyed by tab name. CardLayout shows the first card added, which matches the
		// first button being selected.
		privateArea = new JPanel(new CardLayout());		
		privateArea.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		privateArea.setOpaque(false);
		contentArea.add(privateArea, BorderLayout.CENTER);

	}

	/**
	 * Method adds a new tab to GUI
	 * 
	 * @param name Name of the tab
	 * @param panel Panel for the tabs contents
	 */
	public void addTab(String name, JPanel panel) {		
		JToggleButton toggleButton = createToggleButton(name);
		panel.setOpaque(true);
		addTabButton(toggleButton);      
		addTabPanel(panel, name);   
	}

	/**
	 * Method adds a new tab to GUI. This version uses checkboxes to 
	 * indicate if part of the document has been evaluated.
	 * 
	 * @param name Name of the tab
	 * @param panel Panel for the tabs contents
	 * @param evaluationCheckbox Checkbox for the tab
	 */
	public void addTab(String name, JPanel panel, JCheckBox evaluationCheckbox) {
		panel.setOpaque(true);
		evaluationCheckbox.setFocusable(false);

		JToggleButton toggleButton = createToggleButton(name);
		// Only the checkbox and label drawn inside stay visible. The name still serves as action
		// command and tooltip.
		toggleButton.setText("");
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);		
		JPanel buttonContents = new JPanel(fl);		
		buttonContents.setPreferredSize(new Dimension(TAB_WIDTH, 30));		
		buttonContents.setOpaque(false);
		
		JLabel label = new JLabel(name);
		buttonContents.add(evaluationCheckbox);
		buttonContents.add(label);		
		toggleButton.add(buttonContents);

		addTabButton(toggleButton);
		addTabPanel(panel, name);
	}


	/**
	 * Method adds a new tab button to GUI.
	 * 
	 * @param toggleButton Toggle button to be added
	 */
	protected void addTabButton(JToggleButton toggleButton) {    

		if (tabLocation == TabLocation.UP) {
			tabArea.add(toggleButton);
			// Adds a 5 px spacer after each button in the horizontal strip.
			tabArea.add(Box.createRigidArea(new Dimension(5,0)));
		}
		else if (tabLocation == TabLocation.LEFT) {
			tabArea.add(toggleButton);
		}

		tabs.add(toggleButton);

	}


	/**
	 * Method adds a new tab panel to GUI. Add also the tab to tabPanels
	 * collection. Can be replaced and extended in subclasses.
	 * 
	 * @param panel Panel to be added
	 * @param name Name of the panel added
	 */
	protected void addTabPanel(JPanel panel, String name) {
		privateArea.add(panel, name);
		// A repeated name replaces the earlier panel in this map.
		tabPanels.put(name, panel); 	
	}

	/**
	 * Method creates a new toggle button with the given name
	 *                    
	 * @param name Name of the button 
	 * @return Created toggle button
	 */
	protected JToggleButton createToggleButton(String name) {

		JToggleButton toggleButton = new JToggleButton(name);

		toggleButton.setActionCommand(name);
		toggleButton.addActionListener(this);		
		toggleButton.setFocusable(false);
		toggleButton.setPreferredSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
		toggleButton.setMinimumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
		toggleButton.setMaximumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
		toggleButton.setToolTipText(name);
		if (tabLocation == TabLocation.LEFT) {
			toggleButton.setHorizontalTextPosition(SwingConstants.LEFT);
			toggleButton.setHorizontalAlignment(SwingConstants.LEFT);		
		}

		// The first button created starts selected, matching the card CardLayout shows first. The
		// group then keeps the selection exclusive.
		if (buttonGroup.getButtonCount() == 0) {
			toggleButton.setSelected(true);
		}
		else {
			toggleButton.setSelected(false);
		}
		buttonGroup.add(toggleButton);

		return toggleButton;
	}

	/**
	 * Method creates a new toggle button with the given name and add the given
	 * panel to the button.
	 *                    
	 * @param name Name of the button
	 * @param panel Panel to be added
	 * @return Created toggle button
	 */
	protected JToggleButton createToggleButton(String name, JPanel panel) {

		JToggleButton toggleButton = createToggleButton(name);
		toggleButton.setText("");
		toggleButton.add(panel);

		return toggleButton;
	}

	/**
	 * Change index of the toggle button that has been selected.
	 * 
	 * @param index Index of the selected button
	 */     
	public void setSelectedIndex(int index) {

		// setSelected alone fires no ActionEvent. doClick sends one so that actionPerformed
		// switches the card. An out-of-range index throws.
		tabs.get(index).setSelected(true);
		tabs.get(index).doClick();         

	}

	/**
	 * gets the index of the selected button
	 * 
	 * @return Index of the selected button
	 */
	public int getSelectedIndex() {
		// Returns tabs.size() when no button is selected or the list is empty.
		int selectedIndex = 0;

		for (JToggleButton toggleButton : tabs) {
			if (toggleButton.isSelected()) {
				break;
			}
			++selectedIndex;
		}
		return selectedIndex;            
	}

	/**
	 * Changes enable status for one of the tabs.
	 * 
	 * @param index Index of the tab to be enabled/disabled
	 * @param enable Indicates if the tab is enabled
	 */
	public void setEnabledAt(int index, boolean enable) {
		// Recurses into the button so that an embedded checkbox and label are disabled as well.
		Component comp = tabs.get(index);
		setEnabled(comp, enable);        
	}

	/**
	 * Changes recursively the enable status of the component and of the
	 * components (buttons etc.) which belong to it
	 * 
	 * @param comp Component whose enable status should be changed
	 * @param enable Indicates if the component is enabled
	 */
	protected void setEnabled(Component comp, boolean enable) {
		comp.setEnabled(enable);
		if (comp instanceof Container) {
			Container container = (Container) comp;
			for (Component child : container.getComponents()) {                
				setEnabled(child, enable);
			}
		}   
	}  

	/**
	 * Refresh first one of enabled buttons (from left to right), 
	 * select it and perform it action
	 */
	public void refresh() {
		// Checks only the enabled state, so a hidden but enabled tab can still be chosen. Does
		// nothing if no tab is enabled.
		for (JToggleButton toggleButton : tabs) {            
			if (toggleButton.isEnabled()) {
				toggleButton.setSelected(true);
				toggleButton.doClick();
				break;
			}
		}   
	}

	/**
	 * Manages events in the toggle button tabs
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

		// The action command equals the tab name, which is also the card key.
		CardLayout cardLayout = (CardLayout) privateArea.getLayout();
		cardLayout.show(privateArea, event.getActionCommand());

	}

	/**
	 * Returns the live list, so changes to it affect selection and indexing.
	 */
	public List<JToggleButton> getTabs() {
		return tabs;
	}
	
	/**
	 * Hides a single tab from user view. Differs from disabling
	 * since disabling leaves component visible but unusable while hiding
	 * makes it non-existing.
	 * 
	 * @param index Index of the tab that should be hidden
	 */
	public void hideTab(int index) {
		// Hiding changes neither the selection nor the card shown.
		JToggleButton toggleButton = tabs.get(index);
		
		toggleButton.setVisible(false);
		tabArea.updateUI();
		tabArea.validate();
		
	}
	
	/**
	 * Makes a tab hidden by hideTab visible again and re-lays out the strip.
	 */
	public void showTab(int index) {
		Component comp = tabs.get(index);
		
		comp.setVisible(true);		
		tabArea.updateUI();
		tabArea.validate();
		
	}

}
