package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Implements a tab-type component that displays tabs as buttons at the top or on the left side
 * of the panel. The contents of the selected tab are displayed in the content area, which is set to 
 * match the size of the largest tab.
 */
public class TogglePane extends JPanel implements ActionListener {

	/**
	 * Encapsulates the possible locations for the tab panel: up (similar to tabbed by default)
	 * or left (similar to a list)
	 */
	public enum TabLocation { UP, LEFT };
	
	/**
	 * Colors used in the tab panel.
	 */
	public static final Color CONTENT_AREA_COLOR = new Color(192,219,148);
	public static final Color TAB_AREA_COLOR = new Color(226,192,129);
	public static final Color TAB_AREA_COLOR_BRIGHTER = new Color(237,224,196);
	
	/**
	 * Tab size
	 */
	private final int TAB_WIDTH, TAB_HEIGHT;
	
	/**
	 * Panel that contains the tabs and the content area
	 */
	private JPanel tabArea, contentArea;
	/**
	 * List containing tabs
	 */
	private List<JToggleButton> tabs;
	/**
	 * Maps each tab name to its content panel. The same name is also the card key and the button's
	 * action command, so a repeated name leaves only the last panel here.
	 */
	private HashMap<String, JPanel> tabPanels;
	/**
	 * ButtonGroup used to display the tabs
	 */
	private ButtonGroup buttonGroup;
	
	private TabLocation tabLocation;
	
	/**
	 * Initializes a new TogglePane with width and height of the buttons defined in the parameters
	 * 
	 * @param tabWidth width of buttons in pixels
	 * @param tabHeight height of buttons
	 */
	public TogglePane( final int tabWidth, final int tabHeight ) {
		
		TAB_WIDTH = tabWidth;
		TAB_HEIGHT = tabHeight;
		tabs = new ArrayList<JToggleButton>();
		tabPanels = new HashMap<String,JPanel>();
		tabLocation = TabLocation.LEFT;
		buildTogglePane();
	}
	/**
	 * Initializes a new TogglePane with width and height of the buttons defined in the parameters
	 * 
	 * @param tabWidth width of buttons in pixels
	 * @param tabHeight height of buttons
	 * @param tabLocation the location of the tab panel: up or left
	 */
	public TogglePane( final int tabWidth, final int tabHeight, TabLocation tabLocation ) {
		
		TAB_WIDTH = tabWidth;
		TAB_HEIGHT = tabHeight;
		tabs = new ArrayList<JToggleButton>();
		tabPanels = new HashMap<String,JPanel>();
		this.tabLocation = tabLocation;
		buildTogglePane();
	}
	
	/**
	 * Builds a TogglePane
	 */
	private void buildTogglePane() {
		
		if( tabLocation == TabLocation.UP ) {
			
			buildUpTabPanel();
		}
		else if( tabLocation == TabLocation.LEFT ) {
			
			buildLeftTabPanel();
		}
	}
	
	/**
	 * Builds the components for a TogglePane, with the tab panel located up (basically the
	 * same as the default tabbed panel)
	 */
	private void buildUpTabPanel() {
		
		// Toggle buttons will be laid out horizontally
		FlowLayout fl = new FlowLayout();
		fl.setHgap(10);
		fl.setVgap(10);
		fl.setAlignment(FlowLayout.LEFT);
		
		// Panel for the toggle buttons
		tabArea = new JPanel();
		// At BorderLayout.NORTH the width is stretched to the pane and only this height counts:
		// the 10 px vertical gap plus one row of buttons. For example, tabHeight 30 gives 40.
		tabArea.setPreferredSize(new Dimension(TAB_WIDTH,TAB_HEIGHT+10));
		tabArea.setMaximumSize(new Dimension(TAB_WIDTH,TAB_HEIGHT+10));
		tabArea.setMinimumSize(new Dimension(TAB_WIDTH,TAB_HEIGHT+10));
		tabArea.setLayout(fl);
		tabArea.setBackground(TAB_AREA_COLOR_BRIGHTER);
		
		// Contents of the selected tab will be displayed in the content area
		contentArea = new JPanel();
		// CardLayout shows the first added card until a tab is clicked, which matches the first
		// button being selected by default.
		contentArea.setLayout(new CardLayout());
		contentArea.setBorder(BorderFactory.createEtchedBorder(1));
		contentArea.setBackground(CONTENT_AREA_COLOR);
		
		// ButtonGroup to group the toggle buttons
		buttonGroup = new ButtonGroup();
		
		// Set content panel layout (tab area will be at the top and content area in the center)
		BorderLayout bl = new BorderLayout();
		bl.setHgap(0);
		bl.setVgap(0);
		this.setBackground(CONTENT_AREA_COLOR);
		this.setLayout(bl);
		this.add(tabArea, BorderLayout.NORTH);
		this.add(contentArea, BorderLayout.CENTER);
	}
	
	
	/**
	 * Builds the components for a TogglePane, with the tab panel located left
	 */
	private void buildLeftTabPanel() {
		
		// Toggle buttons will be laid out vertically
		FlowLayout fl = new FlowLayout();
		// The area is narrower than two buttons, so FlowLayout puts each button on its own row and
		// the tabs form a column. For example, tabWidth 120 gives a 110 px area for 120 px
		// buttons.
		fl.setHgap(-15);
		fl.setVgap(5);
		fl.setAlignment(FlowLayout.RIGHT);
		
		// Panel for the toggle buttons
		tabArea = new JPanel();
		// At BorderLayout.WEST only this width counts; the height is stretched to the pane.
		tabArea.setPreferredSize(new Dimension(TAB_WIDTH-10, TAB_HEIGHT));
		tabArea.setMaximumSize(new Dimension(TAB_WIDTH-10, TAB_HEIGHT));
		tabArea.setMinimumSize(new Dimension(TAB_WIDTH-10, TAB_HEIGHT));
		tabArea.setLayout(fl);
		tabArea.setBackground(TAB_AREA_COLOR_BRIGHTER);
		
		// Contents of the selected tab will be displayed in the content area
		contentArea = new JPanel();
		contentArea.setLayout(new CardLayout());
		contentArea.setBorder(BorderFactory.createEtchedBorder(1));
		contentArea.setBackground(CONTENT_AREA_COLOR);
		
		// ButtonGroup to group the toggle buttons
		buttonGroup = new ButtonGroup();
		
		// Set content panel layout (tab area will be to the left and content area in the center)
		BorderLayout bl = new BorderLayout();
		bl.setHgap(0);
		bl.setVgap(0);
		this.setBackground(CONTENT_AREA_COLOR);
		this.setLayout(bl);
		this.add(tabArea, BorderLayout.WEST);
		this.add(contentArea, BorderLayout.CENTER);		
	}
	
