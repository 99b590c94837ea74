/*
 * A toggle pane with its tabs along the top. The tab row starts with the application logo and a
 * 5-pixel gap, then holds tab buttons and extra panels in the order they are added. Enabling or
 * disabling a component cascades through all of its nested children.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.GuiColors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.EnumSet;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.pushingpixels.substance.api.SubstanceConstants;

public class MainTogglePane extends TogglePane {

	public MainTogglePane(int tabWidth, int tabHeight) {
		super(tabWidth, tabHeight, TabLocation.UP);
		build();
	}

	private void build() {

		Icon logo = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/swan_logo.png"));
		JLabel logoLabel = new JLabel(logo);
		// The label is 40 pixels wider than the logo and 60 pixels high; for example, a 120-pixel
		// logo gets a 160 by 60 slot.
		logoLabel.setPreferredSize(new Dimension(logo.getIconWidth() + 40, 60));
		logoLabel.setOpaque(false);
		logoLabel.setBackground(GuiColors.LOGO_LABEL_BACKGROUND);

		
		tabArea.add(logoLabel);
		tabArea.add(Box.createRigidArea(new Dimension(5, 0)));
	}

	public void addComponent(JPanel panel) {
		tabArea.add(panel);
	}

	public void addTab(String name, JPanel tab, JPanel panel, int width) {
		addTab(name, tab, panel);

		// Relies on the button just added by addTab being the last entry of tabs. Pinning the
		// preferred, minimum and maximum sizes to one value stops the layout from stretching or
		// shrinking it.
		JToggleButton toggleButton = tabs.get(tabs.size() - 1);
		toggleButton.setPreferredSize(new Dimension(width, TAB_HEIGHT));
		toggleButton.setMinimumSize(new Dimension(width, TAB_HEIGHT));
		toggleButton.setMaximumSize(new Dimension(width, TAB_HEIGHT));
	}

	public void addTab(String name, JPanel tab, JPanel panel) {
		JToggleButton toggleButton = createToggleButton(name, tab);

		addTabButton(toggleButton);
		addTabPanel(panel, name);

			// set Substance specific toggle button properties to improve layout
		toggleButton.putClientProperty( "substancelaf.buttonside",
				EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
		toggleButton.putClientProperty("substancelaf.buttonopenSide", SubstanceConstants.Side.BOTTOM);

		toggleButton.setFocusable(false);
	}
	
	@Override
    protected void setEnabled(Component comp, boolean enable)
    {
		comp.setEnabled(enable);
		// Recurses depth first, so a panel and every component inside it end up in the same
		// enabled state.
		if(comp instanceof Container){
			Container container = (Container)comp;
			for(Component c : container.getComponents()){
				setEnabled(c, enable);
			}
		}
    }
}
