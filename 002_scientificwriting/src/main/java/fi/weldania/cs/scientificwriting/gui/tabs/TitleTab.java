/*
 * Builds the Swing tab where a user pastes a paper title, marks four kinds of title part
 * (contribution, impact, application and methodology) with coloured highlights, and adjusts a
 * table of title keywords. Typing or pasting rebuilds the keyword table from the filtered title
 * words with default settings. The Join and Split buttons then merge or separate rows, and the
 * public getters read the table back as keywords, contribution flags and search categories.
 * Marking runs through a selection listener: caret moves sync the four toggle buttons with
 * existing marks, and a button click adds or removes the mark for the current selection and
 * refreshes the status icons. initFromOriginalDocument restores text, keyword rows and highlights
 * from a saved document.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.beans.SearchKeywordCategory;
import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.TitleSettingsTableModel;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.interfaces.MarkableTextHolder;
import fi.weldania.cs.scientificwriting.gui.listeners.RightClickListener;
import fi.weldania.cs.scientificwriting.gui.listeners.TextMarkingButtonListener;
import fi.weldania.cs.scientificwriting.gui.listeners.UserTextSelectionListener;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelectionType;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * a JPanel extension, which holds a Component-tree for the GUI elements for the
 * title section tabpanel
 */
public class TitleTab extends AbstractSectionTab implements
        MarkableTextHolder {
    /**
     * Header text for the marking area; the leading <html> makes the JLabel render the bold first
     * line and the line break.
     */
    private static final String TITLE_PARTS_INFO = "<html><b>Mark sections of your title</b><br>"
            + "The following sections are usually found in an title; "
            + "Please mark them if they are in this title (press the Help \"?\" "
            + " button for how).";

    /**
     * Reports the current selection range of the section area; it is registered both as caret
     * listener and as document listener, so it sees cursor moves as well as text edits.
     */
    private UserTextSelectionListener textSelectionListener;

    /**
     * One marking holder per title part. Each keeps its marked text and highlight, and their
     * hasSelections results decide the status icons.
     */
    private UserSelection contribution;
    private UserSelection impact;
    private UserSelection application;
    private UserSelection methodology;

    /**
     * Toggle buttons for the four parts. Their selected state mirrors whether the current
     * selection carries that part, and on a click it decides whether the mark is added or removed.
     */
    private JToggleButton contributionButton;
    private JToggleButton impactButton;
    private JToggleButton applicationButton;
    private JToggleButton methodologyButton;

    /**
     * Status icons beside the buttons, switched between the ok and not-ok images by changeStatus.
     */
    private JLabel contributionIconLabel;
    private JLabel impactIconLabel;
    private JLabel applicationIconLabel;
    private JLabel methodologyIconLabel;
    
    private JPanel settingsPanel;
    private JCheckBox evaluationCheckBoxt;
    private JLabel  titlePartsIndicator;
    private Map<String, JComboBox> usersSearchCategory;
    private JButton adjustKeywordsButton;
    
    /**
     * Enabled only while the keyword table has rows; see loadKeywordList and clearKeywordList.
     */
    private JButton joinKeywordsButton;
    private JButton splitKeywordsButton;
    /**
     * Evaluation checkbox handed in by the caller; it is ticked when title text is inserted and
     * unticked when the title becomes empty.
     */
    private JCheckBox evaluationCheckBox;

    /**
     * Keyword table whose model is a TitleSettingsTableModel; column 0 holds the keyword text, and
     * the getters below read its rows back in table order.
     */
    private JTable table;
    /**
     * Title text at the last keyword rebuild. It is compared on key release, so keys that leave
     * the text unchanged also leave the table and the user's joins untouched.
     */
    private String lastKeywordText;

    /**
     * Sets the section heading and help text before createObjects builds the components.
     */
    public TitleTab() {
        setTitleTextForSection("Title");
        setHelpTextForSection("Paste the Title of your paper here.");
        createObjects();
    }
    /**
     * Delegates to the default constructor, then keeps the checkbox that insertedTextToSectionArea
     * and removedTextFromSectionArea tick and untick.
     */
    public TitleTab(JCheckBox evaluationCheckBox) {
    	this();
    	this.evaluationCheckBox=evaluationCheckBox;
    }

    public void createSectionSpecificObjects() {
        // Puts the text area with its buttons at the top and the scrollable settings panel in the
        // centre, then wires up marking.
        setSectionPaneWithButtonsTo(BorderLayout.NORTH);
        setComponentsToCenter(createSettingsPanel());

        textSelectionListener = new UserTextSelectionListener(this,
                UserSelectionType.BY_MOUSE);

        // Lisää sekä kaappaa hiiren oikean napin painalluksen.
        this.getSectionArea().addMouseListener(new RightClickListener(this));

        // All four markings share one highlighter over the section area, so their highlights are
        // painted on the same text component.
        SelectionHighlighter highlighter = new SelectionHighlighter(sectionArea);
        contribution = new UserSelection(highlighter);
        // An alpha of 128 out of 255 makes each highlight about half transparent, so the text
        // stays readable under any of the four colours.
        contribution.setHighLightColor(new Color(255, 128, 0, 128));

        impact = new UserSelection(highlighter);
        impact.setHighLightColor(new Color(0, 255, 225, 128));

        application = new UserSelection(highlighter);
        application.setHighLightColor(new Color(128, 255, 0, 128));

        methodology = new UserSelection(highlighter);
        methodology.setHighLightColor(new Color(128, 0, 255, 128));

        // The same listener instance takes caret events and document events, so selection ranges
        // and text changes reach this tab through one object.
        this.getSectionArea().addCaretListener(textSelectionListener);
        this.getSectionArea().getDocument().addDocumentListener(
                textSelectionListener);
    }

    /**
     * Builds the scrollable settings area, with the keyword table panel in the centre and the
     * title-part marking rows below it.
     */
    private JScrollPane createSettingsPanel() {
        JPanel settingsPanel = new JPanel();
        settingsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        settingsPanel.setOpaque(false);

        settingsPanel.setLayout(new BorderLayout());
        settingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(EtchedBorder.LOWERED),
                "Additional (optional) settings"));
       

        // Disabled until title text is inserted. Clicking it rebuilds the keyword table from the
        // current title and discards any joins and settings.
        adjustKeywordsButton = new JButton("Adjust keyword and search information");
        adjustKeywordsButton.setPreferredSize(new Dimension(10, 25));
        adjustKeywordsButton.setEnabled(false);

        adjustKeywordsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshKeywordList();
            }
         
        });
        sectionArea.setRows(3);
        settingsPanel.add(createTableSettingsPanel(), BorderLayout.CENTER); 

        sectionArea.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent keyEvent) {
            }

            public void keyPressed(KeyEvent keyEvent) {
            }

            // Rebuilds only when the text differs from the last rebuild. For example, arrow or
            // Shift keys leave the text equal to lastKeywordText, so the table keeps its edits.
            public void keyReleased(KeyEvent keyEvent) {
                if (!sectionArea.getText().equals(lastKeywordText)) {
                    refreshKeywordList();
                }
            }

        });

        titlePartsIndicator = new JLabel(TITLE_PARTS_INFO);
        titlePartsIndicator.setOpaque(false);
        titlePartsIndicator.setBorder(BorderFactory.createEmptyBorder(0, 0, 5,
                0));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
        buttonPanel.setBackground(GuiColors.TAB_BORDER_COLOR_END);
        buttonPanel.setOpaque(false);

        // The button labels describe each part to the user; buildButton leaves all four disabled
        // until text exists.
        contributionButton = buildButton("Result(s) or the section corresponding to the contribution of your paper");
        impactButton = buildButton("Impact of your research");
        applicationButton = buildButton("Main application of your research");
        methodologyButton = buildButton("Used methodology to determine the results of your research");

        contributionIconLabel = buildLabel();
        impactIconLabel = buildLabel();
        applicationIconLabel = buildLabel();
        methodologyIconLabel = buildLabel();

        // Vertical gradient strip on the left that holds the status icons, with a one-pixel right
        // edge line in the start colour.
        GradientPanel iconPanel = new GradientPanel(
                GuiColors.TAB_BORDER_COLOR_START,
                GuiColors.TAB_BORDER_COLOR_END);

        iconPanel.setGradienceDirection(GradientPanel.GradienceDirection.VERTICAL);
        iconPanel.setLayout(new BoxLayout(iconPanel, BoxLayout.PAGE_AXIS));
        iconPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createMatteBorder(0, 0, 0, 1,
                        GuiColors.TAB_BORDER_COLOR_START), BorderFactory
                .createEmptyBorder(0, 0, 0, 0)));

        // Icons are added in the same order as the button rows below, impact first and
        // contribution last.
        iconPanel.add(impactIconLabel);
        iconPanel.add(applicationIconLabel);
        iconPanel.add(methodologyIconLabel);
        iconPanel.add(contributionIconLabel);

        JPanel contributionPanel = buildIconButtonPanel(contributionIconLabel,
                contributionButton);
        JPanel scopePanel = buildIconButtonPanel(impactIconLabel, impactButton);
        JPanel applicationPanel = buildIconButtonPanel(applicationIconLabel,
                applicationButton);
        JPanel methodologyPanel = buildIconButtonPanel(methodologyIconLabel,
                methodologyButton);

        buttonPanel.add(scopePanel);
        buttonPanel.add(applicationPanel);
        buttonPanel.add(methodologyPanel);
        buttonPanel.add(contributionPanel);

        JPanel iconButtonPanel = new JPanel();
        iconButtonPanel.setBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED));
        iconButtonPanel.setLayout(new BorderLayout());
        iconButtonPanel.add(iconPanel, BorderLayout.WEST);
        iconButtonPanel.add(buttonPanel, BorderLayout.CENTER);

        JPanel markUpPanel = new JPanel(new BorderLayout());
        markUpPanel.setOpaque(false);
        markUpPanel.add(titlePartsIndicator, BorderLayout.NORTH);
        markUpPanel.add(iconButtonPanel, BorderLayout.CENTER);

        settingsPanel.add(markUpPanel, BorderLayout.SOUTH);

        // Wrapped in a scroll pane so the whole panel stays reachable when the tab is smaller than
        // its content.
        return new JScrollPane(settingsPanel);
    }

    /**
     * Setting minimum, preferred and maximum size all to 365x20 keeps BoxLayout from stretching or
     * shrinking the button. Each button reports its clicks to this tab through
     * TextMarkingButtonListener.
     */
    private JToggleButton buildButton(String text) {
        JToggleButton button = new JToggleButton(text);
        button.setEnabled(false);
        button.setSize(new Dimension(365, 20));
        button.setPreferredSize(new Dimension(365, 20));
        button.setMinimumSize(new Dimension(365, 20));
        button.setMaximumSize(new Dimension(365, 20));
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.addActionListener(new TextMarkingButtonListener(this));
        return button;
    }

    /**
     * Builds a 25x30 status label that starts with the not-ok icon and has a bottom line and small
     * padding.
     */
    private JLabel buildLabel() {
        int w = 25;
        int h = 30;
        JLabel label = new JLabel(buildIcon(false));
        label.setToolTipText("Selection status");
        label.setSize(new Dimension(w, h));
        label.setPreferredSize(new Dimension(w, h));
        label.setMinimumSize(new Dimension(w, h));
        label.setMaximumSize(new Dimension(w, h));
        label.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createMatteBorder(0, 0, 1, 0,
                        GuiColors.TOGGLEPANE_BACKGROUND_START), BorderFactory
                .createEmptyBorder(1, 1, 2, 1)));

        return label;
    }

    /**
     * Loads the ok or not-ok image through the thread's context class loader, so the images are
     * looked up on the classpath. Each call builds a new icon.
     */
    private ImageIcon buildIcon(boolean selected) {
        String notSelectedImage = "images/not_ok.png";
        String selectedImage = "images/ok.png";
        String image = selected ? selectedImage : notSelectedImage;
        ImageIcon icon = new ImageIcon(Thread.currentThread()
                .getContextClassLoader().getResource(image));
        return icon;
    }

    /**
     * Wraps a button in a transparent, slightly padded panel that forms one row of the marking
     * list.
     */
    private JPanel buildIconButtonPanel(JLabel label, JToggleButton button) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 2, 1));
        panel.add(button, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Parameters come in the order scope, application, methodology, contribution, which is not the
     * field order, and scope drives the impact icon. Callers must pass the flags in this order.
     */
    private void changeStatus(boolean scopeMarked, boolean applicationMarked,
            boolean methodologyMarked, boolean contributionMarked) {
        contributionIconLabel.setIcon(buildIcon(contributionMarked));
        impactIconLabel.setIcon(buildIcon(scopeMarked));
        applicationIconLabel.setIcon(buildIcon(applicationMarked));
        methodologyIconLabel.setIcon(buildIcon(methodologyMarked));
    }

    /**
     * Syncs each toggle with the current selection. A button shows as selected only when its
     * part's mark matches the selected range, so clicking it next unmarks rather than marks.
     */
    public void caretPositionChanged() {
        int selectionStart = textSelectionListener.getSelectionStart();
        int selectionEnd = textSelectionListener.getSelectionEnd();

        sectionArea.getText().substring(selectionStart,
                selectionEnd);

        contributionButton.setSelected(contribution.matchesToSelection(
                selectionStart, selectionEnd));

        impactButton.setSelected(impact.matchesToSelection(selectionStart,
                selectionEnd));

        methodologyButton.setSelected(methodology.matchesToSelection(
                selectionStart, selectionEnd));

        applicationButton.setSelected(application.matchesToSelection(
                selectionStart, selectionEnd));
    }

    /**
     * Untoggles the four buttons without touching the stored marks or highlights.
     */
    public void clearUserSelection() {
        contributionButton.setSelected(false);
        impactButton.setSelected(false);
        methodologyButton.setSelected(false);
        applicationButton.setSelected(false);
    }

    /**
     * Full reset of the marking: buttons, stored texts, highlights and status icons.
     */
    public void clearTextSelections() {
        clearUserSelection();
        contribution.clearTextsAndHighlights();
        impact.clearTextsAndHighlights();
        application.clearTextsAndHighlights();
        methodology.clearTextsAndHighlights();

        changeStatus(false, false, false, false);
    }

    /**
     * Removes the exact range from every part that reports a match for it and untoggles that
     * part's button, so the following modify call starts from a range that none of these parts
     * matched.
     */
    private void removePreviousSelection(int selectionStart, int selectionEnd) {
        if (contribution.matchesToSelection(selectionStart, selectionEnd)) {
            contribution.removeSelection(selectionStart, selectionEnd);
            contributionButton.setSelected(false);
        }

        if (impact.matchesToSelection(selectionStart, selectionEnd)) {
            impact.removeSelection(selectionStart, selectionEnd);
            impactButton.setSelected(false);
        }

        if (application.matchesToSelection(selectionStart, selectionEnd)) {
            application.removeSelection(selectionStart, selectionEnd);
            applicationButton.setSelected(false);
        }

        if (methodology.matchesToSelection(selectionStart, selectionEnd)) {
            methodology.removeSelection(selectionStart, selectionEnd);
            methodologyButton.setSelected(false);
        }
    }

    /**
     * Adds the range when the contribution button is still selected, otherwise removes it. The
     * three methods below apply the same rule to their own part.
     */
    private void modifyContribution(String contributionText, int selectionStart,
            int selectionEnd) {
        if (contributionButton.isSelected()) {
            contribution.addSelection(contributionText, selectionStart,
                    selectionEnd);
        } else {
            contribution.removeSelection(selectionStart, selectionEnd);
        }
    }

    /**
     * The same add-or-remove rule, applied to the impact marking.
     */
    private void modifyscope(String scopeText, int selectionStart,
            int selectionEnd) {
        if (impactButton.isSelected()) {
            impact.addSelection(scopeText, selectionStart, selectionEnd);
        } else {
            impact.removeSelection(selectionStart, selectionEnd);
        }
    }

    private void modifyapplication(String applicationText, int selectionStart,
            int selectionEnd) {
        if (applicationButton.isSelected()) {
            application.addSelection(applicationText, selectionStart,
                    selectionEnd);
        } else {
            application.removeSelection(selectionStart, selectionEnd);
        }
    }

    private void modifymethodology(String methodologyText, int selectionStart,
            int selectionEnd) {
        if (methodologyButton.isSelected()) {
            methodology.addSelection(methodologyText, selectionStart,
                    selectionEnd);
        } else {
            methodology.removeSelection(selectionStart, selectionEnd);
        }
    }

    /**
     * Return the marked text of each part as its UserSelection holds it.
     */
    public String getContributionText() {
        return contribution.getText();
    }

    public String getImpactText() {
        return impact.getText();
    }

    public String getapplicationText() {
        return application.getText();
    }

    public String getmethodologyText() {
        return methodology.getText();
    }

    public JPanel getSettingsPanel() {
        return settingsPanel;
    }
    
    
    /**
     * Creates the keyword table, disabled until loadKeywordList fills it, with column 1 pinned to
     * 150 pixels by equal minimum, maximum and preferred widths.
     */
    private JScrollPane createSettingsTable(){
    	table = new JTable();
		  table.setOpaque(false);
		  TitleSettingsTableModel model = new TitleSettingsTableModel(table);
		  table.setModel(model);
		  table.setFillsViewportHeight(true);
		  table.setEnabled(false);
		
		    TableColumn col = table.getColumnModel().getColumn( 1 );
		    int width = 150;
		    col.setMaxWidth( width );
		    col.setMinWidth( width );
		    col.setPreferredWidth( width );
		  // Replaces the header renderer with one that delegates to the previous default renderer
		  // and adds a tooltip per column.
		  table.getTableHeader().setDefaultRenderer( new TableCellRenderer()
		  {
		    // This field is set while the renderer object is being constructed, which is before
		    // setDefaultRenderer installs it. It therefore holds the original renderer rather than
		    // this one, which keeps the renderer from delegating to itself.
		    final TableCellRenderer defaultRenderer = table.getTableHeader(
		       ).getDefaultRenderer ();
		   
		    public Component getTableCellRendererComponent (
		          JTable table, Object value, boolean isSelected,
		          boolean hasFocus, int row, int column)
		    {
		        JComponent component = ( JComponent  ) defaultRenderer.
		            getTableCellRendererComponent (table, value, isSelected,
		                                           hasFocus, row, column );
		        // Opaque, so the delegate's header background is painted.
		        component.setOpaque (true);
		        String tooltipText = null;
		        if (column == 0) {
		        	tooltipText = "Title keywords";
		        }
		        else if (column == 1) {
		        	tooltipText = "Set title keyword to reflect contribution";
		        }
		        else if (column == 2) {
		        	tooltipText = "<html><h3>Choose the category for keyword</h3>"
	        			+ "<b>Generic search keywords:</b><br>- Frequent, generic search keywords for non-experts, e.g. domain name or research type "
	        			+ "\"simulation\"<br><b>Intermediary search keywords:</b><br>- For people interested in methodology or application or "
	        			+ "other items of interest found in multiple<br>papers across domains but within the same journal"
	        			+ "<br><b>Expert search keywords:</b><br>- Search keywords with low frequency and used for specific expert search"
	        			+ "<br><b>None:</b><br>- Keyword is not used as search word";
		        }
		        else {
		        	// Any column beyond the three known ones gets an empty tooltip.
		        	tooltipText = "";
		        }
		        component.setToolTipText (tooltipText);
		        return component;
		    }
		  });
		  JScrollPane scrollPane = new JScrollPane(
				    table);
		  scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
	                .createEmptyBorder(5, 0, 5, 0), BorderFactory
	                .createEtchedBorder()));
		  // Viewport and pane are transparent so the parent's background shows through around the
		  // table.
		  scrollPane.getViewport().setOpaque(false);
		  scrollPane.setOpaque(false);
		  
		  return scrollPane;
    }
    
    
    /**
     * Stacks the help label, the keyword table and the Join/Split buttons; the 150x150 preferred
     * size limits how much space the panel asks for.
     */
    private JPanel createTableSettingsPanel() {
             
    	JPanel panel = new JPanel(new BorderLayout());
    	panel.setOpaque(false);
    	
    	JPanel buttonsPanel = new JPanel();
    	buttonsPanel.setOpaque(false);
        joinKeywordsButton = new JButton("Join");
        joinKeywordsButton.setPreferredSize(new Dimension(100, 20));
        joinKeywordsButton.setToolTipText("Join selected keywords as one keyword");

        joinKeywordsButton.setEnabled(false);

        joinKeywordsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
            	TitleSettingsTableModel model = (TitleSettingsTableModel)table.getModel();
            	// getSelectedRows returns indices in ascending order, so the merged text keeps
            	// title order. For example, row 0 "deep" and row 1 "learning" become the single
            	// row "deep learning" at row 0.
            	int[] selectedRows = table.getSelectedRows();
            	if(selectedRows.length > 0) {
            		StringBuffer sb = new StringBuffer();
            		for(int i = 0; i < selectedRows.length; i++) {
            			int row = selectedRows[i];
            			sb.append((String) model.getValueAt(row, 0) + " ");
            		}
            		// The merged row goes in at the first selected index with contribution false
            		// and NO_SEARCH, so earlier settings of the joined rows are lost. With rows 0
            		// and 2 selected, the old row 1 shifts to index 0 and the merged row is
            		// inserted in front of it.
            		model.removeRowsAt(selectedRows);
            		model.insertRowAt(selectedRows[0],sb.toString().trim(),false,SearchKeywordCategory.NO_SEARCH);
            	}
            }
         
        });
        
        splitKeywordsButton = new JButton("Split");
        splitKeywordsButton.setPreferredSize(new Dimension(100, 20));
        splitKeywordsButton.setToolTipText("Split joined keywords from selected keyword");

        splitKeywordsButton.setEnabled(false);

        splitKeywordsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
            	TitleSettingsTableModel model = (TitleSettingsTableModel)table.getModel();
            	// -1 means no row is selected. When several rows are selected, getSelectedRow
            	// gives the first one, and only that row is split.
            	int selectedRow = table.getSelectedRow();
            	if(selectedRow != -1) {
            		String rowString = (String)model.getValueAt(selectedRow, 0);
            		// Splits on single spaces, so a row like "deep learning" yields two parts.
            		String[] separated = rowString.split(" ");
            		model.removeRowAt(selectedRow);
            		// Inserted backwards at the same row to keep the original order
            		for(int i = separated.length-1; i >= 0; i--) {
            			// Example: for "deep learning" at row 2, "learning" is inserted at 2, then
            			// "deep" is inserted at 2 and pushes it down to 3. Each part starts again
            			// at false and NO_SEARCH.
            			model.insertRowAt(selectedRow, separated[i], false, SearchKeywordCategory.NO_SEARCH);
            		}
            	}
            }
         
        });
        
        buttonsPanel.add(joinKeywordsButton);
        buttonsPanel.add(splitKeywordsButton);
        
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.setOpaque(false);
        JLabel helpLabel = new JLabel("<html><b>Adjust the keyword information of your title</b><br>"
            + "Join keywords to sensible combinations and set their role (contribution and keyword search category). "
            + "To get more information, see \"Help\".");
        helpLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        helpLabel.setOpaque(false);
        northPanel.add(helpLabel, BorderLayout.NORTH);
        
        panel.add(northPanel, BorderLayout.NORTH);

    	panel.add(createSettingsTable(), BorderLayout.CENTER);
    	panel.add(buttonsPanel, BorderLayout.SOUTH);
    	
    	panel.setPreferredSize(new Dimension(150, 150));
    	
        return panel;
    }

    /**
     * Empties the model and disables the table and Join/Split until loadKeywordList adds at least
     * one keyword.
     */
    private void clearKeywordList() {
    	TitleSettingsTableModel tableModel = (TitleSettingsTableModel)table.getModel();
    	tableModel.removeAll();
    	
    	table.setEnabled(false);
    	splitKeywordsButton.setEnabled(false);
    	joinKeywordsButton.setEnabled(false);
    }
    
    /**
     * Public entry point for rebuilding the keyword table; it has the same effect as the Adjust
     * button.
     */
    public void adjustTitleKeywords() {
    	refreshKeywordList();
    }

    /**
     * Clears the table, records the text for the key-release check, filters the words through
     * TitleEvaluator and loads them with default settings, so earlier joins and choices are lost.
     */
    private void refreshKeywordList() {
    	clearKeywordList();
        String sectionText = this.sectionArea.getText();
        lastKeywordText = sectionText;

        List<String> filteredTitleWords = TitleEvaluator.removeArticlesEtcFromTitle(sectionText);

        loadKeywordList(filteredTitleWords, generateDefaultContributionList(filteredTitleWords),
        		generateDefaultSearchCategories(filteredTitleWords));
    }

    /**
     * One false flag per keyword, which keeps the list parallel to the keywords for
     * loadKeywordList.
     */
    private List<Boolean> generateDefaultContributionList(List<String> keywords) {
    	List<Boolean> contributionList = new ArrayList<Boolean>();
    	for (int i = 0; i < keywords.size(); i++) {
    		contributionList.add(false);
    	}
    	return contributionList;
    }
    /**
     * One NO_SEARCH per keyword, so every rebuilt row starts out excluded from search.
     */
    private List<SearchKeywordCategory> generateDefaultSearchCategories(List<String> keywords) {
    	List<SearchKeywordCategory> searchCategoryList = new ArrayList<SearchKeywordCategory>();
    	for (int i = 0; i < keywords.size(); i++) {
    		searchCategoryList.add(SearchKeywordCategory.NO_SEARCH);
    	}
    	return searchCategoryList;
    }

    /**
     * Appends one row per title word and takes the flag and category at the same index. The other
     * two lists must be at least as long as titleWords, or get throws IndexOutOfBoundsException.
     */
    private void loadKeywordList(List<String> titleWords,
    		List<Boolean> reflectsContributionList, List<SearchKeywordCategory> searchCategoryList) {
    	for (int i = 0; i < titleWords.size(); i++) {
    		String titleKeyword = titleWords.get(i);
    		boolean reflectsContribution = reflectsContributionList.get(i);
    		SearchKeywordCategory searchCategory = searchCategoryList.get(i);
    		
    	    TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	    model.insertRow(titleKeyword, reflectsContribution, searchCategory);
    	}
    	// Controls are enabled only when at least one row was added; otherwise they stay disabled
    	// from clearKeywordList.
    	if (titleWords.size() > 0) {
            splitKeywordsButton.setEnabled(true);
            joinKeywordsButton.setEnabled(true);
            table.setEnabled(true);
    	}
    }

    /**
     * Resets the tab to empty text, an empty table and no marks.
     */
    public void clearSectionSpecificObjects() {
        this.sectionArea.setText("");
        clearKeywordList();
        clearTextSelections();
    }

    /**
     * Copies the model's categories into a new list, one per row in table order.
     */
    public List<SearchKeywordCategory> getTitleKeywordsSearchCategories() {
    	List<SearchKeywordCategory> result = new ArrayList<SearchKeywordCategory>();
    	TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	Vector<SearchKeywordCategory> searchCategories = model.getSearchCategories();
    	for(SearchKeywordCategory searchCategory : searchCategories) {
    		result.add(searchCategory);
    	}
    	return result;
    }

    /**
     * Flattens the rows back to single words. For example, rows "deep learning" and "graphs" give
     * deep, learning, graphs.
     */
    public List<String> getTitleKeywords() {
    	List<String> result = new ArrayList<String>();
    	
        // Because the joins might happen, need to parse joined keywords
    	TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	// An empty table falls back to filtering the title text directly, so callers still get
    	// keywords before the table has been built.
    	if (model.getTitlekeywords().size() <= 0) {   		
            String sectionText = this.sectionArea.getText();
            List<String> filteredTitleWords = TitleEvaluator.removeArticlesEtcFromTitle(sectionText);
            return filteredTitleWords;
    	}
    	else {
    		for (String titleKeyword : model.getTitlekeywords()) {
    			String[] keywords = titleKeyword.split(" ");
    			for (String keyword : keywords) {
    				result.add(keyword);
    			}
    		}
    		return result;
    	}    	
    }
    
    // Keywords from user, which may be combinations
    public List<String> getTitleKeywordsJoinedByUser() {
    	// Unlike getTitleKeywords, this returns the rows as they stand, without splitting, and an
    	// empty list when the table is empty.
    	List<String> result = new ArrayList<String>();
    	TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	for (String titleKeyword : model.getTitlekeywords()) {
    		result.add(titleKeyword);
    	}    	
        return result;
    }
    
    /**
     * Contribution flags in row order, parallel to getTitleKeywordsJoinedByUser.
     */
    public List<Boolean> getTitleKeywordsAreRepresContrib() {
    	List<Boolean> result = new ArrayList<Boolean>();
    	TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	for (Boolean contribution	: model.getContribution()) {
    		result.add(contribution);
    	}   	
        return result;
    }

    public List<Boolean> getTitleKeywordsAreUsedForSearch() {
    	// If the search category is NO_SEARCH, not to be used for search
    	List<Boolean> result = new ArrayList<Boolean>();
    	TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
    	for (SearchKeywordCategory searchCategory	: model.getSearchCategories()) {
    		// A compareTo result of zero against NO_SEARCH marks the keyword as not searched, and
    		// every other category gives true. For example, [NO_SEARCH, NO_SEARCH, another] gives
    		// [false, false, true].
    		if (searchCategory.compareTo(SearchKeywordCategory.NO_SEARCH) == 0) {
    			result.add(false);	
    		}
    		else { 			
    			result.add(true);
    		}
    	}    	
        return result;
    }
    
    public Map<String, SearchKeywordCategory> getTitleKeywordsSearchCategoriesUsersCombinations() {
    	return null;
    }

	@Override
	public void initFromOriginalDocument(OriginalDocument doc) {
		// The text is set first, because the highlight ranges below are computed against it.
		TitleSection section = doc.getTitleSection();
		this.sectionArea.setText(section.getText());
		this.textSelectionListener.makeForceInstantiate();
		boolean scopeMarked = false;
		boolean contributionMarked = false;
		boolean applicationMarked = false;
		boolean methodologyMarked = false;
		
        // Saved keyword rows replace the table only when the document holds some. Its three lists
        // are passed to loadKeywordList as parallel lists.
        if (!CollectionUtil.isEmpty(section.getTitleKeywordsJoinedByUser())) {
            clearKeywordList();
            loadKeywordList(section.getTitleKeywordsJoinedByUser(), section.getTitleKeywordsAreRepresContrib(), section.getTitleKeywordsSearchCategories());
        }
		
		// Highlight other parts
		if (section.getImpactText() != null && section.getImpactText().length() > 0) {
			// Finds the first occurrence of the saved text in the title to rebuild the range. For
			// example, title "Fast sorting for graphs" with impact "graphs" gives 17 to 23. A
			// phrase that appears twice is matched at its first position.
			int bgLocation = section.getText().indexOf(section.getImpactText());
			this.impact.addSelection(section.getImpactText(), bgLocation, bgLocation + section.getImpactText().length());
			scopeMarked = true;
		}
		if (section.getContributionText() != null && section.getContributionText().length() > 0) {
			int contributionLocation = section.getText().indexOf(section.getContributionText());
			this.contribution.addSelection(section.getContributionText(), contributionLocation, contributionLocation + section.getContributionText().length());
			contributionMarked = true;
		}
		if (section.getmethodologyText() != null && section.getmethodologyText().length() > 0) {
			int methodologyLocation = section.getText().indexOf(section.getmethodologyText());
			this.methodology.addSelection(section.getmethodologyText(), methodologyLocation, methodologyLocation + section.getmethodologyText().length());
			methodologyMarked = true;
		}
		if (section.getapplicationText() != null && section.getapplicationText().length() > 0) {
			int applicationLocation = section.getText().indexOf(section.getapplicationText());
			this.application.addSelection(section.getapplicationText(), applicationLocation, applicationLocation + section.getapplicationText().length());
			applicationMarked = true;
		}
		// The status icons show which parts were restored, passed in changeStatus's scope-first
		// order.
		changeStatus(scopeMarked, applicationMarked, methodologyMarked, contributionMarked);
	}

	@Override
	public void insertedTextToSectionArea() {
        // Runs when text enters the section area: it enables the marking and adjust controls,
        // ticks evaluation, and rebuilds the keyword table, which drops earlier joins.
        contributionButton.setEnabled(true);
        impactButton.setEnabled(true);
        methodologyButton.setEnabled(true);
        applicationButton.setEnabled(true);
        evaluationCheckBox.setSelected(true);
        copyButton.setEnabled(true);
        adjustKeywordsButton.setEnabled(true);
        
        this.copyButton.setEnabled(true);
        this.evaluationCheckBox.setSelected(true);
        
		this.refreshKeywordList();
	}

	@Override
	public void removedTextFromSectionArea() {
		// Controls are disabled only once the area is empty. Partial deletions keep them enabled
		// but still rebuild the table.
		if (this.sectionArea.getText().length() <= 0) {
	        adjustKeywordsButton.setEnabled(false);
	        copyButton.setEnabled(false);
	        this.evaluationCheckBox.setSelected(false);        
		}
		this.refreshKeywordList();
		
		// Disable the marking buttons once the text is empty
		if (this.sectionArea.getText().length() <= 0) {
            contributionButton.setEnabled(false);
            impactButton.setEnabled(false);
            methodologyButton.setEnabled(false);
            applicationButton.setEnabled(false);

	        copyButton.setEnabled(false);
    		this.evaluationCheckBox.setSelected(false);
		}
	}
	/**
	 * Exposes the keyword table to other code.
	 */
	public JTable getTable() {
        return this.table;
    }
    /**
     * Exposes the Adjust button to other code.
     */
    public JButton getAdjustKeywordsButton() {
        return adjustKeywordsButton;
    }
	@Override
	public void markableTextButtonClicked(JToggleButton source) {
		// Uses the range the listener last reported for the section area.
		int selectionStart = textSelectionListener.getSelectionStart();
		int selectionEnd = textSelectionListener.getSelectionEnd();

		// An empty selection, or one that starts at or beyond the end of the text, marks nothing,
		// and the clicked toggle is reset to unselected.
		if (selectionStart == selectionEnd
				|| selectionStart >= sectionArea.getText().length()) {
			source.setSelected(false);
			return;
		}

		String selectionText = sectionArea.getText().substring(selectionStart,
				selectionEnd);
		// Existing marks on this exact range are cleared first. If the clicked part already
		// matched, its button is untoggled here, so its mark is removed below; otherwise the
		// modify call adds the mark when the button is still selected.
		removePreviousSelection(selectionStart, selectionEnd);

		// Dispatches on the clicked button. A source that is none of the four changes nothing
		// beyond the clearing above.
		if (contributionButton.equals(source)) {
			modifyContribution(selectionText, selectionStart, selectionEnd);

		} else if (impactButton.equals(source)) {
			modifyscope(selectionText, selectionStart, selectionEnd);

		} else if (applicationButton.equals(source)) {
			modifyapplication(selectionText, selectionStart, selectionEnd);

		} else if (methodologyButton.equals(source)) {
			modifymethodology(selectionText, selectionStart, selectionEnd);
		}

		// The icons show whether each part holds any mark at all, not only whether it marks the
		// current range.
		boolean scopeMarked = impact.hasSelections();
		boolean contributionMarked = contribution.hasSelections();
		boolean applicationMarked = application.hasSelections();
		boolean methodologyMarked = methodology.hasSelections();

		changeStatus(scopeMarked, applicationMarked, methodologyMarked,
				contributionMarked);
	}
}