	/**
	 * Adds a new tab and a panel with the tab's contents into the TogglePane
	 * 
	 * @param name name of the tab and the button that displays it
	 * @param panel panel that represents tab's content
	 */
	public void addTab(final String name, final JPanel panel) {
		
		JToggleButton toggleButton = createToggleButton(name);
		// The name is both the button's action command and the card key, which is how
		// actionPerformed finds this panel.
		panel.setBackground(CONTENT_AREA_COLOR);
		
		// Add the button to the tab area and the panels to the panel that contains the contents
		// of the selected tab
		tabArea.add(toggleButton);
		contentArea.add(panel, name);	
		
		// Tabs keep insertion order; enableTabAt and disableTabAt index into this list.
		tabs.add(toggleButton);		
		tabPanels.put(name, panel);
	}
	
	/**
	 * Same as addTab(name, panel), but the button holds the given checkbox followed by a label
	 * with the name.
	 */
	public void addTab( final String name, final JPanel panel, JCheckBox evaluationCheckbox) {
		
		panel.setBackground(CONTENT_AREA_COLOR);
		evaluationCheckbox.setFocusable(false);
		
		JToggleButton toggleButton = createToggleButton(name);
		// The label inside the button shows the name, so the button text is cleared to avoid
		// showing it twice. The action command still carries the name.
		toggleButton.setText("");
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		JPanel buttonContents = new JPanel(fl);
		buttonContents.setPreferredSize(new Dimension(110, 23));
		buttonContents.setOpaque(false);
		JLabel label = new JLabel(name);
		buttonContents.add(evaluationCheckbox);
		buttonContents.add(label);
		toggleButton.add(buttonContents);
		
		// Add the button to the tab area and the panels to the panel that contains the contents
		// of the selected tab
		tabArea.add(toggleButton);
		contentArea.add(panel, name);	
		
		tabs.add(toggleButton);		
		tabPanels.put(name, panel);
	}
	
	private void makeOpaque( JPanel panel ) {
		
		for( Component c : panel.getComponents() ) {
			
			if( c instanceof JPanel ) {
				
				((JPanel)c).setOpaque(false);
				this.makeOpaque((JPanel)c);
			}
		}
	}
	
	private JToggleButton createToggleButton(final String name) {
		
		
		JToggleButton toggleButton = new JToggleButton(name);
		toggleButton.setActionCommand(name);
		toggleButton.addActionListener(this);
		toggleButton.setPreferredSize( new Dimension(TAB_WIDTH,TAB_HEIGHT) );
		
		toggleButton.setHorizontalTextPosition(SwingConstants.LEFT);
		toggleButton.setHorizontalAlignment(SwingConstants.LEFT);		
		
		// Set the first tab to be selected by default
		if( buttonGroup.getButtonCount() == 0 ) {
			
			toggleButton.setSelected(true);
		}
		else {
			toggleButton.setSelected(false);
		}
		
		buttonGroup.add(toggleButton);
		
		return toggleButton;		
	}
	
	/**
	 * The index follows the order of addTab calls; an index outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public void enableTabAt( int index ) {
		
		tabs.get(index).setEnabled(true);
	}
	
	public void disableTabAt( int index ) {
		
		tabs.get(index).setEnabled(false);
	}
	
	/**
	 * Refreshes the TogglePane: This should be called if tabs are modified dynamically after creating and 
	 * displaying the TogglePane
	 */
	public void refresh() {
		
		// Press the first enabled button to make the TogglePane display it's contents (need to perform doClick() to display content of the
		// panel of the pressed button)
		for( JToggleButton toggleButton : tabs ) {
			
			// setSelected alone fires no action event, so doClick is needed to show the card, and
			// the group keeps the button selected. If no tab is enabled, nothing changes.
			if( toggleButton.isEnabled() ) {
				
				toggleButton.setSelected(true);
				toggleButton.doClick();
				return;
			}
		}
	}
	
	@Override
	public void actionPerformed( ActionEvent event ) {
		
		// Works for buttons made by createToggleButton, whose action command equals the card name.
		CardLayout cl = (CardLayout)contentArea.getLayout();
		cl.show(contentArea, event.getActionCommand());
	}

	/**
	 * Returns the live list rather than a copy, so changes to it shift the indexes used by
	 * enableTabAt and disableTabAt.
	 */
	public List<JToggleButton> getTabs() {
		
		return this.tabs;
	}
}
