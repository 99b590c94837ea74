/*
 * Builds the Swing main window of the writing-evaluation tool and exposes its components through
 * UserInterfaceObjects getters, so other code can attach behaviour to them. createObjects is the
 * entry point: it creates the save and load menu items, the optional test documents button and its
 * loader, the three top-level tabs (starting place, paper sections, results) and the control
 * strip, and then shows the frame. The only listener wired here is the test document listener;
 * other code fetches buttons and menu items by getter and tells them apart by action command.
 * setTestDocumentListenener and setTestMaterialsAndGUI must be called before createObjects,
 * because createObjects reads both values while it runs.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.filehandlers.xml.Xmlizer;
import fi.weldania.cs.scientificwriting.gui.components.EvaluatedTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIEvaluatedDocument;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIResults;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.listeners.TestDocumentActionListener;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractTab;
import fi.weldania.cs.scientificwriting.gui.tabs.ConclusionsTab;
import fi.weldania.cs.scientificwriting.gui.tabs.FluidityTab;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.StructureTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;
import fi.weldania.cs.scientificwriting.test.testDataImporting.SAXDocumentParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Every component is kept in a field so that getters return the same instances that createObjects
 * placed in the window; most fields stay null until createObjects has run.
 */
public class UIObjects2 implements UserInterfaceObjects{
	
	/**
	 * Shown as a plain label inside disclaimerPanel; the text has no html prefix, so the label
	 * draws it on one line without wrapping.
	 */
	protected final static String DISCLAIMER_TEXT="Developer version - May contain unfinished or experimental features as well as plain bugs. " +
			"Be patient and give us feedback if possible (click this), it will help us to improve.";
	
	protected JFrame mainFrame;
	
	protected JTabbedPane tabs;
	protected JPanel tab1;
	protected JPanel tab2;
	protected JPanel tab3;
	protected JPanel filesPane;
	protected JPanel controlPane;
	protected JLabel statusBar;
	protected JPanel welcomeTab;
	
	protected JTabbedPane sectionTabs;
	protected TitleTab titleSectionTab;
	protected AbstractTab abstractSectionTab;
	protected IntroductionTab introductionTab;
	protected ConclusionsTab conclusionsTab;
	protected StructureTab structureTab;
	protected FluidityTab fluidityTab;
	protected JPanel titlePanel;
	protected JPanel abstractPanel;
	protected JPanel introductionPanel;
	protected JPanel conclusionsPanel;
	protected JPanel structurePanel;
	protected JPanel fluidityPanel;
	protected JPanel disclaimerPanel;
	
	
	protected JTabbedPane outputSectionTabs;
	protected EvaluatedTabs resultsTab;
	protected EvaluatedTogglePane evaluatedTogglePane;
	
	
	
	protected JMenuBar menuBar;

	protected JMenu fileMenu;
	
	protected JMenuItem loadOriginal;
	protected JMenuItem loadEvaluation;
	protected JMenuItem importPdf;
	private JMenuItem saveOriginal;
	private JMenuItem saveEvaluation;
	
	protected JMenu configMenu;
	
	protected JMenu aboutMenu;
	protected JMenuItem helpMenuItem;
	protected JMenuItem aboutMenuItem;

	protected JMenu testDocumentsMenu;
	
	protected JCheckBox evaluateTitle;
	protected JCheckBox evaluateAbstract;
	protected JCheckBox evaluateIntroduction;
	protected JCheckBox evaluateConclusions;
	protected JCheckBox evaluateStructure;
	protected JCheckBox evaluateFluidity;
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
	
	protected JButton testDocumentsButton;
	protected JButton helpButton;
	
	/**
	 * Filled on the event dispatch thread by testDocumentsInitializer's runnable; it stays null
	 * until that runnable has run, and getTestPopupMenu iterates over it.
	 */
	protected List<JMenuItem> testDocumentMenuItems;
	
	/**
	 * createObjects reads this flag to decide whether to create and load the test documents
	 * button, and buildControlPanel reads it again to add that button to the toolbar; changing it
	 * after createObjects has no effect on the window already built.
	 */
	public boolean testMaterialsAndGUI=true;
	
	protected JFileChooser fileChooser;
	/**
	 * createObjects adds this listener to the test documents button, and the loader's runnable
	 * adds it to each test document menu item, so it has to be set through
	 * setTestDocumentListenener before createObjects is called.
	 */
	public ActionListener testDocListener;
	
	/**
	 * Public lock that createObjects holds while it schedules testDocumentsInitializer; other code
	 * that synchronizes on the same object is serialized with that scheduling call.
	 */
	public Object testDocumentsLock = new Object();
	
