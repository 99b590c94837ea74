/*
 * Builds the control strip for one row of the visuals cross table: two small arrow buttons stacked
 * vertically, with a remove button beside them. VisualsSectionRepresentation.refresh creates a new
 * strip for every row on each rebuild and passes in the row's current position. The strip reports
 * each click back to the owner with that position, as upButtonClicked, downButtonClicked or
 * removeButtonClicked. Every one of those handlers calls refresh again, so each strip is replaced
 * before its stored index can go stale.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumSet;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.pushingpixels.substance.api.SubstanceConstants;

public class ButtonComponent extends JPanel implements ActionListener { 
	private VisualsSectionRepresentation master;
	private JButton upButton;
	private JButton downButton;
	private JButton removeButton;
	
	/**
	 * The row position captured at construction. It is never updated, so the strip is only correct
	 * until the next rebuild.
	 */
	private int index;
	
	public ButtonComponent(int index, VisualsSectionRepresentation master) {
		this.index = index;
		this.master = master;
		init();
	}
	
	private void init() {
		
		upButton = new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/upArrow_7x4.png")));
		downButton = new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/downArrow_7x4.png")));
		
		upButton.setFocusable(false);
		// Tags all four sides of the button for the Substance look and feel's button-side client
		// property, giving the three small buttons of the strip the same rendering.
		upButton.putClientProperty("substancelaf.buttonside", EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
		downButton.setFocusable(false);
		downButton.putClientProperty("substancelaf.buttonside", EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
		// Fixing the minimum, preferred and maximum sizes at 21x10 makes the two stacked arrows 20
		// px tall in total, the same height as the 21x20 remove button beside them.
		upButton.setPreferredSize(new Dimension(21, 10));
		upButton.setMaximumSize(new Dimension(21, 10));
		upButton.setMinimumSize(new Dimension(21, 10));
		downButton.setPreferredSize(new Dimension(21, 10));
		downButton.setMaximumSize(new Dimension(21, 10));
		downButton.setMinimumSize(new Dimension(21, 10));
		
		upButton.addActionListener(this);
		downButton.addActionListener(this);
		
		JPanel sortButtonPanel = new JPanel();
		sortButtonPanel.setLayout(new BoxLayout(sortButtonPanel, BoxLayout.PAGE_AXIS));
		sortButtonPanel.add(upButton);
		sortButtonPanel.add(downButton);
		
		// The helper assigns the removeButton field itself, so the returned value is not needed
		// here. It must run before removeButton is added below.
		createRemoveButton(index);
		
		add(sortButtonPanel);
		
		add(removeButton);
		
	}
	
	private JButton createRemoveButton(int index) {
		removeButton = new JButton("<html><font size=smaller>X</font>");
		removeButton.setPreferredSize(new Dimension(21, 20));
		removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		removeButton.setVerticalTextPosition(SwingConstants.CENTER);
		removeButton.setMaximumSize(new Dimension(21, 20));
		removeButton.setMinimumSize(new Dimension(21, 20));
		// The action command is the row index as a decimal string, for example "3" for the fourth
		// row.
		removeButton.setActionCommand(new StringBuilder("").append(index).toString());
		removeButton.setFocusable(false);
		removeButton.putClientProperty("substancelaf.buttonside", EnumSet.of(SubstanceConstants.Side.LEFT, SubstanceConstants.Side.RIGHT, SubstanceConstants.Side.TOP, SubstanceConstants.Side.BOTTOM));
		removeButton.addActionListener(this);
		return removeButton;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// One listener serves all three buttons, so the event source is compared against each
		// button field to decide which owner callback receives the index.
		if(upButton.equals(e.getSource()))
			master.upButtonClicked(index);
		else if(downButton.equals(e.getSource()))
			master.downButtonClicked(index);
		else if(removeButton.equals(e.getSource()))
			master.removeButtonClicked(index);
		
	}
}
