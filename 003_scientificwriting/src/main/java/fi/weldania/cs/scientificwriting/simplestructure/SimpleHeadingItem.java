package fi.weldania.cs.scientificwriting.simplestructure;

import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.simplestructure.listeners.SimpleHeadingItemListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * A class representing one heading item in a simple document structure.
 */
public class SimpleHeadingItem extends JPanel {

	private SimpleHeadingItemListener itemListener;

	/*
	 * Preferred width and height of the item. The maximum width is allowed to
	 * grow beyond this.
	 */
	private int width = 310;
	private int height = 65;

	private String headingText;
	/*
	 * This represents the location of this object in the text. The x
	 * coordinate is used for ordering the heading items.
	 */
	private Point locationInTheText;

	private JLabel headingTextComponent;
	private JPanel headingAndDepthPanel;
	private JPanel deletePanel;
	private JPanel mainContentPanel;
	private JPanel headingDepthPanel;

	private JSpinner headingDepth;
	private JButton delete;

	/**
	 * Constructor.
	 * 
	 * @param itemHandler
	 *            A reference to the class handling this item type.
	 * @param headingText
	 *            A text representing the contents of the heading item.
	 * @param locationInTheText
	 *            The location of the heading in the text.
	 */
	public SimpleHeadingItem(SimpleHeadingItemHandler itemHandler,
			String headingText, Point locationInTheText) {

		// The listener must exist before buildItem runs, because the spinner and the delete button
		// are registered with it while they are built.
		this.itemListener = new SimpleHeadingItemListener(itemHandler, this);
		this.headingText = headingText;
		this.locationInTheText = locationInTheText;
		buildItem();
	}

