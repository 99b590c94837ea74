/*
 * Builds the shared Swing layout for one section tab: a gradient outer panel with a title strip on
 * top and a white bordered lower panel beneath, into which subclasses place a wrapped text area,
 * an optional copy/paste/edit button row and their own widgets. Callers set the title and options
 * first, then call createObjects, which builds the shared pieces and then hands over to
 * createSectionSpecificObjects. Layout helpers such as createDefaultLayout or
 * setSectionPaneWithButtonsTo must run after that, since they use the panels and scroll pane it
 * creates. Selection, popup and clipboard callbacks are empty here for subclasses to override.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.interfaces.CommonCopyPasteHandler;
import fi.weldania.cs.scientificwriting.gui.interfaces.MarkableTextHolder;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.listeners.CommonCopyPasteListener;
import fi.weldania.cs.scientificwriting.gui.listeners.PopupMenuHandler;
import fi.weldania.cs.scientificwriting.gui.listeners.RightClickHandler;
import fi.weldania.cs.scientificwriting.gui.listeners.SectionTextAreaListener;
import fi.weldania.cs.scientificwriting.gui.listeners.TextMarkingButtonListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public abstract class AbstractSectionTab implements PopupMenuHandler, UserTextSelectionHandler,
        RightClickHandler, CommonCopyPasteHandler, ClipboardOwner {

    /**
     * When false, createObjects builds neither the text area nor its scroll pane, so sectionArea
     * and sectionPane stay null, which is why clearObjects checks for null.
     */
    protected boolean createDefaultGuiObjects = true;
    protected int textAreaHeight = 5;
    protected int textAreaWidth = 10;
    /**
     * Holds HTML built by setTitleTextForSection and is copied into the title label only once,
     * when createObjects runs.
     */
    protected String sectionTitleText = "";
    private String sectionHelpText = "";
    private JPanel tab;
    protected JScrollPane sectionPane;
    public JTextArea sectionArea;
    protected JLabel sectionTitleLabel;
    protected JLabel sectionHelpLabel;
    protected JPanel upperPanel;
    protected JPanel lowerPanel;
    protected JPanel buttonPanel;
    protected JButton copyButton;
    protected JButton pasteButton;
    protected JButton editButton;

    public AbstractSectionTab() {
        this.createDefaultGuiObjects = true;
    }

    public AbstractSectionTab(String sectionName) {
        setTitleTextForSection(sectionName);
        this.createDefaultGuiObjects = true;
    }

    public AbstractSectionTab(String sectionName, boolean createDefaultGuiObjects) {
        setTitleTextForSection(sectionName);
        this.createDefaultGuiObjects = createDefaultGuiObjects;
    }

    public void createObjects() {
        setTab(new GradientPanel());
        getTab().setLayout(new BorderLayout());
        getTab().setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getTab().setBackground(GuiColors.TAB_BORDER_COLOR);
        ((GradientPanel) getTab()).setColors(GuiColors.TAB_BORDER_COLOR_START, GuiColors.TAB_BORDER_COLOR_END);

        sectionTitleLabel = new JLabel(sectionTitleText);
        sectionHelpLabel = new JLabel(sectionHelpText);
        upperPanel = new JPanel();
        upperPanel.setLayout(new BorderLayout());
        upperPanel.add(sectionTitleLabel, BorderLayout.NORTH);
        upperPanel.setOpaque(false);
        lowerPanel = new GradientPanel(Color.WHITE, Color.WHITE);
        lowerPanel.setLayout(new BorderLayout());
        lowerPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(4, 5, 5, 5)));

        lowerPanel.setOpaque(true);

        getTab().add(upperPanel, BorderLayout.NORTH);
        getTab().add(lowerPanel, BorderLayout.CENTER);

        if (createDefaultGuiObjects) {
            sectionArea = new JTextArea(textAreaHeight, textAreaWidth);
            sectionArea.setLineWrap(true);
            sectionArea.setWrapStyleWord(true);
            sectionArea.setCaretPosition(0);
            sectionArea.setMargin(new Insets(5, 5, 5, 5));
            // The listener is told of every insert and removal in the area's document, including
            // those caused by setText.
            sectionArea.getDocument().addDocumentListener(new SectionTextAreaListener(this));

            // Horizontal scrolling is off because the area wraps at word boundaries, so text grows
            // only downward.
            sectionPane = new JScrollPane(sectionArea,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }

        // Runs last so subclass code can rely on the panels and, with default objects, the text
        // area already existing.
        createSectionSpecificObjects();
    }

    public void setTitleTextForSection(String sectionName) {
        // Example: "Abstract" becomes "<html><h3>Abstract</h3>", which JLabel renders as an HTML
        // heading.
        this.sectionTitleText = "<html><h3>" + sectionName + "</h3>";
    }

    public void setHelpTextForSection(String helpText) {
        this.sectionHelpText = helpText;
    }

    /**
     * Needed when help text changes after createObjects, because the label copied the text only at
     * creation; calling it before createObjects throws NullPointerException since the label is
     * still null.
     */
    public void updateSectionHelpLabel() {
        sectionHelpLabel.setText(sectionHelpText);
    }

    public void createDefaultLayout() {
        // BorderLayout lays out one component per region, so this and setComponentsToCenter
        // compete for the center and whichever is added last is shown.
        lowerPanel.add(sectionPane, BorderLayout.CENTER);
    }

    public void setComponentsToUp(JComponent component) {
        lowerPanel.add(component, BorderLayout.NORTH);
    }

    /**
     * location is a BorderLayout constraint. The scroll pane is moved into a new inner panel under
     * the button row; a Swing component has one parent, so it leaves any earlier place it was
     * added. Copy starts disabled and Edit hidden, and one CommonCopyPasteListener serves both
     * Copy and Paste.
     */
    public void setSectionPaneWithButtonsTo(String location) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        buttonPanel = new JPanel(fl);
        buttonPanel.setOpaque(false);
        copyButton = new JButton("Copy");
        copyButton.setEnabled(false);
        pasteButton = new JButton("Paste");
        CommonCopyPasteListener l = new CommonCopyPasteListener(this);
        copyButton.addActionListener(l);
        pasteButton.addActionListener(l);
        editButton = new JButton("Edit");
        editButton.setVisible(false);
        buttonPanel.add(copyButton);
        buttonPanel.add(pasteButton);
        buttonPanel.add(editButton);

        panel.add(buttonPanel, BorderLayout.NORTH);
        panel.add(sectionPane, BorderLayout.CENTER);

        lowerPanel.add(panel, location);
    }

    private void setTransparent(Component c) {
        if (c instanceof JPanel) {
            System.out.println("!!!");
            JPanel panel = (JPanel) c;
            panel.setOpaque(false);
            for (Component comp : panel.getComponents()) {
                System.out.println("!!!!!!");
                setTransparent(comp);
            }
        } else {
            return;
        }
    }

    /**
     * Requires setSectionPaneWithButtonsTo to have run first, since pasteButton and editButton are
     * created there; Paste and Edit are always shown oppositely, so a read-only area offers Edit
     * instead of Paste.
     */
    public void setSectionPaneTextEditable(boolean editable) {
        sectionArea.setEditable(editable);
        pasteButton.setVisible(editable);
        editButton.setVisible(!editable);
    }

    public void setComponentsToCenter(JComponent component) {
        lowerPanel.add(component, BorderLayout.CENTER);
    }

    public void setComponentsToDown(JComponent component) {
        lowerPanel.add(component, BorderLayout.SOUTH);
    }

    public void clearLowerPanel() {
        lowerPanel.removeAll();
    }

    /**
     * Setting empty text still notifies the document listener of a removal.
     */
    public void clearObjects() {
        if (sectionArea != null) {
            sectionArea.setText("");
        }
        clearSectionSpecificObjects();
    }

    @Override
    public JTextComponent getSectionArea() {
        return sectionArea;
    }

    /**
     * These callbacks are empty so concrete tabs override only those they need.
     */
    @Override
    public void caretPositionChanged() {
    }

    @Override
    public void clearUserSelection() {
    }

    @Override
    public void clearTextSelections() {
    }

    @Override
    public void showPopupMenu(int x, int y) {
    }

    @Override
    public void popupMenuItemClicked(Component source) {
    }

    public void removedTextFromSectionArea() {
    }

    public void insertedTextToSectionArea() {
    }

    @Override
    public void copyToClipboard() {
        // The tab registers itself as clipboard owner, so lostOwnership is called on it when other
        // content replaces this text; it does nothing then.
        setClipboardContents(sectionArea.getText());
    }

    private void setClipboardContents(String aString){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents( stringSelection, this );
    }

    @Override
    public void pasteFromClipboard(String text) {
        // Pasted text is appended after one space, never replacing: "foo" plus "bar" gives "foo
        // bar", and an empty area gives " bar".
        sectionArea.setText(new StringBuilder(String.valueOf(sectionArea.getText())).append(" ").append(text).toString());
    }

    public abstract void createSectionSpecificObjects();

    public abstract void clearSectionSpecificObjects();

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    public abstract void initFromOriginalDocument(OriginalDocument doc);

    public void setTab(JPanel tab) {
        this.tab = tab;
    }

    public JPanel getTab() {
        return tab;
    }

    public JButton getEditButton(){
        return editButton;
    }

	/**
	 * The cast requires the subclass to implement MarkableTextHolder, otherwise building a button
	 * throws ClassCastException. Buttons start disabled, and size, preferred, minimum and maximum
	 * are all pinned to 365 by 25 so no layout manager stretches them.
	 */
	protected JToggleButton buildButton(String text) {
		JToggleButton button = new JToggleButton(text);
		button.setEnabled(false);
		button.setSize(new Dimension(365, 25));
		button.setPreferredSize(new Dimension(365, 25));
		button.setMinimumSize(new Dimension(365, 25));
		button.setMaximumSize(new Dimension(365, 25));
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.addActionListener(new TextMarkingButtonListener((MarkableTextHolder) this));
		return button;
	}

	/**
	 * Starts with the not-selected icon; the selected one comes from buildIcon(true). A one-pixel
	 * bottom line in the TogglePane content-area color plus padding is drawn, and the size is
	 * pinned to 25 by 30.
	 */
	protected JLabel buildLabel() {
		int w = 25;
		int h = 30;
		JLabel label = new JLabel(buildIcon(false));
		label.setToolTipText("Selection status");
		label.setSize(new Dimension(w, h));
		label.setPreferredSize(new Dimension(w, h));
		label.setMinimumSize(new Dimension(w, h));
		label.setMaximumSize(new Dimension(w, h));
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, //top, left, bottom, right
							TogglePane.CONTENT_AREA_COLOR), 
						BorderFactory.createEmptyBorder(1, 1, 2, 1)));
		return label;
	}

	/**
	 * Images are loaded as classpath resources through the current thread's context class loader,
	 * so the paths are relative to the classpath root, not to this package.
	 */
	protected ImageIcon buildIcon(boolean selected) {
		String notSelectedImage = "images/not_ok.png";
		String selectedImage = "images/ok.png";
		String image = selected ? selectedImage : notSelectedImage;
		ImageIcon icon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(image));
		return icon;
	}
}
