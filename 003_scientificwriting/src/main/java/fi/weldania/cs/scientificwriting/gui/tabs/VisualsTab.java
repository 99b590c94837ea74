/*
 * Builds the Visuals tab, where detected figures and tables appear in a dependency cross table and
 * the evaluation checkbox reflects whether any visuals exist. Setup builds the panels and calls
 * refresh with empty text, which creates the one VisualsSectionRepresentation kept in
 * visualsPanel. The detect button gets a FetchFiguresAndTablesButton listener that receives this
 * tab. fetchFiguresAndTables gathers paper text from other tabs, extracts figure and table
 * references with StringUtils and rebuilds that same representation's model. Resetting, document
 * loading and row-object export all work through visualsPanel, so they rely on setup having run
 * first; visualsChanged sets the checkbox from its row count.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.VisualsSection;
import fi.weldania.cs.scientificwriting.gui.UI2;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.FetchFiguresAndTablesButton;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.RegexedFigureTable;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsRowObject;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsSectionRepresentation;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.PriorityQueue;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualsTab extends AbstractSectionTab {
    
    private JCheckBox evaluationCheckBox;
    
    private JPanel settingsPanel;
    private JButton fetchFiguresAndTablesButton;
    private JPanel mainPanel;
    private JPanel crossTablePanel;
    private JPanel comboBoxPanel;
    private ControllableUI mainWindow;
    /**
     * Null until the first refresh creates it. After that it is reused, and later refreshes only
     * rebuild its model.
     */
    private VisualsSectionRepresentation visualsPanel; // Used to ease visuals refresh.

    /**
     * The checkbox and main window are stored before createObjects runs, so anything createObjects
     * triggers can already use them.
     */
    public VisualsTab(JCheckBox evaluationCheckBox, ControllableUI mainWindow) {
        setTitleTextForSection("Visuals");
        setHelpTextForSection("");
        this.evaluationCheckBox = evaluationCheckBox;
        this.mainWindow = mainWindow;
        createObjects();
    }

    /**
     * In full-evaluation mode the structure tab's full text is used. In any other mode the title,
     * abstract, introduction and conclusions areas are appended directly in that order, with no
     * separator, so only those four sections are searched for visuals.
     */
    private String getFullText() {
        StringBuilder sb = new StringBuilder();
        if (mainWindow.getMode() == UI2.GUIMode.FULL_EVALUATION)
            sb.append(mainWindow.getUiObjects().getStructureTab().getFullText());
        else {
            sb.append(mainWindow.getUiObjects().getTitleSectionTab().sectionArea.getText());
            sb.append(mainWindow.getUiObjects().getAbstractSectionTab().sectionArea.getText());
            sb.append(mainWindow.getUiObjects().getIntroductionTab().sectionArea.getText());
            sb.append(mainWindow.getUiObjects().getConclusionsTab().sectionArea.getText());
        }
        return sb.toString();
    }

    /**
     * The settings panel with the detect button goes at the top, and the main panel, with the help
     * text above the cross table, goes in the centre. Ending with refresh on empty text creates
     * visualsPanel, so the methods that use it work before any detection has run.
     */
    @Override
    public void createSectionSpecificObjects() {
        settingsPanel = new JPanel();
        settingsPanel.setOpaque(false);
        settingsPanel.setLayout(new BorderLayout());

        fetchFiguresAndTablesButton = new JButton("Automatically detect visuals");
        fetchFiguresAndTablesButton.addActionListener(new FetchFiguresAndTablesButton(this));
        fetchFiguresAndTablesButton.setPreferredSize(new Dimension(200, 25));
        fetchFiguresAndTablesButton.setFocusable(false);
        settingsPanel.add(fetchFiguresAndTablesButton, BorderLayout.WEST);

        setComponentsToUp(settingsPanel);
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setOpaque(false);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        crossTablePanel = new JPanel();
        crossTablePanel.setLayout(new BorderLayout());
        
        comboBoxPanel = new JPanel(new BorderLayout());
        comboBoxPanel.setOpaque(false);
        comboBoxPanel.setAlignmentX(0.0f);

        JPanel mainComboBoxPanel = new JPanel();
        mainComboBoxPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        mainComboBoxPanel.setOpaque(false);
        mainComboBoxPanel.setLayout(new BoxLayout(mainComboBoxPanel, BoxLayout.PAGE_AXIS));
        
        
        JLabel centralVisualLabel = new JLabel("<html><b>2. Select the most central figure or table illustrating the bulk of your contribution.</b>");
        centralVisualLabel.setAlignmentX(0f);
                
       
        JLabel helpLabel = new JLabel("<html><b>Add visuals</b> (figures and tables) from your paper (automatically or manually); sort the visuals in the same order as they are in your paper. " +
                                        "Then, <b>fill in the dependence relationship</b>. Horizontal connections indicate that this " +
                                        "visual (ROW) is necessary to understand that visual (COLUMN). Also, <b>mark the most central visuals</b> of your paper.");
        helpLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 5, 2));
        
        mainPanel.add(helpLabel, BorderLayout.NORTH);
        mainPanel.add(crossTablePanel, BorderLayout.CENTER);
        setComponentsToCenter(mainPanel);
        
        refresh("");
    }

    /**
     * Unticks the evaluation box and resets the representation if it exists; the representation
     * object itself is kept for reuse.
     */
    @Override
    public void clearSectionSpecificObjects() {
        evaluationCheckBox.setSelected(false);
        if (visualsPanel != null) {
            visualsPanel.reset();
        }
    }

    /**
     * Does nothing when the document has no visuals section. Row objects are loaded only into an
     * already built representation, and a null row list leaves the current table unchanged.
     */
    @Override
    public void initFromOriginalDocument(OriginalDocument doc) {
        fi.weldania.cs.scientificwriting.document.VisualsSection visualsSection = doc.getVisualsSection();
        if (visualsSection == null) {
            return;
        }
        // Check if there are any row objects.
        java.util.List<VisualsRowObject> rowObjects = visualsSection.getRowObjects();
        if (visualsPanel != null && rowObjects != null) {
            visualsPanel.initFromRowObjects(rowObjects);
        }
    }

    /**
     * Empties the cross table and revalidates the surrounding panels, so refresh re-adds the
     * rebuilt representation panel to an empty container.
     */
    public void fetchFiguresAndTables() {
        //reset
        crossTablePanel.removeAll();
        crossTablePanel.revalidate();
        crossTablePanel.updateUI();
        lowerPanel.revalidate();
        lowerPanel.updateUI();
        mainPanel.revalidate();
        mainPanel.updateUI();
        String text = getFullText();
        refresh(text);
    }

    /**
     * The first call constructs the representation with this tab as its owner. Later calls keep
     * that object and only rebuild its model from the new priority queue. Either way its panel is
     * then put in the centre of the cross table, and the panels are revalidated so the change
     * shows.
     */
    private void refresh(String text) {
        // Identify new visuals and create the visual panel - or just refresh the model.
        PriorityQueue<RegexedFigureTable> figuresAndTables = StringUtils.getFiguresAndTablesFromText(text);
        if (visualsPanel == null) {
            visualsPanel = new VisualsSectionRepresentation(figuresAndTables, this);
        }
        else {
            visualsPanel.buildModel(figuresAndTables);            
        }
        crossTablePanel.add(visualsPanel.getRepresentationPanel(),BorderLayout.CENTER);
        crossTablePanel.revalidate();
        crossTablePanel.updateUI();
        lowerPanel.revalidate();
        lowerPanel.updateUI();
    }

    /**
     * Builds a fresh section object on each call, filled with the representation's current row
     * objects. This depends on visualsPanel already existing.
     */
    public VisualsSection getVisualsSection() {
        VisualsSection section = new VisualsSection();
        section.setRowObjects(getVisualsRowObjects());
        return section;
    }
    
    public List<VisualsRowObject> getVisualsRowObjects() {
        return visualsPanel.getVisualRowObjects();
    }

    /**
     * The checkbox is ticked exactly when the representation exists and has at least one row
     * object; a missing representation, a null list or an empty list all clear it.
     */
    public void visualsChanged() {
        if (visualsPanel == null || visualsPanel.getVisualRowObjects() == null || visualsPanel.getVisualRowObjects().size() <= 0) {
            evaluationCheckBox.setSelected(false);
        }
        else {
            evaluationCheckBox.setSelected(true);
        }
    }
}