	/**
	 * Builds the necessary components and adds them to this panel. Also sets
	 * the layout for this panel.
	 */
	private void buildItem() {

		// The label and the delete button are built first because createHeadingPanel and
		// createDeletePanel add these fields to their panels.
		builHeadingTextComponent();
		createHeadingDepthPanel();
		createDeleteButton();

		setLayout(new BorderLayout());
		setBackground(GuiColors.TOGGLEPANE_BACKGROUND_START);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(5, 5, 5, 5), BorderFactory
				.createMatteBorder(0, 0, 0, 0, Color.BLACK)));

		setOpaque(false);
		// Preferred size is 310 x 65, and the maximum width is 510.
		setAbsoluteSize(width, height);

		createHeadingPanel();
		createDeletePanel();

		/*
		 * The main content panel here just adds some empty space around the
		 * actual contents of the panel and a line on its left side.
		 */
		mainContentPanel = new JPanel();
		mainContentPanel.setOpaque(false);
		mainContentPanel.setLayout(new BorderLayout());
		mainContentPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 1, 0, 0,
						GuiColors.TAB_BORDER_COLOR_START), BorderFactory
						.createEmptyBorder(2, 2, 2, 2)));
		/*
		 * We try to keep the heading components on the top of the panel by
		 * keeping them in the north here.
		 */
		mainContentPanel.add(headingAndDepthPanel, BorderLayout.NORTH);

		// This call creates the spinner kept in headingDepth and the panel that
		// headingDepthUpdated later widens, so both refer to what is displayed.
		headingDepthPanel = createHeadingDepthPanel();
		add(headingDepthPanel, BorderLayout.WEST);
		add(mainContentPanel, BorderLayout.CENTER);
		add(deletePanel, BorderLayout.EAST);
	}

	/**
	 * Creates the heading panel.
	 */
	private void createHeadingPanel() {
		/*
		 * The heading panel contains the heading text. It is set to align all
		 * contents to left for better visual appearance.
		 */
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);

		headingAndDepthPanel = new JPanel(fl);
		headingAndDepthPanel.setOpaque(false);
		headingAndDepthPanel.setPreferredSize(new Dimension(150, 65));
		headingAndDepthPanel.setMaximumSize(new Dimension(150, 65));

		headingAndDepthPanel.add(headingTextComponent);
	}

	/**
	 * Creates the delete panel.
	 */
	private void createDeletePanel() {
		deletePanel = new JPanel();
		deletePanel.setOpaque(false);
		deletePanel.setPreferredSize(new Dimension(30, 20));
		deletePanel.setMaximumSize(new Dimension(30, 20));
		deletePanel.add(delete);
	}

	/**
	 * Creates the heading depth panel on the left of the heading item.
	 */
	private JPanel createHeadingDepthPanel() {

		JPanel headingDepthPanel = new JPanel();
		headingDepthPanel.setLayout(new BorderLayout());
		headingDepthPanel.setOpaque(false);
		headingDepthPanel.setPreferredSize(new Dimension(50, height));

		// Starts at 1 and allows whole values from 1 to 9 in steps of 1.
		SpinnerModel acceptedValues = new SpinnerNumberModel(1, 1, 9, 1);
		headingDepth = new JSpinner(acceptedValues);

		headingDepth.setName("Depth");
		headingDepth.setMaximumSize(new Dimension(50, 20));
		// Any value change, including one made through setHeadingDepth, reaches the listener,
		// which re-renders the item and notifies the handler.
		headingDepth.addChangeListener(itemListener);

		headingDepthPanel.add(headingDepth, BorderLayout.WEST);

		return headingDepthPanel;
	}

	/**
	 * Creates the heading text display.
	 */
	private void builHeadingTextComponent() {

		headingTextComponent = new JLabel(headingText);
		headingTextComponent.setToolTipText(headingText);
		headingTextComponent.setOpaque(false);
		headingTextComponent.setMaximumSize(new Dimension(150, 65));
	}

	/**
	 * Creates the delete button.
	 */
	private void createDeleteButton() {
		delete = new JButton("X");
		delete.setActionCommand("Delete");
		delete.addActionListener(itemListener);
		delete.setPreferredSize(new Dimension(30, 20));
		delete.setMaximumSize(new Dimension(30, 20));
	}

	public String getHeadingText() {
		return headingText;
	}

	public JButton getDelete() {
		return delete;
	}

	public Point getLocationInTheText() {
		return locationInTheText;
	}

	public void setLocationInTheText(Point locationInTheText) {
		this.locationInTheText = locationInTheText;
	}

	/**
	 * Sets the heading depth of this heading item.
	 * 
	 * @param depth
	 *            The depth of this item.
	 */
	public void setHeadingDepth(int depth) {

		// setValue notifies the listener only when the value actually differs. The explicit call
		// below refreshes the appearance in either case.
		headingDepth.setValue(depth);
		headingDepthUpdated();
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
		// Re-renders the label so that the new text appears with the current depth markup.
		headingDepthUpdated();
	}

	public int getHeadingDepth() {
		// The cast holds because the spinner model was built from int values.
		return (Integer) headingDepth.getValue();
	}

	/**
	 * Sets the absolute size for this panel.
	 * 
	 * @param width
	 *            The absolute width.
	 * @param height
	 *            The absolute height.
	 */
	private void setAbsoluteSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width + 200, height));
	}

	/**
	 * Changes the heading item component's appearance based on the depth of the
	 * heading.
	 */
	public void headingDepthUpdated() {
		int headingDepth = (Integer) this.headingDepth.getValue();

		// The spinner's range of 1 to 9 keeps this condition true.
		if (headingDepth >= 0) {
			/*
			 * The width of the heading depth panel next to the actual contents
			 * is adjusted dynamically to match the depth of the heading.
			 */
			headingTextComponent.setText("<html><h" + (headingDepth + 3) + ">"
					+ headingText);
			// Depth 1 gives a width of 60, and depth 3 gives 80.
			headingDepthPanel.setPreferredSize(new Dimension(50 + headingDepth
					* 10, height));
			// validate makes the layout apply the new preferred width before the repaint.
			validate();
			repaint();
		}
	}
}
