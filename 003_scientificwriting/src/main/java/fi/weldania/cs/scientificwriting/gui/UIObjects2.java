/*
 * Builds the whole Swing main window and hands its parts to other code through the
 * UserInterfaceObjects getters, so listeners can be attached from outside. createObjects is the
 * single entry point. It builds the frame, a three-tab top pane (start menu, the editable paper
 * sections, evaluation results) and the help and about buttons, calling the private builders in a
 * fixed order that creates each button before a panel or getter needs it. When test materials are
 * on, a SwingWorker fills a list of test document menu items later, and getTestPopupMenu reads
 * that list. setTestMaterialsAndGUI and setTestDocumentListenener take effect only if called
 * before createObjects, and every getter returns null until createObjects has run.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.components.EvaluatedTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.components.HtmlLabel;
import fi.weldania.cs.scientificwriting.gui.components.MainTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.OriginalSectionTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIEvaluatedDocument;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIResults;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.listeners.TestDocumentActionListener;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractTab;
import fi.weldania.cs.scientificwriting.gui.tabs.ConclusionsTab;
import fi.weldania.cs.scientificwriting.gui.tabs.FluidityTab;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.StructureTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;
import fi.weldania.cs.scientificwriting.gui.tabs.VisualsTab;
import fi.weldania.cs.scientificwriting.test.testDataImporting.SAXDocumentParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;

import org.pushingpixels.substance.api.SubstanceConstants;

public class UIObjects2 implements UserInterfaceObjects {

    /**
     * Supplies the developer-version flag that decides whether the Visuals sections appear, and is
     * passed on to VisualsTab.
     */
    private ControllableUI mainWindow;

    /**
     * Only stores the window reference; no Swing object exists until createObjects is called.
     */
    protected UIObjects2(ControllableUI mainWindow) {
        this.mainWindow = mainWindow;
    }

    /**
     * Read by createObjects and buildControlPanel. If it is false, the test documents button is
     * never created, the initializer never starts, and getTestDocumentsButton returns null.
     */
    public boolean testMaterialsAndGUI = true;
    /**
     * Shown as the single label inside disclaimerPanel.
     */
    protected static final String DISCLAIMER_TEXT = "Developer version - May contain unfinished or experimental features as well as plain bugs. Be patient and give us feedback if possible (click this), it will help us to improve.";
    protected JFrame mainFrame;
    /**
     * Top-level tab pane. Tabs are indexed in the order createObjects adds them: 0 for the start
     * menu, 1 for the paper sections and 2 for the results.
     */
    protected MainTogglePane tabs;
    /**
     * Empty GridBagLayout panel with a 5-pixel border; nothing in this class adds children to it,
     * and it is only handed out by getFilesPane.
     */
    protected JPanel filesPane;
    /**
     * Holds the toolbar panel built for the paper-sections pane. The results pane's control panel
     * is a separate local panel and is never stored here.
     */
    protected JPanel controlPane;
    protected JLabel statusBar;
    protected OriginalSectionTogglePane originalSectionTogglePane;

    protected GradientPanel welcomeTab;
    protected TitleTab titleSectionTab;
    protected AbstractTab abstractSectionTab;
    protected IntroductionTab introductionTab;
    protected ConclusionsTab conclusionsTab;
    protected StructureTab structureTab;
    protected FluidityTab fluidityTab;
    protected VisualsTab visualsTab;

    /**
     * Panels returned by each section tab's getTab(), each given a 10-pixel side and bottom border
     * before being placed in the section toggle pane.
     */
    protected JPanel titlePanel;
    protected JPanel abstractPanel;
    protected JPanel introductionPanel;
    protected JPanel conclusionsPanel;
    protected JPanel structurePanel;
    protected JPanel fluidityPanel;
    protected JPanel visualsPanel;

    protected JPanel disclaimerPanel;

    protected EvaluatedTabs resultsTab;
    protected EvaluatedTogglePane evaluatedTogglePane;

    /**
     * One checkbox per section. The same instance is passed both to the section tab's constructor
     * and to the toggle pane entry for that section.
     */
    protected JCheckBox evaluateTitle;
    protected JCheckBox evaluateAbstract;
    protected JCheckBox evaluateIntroduction;
    protected JCheckBox evaluateConclusions;
    protected JCheckBox evaluateStructure;
    protected JCheckBox evaluateFluidity;
    protected JCheckBox evaluateVisuals;

    protected JButton evaluateButton;
    protected JButton clearButton;
    protected JButton cancelEvaluationButton;
    protected JButton parseTextFromFileButton;
    protected JButton loadButton;
    protected JButton saveButton;
    protected JButton exportButton;
    protected JButton quickStartButton;
    protected JButton fullStartButton;
    protected JButton manualEvaluationButton;
    protected JButton restorePreviousButton;

    /**
     * Created only when testMaterialsAndGUI is true. It starts disabled and is enabled once the
     * test document menu items have been built.
     */
    protected JButton testDocumentsButton;

    protected JButton helpButton;
    protected JButton aboutButton;

    /**
     * Stays null until the initializer's Runnable has run on the event thread. A fresh LinkedList
     * replaces it on each run.
     */
    protected List<JMenuItem> testDocumentMenuItems;

    protected JFileChooser fileChooser;
    /**
     * Read twice: when the test documents button is wired in createObjects, and again later when
     * the initializer attaches it to each menu item. It must therefore be set before createObjects
     * to reach the button.
     */
    public ActionListener testDocListener;

    /**
     * Lock held while the test document initializer is started.
     */
    public Object testDocumentsLock = new Object();

    /**
     * Reads the list of test documents, builds a menu item for each one,
     * connects them to the test document listener and finally enables the
     * test documents button.
     */
    public SwingWorker<Void, Void> testDocumentsInitializer
            = new SwingWorker<Void, Void>() {

        // Runs on a SwingWorker background thread, but only queues a Runnable and returns at once.
        // The parsing, the menu item building and the button enabling all happen later on the
        // event dispatch thread.
        @Override
        protected Void doInBackground() throws Exception {

            // invokeLater puts the work on the event dispatch thread, so the menu items and the
            // button state are only touched there.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    System.out.println("Will use testing materials.");
                    // Each name from the parsed test document list becomes one menu item whose
                    // text is that name. An empty list gives an empty popup, but the button is
                    // still enabled.
                    SAXDocumentParser saxDocumentParser
                            = new SAXDocumentParser();
                    java.util.List<String> documents
                            = saxDocumentParser.parseTestDocumentList();
                    testDocumentMenuItems = new LinkedList<JMenuItem>();

                    for (String document : documents) {
                        System.out.println("Test document: " + document);
                        JMenuItem testDocumentMenuItem = new JMenuItem(document);
                        testDocumentMenuItems.add(testDocumentMenuItem);
                    }

                    // Every item gets the same listener, so the listener has to tell items apart
                    // itself, for example by the item text, which is also its default action
                    // command. If testDocListener is null at this point, the add call is silently
                    // ignored.
                    for (JMenuItem item : testDocumentMenuItems) {

                        item.addActionListener(testDocListener);
                    }
                    System.out.println("Testing materials loaded.");
                    
                    // This is the only place the test documents button is enabled, so it becomes
                    // clickable only once testDocumentMenuItems is non-null.
                    testDocumentsButton.setEnabled(true);
                }

            });
            // Returns immediately after queueing. The worker reports done before the event-thread
            // work has actually run.
            return null;
        }
    };

    /**
     * Builds the whole window. testDocumentsButton is created before buildOriginalDocumentTab
     * runs, because buildControlPanel (reached through it) adds that button to the toolbar. The
     * frame is packed and shown last, after all tabs and buttons exist. A SwingWorker runs only
     * once, so calling this a second time would not rebuild the test document list.
     */
    @Override
    public void createObjects() {

        mainFrame = new JFrame("Swan");
        mainFrame.setPreferredSize(new Dimension(920, 770));
        // Toolkit.getImage with a plain file name resolves the path against the process working
        // directory, unlike the other images here, which are loaded through the context class
        // loader from the classpath.
        mainFrame.setIconImage(
                Toolkit.getDefaultToolkit().
                getImage("images/swan_icon.png"));
        
        // The shared ToolTipManager is global, so the 60000 ms (60 second) dismiss delay applies
        // to every tooltip in the application, not just this window.
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.setDismissDelay(60000);

        fileChooser = new JFileChooser();

        // The test button and its background loader exist only in this mode. buildControlPanel
        // checks the same flag before adding the button.
        if (testMaterialsAndGUI) {
            testDocumentsButton = new JButton();
            testDocumentsButton.setActionCommand("Test documents");
            testDocumentsButton.setToolTipText("Test documents");
            testDocumentsButton.setPreferredSize(new Dimension(52, 52));
            testDocumentsButton.setFocusable(false);
            testDocumentsButton.setIcon(new ImageIcon(
                    Thread.currentThread().
                    getContextClassLoader().
                    getResource("images/test_documents_50x50.png")));
            // Disabled so it cannot be pressed before the menu items exist. getTestPopupMenu would
            // otherwise loop over a null list and throw NullPointerException.
            testDocumentsButton.setEnabled(false);
            testDocumentsButton.addActionListener(testDocListener);

            // The worker is started while holding testDocumentsLock, so any other code
            // synchronizing on this public object waits until execute has returned.
            synchronized (testDocumentsLock) {
                testDocumentsInitializer.execute();
            }
        }

        tabs = new MainTogglePane(150, 60);
        tabs.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        filesPane = new JPanel(new GridBagLayout());
        filesPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Same start and end colour, so the gradient draws a flat strip. The 0 width lets the
        // enclosing layout decide the width while the height stays at 20 pixels.
        disclaimerPanel = new GradientPanel(GuiColors.WEST_TABS_BACKGROUND,
                GuiColors.WEST_TABS_BACKGROUND);
        disclaimerPanel.setPreferredSize(new Dimension(0, 20));
        disclaimerPanel.add(new JLabel(DISCLAIMER_TEXT));

        // One FlowLayout instance lays out all three tab header panels, so changing its alignment
        // or gaps changes all three at once.
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);

        JPanel originalDocTabComponent = new JPanel(flowLayout);
        originalDocTabComponent.setPreferredSize(new Dimension(130, 50));
        originalDocTabComponent.setOpaque(false);

        JLabel origDocTabLabel = new HtmlLabel("<html><p style=\"font-family: \"Arial\";\"><b>My"
                + "<br>Paper</b></p>",
                new ImageIcon(Thread.currentThread().
                getContextClassLoader().
                getResource("images/modify_40x50.png")),
                SwingConstants.LEFT);

        originalDocTabComponent.add(origDocTabLabel);

        JPanel resultsTabComponent = new JPanel(flowLayout);
        resultsTabComponent.setPreferredSize(new Dimension(130, 50));
        resultsTabComponent.setOpaque(false);

        JLabel resultsTabLabel = new HtmlLabel("<html><p style=\"font-family: \"Arial\";\"><b>Evaluation"
                + "<br>Results</b></p>",
                new ImageIcon(Thread.currentThread().
                getContextClassLoader().
                getResource("images/results_50x50.png")),
                SwingConstants.LEFT);

        resultsTabComponent.add(resultsTabLabel);

        JPanel welcomeTabComponent = new JPanel(flowLayout);
        welcomeTabComponent.setPreferredSize(new Dimension(120, 50));
        welcomeTabComponent.setOpaque(false);

        JLabel welcomeTabLabel = new HtmlLabel("<html><p style=\"font-family: \"Arial\";\"><b>Main"
                + "<br>Menu</b></p>",
                new ImageIcon(Thread.currentThread().
                getContextClassLoader().
                getResource("images/new_40x50.png")),
                SwingConstants.LEFT);

        welcomeTabComponent.add(welcomeTabLabel);

        // The order of these calls fixes the tab indices that setEnabledAt and any index-based
        // code rely on. Only the first call passes the extra width argument of 130.
        tabs.addTab("Starting Place", welcomeTabComponent, buildWelcomeTab(), 130);
        tabs.addTab("My Paper", originalDocTabComponent, buildOriginalDocumentTab());
        tabs.addTab("Evaluation Results", resultsTabComponent, buildResultsTab());

        // Index 2 is the Evaluation Results tab (the third added), so it starts disabled.
        tabs.setEnabledAt(2, false);
        tabs.setBackground(GuiColors.NORTH_TABS_BACKGROUND);

        helpButton = new JButton();
        helpButton.setIcon(new ImageIcon(
                Thread.currentThread().
                getContextClassLoader().
                getResource("images/help_35x35.png")));
        helpButton.setActionCommand("Help");
        helpButton.setToolTipText("Help");
        helpButton.setSelected(false);
        helpButton.setFocusable(false);
        helpButton.setPreferredSize(new Dimension(37, 37));

        aboutButton = new JButton();
        aboutButton.setIcon(new ImageIcon(
                Thread.currentThread().
                getContextClassLoader().
                getResource("images/info_35x35.png")));
        aboutButton.setActionCommand("About");
        aboutButton.setToolTipText("About");
        aboutButton.setSelected(false);
        aboutButton.setFocusable(false);
        aboutButton.setPreferredSize(new Dimension(37, 37));

        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.RIGHT);
        fl.setHgap(5);
        fl.setVgap(0);

        JPanel helpPanel = new JPanel(fl);
        helpPanel.setOpaque(false);
        helpPanel.add(aboutButton);
        helpPanel.add(helpButton);

        // The help and about buttons sit in a right-aligned flow panel that is added to the tab
        // pane as an extra component, not as a tab.
        tabs.addComponent(helpPanel);

        JPanel mainPanel = new JPanel(new BorderLayout());
        // The 10-pixel line border in the west-tabs colour frames the tab pane on all four sides.
        mainPanel.setBorder(BorderFactory.createLineBorder(GuiColors.WEST_TABS_BACKGROUND, 10));
        mainPanel.add(tabs, BorderLayout.CENTER);
        mainFrame.add(mainPanel, BorderLayout.CENTER);
        // The OR keeps any state bits already set and adds MAXIMIZED_BOTH. The 920x770 preferred
        // size then matters only when the window is restored from maximized.
        mainFrame.setExtendedState(
                mainFrame.getExtendedState() | Frame.MAXIMIZED_BOTH);
        // Clicking the window's close button neither hides nor disposes the frame by itself.
        mainFrame.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
        // pack sizes the frame from the preferred sizes before setVisible shows it.
        mainFrame.pack();
        mainFrame.setVisible(true);
    }

    /**
     * Returns a fixed-size panel with the button stacked above a gradient box that holds the help
     * text. The outer panel is w wide and always 130 high. Both children are w wide, so they
     * cannot share a FlowLayout row and wrap onto two rows, with no vertical gap. For quick start
     * (w 200, h 80) the 50-pixel button plus the 80-pixel box fill exactly 130. For the 410x25
     * buttons with h 50 they fill 75 of the 130.
     */
    private JPanel welcomeButtonPanel(JButton button, int w, int h, String helpText) {
        FlowLayout fl = new FlowLayout();
        fl.setVgap(0);

        JPanel p = new JPanel(fl);
        p.setOpaque(false);
        // Minimum, preferred and maximum are all the same, so BoxLayout and GridBagLayout parents
        // cannot stretch or shrink this panel.
        p.setMaximumSize(new Dimension(w, 130));
        p.setPreferredSize(new Dimension(w, 130));
        p.setMinimumSize(new Dimension(w, 130));

        JPanel p2 = new GradientPanel(GuiColors.TOGGLEPANE_BACKGROUND_START_FULL,
                GuiColors.TOGGLEPANE_BACKGROUND_END_FULL);

        p2.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 1, 0, 1,
                GuiColors.TOGGLEPANE_BACKGROUND_START_FULL),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));

        p2.setMaximumSize(new Dimension(w, h));
        p2.setPreferredSize(new Dimension(w, h));

        JLabel l = new JLabel(helpText);
        l.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        l.setVerticalAlignment(JLabel.TOP);
        l.setMaximumSize(new Dimension(w, h));
        l.setPreferredSize(new Dimension(w, h));

        p2.add(l);

        button.setFocusable(false);

        // Substance reads this client property to decide which sides of the button are painted
        // straight rather than rounded. Listing all four sides gives a square-edged button.
        button.putClientProperty("substancelaf.buttonside",
                EnumSet.of(SubstanceConstants.Side.LEFT,
                SubstanceConstants.Side.RIGHT,
                SubstanceConstants.Side.TOP,
                SubstanceConstants.Side.BOTTOM));

        p.add(button);
        p.add(p2);

        return p;
    }

    /**
     * Builds the start menu. An "Automatic evaluation" block (quick start, full evaluation,
     * restore session) sits above a "Manual evaluation" block (manual fluidity assessment), both
     * stacked in a vertical BoxLayout and centred inside the gradient welcomeTab. It stores the
     * four buttons in fields, so their getters return null until this has run.
     */
    private JPanel buildWelcomeTab() {

        welcomeTab = new GradientPanel();

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        welcomeTab.setLayout(gridbag);
        constraints.fill = GridBagConstraints.CENTER;
        gridbag.setConstraints(welcomeTab, constraints);

        welcomeTab.setColors(GuiColors.TOGGLEPANE_BACKGROUND_START,
                GuiColors.TOGGLEPANE_BACKGROUND_END);

        quickStartButton = new JButton("<html><h2>Quick start</h2></html>");
        quickStartButton.setActionCommand("Quick evaluation");
        quickStartButton.setMaximumSize(new Dimension(200, 50));
        quickStartButton.setPreferredSize(new Dimension(200, 50));

        // A 200-wide button with an 80-high description box, stacked to fill the helper's fixed
        // 130-pixel height.
        JPanel quickStartPanel = welcomeButtonPanel(quickStartButton, 200, 80, "<html>Choose this option when you'd like to evaluate only some parts of your paper and do it by copy and pasting from your files.");

        fullStartButton = new JButton("<html><h2>Full evaluation</h2></html>");
        fullStartButton.setActionCommand("Full start");
        fullStartButton.setMaximumSize(new Dimension(200, 50));
        fullStartButton.setPreferredSize(new Dimension(200, 50));

        JPanel fullStartPanel = welcomeButtonPanel(fullStartButton, 200, 80,
                "<html>Choose this option when you'd like to have full evaluation (including structure) or when you'd like to import your paper directly from a file.");

        manualEvaluationButton = new JButton("<html><h3>Manual fluidity assessment</h3></html>");
        manualEvaluationButton.setActionCommand("Manual evaluation");
        manualEvaluationButton.setMaximumSize(new Dimension(410, 25));
        manualEvaluationButton.setPreferredSize(new Dimension(410, 25));

        JPanel manualEvaluationBPanel = welcomeButtonPanel(manualEvaluationButton, 410, 50,
                "<html>Choose this option when you'd like to have a self-test type manual evaluation for the semantic progression of your text.");

        restorePreviousButton = new JButton("<html><h3>Load previous SWAN session</h3></html>");
        restorePreviousButton.setActionCommand("Restore previous");
        restorePreviousButton.setMaximumSize(new Dimension(410, 25));
        restorePreviousButton.setPreferredSize(new Dimension(410, 25));
        restorePreviousButton.setToolTipText("Restores your previous session");

        JPanel restoreSessionPanel = welcomeButtonPanel(restorePreviousButton, 410, 50,
                "<html>Choose this option when you have already imported and saved your paper in SWAN and would like to continue.");

        // Same colour at both ends, so the gradient draws a flat box behind the three
        // automatic-evaluation entries.
        GradientPanel automaticEvaluationButtons = new GradientPanel(
                GuiColors.WELCOME_TAB_BUTTON_BOX_BACKGROUNDS,
                GuiColors.WELCOME_TAB_BUTTON_BOX_BACKGROUNDS);

        // The box has no top edge, so the heading's 2-pixel underline above it closes the box. The
        // 50-pixel empty top inset pushes the entries down from that line.
        automaticEvaluationButtons.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 1, 1, 1,
                GuiColors.WELCOME_TAB_BUTTON_BOX_BORDERS),
                BorderFactory.createEmptyBorder(50, 0, 0, 0)));

        automaticEvaluationButtons.setOpaque(false);
        automaticEvaluationButtons.setLayout(new GridBagLayout());
        GridBagConstraints gridConstraints = new GridBagConstraints();

        automaticEvaluationButtons.setPreferredSize(new Dimension(400, 300));
        automaticEvaluationButtons.setMaximumSize(new Dimension(400, 300));
        automaticEvaluationButtons.setAlignmentX(Component.CENTER_ALIGNMENT);
        automaticEvaluationButtons.setAlignmentY(Component.CENTER_ALIGNMENT);

        // Quick start and full start share row 0, and restore spans both columns in row 1. The
        // widths match: row 0 is 2 × (200 + 5 + 5) = 420 and row 1 is 410 + 5 + 5 = 420, so the
        // restore entry lines up under the two above it.
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.gridwidth = 1;
        gridConstraints.insets = new Insets(5, 5, 5, 5);
        automaticEvaluationButtons.add(quickStartPanel, gridConstraints);
        gridConstraints.gridx = 1;
        gridConstraints.gridy = 0;
        gridConstraints.gridwidth = 1;
        gridConstraints.insets = new Insets(5, 5, 5, 5);
        automaticEvaluationButtons.add(fullStartPanel, gridConstraints);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
        gridConstraints.gridwidth = 2;
        gridConstraints.insets = new Insets(5, 5, 5, 5);
        automaticEvaluationButtons.add(restoreSessionPanel, gridConstraints);

        JPanel automaticEvaluationPanel = new JPanel();
        BorderLayout bl = new BorderLayout();
        automaticEvaluationPanel.setLayout(bl);
        automaticEvaluationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        automaticEvaluationPanel.setOpaque(false);
        automaticEvaluationPanel.setPreferredSize(new Dimension(700, 300));
        automaticEvaluationPanel.setMaximumSize(new Dimension(700, 300));
        automaticEvaluationPanel.setMinimumSize(new Dimension(700, 300));
        
        // The heading goes in the panel's BorderLayout NORTH above the button box. Its 2-pixel
        // grey bottom border draws the divider line.
        JLabel automaticEvaluationHeading = new JLabel("<html><h1>Automatic evaluation</h1>");
        automaticEvaluationHeading.setPreferredSize(new Dimension(0, 30));
        automaticEvaluationHeading.setMaximumSize(new Dimension(0, 30));
        automaticEvaluationHeading.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(140, 140, 140)));
        automaticEvaluationHeading.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        automaticEvaluationPanel.add(automaticEvaluationHeading, BorderLayout.NORTH);
        automaticEvaluationPanel.add(automaticEvaluationButtons, BorderLayout.CENTER);

        JLabel manualEvaluationHeading = new JLabel("<html><h1>Manual evaluation<h1>");
        manualEvaluationHeading.setPreferredSize(new Dimension(0, 30));
        manualEvaluationHeading.setMaximumSize(new Dimension(0, 30));
        manualEvaluationHeading.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(140, 140, 140)));
        manualEvaluationHeading.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        JPanel placeHolder = new JPanel();
        placeHolder.setOpaque(false);
        placeHolder.setPreferredSize(new Dimension(410, 50));

        // Flat background box for the manual entry, drawn with the same colours and open top edge
        // as the automatic box.
        GradientPanel manualEvaluationButtons = new GradientPanel(
                GuiColors.WELCOME_TAB_BUTTON_BOX_BACKGROUNDS,
                GuiColors.WELCOME_TAB_BUTTON_BOX_BACKGROUNDS);

        manualEvaluationButtons.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1,
                GuiColors.WELCOME_TAB_BUTTON_BOX_BORDERS));

        manualEvaluationButtons.setOpaque(false);
        manualEvaluationButtons.setLayout(new GridBagLayout());
        manualEvaluationButtons.setPreferredSize(new Dimension(700, 200));
        manualEvaluationButtons.setMaximumSize(new Dimension(700, 200));


        // The constraints object is reused from the automatic block, so the single manual entry at
        // (0,0) still carries gridwidth 2 and 5-pixel insets.
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        manualEvaluationButtons.add(manualEvaluationBPanel, gridConstraints);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;

        JPanel manualEvaluationPanel = new JPanel();
        manualEvaluationPanel.setLayout(new BorderLayout());
        manualEvaluationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        manualEvaluationPanel.setOpaque(false);
        manualEvaluationPanel.setPreferredSize(new Dimension(700, 200));
        manualEvaluationPanel.setMaximumSize(new Dimension(700, 200));
        manualEvaluationPanel.add(manualEvaluationHeading, BorderLayout.NORTH);
        manualEvaluationPanel.add(manualEvaluationButtons, BorderLayout.CENTER);

        // A vertical BoxLayout stacks the automatic block, the manual block and a trailing 700x150
        // spacer, in the order they are added.
        JPanel containerForWelcomePanelContents = new JPanel();
        containerForWelcomePanelContents.setOpaque(false);
        containerForWelcomePanelContents.setLayout(new BoxLayout(containerForWelcomePanelContents, BoxLayout.Y_AXIS));

        // This transparent 700x150 panel is the one added last, as empty space below the manual
        // block.
        placeHolder = new JPanel();
        placeHolder.setOpaque(false);
        placeHolder.setPreferredSize(new Dimension(700, 150));
        containerForWelcomePanelContents.add(automaticEvaluationPanel);

        containerForWelcomePanelContents.add(manualEvaluationPanel);

        containerForWelcomePanelContents.add(placeHolder);

        JPanel borderForWelcomePanel = new JPanel();
        borderForWelcomePanel.setOpaque(false);
        borderForWelcomePanel.setLayout(new BorderLayout());
        borderForWelcomePanel.add(containerForWelcomePanelContents, BorderLayout.CENTER);

        // welcomeTab has only this one child, which its GridBagLayout centres.
        welcomeTab.add(borderForWelcomePanel, constraints);

        return welcomeTab;
    }

    @Override
    public JButton getQuickStartButton() {
        return quickStartButton;
    }

    @Override
    public JButton getFullStartButton() {
        return fullStartButton;
    }

    /**
     * Builds the paper-sections pane: one tab object per section, each given its evaluate
     * checkbox, then all collected into a toggle pane whose toolbar comes from buildControlPanel.
     * Because of that call, the toolbar buttons and controlPane exist only after this method has
     * run.
     */
    private JPanel buildOriginalDocumentTab() {

        // Must run first. The getters used below return these checkbox fields, which are still
        // null before this call.
        initEvaluateCheckBoxes();

        // The getters are typed AbstractButton, but the fields behind them are JCheckBox, so the
        // casts hold.
        titleSectionTab = new TitleTab(
                (JCheckBox) getEvaluateTitleMenuItem());
        titlePanel = titleSectionTab.getTab();
        titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        abstractSectionTab = new AbstractTab(
                (JCheckBox) getEvaluateAbstractMenuItem());
        abstractPanel = abstractSectionTab.getTab();
        abstractPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        introductionTab = new IntroductionTab(
                (JCheckBox) getEvaluateIntroductionMenuItem());
        introductionPanel = introductionTab.getTab();
        introductionPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        conclusionsTab = new ConclusionsTab(
                (JCheckBox) getEvaluateConclusionsMenuItem());
        conclusionsPanel = conclusionsTab.getTab();
        conclusionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        structureTab = new StructureTab(true,
                (JCheckBox) getEvaluateStructureMenuItem());
        structurePanel = structureTab.getTab();
        structurePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        // FluidityTab receives this object, so it can reach the other UI parts through the
        // UserInterfaceObjects getters.
        fluidityTab = new FluidityTab(
                (JCheckBox) getEvaluateFluidityMenuItem(), this);
        fluidityPanel = fluidityTab.getTab();
        fluidityPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        // The VisualsTab is built even when the developer flag later hides its section.
        // getVisualsTab therefore never returns null after createObjects.
        visualsTab = new VisualsTab(
                (JCheckBox) getEvaluateVisualsMenuItem(), mainWindow);
        visualsPanel = visualsTab.getTab();
        visualsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        // The control panel is built here and handed to the toggle pane, which decides where it
        // appears.
        originalSectionTogglePane = new OriginalSectionTogglePane(160, 35, buildControlPanel());
        originalSectionTogglePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        originalSectionTogglePane.setColors(GuiColors.TOGGLEPANE_BACKGROUND_START, GuiColors.TOGGLEPANE_BACKGROUND_END);
        originalSectionTogglePane.setOpaque(true);

        // Group headings are plain labels added with addComponent between addTab calls, so they
        // appear in sequence with the section entries.
        originalSectionTogglePane.addComponent(new JLabel("<html><h3>Paper sections</h3>"));

        // Passing the same checkbox given to TitleTab links the toggle pane entry and the tab to
        // one selection state. The same pattern repeats for each section below.
        originalSectionTogglePane.addTab("<html>Title", titlePanel,
                evaluateTitle, JLabel.CENTER);
        originalSectionTogglePane.addTab("<html>Abstract", abstractPanel,
                evaluateAbstract, JLabel.CENTER);
        originalSectionTogglePane.addTab("<html>Introduction", introductionPanel,
                evaluateIntroduction, JLabel.CENTER);
        originalSectionTogglePane.addTab("<html>Conclusions", conclusionsPanel,
                evaluateConclusions, JLabel.CENTER);
        originalSectionTogglePane.addTab("<html>Structure", structurePanel,
                evaluateStructure, JLabel.CENTER);

        originalSectionTogglePane.addComponent(new JLabel("<html><h3>Readability</h3>"));

        originalSectionTogglePane.addTab("<html>Fluidity", fluidityPanel,
                evaluateFluidity, JLabel.CENTER);

        // The Visuals heading and section appear only in the developer version. The matching
        // results entry in buildResultsTab uses the same check.
        if (mainWindow.isDeveloperVersion()) {
            originalSectionTogglePane.addComponent(new JLabel("<html><h3>Visuals</h3>"));
        
            originalSectionTogglePane.addTab("<html>Visuals", visualsPanel,
                evaluateVisuals, JLabel.CENTER);
        }
        return originalSectionTogglePane;
    }

    /**
     * Builds a new popup on every call, holding the same shared menu items. Adding an item to a
     * container removes it from its previous parent, so items move out of any popup built earlier.
     * It must not be called before the initializer's Runnable has filled testDocumentMenuItems, or
     * the loop throws NullPointerException.
     */
    @Override
    public JPopupMenu getTestPopupMenu() {
        JPopupMenu popUp = new JPopupMenu();

        for (JMenuItem item : testDocumentMenuItems) {
            popUp.add(item);

        }

        return popUp;
    }

    /**
     * Each checkbox's action command names its section, so a single listener can tell which
     * section was toggled. They are transparent so the gradient behind them shows through.
     */
    private void initEvaluateCheckBoxes() {
        evaluateTitle = new JCheckBox();
        evaluateTitle.setToolTipText("Select Title to evaluations");
        evaluateTitle.setActionCommand("Evaluate title");
        evaluateTitle.setOpaque(false);

        evaluateAbstract = new JCheckBox();
        evaluateAbstract.setToolTipText("Select Abstract to evaluations");
        evaluateAbstract.setActionCommand("Evaluate abstract");
        evaluateAbstract.setOpaque(false);

        evaluateIntroduction = new JCheckBox();
        evaluateIntroduction.setToolTipText("Select Introduction to evaluations");
        evaluateIntroduction.setActionCommand("Evaluate introduction");
        evaluateIntroduction.setOpaque(false);

        evaluateConclusions = new JCheckBox();
        evaluateConclusions.setToolTipText("Select Conclusions to evaluations");
        evaluateConclusions.setActionCommand("Evaluate conclusions");
        evaluateConclusions.setOpaque(false);

        evaluateStructure = new JCheckBox();
        evaluateStructure.setToolTipText("Select Structure to evaluations");
        evaluateStructure.setActionCommand("Evaluate structure");
        evaluateStructure.setOpaque(false);

        evaluateFluidity = new JCheckBox();
        evaluateFluidity.setToolTipText("Select Fluidity to evaluations");
        evaluateFluidity.setActionCommand("Evaluate fluidity");
        evaluateFluidity.setOpaque(false);

        evaluateVisuals = new JCheckBox();
        evaluateVisuals.setToolTipText("Select Visuals to evaluations");
        evaluateVisuals.setActionCommand("Evaluate Visuals");
        evaluateVisuals.setOpaque(false);
    }

    /**
     * Mirrors buildOriginalDocumentTab for the results. Each entry shows the panel from the
     * matching tab inside one EvaluatedTabs object, with the same headings and the same
     * developer-only Visuals entry. The entries carry no checkbox.
     */
    private JPanel buildResultsTab() {
        resultsTab = new EvaluatedTabs();
        evaluatedTogglePane = new EvaluatedTogglePane(160, 35, buildEvaluatedControlPanel());
        evaluatedTogglePane.setColors(GuiColors.TOGGLEPANE_BACKGROUND_START, GuiColors.TOGGLEPANE_BACKGROUND_END);
        evaluatedTogglePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        evaluatedTogglePane.setOpaque(true);

        evaluatedTogglePane.addComponent(new JLabel("<html><h3>Paper sections</h3>"));

        // All result panels come from the single resultsTab object, which is why getResultsTab and
        // getEvaluatedDocTab both return it.
        evaluatedTogglePane.addTab("<html>Title", resultsTab.getTitleTab().getTab(), JLabel.CENTER);
        evaluatedTogglePane.addTab("<html>Abstract", resultsTab.getAbstractTab().getTab(), JLabel.CENTER);
        evaluatedTogglePane.addTab("<html>Introduction", resultsTab.getIntroductionTab().getTab(), JLabel.CENTER);
        evaluatedTogglePane.addTab("<html>Conclusions", resultsTab.getConclusionsTab().getTab(), JLabel.CENTER);
        evaluatedTogglePane.addTab("<html>Structure", resultsTab.getStructureTab().getTab(), JLabel.CENTER);

        evaluatedTogglePane.addComponent(new JLabel("<html><h3>Readability</h3>"));

        evaluatedTogglePane.addTab("<html>Fluidity", resultsTab.getFluidityTab().getTab(), JLabel.CENTER);

        if (mainWindow.isDeveloperVersion()) {
            evaluatedTogglePane.addComponent(new JLabel("<html><h3>Visuals</h3>"));

            evaluatedTogglePane.addTab("<html>Visuals", resultsTab.getVisualsTab().getTab(), JLabel.CENTER);
        }
        return evaluatedTogglePane;
    }

    /**
     * Builds the paper-sections toolbar. Load, save, clear and (in test mode) the test documents
     * button sit on the left, and the evaluate button on the right. It fills the button fields
     * that the getters return.
     */
    private JPanel buildControlPanel() {

        clearButton = createButtonForControlPane("Clear", "Clear",
                "Clear", new ImageIcon(
                Thread.currentThread().getContextClassLoader().
                getResource("images/clear_50x34.png")));

        // The third argument is the action command, so a press of this "Import" button reaches
        // listeners as "Parse text from file".
        parseTextFromFileButton = createButtonForControlPane("Import",
                "Import", "Parse text from file", new ImageIcon(
                Thread.currentThread().getContextClassLoader().
                getResource("images/importButton_50x34.png")));

        loadButton = createButtonForControlPane("Load", "Load", "Load",
                new ImageIcon(Thread.currentThread().getContextClassLoader().
                getResource("images/load_50x34.png")));

        saveButton = createButtonForControlPane("Save", "Save", "Save",
                new ImageIcon(Thread.currentThread().getContextClassLoader().
                getResource("images/save_50x34.png")));

        // The icon sits to the right of "Start Evaluation" here, instead of under the text as in
        // the other toolbar buttons. The button is also wider, at 170x52.
        evaluateButton = createButtonForControlPane("Start Evaluation",
                "Evaluate", "Evaluate", new ImageIcon(
                Thread.currentThread().getContextClassLoader().
                getResource("images/evaluate_35x50.png")));
        evaluateButton.setHorizontalTextPosition(JButton.LEFT);
        evaluateButton.setVerticalTextPosition(JButton.CENTER);
        evaluateButton.setPreferredSize(new Dimension(170, 52));
        // Starts disabled; nothing in this class enables it.
        evaluateButton.setEnabled(false);

        JPanel toolBar = new JPanel();
        FlowLayout tbfl = new FlowLayout();
        tbfl.setHgap(15);
        toolBar.setLayout(tbfl);
        toolBar.setOpaque(false);
        toolBar.add(loadButton);
        toolBar.add(saveButton);
        toolBar.add(clearButton);

        // testDocumentsButton was created earlier in createObjects under the same flag, so it is
        // non-null whenever this adds it.
        if (testMaterialsAndGUI) {
            toolBar.add(testDocumentsButton);
        }
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.RIGHT);
        fl.setHgap(5);
        fl.setVgap(5);

        JPanel rightPanel = new JPanel(fl);
        rightPanel.setOpaque(false);
        rightPanel.add(evaluateButton);

        // The left toolbar goes in WEST and the evaluate button in EAST, so the two groups stay
        // pinned to opposite edges as the pane widens.
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setOpaque(false);
        buttonPanel.add(toolBar, BorderLayout.WEST);

        buttonPanel.add(rightPanel, BorderLayout.EAST);

        // The 10-pixel preferred width is overridden by the parent's layout; the 70-pixel height
        // is what fixes the toolbar strip.
        controlPane = new JPanel();
        controlPane.setLayout(new BorderLayout());
        controlPane.setPreferredSize(new Dimension(10, 70));
        controlPane.add(buttonPanel, BorderLayout.CENTER);
        controlPane.setOpaque(false);

        // Only created here and not added to any panel in this class; getCancelEvaluationButton
        // hands it out.
        cancelEvaluationButton = new JButton("Cancel");

        return controlPane;
    }

    /**
     * Builds the results pane toolbar, which holds only the export button.
     */
    private JPanel buildEvaluatedControlPanel() {
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(15);

        // This local shadows the controlPane field, so the field and getControlPane keep referring
        // to the paper-sections toolbar.
        JPanel controlPane = new JPanel();
        controlPane.setLayout(fl);
        controlPane.setPreferredSize(new Dimension(10, 70));
        controlPane.setOpaque(false);

        exportButton = createButtonForControlPane("Export", "Export", "Export",
                new ImageIcon(Thread.currentThread().getContextClassLoader().
                getResource("images/exportButton_50x34.png")));

        // Export starts disabled and is not enabled anywhere in this class.
        exportButton.setEnabled(false);
        controlPane.add(exportButton);
        return controlPane;
    }

    /**
     * The parameters are ordered text, tooltip, action command. Listeners match on the action
     * command, which is not always the same as the visible text.
     */
    private JButton createButtonForControlPane(String text, String toolTip,
            String actionCommand, ImageIcon icon) {
        JButton button = new JButton(text);
        button.setIcon(icon);
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTip);
        // The text is centred under the icon, and the zero gap keeps the button compact.
        button.setHorizontalTextPosition(JButton.CENTER);
        button.setVerticalTextPosition(JButton.BOTTOM);
        button.setIconTextGap(0);
        button.setSelected(false);
        button.setFocusable(false);
        return button;
    }

    @Override
    public JButton getEvaluateButton() {
        return evaluateButton;
    }

    /**
     * Only swaps the reference that getEvaluateButton returns. The button already placed in the
     * toolbar stays there, and the new one is not added to any panel.
     */
    public void setEvaluateButton(JButton evaluateButton) {
        this.evaluateButton = evaluateButton;
    }

    @Override
    public JButton getClearButton() {
        return clearButton;
    }

    /**
     * Like setEvaluateButton, this changes only the stored reference, not what the toolbar shows.
     */
    public void setClearButton(JButton clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public JButton getParseTextFromFileButton() {
        return parseTextFromFileButton;
    }

    @Override
    public JButton getHelpButton() {
        return helpButton;
    }

    @Override
    public JButton getAboutButton() {
        return aboutButton;
    }

    @Override
    public JButton getLoadButton() {
        return loadButton;
    }

    @Override
    public JButton getSaveButton() {
        return saveButton;
    }

    /**
     * The section checkboxes are exposed as AbstractButton. They are null until createObjects has
     * built the paper-sections pane.
     */
    @Override
    public AbstractButton getEvaluateTitleMenuItem() {
        return evaluateTitle;
    }

    @Override
    public AbstractButton getEvaluateAbstractMenuItem() {
        return evaluateAbstract;
    }

    @Override
    public AbstractButton getEvaluateIntroductionMenuItem() {
        return evaluateIntroduction;
    }

    @Override
    public AbstractButton getEvaluateConclusionsMenuItem() {
        return evaluateConclusions;
    }

    @Override
    public AbstractButton getEvaluateStructureMenuItem() {
        return evaluateStructure;
    }

    @Override
    public AbstractButton getEvaluateFluidityMenuItem() {
        return evaluateFluidity;
    }

    @Override
    public AbstractButton getEvaluateVisualsMenuItem() {
        return evaluateVisuals;
    }

    @Override
    public JButton getCancelEvaluationButton() {
        return cancelEvaluationButton;
    }

    @Override
    public JFrame getMainFrame() {
        return mainFrame;
    }

    @Override
    public TogglePane getTabs() {
        return tabs;
    }

    @Override
    public TitleTab getTitleSectionTab() {
        return titleSectionTab;
    }

    @Override
    public AbstractTab getAbstractSectionTab() {
        return abstractSectionTab;
    }

    @Override
    public IntroductionTab getIntroductionTab() {
        return introductionTab;
    }

    @Override
    public ConclusionsTab getConclusionsTab() {
        return conclusionsTab;
    }

    @Override
    public FluidityTab getFluidityTab() {
        return fluidityTab;
    }

    @Override
    public StructureTab getStructureTab() {
        return structureTab;
    }

    @Override
    public VisualsTab getVisualsTab() {
        return visualsTab;
    }

    /**
     * Returns the same EvaluatedTabs object as getEvaluatedDocTab, viewed through its results
     * interface.
     */
    @Override
    public UIResults getResultsTab() {
        return resultsTab;
    }

    @Override
    public UIEvaluatedDocument getEvaluatedDocTab() {
        return resultsTab;
    }

    @Override
    public JFileChooser getFileChooser() {
        return fileChooser;
    }

    @Override
    public JPanel getFilesPane() {
        return filesPane;
    }

    /**
     * Must be called before createObjects for the test documents button to get the listener. A
     * listener set later still reaches the menu items if the initializer's Runnable has not yet
     * run.
     */
    @Override
    public void setTestDocumentListenener(TestDocumentActionListener listener) {
        testDocListener = listener;

    }

    /**
     * Returns the paper-sections toolbar, never the results pane toolbar.
     */
    @Override
    public JPanel getControlPane() {
        return controlPane;
    }

    /**
     * Returns the same object as getEvaluatedTogglePane.
     */
    @Override
    public EvaluatedTogglePane getOutputSectionTabs() {
        return evaluatedTogglePane;
    }

    /**
     * Effective only before createObjects, which is where the flag is read.
     */
    @Override
    public void setTestMaterialsAndGUI(boolean testMaterialsAndGUI) {
        this.testMaterialsAndGUI = testMaterialsAndGUI;
    }

    /**
     * Null when test materials are off, and disabled until the test document list has loaded.
     */
    @Override
    public JButton getTestDocumentsButton() {
        return testDocumentsButton;
    }

    @Override
    public JButton getExportButton() {
        return exportButton;
    }

    @Override
    public JButton getManualEvaluationButton() {
        return manualEvaluationButton;
    }

    @Override
    public JPanel getDisclaimerPanel() {
        return disclaimerPanel;
    }

    @Override
    public JButton getRestorePreviousButton() {
        return restorePreviousButton;
    }

    @Override
    public OriginalSectionTogglePane getOriginalSectionTogglePane() {
        return originalSectionTogglePane;
    }

    @Override
    public EvaluatedTogglePane getEvaluatedTogglePane() {
        return evaluatedTogglePane;
    }
}
