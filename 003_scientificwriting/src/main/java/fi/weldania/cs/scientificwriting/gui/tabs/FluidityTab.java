package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.FluidityInfoDialog;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Fluidity tab
 * 
 */

public class FluidityTab extends AbstractSectionTab
{
	private final String ABSTRACT = "From Abstract";
	private final String INTRODUCTION = "From Introduction";
	private final String CONCLUSIONS = "From Conclusions";
	private final String CUSTOM = "None (I will paste it myself)";
	
	private final String INTRODUCTION_TO_FLUIDITY = "<html><b>Background:</b> Fluidity tells how well your text flows from sentence " 
			+ "to sentence. When your text is fluid, the reader never has to stop and think how a new sentence is " 
			+ "connected to the previous sentences in the paragraph; the reader's thoughts are never derailed for "
			+ "they follow carefully laid tracks made of connected words which support the writer's connected thoughts." 
			+ " <br><b>Click ? to read more</b>";
	
	private JCheckBox evaluationCheckBox;
	private UserInterfaceObjects uiObjects; // references to all relevant UI objects
	private JComboBox textSourceComboBox; // a combo box for choosing text source for this tab
	private JButton helpButton; // button for displaying fluidity info
	private boolean isTabFirstOpened = true; // checking if this is the first time that this tab is opened


	/**
	 * Public constructor
	 * @param eBox JCheckBox evaluation check box of this tab
	 * @param uiObj UserInterfaceObjects reference to all relevant UI objects
	 */
	public FluidityTab(JCheckBox eBox, UserInterfaceObjects uiObj)
	{
		super();
		uiObjects = uiObj;
		super.setTitleTextForSection("Fluidity");		
		super.createObjects();
		
		evaluationCheckBox = eBox;
	}	
		
	/**
	 * Method for creating additional objects which are specific for this section
	 */
	public void createSectionSpecificObjects()
	{		
		// Set the button panel at the center of the panel
		super.setSectionPaneWithButtonsTo("Center");
		
		// Create a left-aligned flow layout
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
				
		// Create components for text source 
		textSourceComboBox = new JComboBox();
		textSourceComboBox.addItem(CUSTOM);
		textSourceComboBox.addItem(ABSTRACT);
		textSourceComboBox.addItem(INTRODUCTION);
		textSourceComboBox.addItem(CONCLUSIONS);
		// The listener is attached after the items, so filling the list fires no copy; CUSTOM,
		// added first, stays the initial selection.
		textSourceComboBox.addActionListener(new FluidityTextSourceListener());
		
		// Create the components and add them to the panels
		JLabel introductionToFluidity = new JLabel(INTRODUCTION_TO_FLUIDITY);
		JLabel selectLabel = new JLabel("Select text for fluidity: ");
		super.setComponentsToUp(introductionToFluidity);
		buttonPanel.add(selectLabel);
		buttonPanel.add(textSourceComboBox);
		
		// Help button for explaining the fluidity metric
		helpButton = new JButton();
		ImageIcon imageIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/help_35x35.png"));
		// Scale the icon down to 20x20 so it fits the button's preferred size below.
		imageIcon.setImage(imageIcon.getImage().getScaledInstance(20,20,java.awt.Image.SCALE_DEFAULT));
		helpButton.setIcon(imageIcon);
		helpButton.setToolTipText("What is fluidity?");
		helpButton.setSelected(false);
		helpButton.setFocusable(false);
		helpButton.setPreferredSize(new Dimension(20, 20));
		helpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	
				FluidityInfoDialog info = FluidityInfoDialog.getInstance(uiObjects.getMainFrame());
				// The dialog is shown as the main frame's glass pane, over the whole window.
				uiObjects.getMainFrame().setGlassPane(info);
				info.setVisible(true);
				info.validate();
			}
		});
		
		buttonPanel.add(helpButton);
	}
	
	/**
	 * Method for clearing all UI objects
	 */
	public void clearSectionSpecificObjects()
	{
		// Selecting CUSTOM also fires the source listener, which empties the section area.
		textSourceComboBox.setSelectedItem(CUSTOM);
	}

	
	/**
	 * Method for initializing the UI objects according to the OriginalDocument object
	 * @param doc OriginalDocument document which contains the information
	 */
	public void initFromOriginalDocument(OriginalDocument doc)
	{
		String fluidityText = doc.getFluiditySection().getText();
		
		// Determine which text source was used 
		if (doc.getAbstractSection().getText().compareTo(fluidityText) == 0)
			textSourceComboBox.setSelectedItem(ABSTRACT);
		else
			if (doc.getIntroductionSection().getText().compareTo(fluidityText) == 0)
				textSourceComboBox.setSelectedItem(INTRODUCTION);
			else
				if (doc.getConclusionsSection().getText().compareTo(fluidityText) == 0)
					textSourceComboBox.setSelectedItem(CONCLUSIONS);
				else
					textSourceComboBox.setSelectedItem(CUSTOM);
		
		// Must follow the selection above: setSelectedItem fires the source listener even when the
		// item is unchanged, and choosing CUSTOM clears the area, so setting the text first would
		// lose it.
		sectionArea.setText(fluidityText);
	}
	
	/**
	 * Method that is called from removeUpdate. To be used in subclasses.
	 */
	public void removedTextFromSectionArea()
	{
		// Only an empty area unticks evaluation and disables copying; a partial removal leaves
		// both as they are.
		if(sectionArea.getText().length() <= 0)
		{
			evaluationCheckBox.setSelected(false);
			copyButton.setEnabled(false);
		}
		
	}
	
	/**
	 * Method that is called from insertUpdate. To be used in subclasses. 
	 */
	public void insertedTextToSectionArea()
	{
		// Any insertion ticks evaluation and enables copying, including text copied in by the
		// source listener.
		evaluationCheckBox.setSelected(true);
		copyButton.setEnabled(true);
	}
	
	/**
	 * Method that is called when Introduction tab's text area is updated
	 */
	public void notifyForIntroductionText()
	{
		// Fires the source listener even if Introduction is already selected, so the Introduction
		// tab's current text is copied in again.
		textSourceComboBox.setSelectedItem(INTRODUCTION);
	}
	
	/**
	 * Inner class for copying the text of the selected source into this tab
	 * 
	 */
	private class FluidityTextSourceListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
		    JComboBox cb = (JComboBox)e.getSource();
		    if (cb.getSelectedItem().equals(CUSTOM))
		    {
		        sectionArea.setText("");
		    }
		    else
		    {
		    	if (cb.getSelectedItem().equals(ABSTRACT))
		    	{
		    		sectionArea.setText(uiObjects.getAbstractSectionTab().getSectionArea().getText());
		    	}
		    	else
		    	{
		    		if (cb.getSelectedItem().equals(INTRODUCTION))
		    		{
		    			sectionArea.setText(uiObjects.getIntroductionTab().getSectionArea().getText());
		    		}
		    		else
		    		{
		    			// An item matching none of the constants leaves the section area
		    			// unchanged.
		    			if (cb.getSelectedItem().equals(CONCLUSIONS))
		    			{
		    				sectionArea.setText(uiObjects.getConclusionsTab().getSectionArea().getText());
		    			}
		    		}
		    	}
		    }
		}

	}
}