	/**
	 * doInBackground runs on a worker thread but only queues a Runnable with invokeLater, so
	 * parsing the test document list and building the menu items both happen on the event dispatch
	 * thread. A SwingWorker runs doInBackground at most once, so a second createObjects call would
	 * not reload the list.
	 */
	public SwingWorker<Void, Void> testDocumentsInitializer=
		new SwingWorker<Void, Void>() {
			
			@Override
			protected Void doInBackground() throws Exception {
				 SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						System.out.println("Will use testing materials.");
						// Each name in the parsed list becomes one menu item labelled with that
						// name; an empty list produces no items, and the button is still enabled
						// afterwards.
						List<String> documents = (new SAXDocumentParser()).parseTestDocumentList();
						testDocumentMenuItems = new LinkedList<JMenuItem>();
						for (String document : documents) {
							System.out.println("Test document: " + document);
							JMenuItem testDocumentMenuItem = new JMenuItem(document);
							testDocumentMenuItems.add(testDocumentMenuItem);
						}

						// testDocListener is read when the queued runnable runs, not when the
						// worker object was created.
						for (JMenuItem item : testDocumentMenuItems) {
							item.addActionListener(testDocListener);
						}
						System.out.println("Testing materials loaded.");
						// The button is enabled last, after testDocumentMenuItems has been
						// assigned, so it only becomes usable once the list that getTestPopupMenu
						// iterates exists.
						testDocumentsButton.setEnabled(true);
					}
				});
				return null;
			}
		};

	/**
	 * Does nothing; all components are created later by createObjects.
	 */
	protected UIObjects2() {
	}
	
	@Override
	public void createObjects(){
		
		mainFrame = new JFrame("Scientific Writing Tool");
		mainFrame.setPreferredSize(new Dimension(920, 770));
		
		//Sets dismiss delay to a Minute
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		ttm.setDismissDelay(60000);
		
		// Runs first so that the save and load menu items exist before the popup getters can be
		// called.
		buildMenuBar();
		
		// The button has to exist before buildControlPanel runs further down, because that method
		// adds it to the toolbar under the same flag.
		if(testMaterialsAndGUI){
			testDocumentsButton=new JButton();
			testDocumentsButton.setActionCommand("Test documents");
			testDocumentsButton.setToolTipText("Test documents");
			testDocumentsButton.setPreferredSize(new Dimension(52,52));
			testDocumentsButton.setFocusable(false);
			testDocumentsButton.setIcon(new ImageIcon(
					Thread.currentThread().getContextClassLoader().getResource("images/test_documents_50x50.png")));
			// Stays disabled until the loader's runnable has built the menu items and enables it.
			testDocumentsButton.setEnabled(false);
			testDocumentsButton.addActionListener(this.testDocListener);
			// execute only schedules the worker, so the lock is held briefly and the test
			// documents load after createObjects has moved on.
			synchronized (testDocumentsLock){
				testDocumentsInitializer.execute();
			}		
		}
		
		tabs = new JTabbedPane();
		tabs.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		filesPane = new JPanel(new GridBagLayout());
		filesPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		disclaimerPanel=new JPanel();
		disclaimerPanel.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		disclaimerPanel.setPreferredSize(new Dimension(0, 20));
		disclaimerPanel.add((new JLabel(DISCLAIMER_TEXT)));
		
		// Starts in the default XML folder; inside an applet no chooser is created, and
		// getFileChooser then returns null.
		if(!UI2.insideApplet())	fileChooser = new JFileChooser(Xmlizer.getDefaultFolder()); //Default folder for reading and writing xml files.
		
		
		// The order of these calls fixes tab indices 0, 1 and 2, which setTabComponentAt and
		// setEnabledAt use below.
		tabs.addTab("Starting Place", buildWelcomeTab());
		tabs.addTab("My Paper", buildOriginalDocumentTab());
		tabs.addTab("Evaluation Results", buildResultsTab());	
		// The three tab header panels share one left-aligned FlowLayout; each header is a
		// transparent 130x50 panel holding an HTML label with its icon on the left.
		FlowLayout flowL=new FlowLayout();
		flowL.setAlignment(FlowLayout.LEFT);
		JPanel originalDocTabComponent=new JPanel(flowL);
		originalDocTabComponent.setPreferredSize(new Dimension(130, 50));
		originalDocTabComponent.setOpaque(false);
		
		JLabel origDocTabLabel=new JLabel(
				"<html><p style=\"font-family: \"Arial\";\"><b>" +
				"My" +
				"<br>Paper" +
				"</b></p>", 
				new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/modify_40x50.png")),
				SwingConstants.LEFT
				);
		originalDocTabComponent.add(origDocTabLabel);
		
		JPanel resultsTabComponent=new JPanel(flowL);
		resultsTabComponent.setPreferredSize(new Dimension(130, 50));
		resultsTabComponent.setOpaque(false);
		
		JLabel resultsTabLabel=new JLabel(
				"<html><p style=\"font-family: \"Arial\";\"><b>" +
				"Evaluation" +
				"<br>Results" +
				"</b></p>", 
				new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/results_50x50.png")),
				SwingConstants.LEFT
				);
		resultsTabComponent.add(resultsTabLabel);
		
		JPanel welcomeTabComponent=new JPanel(flowL);
		welcomeTabComponent.setPreferredSize(new Dimension(130, 50));
		welcomeTabComponent.setOpaque(false);
		
		JLabel welcomeTabLabel=new JLabel(
				"<html><p style=\"font-family: \"Arial\";\"><b>" +
				"Starting" +
				"<br>Place" +
				"</b></p>", 
				new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/new_40x50.png")),
				SwingConstants.LEFT
				);
		welcomeTabComponent.add(welcomeTabLabel);
		
		tabs.setTabComponentAt(0, welcomeTabComponent);
		tabs.setTabComponentAt(1, originalDocTabComponent);
		tabs.setTabComponentAt(2, resultsTabComponent);
		
		// The Evaluation Results tab, added third and therefore at index 2, starts disabled.
		tabs.setEnabledAt(2, false);
	
		tabs.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		
		mainFrame.add(tabs, BorderLayout.CENTER);
		mainFrame.add(buildControlPanel(), BorderLayout.NORTH);
		// OR-ing MAXIMIZED_BOTH into the current state keeps the other state bits while asking for
		// a maximized window; the 920x770 preferred size is still what pack sizes the frame from.
		mainFrame.setExtendedState(mainFrame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
		// Closing the window has no effect by itself; any close handling has to come from a window
		// listener registered on the frame.
		mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// pack and setVisible come last so that the frame is sized from all the components already
		// added to it.
		mainFrame.pack();
		mainFrame.setVisible(true);
		
	}
	
	/**
	 * Lays out the first tab with the greeting across the top, the about panel on the right and
	 * the three start options in the centre. It also creates quickStartButton, fullStartButton and
	 * manualEvaluationButton, which get no listeners here and are reached through their getters.
	 */
	private JPanel buildWelcomeTab(){
		
		welcomeTab=new JPanel();
		BorderLayout bl=new BorderLayout();
		welcomeTab.setLayout(bl);
		welcomeTab.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		welcomeTab.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		
		//Welcome panel
		JPanel welcomePanel=new GradientPanel();
		welcomePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		welcomePanel.setPreferredSize(new Dimension(300, 100));
		welcomePanel.setOpaque(false); // for special backgrounds
		welcomePanel.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		welcomePanel.setLayout(new BorderLayout());
		
		String cap="<html><h1>Welcome!</h1>";
		welcomePanel.add(buildTextLabelFor(cap), BorderLayout.NORTH);
		
		// This text has no html prefix, so buildTextLabelFor shows it as a single unwrapped line.
		String content = "This tool is designed to help you to increase the readability of your scientific writing so the readers would get the most out of it.";
		JLabel welcomeText = buildTextLabelFor(content);				
		welcomePanel.add(welcomeText, BorderLayout.CENTER);		
		
		//About panel
		JPanel aboutPanel=new GradientPanel();
		Border compound=BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
				BorderFactory.createEmptyBorder(4, 5, 5, 5)
				);
		
		aboutPanel.setBorder(compound);
		
		aboutPanel.setPreferredSize(new Dimension(200, 140));		
		aboutPanel.setLayout(new BorderLayout());
		aboutPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		
		//Text of the about panel
		JPanel aboutTextPanel=new JPanel(new BorderLayout());
		// Rendered as HTML because it starts with the html tag; the br tags in the markup decide
		// where lines break.
		String acknowledgements="<html>"
				+"Theories behind the tool come from experiences and research of "
				+"<b>Jean Luc LeBrun</b>. You can read more from his book "
				+"<b>Scientific Writing: A Reader and Writer's Guide</b>."
				+"<br><br>"
				+"<b>Following people have been working with the tool</b>:"
				+"<br><br>"
				+"<b>Advisory:</b><br>"
				+"Jane Doe<br>"
				+"John Roe<br>"
				+ "<br>"
				+"<b>Programming:</b><br>"
				+"Alex Smith<br>"
				+"Robin Miller<br>"
				+"Chris Taylor<br>"
				+"Sam Jones<br>"
				+ "Lee Brown"
			;
	
		JLabel aboutText = buildTextLabelFor(acknowledgements);
		aboutText.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		aboutTextPanel.add(aboutText, BorderLayout.NORTH);
		aboutTextPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		//About title
		aboutPanel.add(buildTextLabelFor("<html><h2>About</h2>"), BorderLayout.NORTH);		
		aboutPanel.add(aboutTextPanel, BorderLayout.CENTER);
		
		//Starting the evaluation container
		JPanel startingPanel = new GradientPanel();
		startingPanel.setPreferredSize(new Dimension(400, 200));
		startingPanel.setLayout(new BorderLayout());		
		// Each of the three option panels is a 200x250 box with a titled etched border, its button
		// at the top and HTML help text below it.
		JPanel quickStart = new JPanel();
		quickStart.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Quick evaluation"));
		quickStart.setPreferredSize(new Dimension(200, 250));
		quickStart.setMaximumSize(new Dimension(200, 250));
		quickStart.setLayout(new BorderLayout());
		
		//Quick evaluation panel button
		quickStartButton = 
			new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/quickStart_50x50.png")));
		// Handlers can tell the three start buttons apart by their action commands: Quick
		// evaluation, Full start and Manual evaluation.
		quickStartButton.setActionCommand("Quick evaluation");
		quickStartButton.setMaximumSize(new Dimension(200,50));
		quickStart.add(quickStartButton, BorderLayout.NORTH);
		
		//Quick evaluation panel
		String quickStartContent = "<html>Here you can " +
		"<b>quickly</b> evaluate your title, abstract, introduction and conclusions separately.<br><br>" +
		"Choose this if you are using this software for the first time and would like to see what it does." +
		"<br><br><br><br>";
		quickStart.add(buildTextLabelFor(quickStartContent), BorderLayout.CENTER);
		
		//Full evaluation panel
		JPanel fullStart = new JPanel();
		fullStart.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Full evaluation"));
		fullStart.setPreferredSize(new Dimension(200, 250));
		fullStart.setMaximumSize(new Dimension(200, 250));
		fullStart.setLayout(new BorderLayout());
		
		//Full evaluation panel button
		fullStartButton = 
			new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/load_50x50.png")));
		fullStartButton.setActionCommand("Full start");
		fullStartButton.setMaximumSize(new Dimension(200,50));
		fullStart.add(fullStartButton, BorderLayout.NORTH);
		
		String fullStartContent = "<html>Here you can evaluate the full paper" +
		" by importing it from a file. This takes longer but you will also get <b>more results</b>." +
		"<br><br>Choose this if you are ready to put effort into improving your text." +
		"<br><br><br><br>";
		fullStart.add(buildTextLabelFor(fullStartContent), BorderLayout.CENTER);
		
		//Manual evaluation panel
		JPanel manualEvaluation = new JPanel();
		manualEvaluation.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Manual evaluation"));
		manualEvaluation.setPreferredSize(new Dimension(200, 250));
		manualEvaluation.setMaximumSize(new Dimension(200, 250));
		manualEvaluation.setLayout(new BorderLayout());
		
		manualEvaluationButton = 
			new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/manual_evaluation_50x50.png")));
		manualEvaluationButton.setActionCommand("Manual evaluation");
		manualEvaluationButton.setMaximumSize(new Dimension(200,50));
		manualEvaluation.add(manualEvaluationButton, BorderLayout.NORTH);
		
		String manualEvaluationContent = "<html>Here you can do manual evaluation for the sections of your paper. " +
		"This manual evaluation includes a <b>self-evaluation of semantic progression</b> for your paper.<br><br>" +
		"This option might take the <b>longest</b> and you have to put <b>effort</b> into it, but on the other hand " +
		"<b>it can clear many things</b>.";
		manualEvaluation.add(buildTextLabelFor(manualEvaluationContent), BorderLayout.CENTER);
		
		
		// startContainer keeps JPanel's default FlowLayout, so the three option panels sit side by
		// side and wrap to a new row when the tab is narrower than they are.
		JPanel startContainer = new JPanel();
		startContainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));				
		startingPanel.add(buildTextLabelFor("<html><h2>You may start by:</h2>"), BorderLayout.NORTH);
		
		startingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));		
		startingPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		
		startContainer.add(quickStart);
		startContainer.add(fullStart);
		startContainer.add(manualEvaluation);
		startingPanel.add(startContainer, BorderLayout.CENTER);
		
		welcomeTab.add(welcomePanel, BorderLayout.NORTH);
		welcomeTab.add(aboutPanel, BorderLayout.EAST);
		welcomeTab.add(startingPanel, BorderLayout.CENTER);
		
		return welcomeTab;
		
	}
	
	@Override
	public JButton getQuickStartButton(){
		return quickStartButton;
	}

	@Override
	public JButton getFullStartButton(){
		return fullStartButton;
	}
	
	/**
	 * Returns an unfocusable label with 3 pixels of padding on every side; text that starts with
	 * the html tag is rendered as HTML, and any other text is drawn as a single plain line.
	 */
	private JLabel buildTextLabelFor(String text){
		JLabel infoTextArea = new JLabel();
		infoTextArea.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		infoTextArea.setFocusable(false);	
		infoTextArea.setText(text);
		return infoTextArea;
	}
	
	
	/**
	 * initEvaluateCheckBoxes has to run first, because each section tab receives its checkbox from
	 * a getter; the casts to JCheckBox hold because those fields are created as JCheckBox. Each
	 * section tab's panel then goes into a TogglePane together with the same checkbox that was
	 * passed to that tab.
	 */
	private JPanel buildOriginalDocumentTab() {		
		
		initEvaluateCheckBoxes();	
		
		titleSectionTab=new TitleTab((JCheckBox) getEvaluateTitleMenuItem());
		titlePanel	= titleSectionTab.getTab();
		titlePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		abstractSectionTab=new AbstractTab((JCheckBox) getEvaluateAbstractMenuItem());
		abstractPanel = abstractSectionTab.getTab();
		abstractPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		introductionTab=new IntroductionTab((JCheckBox) getEvaluateIntroductionMenuItem());
		introductionPanel = introductionTab.getTab();
		introductionPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		conclusionsTab=new ConclusionsTab((JCheckBox) getEvaluateConclusionsMenuItem());
		conclusionsPanel = conclusionsTab.getTab();
		conclusionsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		structureTab=new StructureTab(true, (JCheckBox) getEvaluateStructureMenuItem());
		structurePanel = structureTab.getTab();
		structurePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		fluidityTab=new FluidityTab(true, (JCheckBox) getEvaluateFluidityMenuItem());
		fluidityPanel = fluidityTab.getTab();
		
		
		TogglePane togglePane=new TogglePane(150, 35);
		
		togglePane.addTab("Title", titlePanel, evaluateTitle);
		togglePane.addTab("Abstract", abstractPanel, evaluateAbstract);
		togglePane.addTab("Introduction", introductionPanel, evaluateIntroduction);
		togglePane.addTab("Conclusions", conclusionsPanel, evaluateConclusions);
		togglePane.addTab("Structure", structurePanel, evaluateStructure);
		
		return togglePane;
	}
	
	@Override
	public JPopupMenu getSavePopupMenu(){
		JPopupMenu popUp = new JPopupMenu();
		popUp.add(saveOriginal);
		popUp.add(saveEvaluation);
		
		return popUp;
	}
	
	/**
	 * Follows the same pattern as getSavePopupMenu for the two load items, with Load My Paper
	 * listed first.
	 */
	@Override
	public JPopupMenu getLoadPopupMenu(){
		JPopupMenu popUp = new JPopupMenu();
		
		popUp.add(loadOriginal);
		popUp.add(loadEvaluation);
		
		return popUp;
	}
	
	/**
	 * Depends on testDocumentMenuItems, which is set only once the loader's runnable has run; that
	 * is the same point at which the test documents button becomes enabled.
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
	 * Initializes checkboxes for results visualization
	 */
	private void initEvaluateCheckBoxes(){
		
		// Each checkbox gets an action command that names its section, so handlers can tell the
		// six boxes apart; they are created unselected and transparent.
		evaluateTitle = new JCheckBox();
		evaluateTitle.setToolTipText("Select Title to evaluations");
		evaluateTitle.setActionCommand("Evaluate title");
		evaluateTitle.setOpaque(false); // for special background
		
		evaluateAbstract = new JCheckBox();
		evaluateAbstract.setToolTipText("Select Abstract to evaluations");
		evaluateAbstract.setActionCommand("Evaluate abstract");
		evaluateAbstract.setOpaque(false); // for special background
		
		evaluateIntroduction = new JCheckBox();
		evaluateIntroduction.setToolTipText("Select Introduction to evaluations");
		evaluateIntroduction.setActionCommand("Evaluate introduction");
		evaluateIntroduction.setOpaque(false); // for special background
		
		evaluateConclusions =	new JCheckBox();
		evaluateConclusions.setToolTipText("Select Conclusions to evaluations");
		evaluateConclusions.setActionCommand("Evaluate conclusions");
		evaluateConclusions.setOpaque(false); // for special background
		
		evaluateStructure = new JCheckBox();
		evaluateStructure.setToolTipText("Select Structure to evaluations");
		evaluateStructure.setActionCommand("Evaluate structure");
		evaluateStructure.setOpaque(false); // for special background
		
		evaluateFluidity = new JCheckBox();
		evaluateFluidity.setToolTipText("Select Fluidity to evaluations");
		evaluateFluidity.setActionCommand("Evaluate fluidity");
		evaluateFluidity.setOpaque(false); // for special background
	}
	
	
	/**
	 * Creates the single EvaluatedTabs holder and places the panels of its five section result
	 * tabs into an EvaluatedTogglePane; that pane is what the results tab shows and what
	 * getOutputSectionTabs returns.
	 */
	private JPanel buildResultsTab() {
		//Tab pane:
		outputSectionTabs = new JTabbedPane();
		outputSectionTabs.setTabPlacement(JTabbedPane.LEFT);

		Border emptyBorder=BorderFactory.createEmptyBorder(0, 10, 0, 0);
		Border matteBorder=BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(0, 0, 0));
		// matteBorder is the outer border and emptyBorder the inner one, giving a 1-pixel black
		// line along the bottom and then 10 pixels of padding on the left.
		Border compound=BorderFactory.createCompoundBorder(matteBorder, emptyBorder);

		outputSectionTabs.setBorder(compound);

		// getResultsTab and getEvaluatedDocTab both return this same instance.
		resultsTab = new EvaluatedTabs();

		//Toggle pane:
		
		evaluatedTogglePane=new EvaluatedTogglePane(150, 35);
        
		evaluatedTogglePane.addTab("Title", resultsTab.getTitleTab().getTab());
		evaluatedTogglePane.addTab("Abstract", resultsTab.getAbstractTab().getTab());
		evaluatedTogglePane.addTab("Introduction", resultsTab.getIntroductionTab().getTab());
		evaluatedTogglePane.addTab("Conclusions", resultsTab.getConclusionsTab().getTab());
		evaluatedTogglePane.addTab("Structure", resultsTab.getStructureTab().getTab());
        
		return evaluatedTogglePane;
	}
	
	/**
	 * Builds the strip at the top of the frame, with the logo on the left, the main tool buttons
	 * next to it and the help button at the far right. The export and evaluate buttons start
	 * disabled.
	 */
	private JPanel buildControlPanel() {
		Color borderColor=new Color(174, 150, 95);
        
        Icon logo= new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/scientific_writing_tool_logo.png"));
        JLabel logoLabel=new JLabel(logo);
        // The label is the logo width plus 10 pixels wide; for example, a 200-pixel logo gives a
        // 210x60 label on a white background, with a 1-pixel border on its bottom and right.
        logoLabel.setPreferredSize(new Dimension(logo.getIconWidth()+10, 60));
        logoLabel.setOpaque(true);
        logoLabel.setBackground(Color.WHITE);
        
        Border logoBorder=BorderFactory.createMatteBorder(0, 0, 1, 1, borderColor);
        logoLabel.setBorder(logoBorder);
		
		helpButton=new JButton();
		helpButton.setIcon(
				new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/help_35x35.png")));
		helpButton.setActionCommand("Help");
		helpButton.setToolTipText("Help");
		helpButton.setSelected(false);
		helpButton.setFocusable(false);
		helpButton.setPreferredSize(new Dimension(37, 37));	
		
		// The arguments are text, tooltip and action command; for example, the import button shows
		// Import and has the tooltip Import, but it fires the command Parse text from file.
		clearButton = createButtonForControlPane("Clear", "Clear", "Clear", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/clear_50x34.png")));
		
		parseTextFromFileButton = createButtonForControlPane("Import", "Import", "Parse text from file", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/importButton_50x34.png")));
		
		loadButton = createButtonForControlPane("Load", "Load", "Load", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/load_50x34.png")));
		
		saveButton = createButtonForControlPane("Save", "Save", "Save", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/save_50x34.png")));
		
		exportButton=createButtonForControlPane("Export", "Export", "Export", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/exportButton_50x34.png")));
		// Export starts disabled.
		exportButton.setEnabled(false);
		
		evaluateButton=createButtonForControlPane("Start Evaluation", "Evaluate", "Evaluate",
				new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/evaluate_35x50.png")));
		evaluateButton.setHorizontalTextPosition(SwingConstants.LEFT);
		evaluateButton.setVerticalTextPosition(SwingConstants.CENTER);
		evaluateButton.setPreferredSize(new Dimension(170, 52));
		// Evaluate also starts disabled; unlike the other control buttons, it shows its text to
		// the left of its icon at 170x52.
		evaluateButton.setEnabled(false);
		
		JPanel toolBar=new JPanel();
		toolBar.setOpaque(false);
		toolBar.add(parseTextFromFileButton);
		toolBar.add(clearButton);
		toolBar.add(loadButton);
		toolBar.add(saveButton);
		toolBar.add(exportButton);
		toolBar.add(evaluateButton);
		// testDocumentsButton is created in createObjects only when this same flag is true, so the
		// check keeps a null button out of the toolbar.
		if (testMaterialsAndGUI)
			toolBar.add(testDocumentsButton);
		
		JPanel toolBar2=new JPanel();
		toolBar2.setOpaque(false);
		toolBar2.add(helpButton);
		
		// Right-aligned with no gaps, so the help button sits flush with the right edge of the
		// strip.
		FlowLayout fl=new FlowLayout();
		fl.setAlignment(FlowLayout.RIGHT);
		fl.setHgap(0);
		fl.setVgap(0);
		
		JPanel rightPanel=new JPanel(fl);
		rightPanel.setOpaque(false);
		rightPanel.add(toolBar2);
		
		JPanel buttonPanel=new JPanel(new BorderLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, borderColor));
		buttonPanel.add(toolBar, BorderLayout.WEST);
		buttonPanel.add(rightPanel, BorderLayout.EAST);
		
		controlPane=new GradientPanel();
		controlPane.setLayout(new BorderLayout());
		controlPane.setPreferredSize(new Dimension(10, 60));
		
		controlPane.add(logoLabel, BorderLayout.WEST);
        controlPane.add(buttonPanel, BorderLayout.CENTER);
        controlPane.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);

		// Created here but not added to any panel in this class; getCancelEvaluationButton returns
		// it.
		cancelEvaluationButton = new JButton("Cancel");
		return controlPane;
	}
	
	/**
	 * Places the text centred under the icon with no gap between them and makes the button
	 * unfocusable with a preferred size of 52x52; callers can override the size afterwards, as
	 * evaluateButton does.
	 */
	private JButton createButtonForControlPane(String text, String toolTip, String actionCommand, ImageIcon icon){
		JButton button = new JButton(text);
		button.setIcon(icon);
		button.setActionCommand(actionCommand);
		button.setToolTipText(toolTip);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setIconTextGap(0);
		button.setSelected(false);
		button.setFocusable(false);
		button.setPreferredSize(new Dimension(52, 52));
		return button;
	}
	

	/**
	 * Creates only the four save and load items that the popup menus use. Only saveOriginal gets
	 * the mnemonic S and a Ctrl+S accelerator, and none of the items gets a listener here.
	 */
	private void buildMenuBar() {
		saveOriginal = new JMenuItem("Save My Paper");
		saveOriginal.setMnemonic(KeyEvent.VK_S);
		saveOriginal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				ActionEvent.CTRL_MASK));

		saveEvaluation = new JMenuItem("Save All");
		loadOriginal = new JMenuItem("Load My Paper");
		loadEvaluation = new JMenuItem("Load All");
	}
	
	/**
	 * @param saveOriginal the saveOriginal to set
	 */
	public void setSaveOriginal(JMenuItem saveOriginal) {
		this.saveOriginal = saveOriginal;
	}

	/**
	 * @return the saveOriginal
	 */
	public JMenuItem getSaveOriginal() {
		return saveOriginal;
	}

	/**
	 * @param saveEvaluation
	 *            the saveEvaluation to set
	 */
	public void setSaveEvaluation(JMenuItem saveEvaluation) {
		this.saveEvaluation = saveEvaluation;
	}

	/**
	 * @return the saveEvaluation
	 */
	public JMenuItem getSaveEvaluation() {
		return saveEvaluation;
	}
	

	/**
	 * Returns whatever setSectionTabs last stored; createObjects does not assign this field.
	 */
	@Override
	public JTabbedPane getSectionTabs() {
		return sectionTabs;
	}

	/**
	 * @param sectionTabs the sectionTabs to set
	 */
	public void setSectionTabs(JTabbedPane sectionTabs) {
		this.sectionTabs = sectionTabs;
	}

	/**
	 * @return the loadOriginal
	 */
	public JMenuItem getLoadOriginal() {
		return loadOriginal;
	}

	/**
	 * @param loadOriginal
	 *            the loadOriginal to set
	 */
	public void setLoadOriginal(JMenuItem loadOriginal) {
		this.loadOriginal = loadOriginal;
	}

	/**
	 * @return the loadEvaluation
	 */
	public JMenuItem getLoadEvaluation() {
		return loadEvaluation;
	}

	/**
	 * @param loadEvaluation
	 *            the loadEvaluation to set
	 */
	public void setLoadEvaluation(JMenuItem loadEvaluation) {
		this.loadEvaluation = loadEvaluation;
	}

	@Override
	public JButton getEvaluateButton() {
		return evaluateButton;
	}

	/**
	 * @param evaluateButton the evaluateButton to set
	 */
	public void setEvaluateButton(JButton evaluateButton) {
		this.evaluateButton = evaluateButton;
	}

	@Override
	public JButton getClearButton() {
		return clearButton;
	}

	/**
	 * @param clearButton the clearButton to set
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
	public JButton getLoadButton() {
		return loadButton;
	}

	@Override
	public JButton getSaveButton() {
		return saveButton;
	}

	/**
	 * Returns the checkbox that initEvaluateCheckBoxes created, typed as AbstractButton; it is
	 * null before createObjects has run, as are the other five section checkbox getters.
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
	public AbstractButton getEvaluateFluidityMenuItem(){
		return evaluateFluidity;
	}

	/**
	 * @return the aboutMenuItem
	 */
	@Override
	public JMenuItem getAboutMenuItem() {
		return aboutMenuItem;
	}


	/**
	 * @param aboutMenuItem the aboutMenuItem to set
	 */
	public void setAboutMenuItem(JMenuItem aboutMenuItem) {
		this.aboutMenuItem = aboutMenuItem;
	}

	@Override
	public JButton getCancelEvaluationButton(){
		return cancelEvaluationButton;
	}
	
	@Override
	public JFrame getMainFrame() {
		return mainFrame;
	}

	@Override
	public JTabbedPane getTabs() {
		return tabs;
	}
	
	/**
	 * Returns the same field as getLoadEvaluation; the duplicate getters for loadOriginal,
	 * saveEvaluation and saveOriginal likewise return identical objects.
	 */
	@Override
	public JMenuItem getLoadEvaluationMenuItem(){
		return loadEvaluation;
	}
	
	@Override
	public JMenuItem getLoadOriginalMenuItem(){
		return loadOriginal;
	}
	
	@Override
	public JMenuItem getSaveEvaluationMenuItem(){
		return saveEvaluation;
	}
	
	@Override
	public JMenuItem getSaveOriginalMenuItem(){
		return saveOriginal;
	}
	
	@Override
	public TitleTab getTitleSectionTab(){		
		return titleSectionTab;
	}
	
	@Override
	public AbstractTab getAbstractSectionTab(){
		return abstractSectionTab;
	}
	
	@Override
	public IntroductionTab getIntroductionTab(){
		return introductionTab;
	}
	
	@Override
	public ConclusionsTab getConclusionsTab(){
		return conclusionsTab;
	}
	
	@Override
	public FluidityTab getFluidityTab(){
		return fluidityTab;
	}
	
	@Override
	public StructureTab getStructureTab(){
		return structureTab;
	}
	
	/**
	 * Returns the same EvaluatedTabs object as getEvaluatedDocTab, seen through its UIResults
	 * type.
	 */
	@Override
	public UIResults getResultsTab() {
		return resultsTab;
	}

	@Override
	public UIEvaluatedDocument getEvaluatedDocTab() {
		return resultsTab;
	}

	/**
	 * Returns null when createObjects ran inside an applet or has not run yet.
	 */
	@Override
	public JFileChooser getFileChooser() {
		return fileChooser;
	}

	@Override
	public JPanel getFilesPane() {
		return filesPane;
	}

	/**
	 * Has to be called before createObjects, because the test documents button receives the
	 * listener value as it is when createObjects runs.
	 */
	@Override
	public void setTestDocumentListenener(TestDocumentActionListener listener) {
		testDocListener=listener;
		
	}

	@Override
	public JPanel getControlPane() {
		return controlPane;
	}

	@Override
	public EvaluatedTogglePane getOutputSectionTabs() {
		return evaluatedTogglePane;
	}

	/**
	 * Has to be called before createObjects; passing false skips the test documents button, its
	 * loader and its place in the toolbar.
	 */
	@Override
	public void setTestMaterialsAndGUI(boolean testMaterialsAndGUI){
		this.testMaterialsAndGUI=testMaterialsAndGUI;
	}
	/**
	 * Returns null when test materials were turned off before createObjects ran.
	 */
	@Override
	public JButton getTestDocumentsButton(){
		return testDocumentsButton;
	}

	@Override
	public JMenuItem getImportPdfMenuItem() {
		return importPdf;
	}

	@Override
	public JButton getExportButton() {
		return exportButton;
	}
	
	@Override
	public JButton getManualEvaluationButton(){
		return manualEvaluationButton;
	}
	
	/**
	 * Built by createObjects but not added to the frame there; a caller that wants this 20-pixel
	 * strip has to place it.
	 */
	@Override
	public JPanel getDisclaimerPanel(){
		return disclaimerPanel;
	}
	
}
