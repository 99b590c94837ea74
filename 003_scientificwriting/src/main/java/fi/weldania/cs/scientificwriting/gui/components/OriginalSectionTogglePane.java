/*
 * Section tabs, each a toggle button paired with a content panel, that switch between a quick and
 * a full evaluation look. Every addTab variant shown here appends one entry to indentations next
 * to its button, so entry i belongs to the i-th button. changeShowMode relies on that pairing: in
 * full mode it gives indented buttons a narrower, shorter size, and in quick mode it gives every
 * button the same size. It also hides or shows the structure tab and swaps the background colors.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.UI2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.EnumSet;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.pushingpixels.substance.api.SubstanceConstants;

public class OriginalSectionTogglePane extends TogglePane {

	/**
	 * Parallel to tabs. A tab added by any path that skips this list would make get(i) in
	 * changeShowMode fail or read another tab's value.
	 */
	private Vector<Integer> indentations;

	// That TogglePane that contains tabs for each section.
	public OriginalSectionTogglePane(int tabWidth, int tabHeight)
	{
		super(tabWidth, tabHeight);
		 indentations = new Vector<Integer>();
	}

	public OriginalSectionTogglePane(int tabWidth, int tabHeight, JPanel commonUpperComponentToContentArea) {
		this(tabWidth, tabHeight);
		setCommonUpperComponentToContentArea(commonUpperComponentToContentArea);	

	}
	// ---------------------------------------- GETTERS --------------------------------------

	// -------------------------------------- SETTERS ---------------------------------------

	// --------------------------------------- METHODS ----------------------------------------
	private void setCommonUpperComponentToContentArea(JPanel commonUpperComponentToContentArea) {

		commonArea = new JPanel(new BorderLayout());
		commonArea.add(commonUpperComponentToContentArea);
		contentArea.add(commonArea, BorderLayout.NORTH);

		int height = commonUpperComponentToContentArea.getPreferredSize().height;

		// Add empty tab at the top
		JPanel emptySpace = new JPanel();
		emptySpace.setPreferredSize(new Dimension(TAB_WIDTH, height));	// component.getHeight() does not work here, because component is not drawn yet
		emptySpace.setOpaque(false);
		commonArea.setOpaque(false);
		privateArea.setOpaque(false);
		contentArea.setOpaque(false);

		tabArea.add(emptySpace);

		tabArea.validate();
	}

	public void addTab(String name, JPanel panel, int indentation) {
		JToggleButton toggleButton = createToggleButton(name);
		panel.setOpaque(true);
		
		addTabButton(toggleButton);
		addTabPanel(panel, name);
		indentations.add(indentation);

		// set Substance specific toggle button properties to improve layout
		toggleButton.putClientProperty( "substancelaf.buttonside",
				EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
	}

	@Override
	public void addTab(String name, JPanel panel, JCheckBox evaluationCheckbox) {

		super.addTab(name, panel, evaluationCheckbox);
		// Checkbox tabs added without an indentation count as unindented, which keeps indentations
		// in step with tabs.
		indentations.add(0);
	}

	public void addTab(String name, JPanel panel, JCheckBox evaluationCheckbox, int indentation) {
		panel.setOpaque(true);
		evaluationCheckbox.setFocusable(false);
		JToggleButton toggleButton = createToggleButton(name);
		// The button text is cleared so that the name appears only in the label placed next to the
		// checkbox inside the button.
		toggleButton.setText("");
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		// Indented buttons are narrower by the indentation; for example, a 180-pixel tab width
		// with indentation 20 gives 160. All three sizes are set so that layouts keep that width.
		toggleButton.setPreferredSize(new Dimension(TAB_WIDTH-indentation, TAB_HEIGHT));
		toggleButton.setMinimumSize(new Dimension(TAB_WIDTH-indentation, TAB_HEIGHT));
		toggleButton.setMaximumSize(new Dimension(TAB_WIDTH-indentation, TAB_HEIGHT));

		JPanel buttonContents = new JPanel(fl);
		buttonContents.setOpaque(false);

		JLabel l1 = new JLabel(name);

		buttonContents.add(evaluationCheckbox);
		buttonContents.add(l1);
		toggleButton.add(buttonContents);


		addTabButton(toggleButton);
		addTabPanel(panel, name);
		indentations.add(indentation);

		// set Substance specific toggle button properties to improve layout
		toggleButton.putClientProperty( "substancelaf.buttonside",
				EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
	}

	/**
	 * Wraps a non-tab component in a left-aligned panel exactly one tab in size; it adds nothing
	 * to tabs or to indentations.
	 */
	public void addComponent(Component c) {
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		JPanel p = new JPanel(fl);
		p.setPreferredSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
		p.setMinimumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
		p.setMaximumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));

		p.setOpaque(false);
		p.add(c);
		tabArea.add(p);
	}
	
	public void changeShowMode(UI2.GUIMode mode){
			
			// Any mode other than these two changes no colors or sizes; only the refresh calls at
			// the end run.
			if(mode == UI2.GUIMode.QUICK_EVALUATION){					
				// hide the structure tab in quick evaluation mode
				hideTab(getStructureTabIndex());			
				setColors(GuiColors.TOGGLEPANE_BACKGROUND_START, GuiColors.TOGGLEPANE_BACKGROUND_END);		
			} else if (mode == UI2.GUIMode.FULL_EVALUATION){
				// show the structure tab again
				showTab(getStructureTabIndex());
				setColors(GuiColors.TOGGLEPANE_BACKGROUND_START_FULL, GuiColors.TOGGLEPANE_BACKGROUND_END_FULL);
			}
			
			for(int i=0; i<tabs.size(); i++){
				JToggleButton t = tabs.get(i);
				if(mode == UI2.GUIMode.QUICK_EVALUATION){
					t.setPreferredSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
					t.setMinimumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
					t.setMaximumSize(new Dimension(TAB_WIDTH, TAB_HEIGHT));
				} else if (mode == UI2.GUIMode.FULL_EVALUATION){
					// With a tab width of 180, a tab height of 30 and indentation 20, the button
					// becomes 160 by 25; unindented buttons stay 180 by 30.
					int indentation = indentations.get(i);
					int width = TAB_WIDTH - indentation;
					int height = TAB_HEIGHT;
					if(indentation > 0)
						height-=5;
					t.setPreferredSize(new Dimension(width, height));
					t.setMinimumSize(new Dimension(width, height));
					t.setMaximumSize(new Dimension(width, height));
				}
			}

			
			// updateUI reapplies the look and feel to the tab area and to this pane after the size
			// changes, and validate lays them out again.
			tabArea.updateUI();
			tabArea.validate();
			updateUI();
			validate();
			
		}

		/**
		 * Returns the first button whose action command contains "Structure". With no match it
		 * returns 0, so the first tab is the one hidden or shown.
		 */
		private int getStructureTabIndex() {
			int index = 0;
			for(int i=0; i<tabs.size(); i++){
				JToggleButton t = tabs.get(i);
				if(t.getActionCommand().contains("Structure")){
					index = i;
					break;
				}
			}
			return index;
		}

	
}
