/*
 * Provides a Swing panel where the user loads a paper's text by import, file drop, text drop or
 * paste, marks heading spans in it, and appends selected text to title, abstract, introduction and
 * conclusions areas, before a StructureSection is built and handed to the main user interface.
 * Each heading is a SimpleHeadingItem whose Point holds a start offset (x) and end offset (y) into
 * mainTextArea. A document listener shifts those offsets on every insert or removal and drops
 * headings whose span collapses. The headings list is kept sorted with headingComparator, and the
 * visible heading panel and text highlights are rebuilt from it after each change. Two view states
 * swap the button row and the right-hand panel, and the textChanged and headingsChanged flags
 * decide whether closeAndPopulate pushes a new structure to the structure tab.
 */
package fi.weldania.cs.scientificwriting.simplestructure;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.UI2;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;
import fi.weldania.cs.scientificwriting.gui.importing.FileDropHost;
import fi.weldania.cs.scientificwriting.gui.importing.FileDropListener;
import fi.weldania.cs.scientificwriting.gui.importing.FileParser;
import fi.weldania.cs.scientificwriting.gui.importing.LoadAndParseFileListener;
import fi.weldania.cs.scientificwriting.gui.interfaces.CommonCopyPasteHandler;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.LoadAndParseFileController;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.listeners.CommonCopyPasteListener;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.output.HtmlOutputTagger;
import fi.weldania.cs.scientificwriting.output.OutputTagger;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.simplestructure.listeners.SimpleStructureCaretListener;
import fi.weldania.cs.scientificwriting.simplestructure.listeners.SimpleStructureManualExtractorListener;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;
import fi.weldania.cs.scientificwriting.util.StructureExtractor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;

public class SimpleStructureManualExtractor extends JShadePanel 
        implements LoadAndParseFileController, SimpleHeadingItemHandler, CommonCopyPasteHandler, ClipboardOwner, FileDropHost
{
    private static final long                 serialVersionUID = 1L;
	private static final String EXPLANATION_TEXT =
        "The structure of your paper can tell many things including how easily " +
        "the reader may find the most important things from it." +
        "We have a way to analyze the structure and help you to improve it but before that we " +
        "need to extract the headings from your paper so we get the full table of contents representing " +
        "your paper structure.<br><br>" +
        
        "We try to extract all the headings automatically, but it is not an easy task and you will " +
        "probably need to do some of the work yourself." +
        
        "<br><br>" +
        
        "This may take a while but is also rewarding as you will improve the readability of your paper!";
	private static String EXPLANATION_TEXT_WITH_IMAGE;
    
    /**
     * Runs once at class load and wraps the explanation in HTML with the welcome image on its
     * left. The image must be on the context class loader's path, because getResource returns null
     * for a missing resource and calling toString on that would fail class initialization.
     */
    static
    {
        OutputTagger output = new HtmlOutputTagger();
        SimpleStructureManualExtractor.EXPLANATION_TEXT_WITH_IMAGE =
            output.imageOnLeftSide(Thread.currentThread().getContextClassLoader().
                getResource("images/structureextractwelcome.png").toString(),
                SimpleStructureManualExtractor.EXPLANATION_TEXT);
    }
    
    //Listeners and handlers:
    private SimpleStructureManualExtractorListener     manualExtractorListener;
    /**
     * Serves the Copy and Paste buttons and calls back into copyToClipboard and pasteFromClipboard
     * on this panel.
     */
    private CommonCopyPasteListener                    copyPasteListener;
    private UserInterfaceObjects                              uiObjects;
    private ControllableUI                           controllableUI;
    
    //Panels for view selection:
    private GradientPanel                                     mainContainer;
    /**
     * Welcome view shown first; showStartView puts it alone in mainContainer, and
     * showStructureSelection replaces it with the north and center containers.
     */
    private GradientPanel                                     startPanel;
    private JButton                                           moveToTextLoadingButton;
    
    private JPanel                                            northContainer;
    private JPanel                                            centerContainer;
    
    /**
     * Holds the full paper text that every heading offset and every selected structure part refers
     * to.
     */
    private JTextArea                                         mainTextArea;
    private JLabel                                            helpTextLabel;
    /**
     * Tracks the current caret and selection as a Point; the selection-based actions read it
     * through getCheckedCurrentCaretPosition.
     */
    private SimpleStructureCaretListener                              caretPosition;
    
    /**
     * Button row above the text area; its contents are swapped between the
     * import/copy/paste/add-heading buttons and the four append buttons when the view state
     * changes.
     */
    private JPanel                                            textAreaButtonContainer;
    private JButton                                           copyButton;
    private JButton                                           pasteButton;
    private JButton                                           addHeadingButton;
    private JButton                                           setMainTitleButton;
    private JButton                                           setAbstractButton;
    private JButton                                           setIntroductionButton;
    private JButton                                           setConclusionsButton;
    private JButton                                           importFromAFileButton;
    /**
     * Starts as "Next" and is switched to "Finished" in the structure state and back to "Next" in
     * the heading state, changing the action command along with the label.
     */
    private JButton                                           finishedButton;
    private JPanel                                            headingAndStructureAreaContainer;
    private JToggleButton                                         headingSelectionStateButton;
    private JToggleButton                                         structureSelectionStateButton;
    /**
     * Only one of these two scrollers sits in the center of headingAndStructureAreaContainer at a
     * time; the state-change methods remove one and add the other.
     */
    private JScrollPane                                       headingsContainerScroller;
    private JScrollPane                                       structurePartsContainerScroller;
    private JPanel                                            headingsContainer;
    
    private JPanel                                            structurePartsContainer;
    private JTextArea                                         mainTitleArea;
    private JTextArea                                         abstractArea;
    private JTextArea                                         introductionArea;
    private JTextArea                                         conclusionsArea;
    
    /**
     * Ordered by headingComparator after each addition; createStructureSection and filterHeadings
     * treat neighbouring list entries as neighbouring headings, so this order matters.
     */
    private LinkedList <SimpleHeadingItem>                            headings;
    private SimpleHeadingItemComparator                               headingComparator;
    private SelectionHighlighter               headingHighlighter;
    /**
     * Highlights currently painted for the headings; kept so highlightHeadings can remove every
     * old mark before painting new ones.
     */
    private List <Highlighter.Highlight>                headingHighlights;
    /**
     * Starts true, so the first closeAndPopulate always sends the structure to the structure tab;
     * it is reset to false only after a push or after restoring a saved structure.
     */
    private boolean                                           textChanged = true;
    
    /**
     * Taken from the developer-version setting and only gates the diagnostic printing in
     * filterHeadings.
     */
    private boolean                                           debug;
    
    private FileParser	fileParser;
    //Progress bar
    private JProgressBar parsingProgressBar;
    /**
     * Set by adding, deleting or changing a heading; together with textChanged it decides whether
     * closeAndPopulate replaces the structure tab's selections.
     */
    private boolean headingsChanged;
    
    public SimpleStructureManualExtractor(JShadePanel.ShadePanelType type, String fullText, UserInterfaceObjects uiObjects, ControllableUI structureExtractionActionListener)
    {
        // buildGui must run before the drop listeners are made, because it creates mainTextArea;
        // file drops are accepted both on the text area and on the whole panel.
        super(type);
        this.uiObjects = uiObjects;
        this.controllableUI = structureExtractionActionListener;
        this.debug = SystemSettings.getSystemSettings().isDeveloperVersion();
        headings = new LinkedList <SimpleHeadingItem> ();
        buildGui();

        fileParser = new FileParser();
        new FileDropListener(this, mainTextArea);
        new FileDropListener(this,this);
    }
    
    public void showStartView()
    {
        mainContainer.removeAll();
        mainContainer.add(startPanel, BorderLayout.CENTER);
        updateView();
    }

    public void showStructureSelection()
    {
        mainContainer.removeAll();
        mainContainer.add(northContainer, BorderLayout.NORTH);
        mainContainer.add(centerContainer, BorderLayout.CENTER);
        updateView();
    }
    
    private void buildGui()
    {
        // Order matters: the listeners are created before the build methods that attach them, and
        // the finished button and help label exist before buildNorthContainer places them.
        headingComparator = new SimpleHeadingItemComparator();
        manualExtractorListener = new SimpleStructureManualExtractorListener(this);
        copyPasteListener = new CommonCopyPasteListener(this);
        
        parsingProgressBar = new JProgressBar();
        parsingProgressBar.setPreferredSize(new Dimension(150,10));
        parsingProgressBar.setIndeterminate(true);
        
        // closeButton is not declared in this class, so it comes from JShadePanel; closing is
        // routed through the same listener as the other buttons.
        closeButton.addActionListener(manualExtractorListener);
        
        buildMainContainer();
        buildFinishedButton();
        buildHelpTextLabel();
        buildNorthContainer();
        buildCenterContainer();
        
        buildFirstPanel();
        
        setBorder(BorderFactory.createEmptyBorder(50,50,50,50));
        
        setPanel("Structure Selection", mainContainer);
        
        // The panel always opens on the welcome view; the structure view is reached through
        // moveToTextLoadingButton or buildStructureFromStructureSection.
        showStartView();
    }
    
    private void buildFirstPanel()
    {
        startPanel = new GradientPanel(GuiColors.TOGGLEPANE_BACKGROUND_START, GuiColors.TOGGLEPANE_BACKGROUND_END);
        startPanel.setLayout(new BoxLayout(startPanel, BoxLayout.PAGE_AXIS));
        
        moveToTextLoadingButton = new JButton("Click to enter to the structure selection");
        moveToTextLoadingButton.setPreferredSize(new Dimension(400,40));
        moveToTextLoadingButton.setMaximumSize(new Dimension(400,40));
        moveToTextLoadingButton.addActionListener(manualExtractorListener);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));
        buttonPanel.add(moveToTextLoadingButton);
        
        // The HTML label stacks above the button because startPanel uses a vertical BoxLayout.
        startPanel.add(new JLabel("<html><font size=+1>Structure evaluation</font><br><br>" +
        		SimpleStructureManualExtractor.EXPLANATION_TEXT_WITH_IMAGE));
        startPanel.add(buttonPanel);
    }
    
    private void buildMainContainer()
    {
        mainContainer = new GradientPanel(Color.WHITE, Color.WHITE);
        mainContainer.setLayout(new BorderLayout());
        mainContainer.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    }
    
    private void buildFinishedButton()
    {
        finishedButton = new JButton("Next");
        finishedButton.setActionCommand("Next");
        finishedButton.setPreferredSize(new Dimension(150, 30));
        finishedButton.setMaximumSize(new Dimension(150, 30));
        finishedButton.addActionListener(manualExtractorListener);
        finishedButton.setAlignmentX(JButton.RIGHT_ALIGNMENT);
    }
    
    private void buildHelpTextLabel()
    {
        helpTextLabel = new JLabel();
        helpTextLabel.setOpaque(false);
        helpTextLabel.setText("<html>To get started <b>drag and drop</b> your file to the area below " +
        		"or click import.<br>" + 
        	    "In the <b>heading</b> mode, select all the headings and subheadings of your paper from <b>introduction</b> to" +
        	    " <b>conclusion</b>. <br>In the <b> structure </b> mode, add the contents of your main headings to the given corresponding areas.");
        helpTextLabel.setBorder(BorderFactory.createMatteBorder(0,0,1,0,GuiColors.TAB_BORDER_COLOR_START));
    }
    
    private void buildNorthContainer()
    {
        northContainer = new JPanel();
        northContainer.setLayout(new BorderLayout());
        northContainer.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        northContainer.setOpaque(false);
        
        northContainer.add(finishedButton, BorderLayout.EAST);
        northContainer.add(helpTextLabel, BorderLayout.WEST);
        
    }
    
    private void buildCenterContainer()
    {
        centerContainer = new JPanel();
        centerContainer.setLayout(new BoxLayout(centerContainer, BoxLayout.X_AXIS));
        centerContainer.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10,10,10,10),
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)
        ));
        
        // Must run before the text area component is added, since it creates
        // headingAndStructureAreaContainer, which is added to centerContainer right after.
        createHeadingAreaComponent();
        
        centerContainer.add(createTextAreaComponent());
        centerContainer.add(headingAndStructureAreaContainer);
        centerContainer.setMinimumSize(new Dimension(800,500));
        centerContainer.setOpaque(false);
    }
    
    private JPanel createTextAreaComponent()
    {
        JPanel textAreaComponent = new JPanel();
        textAreaComponent.setLayout(new BorderLayout());
        textAreaComponent.setOpaque(false);
        textAreaComponent.setPreferredSize(new Dimension(400, 0));
        // The button container has to be built before it is added to the text area component's
        // north side.
        buildTextAreaButtonComponent();
        textAreaComponent.add(textAreaButtonContainer, BorderLayout.NORTH);
        textAreaComponent.add(createTextArea(), BorderLayout.CENTER);
        
        return textAreaComponent;
    }
    
    private void buildTextAreaButtonComponent()
    {
        textAreaButtonContainer = new JPanel();
        textAreaButtonContainer.setOpaque(false);
        textAreaButtonContainer.setPreferredSize(new Dimension(0,30));
        textAreaButtonContainer.setMaximumSize(new Dimension(0,30));
        textAreaButtonContainer.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
        FlowLayout fl = new FlowLayout();
        // Only the four heading-state buttons are added here; the append buttons are created now
        // but stay off-screen until moveToStructurePartSelectionState adds them.
        fl.setHgap(15);
        fl.setAlignment(FlowLayout.LEFT);
        textAreaButtonContainer.setLayout(fl);
        
        importFromAFileButton = new JButton("Import a file");
        importFromAFileButton.setActionCommand("Import");
        importFromAFileButton.setPreferredSize(new Dimension(95, 20));
        // The import button gets its own LoadAndParseFileListener, which reports back through the
        // LoadAndParseFileController methods such as fullStructuredTextParsedFromFile.
        importFromAFileButton.addActionListener(new LoadAndParseFileListener(this));
        
        copyButton = new JButton("Copy");
        copyButton.setActionCommand("Copy");
        copyButton.setPreferredSize(new Dimension(50, 20));
        copyButton.addActionListener(copyPasteListener);

        pasteButton = new JButton("Paste");
        pasteButton.setActionCommand("Paste");
        pasteButton.setPreferredSize(new Dimension(50, 20));
        pasteButton.addActionListener(copyPasteListener);
        
        addHeadingButton = new JButton("Add to headings ->");
        addHeadingButton.setActionCommand("Add heading");
        addHeadingButton.setPreferredSize(new Dimension(120, 20));
        addHeadingButton.addActionListener(manualExtractorListener);

        setMainTitleButton = new JButton("Append to title ->");
        setMainTitleButton.setActionCommand("Set main title");
        setMainTitleButton.setPreferredSize(new Dimension(150, 20));
        setMainTitleButton.addActionListener(manualExtractorListener);

        setAbstractButton = new JButton("Append to abstract ->");
        setAbstractButton.setActionCommand("Set abstract");
        setAbstractButton.setPreferredSize(new Dimension(150, 20));
        setAbstractButton.addActionListener(manualExtractorListener);

        setIntroductionButton = new JButton("Append to introduction ->");
        setIntroductionButton.setActionCommand("Set introduction");
        setIntroductionButton.setPreferredSize(new Dimension(150, 20));
        setIntroductionButton.addActionListener(manualExtractorListener);

        setConclusionsButton = new JButton("Append to conclusions ->");
        setConclusionsButton.setActionCommand("Set conclusions");
        setConclusionsButton.setPreferredSize(new Dimension(150, 20));
        setConclusionsButton.addActionListener(manualExtractorListener);
        
        textAreaButtonContainer.add(importFromAFileButton);
        textAreaButtonContainer.add(copyButton);
        textAreaButtonContainer.add(pasteButton);
        textAreaButtonContainer.add(addHeadingButton);
    }
    
    private JScrollPane createTextArea()
    {
        mainTextArea = new JTextArea();
        mainTextArea.setWrapStyleWord(true);
        mainTextArea.setLineWrap(true);
        caretPosition = new SimpleStructureCaretListener();
        mainTextArea.addCaretListener(caretPosition);
        // Every insert, remove or change event in the text area flows into
        // updateHeadingsToMatchChangedText, so heading offsets follow edits made by typing,
        // pasting or setText.
        mainTextArea.getDocument().addDocumentListener(new MainTextAreaChangeListener(this));
        // Highlights are drawn on mainTextArea itself, so heading spans stay visible in the text
        // while the user works.
        headingHighlighter = new SelectionHighlighter(mainTextArea);
        headingHighlights = new LinkedList <Highlighter.Highlight>();
        
        JScrollPane scrollArea = new JScrollPane(mainTextArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollArea.setOpaque(false);
        scrollArea.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10,10,10,10),
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)
        ));
        return scrollArea;
    }
    
    private void createHeadingAreaComponent()
    {
        // Builds both right-hand panels; only the headings scroller is added now, and the
        // structure-parts scroller is swapped in later by moveToStructurePartSelectionState.
        headingAndStructureAreaContainer = new JPanel();
        headingAndStructureAreaContainer.setOpaque(false);
        headingAndStructureAreaContainer.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10,10,10,10),
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)
        ));
        headingAndStructureAreaContainer.setLayout(new BorderLayout());
        
        // Building structure container and its components.
        structurePartsContainer = new JPanel();
        structurePartsContainer.setLayout(new BoxLayout(structurePartsContainer, BoxLayout.Y_AXIS));
        structurePartsContainer.setOpaque(false);
        
        mainTitleArea = new JTextArea();
        mainTitleArea.setWrapStyleWord(true);
        mainTitleArea.setLineWrap(true);
        
        abstractArea = new JTextArea();
        abstractArea.setWrapStyleWord(true);
        abstractArea.setLineWrap(true);
        
        introductionArea = new JTextArea();
        introductionArea.setWrapStyleWord(true);
        introductionArea.setLineWrap(true);
        
        conclusionsArea = new JTextArea();
        conclusionsArea.setWrapStyleWord(true);
        conclusionsArea.setLineWrap(true);
        
        structurePartsContainer.add(createHeadingWithText("Title"));
        structurePartsContainer.add(createScrollerFor(mainTitleArea, new Dimension(300, 50)));
        
        structurePartsContainer.add(createHeadingWithText("Abstract"));
        structurePartsContainer.add(createScrollerFor(abstractArea, new Dimension(300, 90)));
        
        structurePartsContainer.add(createHeadingWithText("Introduction"));
        structurePartsContainer.add(createScrollerFor(introductionArea, new Dimension(300, 90)));
        
        structurePartsContainer.add(createHeadingWithText("Conclusions"));
        structurePartsContainer.add(createScrollerFor(conclusionsArea, new Dimension(300, 90)));
        
        // The four section areas are stacked vertically in one panel that scrolls as a whole
        // inside the right-hand area.
        structurePartsContainerScroller = createScrollerFor(structurePartsContainer, new Dimension(350, 500));
        structurePartsContainerScroller.setBorder(null);
        
        // Building heading container and its components.
        headingsContainer = new JPanel();
        headingsContainer.setLayout(new BoxLayout(headingsContainer, BoxLayout.Y_AXIS));
        headingsContainer.setOpaque(false);
        
        headingsContainerScroller = createScrollerFor(headingsContainer, new Dimension(350, 500));
        headingsContainerScroller.setBorder(null);
        
        headingSelectionStateButton = new JToggleButton("<html><h5>Headings</h5>");
        // Heading mode is the initial state, so its toggle starts selected and the structure
        // toggle does not.
        headingSelectionStateButton.setSelected(true);
        headingSelectionStateButton.setPreferredSize(new Dimension(150,25));
        headingSelectionStateButton.setActionCommand("Heading selection");
        headingSelectionStateButton.addActionListener(manualExtractorListener);
        headingSelectionStateButton.setBorder(new EmptyBorder(0, 20, 0, 5));
        
        structureSelectionStateButton = new JToggleButton("<html><h5>Structure</h5>");
        structureSelectionStateButton.setSelected(false);
        structureSelectionStateButton.setPreferredSize(new Dimension(150,25));
        structureSelectionStateButton.setActionCommand("Structure selection");
        structureSelectionStateButton.addActionListener(manualExtractorListener);
        structureSelectionStateButton.setBorder(new EmptyBorder(0, 20, 0, 10));
        
        JPanel toggleButtons = new JPanel();
        toggleButtons.setOpaque(false);
        toggleButtons.add(headingSelectionStateButton);
        toggleButtons.add(Box.createRigidArea(new Dimension(20, 0)));
        toggleButtons.add(structureSelectionStateButton);
        
        headingAndStructureAreaContainer.add(toggleButtons, BorderLayout.NORTH);
        headingAndStructureAreaContainer.add(headingsContainerScroller, BorderLayout.CENTER);
    }
    
    private JLabel createHeadingWithText(String text)
    {
        JLabel label = new JLabel("<html><h5>" + text + "</h5>");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        label.setPreferredSize(new Dimension(100, 15));
        label.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
        return label;
    }
    
    /**
     * Variant for the section text areas; it adds an etched border and sets a minimum size, so the
     * areas keep their given height inside the vertical BoxLayout.
     */
    private JScrollPane createScrollerFor(JTextArea component, Dimension size)
    {
        JScrollPane scroller = new JScrollPane(component,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5,5,5,5),
            BorderFactory.createEtchedBorder()
        ));
        scroller.setOpaque(false);
        scroller.getViewport().setOpaque(false);
        scroller.setPreferredSize(size);
        scroller.setMinimumSize(size);
        return scroller;
    }
    
    /**
     * Variant for whole panels; it caps the maximum size instead of the minimum and sets no
     * border, and callers clear the border afterwards.
     */
    private JScrollPane createScrollerFor(JPanel component, Dimension size)
    {
        JScrollPane scroller = new JScrollPane(component,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setOpaque(false);
        scroller.getViewport().setOpaque(false);
        scroller.setPreferredSize(size);
        scroller.setMaximumSize(size);
        return scroller;
    }
    
    /**
     * Called after any change to the component tree, so the panels are repainted and laid out
     * again.
     */
    public void updateView()
    {
        repaint();
        validate();
    }
    
    public void clearContents()
    {
        // Marks the text as changed, so the next closeAndPopulate pushes whatever replaces the
        // cleared content.
        textChanged = true;

        headingsContainer.removeAll();
        // headings is emptied before mainTextArea is cleared, so the document listener that fires
        // on setText finds no headings to shift.
        headings = new LinkedList <SimpleHeadingItem>();
        mainTextArea.setText("");
        mainTitleArea.setText("");
        abstractArea.setText("");
        introductionArea.setText("");
        conclusionsArea.setText("");
        updateView();
    }
    
    /**
     * Only drops the heading items and their panel entries; the painted highlights stay until
     * highlightHeadings is called, which populateHeadings does right after this.
     */
    public void clearSelections()
    {
        headings.clear();
        headingsContainer.removeAll();
        updateView();
    }
    
    /**
     * Runs on each document event: it shifts every heading's span, deletes spans that became empty
     * or inverted, re-reads each heading's text from its new span, and rebuilds the panel and
     * highlights. For example, a heading at (10,20) becomes (5,15) after five characters are
     * removed at offset 2.
     */
    public void updateHeadingsToMatchChangedText(DocumentEvent changeToTheText)
    {
        textChanged = true;
        List <SimpleHeadingItem> toBeDeleted = new LinkedList <SimpleHeadingItem>();
        for(SimpleHeadingItem heading : headings)
        {
            // A copy of the stored location is shifted, and the result is written back with
            // setLocationInTheText.
            Point newLocationInTheText = getModifiedLocationForHeading(new Point(heading.getLocationInTheText()), changeToTheText);
            heading.setLocationInTheText(newLocationInTheText);
            // A span with start at or past its end holds no text; the deletion case uses (0,0) to
            // force this for a fully removed heading.
            if(newLocationInTheText.x >= newLocationInTheText.y)
            {
                toBeDeleted.add(heading);
            }
        }
        // Matching headings are collected during the loop and removed afterwards, because removing
        // inside the for-each loop would break the iteration over the LinkedList.
        headings.removeAll(toBeDeleted);
        updateHeadingTextsToMatchLocations();
        rebuildVisibleHeadingList();
        updateView();
    }
    
    /**
     * Chooses the shift by event type, with the affected range running from getOffset to getOffset
     * plus getLength. CHANGE events, which concern attributes rather than characters, leave the
     * location as it is.
     */
    private Point getModifiedLocationForHeading(Point headingLocation, DocumentEvent changeToTheText)
    {
        int changePointStart = changeToTheText.getOffset();
        int changePointEnd = changePointStart + changeToTheText.getLength();
        int changeLength = changeToTheText.getLength();
        
        if(changeToTheText.getType() == DocumentEvent.EventType.CHANGE) {}
        else if(changeToTheText.getType() == DocumentEvent.EventType.INSERT)
        {
            headingLocation = modifyLocationToMatchTextInsertion(changePointStart, changePointEnd, changeLength, headingLocation);
        }
        else if(changeToTheText.getType() == DocumentEvent.EventType.REMOVE)
        {
            headingLocation = modifyLocationToMatchDeletion(changePointStart, changePointEnd, changeLength, headingLocation);
        }
        
        return headingLocation;
    }
    
    /**
     * Adjusts a heading span for removed text [changePointStart, changePointEnd) and mutates the
     * Point it returns. With a heading at (10,20), removing [2,7) gives (5,15), removing [12,15)
     * gives (10,17), removing [15,25) gives (10,15), removing [5,25) gives (0,0), and removing
     * [25,30) leaves it unchanged.
     */
    private Point modifyLocationToMatchDeletion(int changePointStart, int changePointEnd, int changeLength,
                                                Point headingLocation)
    {
        // This branch covers removals that begin at or before the heading start.
        if(changePointStart <= headingLocation.x)
        {
            if(changePointEnd <= headingLocation.x)
            {
                headingLocation.x -= changeLength;
                headingLocation.y -= changeLength;
            }
            else if(changePointEnd < headingLocation.y)
            {
                headingLocation.y -= changeLength;
            }
            else // Whole heading was removed, so it will be deleted
            {
                headingLocation.x = 0;
                headingLocation.y = 0;
            }
        }
        else if(changePointStart <= headingLocation.y)
        {
            if(changePointEnd <= headingLocation.y)
            {
                headingLocation.y -= changeLength;
            }
            else // End of the heading was removed, so the heading is cut at the removal point
            {
                headingLocation.y = changePointStart;
            }
        }
        
        return headingLocation;
    }
    
    /**
     * Adjusts a heading span for text inserted at changePointStart and mutates the Point it
     * returns. With a heading at (10,20) and three characters inserted, insertion at 5 gives
     * (13,23), at 15 gives (10,23), at 10 gives (10,23), at 20 gives (10,23), and a lone "\n" or
     * "\t" at 20 leaves (10,20).
     */
    private Point modifyLocationToMatchTextInsertion(int changePointStart, int changePointEnd, int changeLength,
                                                     Point headingLocation)
    {
        String insertedText = "";
        try
        {
            // The event arrives after the insertion has been applied, so the inserted characters
            // can be read back from the document at the event's offset; if the read fails,
            // insertedText stays empty and the heading is extended.
            insertedText = mainTextArea.getDocument().getText(changePointStart, changeLength);
        }
        catch(BadLocationException e)
        {
        }
        // Only insertions strictly before the start move the whole heading; an insertion exactly
        // at the start falls through and widens it.
        if(headingLocation.x > changePointStart)
        {
            headingLocation.x += changeLength;
            headingLocation.y += changeLength;
        }
        else if(headingLocation.y == changePointStart)
        {
            // A single newline or tab typed right after a heading ends the line without becoming
            // part of the heading; any other text typed there extends the heading.
            if(insertedText.compareTo("\n") == 0 || insertedText.compareTo("\t") == 0) {} // Modification doesn't "push" the heading
            else
            {
                headingLocation.y += changeLength;
            }
        }
        else if(headingLocation.y > changePointStart)
        {
            headingLocation.y += changeLength;
        }
        
        return headingLocation;
    }
    
    /**
     * Re-reads each heading's text from its current span, and scrolls the heading panel to any
     * heading whose text differs from what it stored. Each span must lie within the current text
     * length, or substring throws.
     */
    private void updateHeadingTextsToMatchLocations()
    {
        for(SimpleHeadingItem heading : headings)
        {
            String updatedHeadingText = mainTextArea.getText().
                substring(heading.getLocationInTheText().x, heading.getLocationInTheText().y);
            if(updatedHeadingText.compareTo(heading.getHeadingText()) != 0)
            {
                scrollToTheHeading(heading);
            }
            heading.setHeadingText(updatedHeadingText);
        }
    }
    
    /**
     * Restores a saved structure into the text area, heading panel and section areas, then opens
     * the structure view. A null argument does nothing.
     */
    public void buildStructureFromStructureSection(StructureSection structureSection) {
    	
    	if(structureSection == null) {
    		return;
    	}
    	
    	String fullText = structureSection.getFullText();
    	// The text is set before the headings are added, because addHeading clamps their offsets
    	// against the current text length.
    	mainTextArea.setText(fullText);
    	
    	for(Section section : structureSection.getSections()) {
	    	int headingLevel = section.getHeadingLevel();
	    	int startIndex = section.getStartIndex();
	    	int endIndex = section.getEndIndex();
	    	SimpleStructureHeading heading = new SimpleStructureHeading(startIndex, endIndex, headingLevel);
	    	addHeading(heading);
    	}
    	
    	mainTitleArea.setText(structureSection.getTitleText());
    	abstractArea.setText(structureSection.getAbstractText());
    	introductionArea.setText(structureSection.getIntroductionText());
    	conclusionsArea.setText(structureSection.getConclusionsText());

    	showStructureSelection();
    	// addHeading sets headingsChanged, so both flags are cleared at the end to show that the
    	// view matches the saved structure.
    	headingsChanged = false;
    	textChanged = false;
    }
    
    /**
     * Makes a depth-1 heading from the current selection, clamped to the text; an empty selection
     * gives an empty span, which the next text edit will delete.
     */
    public void addHeading()
    {
        Point caretPoint = getCheckedCurrentCaretPosition();
        String headingContent = mainTextArea.getText().substring(caretPoint.x, caretPoint.y);
        SimpleHeadingItem headingItem = createSimpleHeadingItemSkeleton(this, headingContent, caretPoint);
        addCreatedHeadingToLists(headingItem);
	    headingsChanged = true;
        updateView();
    }
    
    public void addHeading(SimpleStructureHeading heading) {
        // Parsed indices are clamped and put in order before the substring is taken, so
        // out-of-range or reversed indices cannot make substring throw.
        Point caretPoint = getChechkedPoint(new Point(heading.getStartIndex(), heading.getEndIndex()));
        String headingContent = mainTextArea.getText().substring(caretPoint.x, caretPoint.y);
        SimpleHeadingItem headingItem = createSimpleHeadingItemSkeleton(this, headingContent, caretPoint);
        // Overrides the default depth of 1 set by the skeleton with the parsed heading level.
        headingItem.setHeadingDepth(heading.getLevel());
        addCreatedHeadingToLists(headingItem);
	    headingsChanged = true;
        updateView();
    }
    
    /**
     * Returns false only when the text contains "abstract" or "references", ignoring case, and the
     * user answers No; closing the dialog or answering Yes returns true.
     */
    private boolean isHeadingOk(String headingContent)
    {
        if(headingContent.toLowerCase().indexOf("abstract") != -1 ||
            headingContent.toLowerCase().indexOf("references") != -1)
        {
            if(JOptionPane.showConfirmDialog(this, 
                "It is not advisable to include Abstract or References heading to the " +
                "structure. Doing so may cause evaluation results go wrong for structure.\n" +
                "\n" +
                "Do you still wish to include this heading to the structure?", 
                "Adding this heading to structure is not advised!", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
            {
                return false;
            }
        }
        return true;
    }
    
    private SimpleHeadingItem createSimpleHeadingItemSkeleton(SimpleHeadingItemHandler itemHandler, String headingText,
                                                          Point locationInTheText)
    {
        SimpleHeadingItem itemSkeleton = new SimpleHeadingItem(itemHandler, headingText, locationInTheText);
        // The item's delete button is wired to the shared listener, which handles its removal.
        itemSkeleton.getDelete().addActionListener(manualExtractorListener);
        itemSkeleton.setHeadingDepth(1);
        return itemSkeleton;
    }
    
    /**
     * After the new item is appended, the list is sorted again, so its position in the list
     * follows headingComparator rather than the order of insertion.
     */
    private void addCreatedHeadingToLists(SimpleHeadingItem newHeadingItem)
    {
        headings.add(newHeadingItem);
        Collections.sort(headings, headingComparator);
        rebuildVisibleHeadingList();
        scrollToTheHeading(newHeadingItem);
    }

    /**
     * Repaints the highlights first and then fills the panel in list order; callers call
     * updateView to have the new children laid out.
     */
    private void rebuildVisibleHeadingList()
    {
        highlightHeadings();
        headingsContainer.removeAll();
        for(SimpleHeadingItem item : headings)
        {
            headingsContainer.add(item);
        }
    }

    /**
     * Removes every previous mark before painting one mark per heading, so highlights never pile
     * up across rebuilds.
     */
    public void highlightHeadings()
    {
        for(Highlighter.Highlight headingHighlight : headingHighlights)
        {
            headingHighlighter.removeMark(headingHighlight);
        }
        headingHighlights.clear();
        for(SimpleHeadingItem headingItem : headings)
        {
            headingHighlights.add(headingHighlighter.markSelection(headingItem.getLocationInTheText().x,
                                  headingItem.getLocationInTheText().y,
                                  GuiColors.HEADING_HIGHLIGHT_COLOR));
        }
    }
    
    /**
     * updateView runs first so the item has been laid out and its Y position is current before the
     * scroll bar is moved there.
     */
    private void scrollToTheHeading(SimpleHeadingItem headingItem)
    {
        updateView();
        headingsContainerScroller.getVerticalScrollBar().setValue(headingItem.getY());
    }
    
    /**
     * The caret point is copied first, so the clamping below cannot change the listener's own
     * stored position.
     */
    private Point getCheckedCurrentCaretPosition()
    {
        Point caretPoint = new Point(caretPosition.getCaretPosition());
        return getChechkedPoint(caretPoint);
    }

    /**
     * Clamps both ends to [0, text length] and swaps them if they end up reversed. For text of
     * length 40, (50,-3) becomes (40,0) and then (0,40). Clamping changes the passed Point in
     * place, while a swap returns a new Point.
     */
    private Point getChechkedPoint(Point point)
    {
        if(point.x < 0)
            point.x = 0;
        if(point.x > mainTextArea.getText().length())
            point.x = mainTextArea.getText().length();
        if(point.y < 0)
            point.y = 0;
        if(point.y > mainTextArea.getText().length())
            point.y = mainTextArea.getText().length();
        if(point.x > point.y)
            point = new Point(point.y, point.x);
        return point;
    }

    /**
     * Removes the item and rebuilds the panel and highlights; the public delete method adds the
     * view update.
     */
    private void deleteHeading(SimpleHeadingItem headingToBeDeleted)
    {
        headings.remove(headingToBeDeleted);
        rebuildVisibleHeadingList();
	    headingsChanged = true;
    }
    
    /**
     * Copies the selected structure parts to the main user interface,
     * switches it to full evaluation mode and closes this window.
     */
    public void closeAndPopulate()
    {
        // The structure is built before any tab is touched, from the current text, section areas
        // and headings.
        StructureSection structureSection = createStructureSection();        
        
		// Each section tab is overwritten only when its text differs, so an unchanged title does
		// not trigger adjustTitleKeywords.
		if (mainTitleArea.getText().compareTo(uiObjects.getTitleSectionTab()
				.getSectionArea().getText()) != 0) {
			uiObjects.getTitleSectionTab().getSectionArea()
					.setText(mainTitleArea.getText());
			uiObjects.getTitleSectionTab().adjustTitleKeywords();
		}
        if(abstractArea.getText().compareTo(uiObjects.getAbstractSectionTab().getSectionArea().getText()) != 0)
        {
            uiObjects.getAbstractSectionTab().getSectionArea().setText(abstractArea.getText());
        }
        if(introductionArea.getText().compareTo(uiObjects.getIntroductionTab().getSectionArea().getText()) != 0)
        {
            uiObjects.getIntroductionTab().getSectionArea().setText(introductionArea.getText());
        }
        if(conclusionsArea.getText().compareTo(uiObjects.getConclusionsTab().getSectionArea().getText()) != 0)
        {
            uiObjects.getConclusionsTab().getSectionArea().setText(conclusionsArea.getText());
        }
        // The structure tab receives the structure if either the text or the headings changed;
        // when both changed, the same structure is set twice.
        if(textChanged)
        {
            System.out.println("TEXT CHANGED");
            uiObjects.getStructureTab().setDocumentAndUserSelections(structureSection);
        }
        if (headingsChanged) {
        	 System.out.println("HEADINGS CHANGED");
             uiObjects.getStructureTab().setDocumentAndUserSelections(structureSection);	
        }
        uiObjects.getTabs().setSelectedIndex(1);
        uiObjects.getOriginalSectionTogglePane().setSelectedIndex(4);
        // The main interface switches to full evaluation mode, and both flags are cleared so a
        // later close with no edits does not push the structure again.
        controllableUI.setMode(UI2.GUIMode.FULL_EVALUATION);
        textChanged = false;
        headingsChanged = false;
        close();
    }
    
    /**
     * Builds the root section from the full text and the four part areas, then one child Section
     * per heading in list order, with a heading level, heading text, clamped start and end, and a
     * body text.
     */
    private StructureSection createStructureSection()
    {
        String fullText = mainTextArea.getText();
        StructureSection structureSection = new StructureSection();
        structureSection.setFullText(fullText);
        structureSection.setHeadingText(mainTitleArea.getText());
        structureSection.setHeadingLevel(0);
        structureSection.setText(fullText);
        structureSection.setTitleText(mainTitleArea.getText());
        structureSection.setAbstractText(abstractArea.getText());
        structureSection.setIntroductionText(introductionArea.getText());
        structureSection.setConclusionsText(conclusionsArea.getText());
   
        LinkedList <Section> sections = new LinkedList <Section>();
        Section section;
        
        for(SimpleHeadingItem item : headings)
        {
           // The location is clamped against the current text before it is used, so stale offsets
           // cannot make the substring calls throw.
           Point chechkedLocation = getChechkedPoint(item.getLocationInTheText());
           
           section = new Section();
           section.setHeadingLevel(item.getHeadingDepth());
           section.setHeadingText(item.getHeadingText());
           section.setStartIndex(chechkedLocation.x);
           section.setEndIndex(chechkedLocation.y);
           // The body of the last heading runs from its end to the end of the text.
           if(headings.getLast().equals(item)) // Last item, uses the rest of the text
           {
               section.setText(
                   getSubstringOfFullText(chechkedLocation.y, fullText.length()));
           }
           else // Not the last item, uses the text until next section
           {
               // The body of any other heading runs from its end to one character before the start
               // of the next heading in the list.
               Point nextHeading = getChechkedPoint(headings.get(headings.indexOf(item) + 1).getLocationInTheText());
               section.setText(
                       getSubstringOfFullText(chechkedLocation.y, nextHeading.x - 1));
           }
           
           // Headings mentioning references or abstract get no Section of their own, but they are
           // skipped only after the previous heading's body has been cut at their start, so that
           // text belongs to no section.
           if((section.getHeadingText().toLowerCase().indexOf("references") != -1) || (
              section.getHeadingText().toLowerCase().indexOf("abstract") != -1))
           {
               continue;
           }
           
           sections.add(section);
        }
        
        structureSection.setSections(sections);
        
        // Indentation is fixed so that the smallest indentation 
        // is 1 and that document can still be considered properly structured
        int minIndentationLevel = 99;
        for(Section section1 : structureSection.getSections())
        {
            if(section1.getHeadingLevel() < minIndentationLevel) minIndentationLevel = section1.getHeadingLevel();
        }
        if(minIndentationLevel > 1)
        {
            for(Section section1 : structureSection.getSections())
            {
                section1.setHeadingLevel(section1.getHeadingLevel() - (minIndentationLevel - 1));
            }
        }
        
        // Gives each section, as subsections, the sections that follow it until the first one at
        // the same or a shallower level. This includes every deeper descendant, not only direct
        // children. For levels 1,2,3,2,1, the first gets the next three, the second gets the
        // level-3 one, and the others get none.
        for (int ii = 0; ii < structureSection.getSections().size(); ++ii)
        {
            Section section1 = structureSection.getSections().get(ii);
            List <Section> subSections = new LinkedList<Section>();

            for (int jj = ii + 1; jj < structureSection.getSections().size();
                 ++jj)
            {
                Section possibleSubsection =
                    structureSection.getSections().get(jj);
                if (possibleSubsection.getHeadingLevel() <= section1.getHeadingLevel())
                {
                    break;
                }
                subSections.add(possibleSubsection);
            }
            section1.setSubsections(subSections);
        }
        
        return structureSection;
    }
    
    /**
     * Clamps and orders the bounds before taking the substring; a reversed pair is swapped, so the
     * characters between the two offsets are returned.
     */
    private String getSubstringOfFullText(int startIndex, int endIndex)
    {
        Point selectionArea = getChechkedPoint(new Point(startIndex,endIndex));
        return mainTextArea.getText().substring(selectionArea.x, selectionArea.y);
    }
    
    /**
     * Hides the panel and tells the controlling UI that structure selection has ended.
     */
    public void close()
    {
        this.setVisible(false);
        controllableUI.structureSelectionClosed();
    }
    
    @Override
    public void fullTextParsedFromFile(String fullText)
    {
        // The contents are cleared and the heading state is shown before the new text is set, so
        // the document listener has no stale headings to shift.
        clearContents();
        moveToHeadingSelectionState();
        mainTextArea.setText(fullText);
    }

	/** 
	 * Shows the parsed document and populates its headings,
	 * without populating other components.
	 */
    @Override
    public void fullStructuredTextParsedFromFile(
    		DocumentWithHeadingStructure documentWithHeadingStructure) {
    
        // The view state is not changed here, unlike in fullTextParsedFromFile; the parsed
        // headings are added after the text is set, so their offsets clamp against the new text.
        clearContents();
        mainTextArea.setText(documentWithHeadingStructure.getFullText());
		for (SimpleStructureHeading heading : documentWithHeadingStructure.getHeadings()) {
			addHeading(heading);
		}
		populateHeadings(documentWithHeadingStructure.getFullText());
    }

    /**
     * Runs the StructureExtractor only when the parsed document brought no headings. Its results
     * are added and filtered, and then, if any headings exist by either route, the user is asked
     * whether to keep them.
     */
    private void populateHeadings(String document)
    {
        // If there are no headings yet
        if(headings.isEmpty())
        { 
            StructureExtractor se = new StructureExtractor(document);
            se.extractHeadings();
          
            if(!se.getHeadings().isEmpty())
            {
	            for(SimpleStructureHeading heading : se.getHeadings())
	            {
	                addHeading(heading);
	            }
	            // Each pass keeps checking from the same start after a deletion, but never goes
	            // back to earlier windows, so the second pass catches windows that start before a
	            // deletion point and only match once a later heading is gone.
	            filterHeadings();
	            filterHeadings();
            }
        }
        
        // Let the user discard the extracted headings
        if(!headings.isEmpty())
        {
            if(JOptionPane.showConfirmDialog(
                this, "Do the automatically extracted headings in the right panel look good to you?" +
                        " You may also edit them later.\n\n" +
                        "To keep current headings, press 'Yes'.",
                        "Keep current headings?", JOptionPane.YES_NO_OPTION)
                            == JOptionPane.NO_OPTION)
            {
                // Answering No discards all headings, and the extra highlightHeadings call clears
                // the marks that clearSelections leaves behind.
                clearSelections();
                highlightHeadings();
            }   
        }
    }
    
    /**
     * Slides a window of three consecutive headings over the sorted list and deletes one of them
     * when a rule matches: Rule1 removes a depth-1 middle entry between a first and third heading
     * that share a first character, with the third at depth 2; Rule2 removes a non-numbered,
     * non-final depth-1 entry between two numbered headings; Rule3 removes a depth-2 third entry
     * whose first character differs from the first heading's while the middle one shares it; the
     * last two rules remove exact duplicates of the first heading's trimmed text.
     */
    private void filterHeadings()
    {
        
        // The bound uses the current size on every iteration, so deletions shrink the range; after
        // a deletion i-- cancels the i++, so the window starting at the same heading is checked
        // again. Each heading text must have at least one non-whitespace character for the
        // first-character checks, and at least three for the debug output.
        for(int i = 0; i <= headings.size()-3; i++)
        {
            SimpleHeadingItem headingItem1 = headings.get(i); 
            SimpleHeadingItem headingItem2 = headings.get(i+1);
            SimpleHeadingItem headingItem3 = headings.get(i+2);
            // For example, "3 Method", "Table 1" at depth 1 and "3.1 Data" at depth 2 match Rule1,
            // and "Table 1" is removed.
            if( (headingItem2.getHeadingDepth() == 1) &&
                (headingItem3.getHeadingDepth() == 2) &&
                (getFirstChar(headingItem1).equals(getFirstChar(headingItem3))) )
            {
                delete(headingItem2);
                if(debug)
                {
                    System.out.println("	 " + headingItem1.getHeadingText().trim().substring(0, 3) + "	Rule1: " + headingItem2.getHeadingText().trim() + "	 " + headingItem3.getHeadingText().trim().substring(0, 3));
                }
                i--;
            }
            else if( (headingItem2.getHeadingDepth() == 1) &&
                    (headingItem3.getHeadingDepth() == 1) &&
                   (headingStartsWithNumeral(headingItem1)) &&
                   (headingStartsWithNumeral(headingItem3)) &&
                   !isStandardFinalHeading(headingItem2) &&
                   !headingStartsWithNumeral(headingItem2) )
            {
                delete(headingItem2);
                if(debug)
                {
                    System.out.println("	 " + headingItem1.getHeadingText().trim().substring(0, 3) + "	Rule2: " + headingItem2.getHeadingText().trim() + "	 " + headingItem3.getHeadingText().trim().substring(0, 3));
                }
                i--;
            }
            else if((headingItem2.getHeadingDepth() == 2) &&
                (headingItem3.getHeadingDepth() == 2) &&
                (getFirstChar(headingItem1).equals(getFirstChar(headingItem2))) &&
                !(getFirstChar(headingItem1).equals(getFirstChar(headingItem3))))
            {
                delete(headingItem3);
                if(debug)
                {
                    System.out.println("	 " + headingItem1.getHeadingText().trim().substring(0, 3) + "	" + headingItem2.getHeadingText().trim().substring(0, 3) + "	Rule3 " + headingItem3.getHeadingText().trim());
                }
                i--;
            }
            else if(headingItem1.getHeadingText().trim().equals(headingItem2.getHeadingText().trim()))
            {
                delete(headingItem2);
                if(debug)
                {
                    System.out.println("Rule_same2: " + headingItem2.getHeadingText().trim());
                }
                i--;
            }
            else if(headingItem1.getHeadingText().trim().equals(headingItem3.getHeadingText().trim()))
            {
                delete(headingItem3);
                if(debug)
                {
                    System.out.println("Rule_same3: " + headingItem3.getHeadingText().trim());
                }
                i--;
            }
            
        }
    }
    
    private Boolean headingStartsWithNumeral(SimpleHeadingItem headingItem)
    {

    // Looks at the first character after trimming, so leading spaces do not hide a number.
    return Character.isDigit(headingItem.getHeadingText().trim().charAt(0));
    }
    
    private Boolean isStandardFinalHeading(SimpleHeadingItem headingItem)
    {
        String text = headingItem.getHeadingText().trim().toLowerCase();
        
        // "acknowledg" is a stem, so it matches both the acknowledgement and acknowledgment
        // spellings.
        Boolean stHead= (text.contains("discussion") || 
        text.contains("references") || text.contains("acknowledg"));
        return stHead;
    }
    
    /**
     * Returns the first non-whitespace character as a one-character string, so the rules can
     * compare it with equals.
     */
    private String getFirstChar(SimpleHeadingItem headingItem)
    {
        return headingItem.getHeadingText().trim().substring(0, 1);
    }
    
    @Override
    public void delete(SimpleHeadingItem headingItem)
    {
        deleteHeading(headingItem);
        updateView();
    }
    
    /**
     * Only marks the headings as changed, so the next closeAndPopulate pushes the structure again;
     * nothing is rebuilt here.
     */
    @Override
    public void changed(SimpleHeadingItem headingItem)
    {
        headingsChanged = true;
        
    }
    
    @Override
    public void copyToClipboard()
    {
        // Copies exactly the current selection, clamped to the text; an empty selection puts an
        // empty string on the clipboard.
        Point caretPosition = getCheckedCurrentCaretPosition();
        setClipboardContents(mainTextArea.getText().substring(caretPosition.x, caretPosition.y));
    }

    @Override
    public void pasteFromClipboard(String text)
    {
        String fullText = mainTextArea.getText();
        Point caretPosition = getCheckedCurrentCaretPosition();
        
        // With the caret at the very end, the text is appended; otherwise the selected range is
        // replaced, and an empty selection is a plain insertion. Either way the document listener
        // shifts the headings to match.
        if(caretPosition.x == fullText.length())
        {
            mainTextArea.append(text);
        }
        else
        {
            mainTextArea.replaceRange(text, caretPosition.x, caretPosition.y);
        }
    }

    private void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // This panel registers as clipboard owner, which is why it implements ClipboardOwner.
        clipboard.setContents(stringSelection, this);
      }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
        // Just ignore..
    }
    
    /**
     * Switches to the structure-part state: the right panel shows the four part areas, the button
     * row holds the four append buttons at double height (60 instead of 30), and the finished
     * button becomes "Finished".
     */
    public void moveToStructurePartSelectionState()
    {
        textAreaButtonContainer.removeAll();
        
        headingSelectionStateButton.setSelected(false);
        structureSelectionStateButton.setSelected(true);
        
        headingAndStructureAreaContainer.remove(headingsContainerScroller);
        headingAndStructureAreaContainer.add(structurePartsContainerScroller, BorderLayout.CENTER);
        
        textAreaButtonContainer.setPreferredSize(new Dimension(0,60));
        textAreaButtonContainer.setMaximumSize(new Dimension(0,60));
        textAreaButtonContainer.add(setMainTitleButton);
        textAreaButtonContainer.add(setAbstractButton);
        textAreaButtonContainer.add(setIntroductionButton);
        textAreaButtonContainer.add(setConclusionsButton);
        enableFinished();

        updateView();
    }

    /**
     * Reverses moveToStructurePartSelectionState: it restores the heading panel, the four
     * heading-state buttons at 30 pixels and the "Next" label and command.
     */
    public void moveToHeadingSelectionState()
    {
        textAreaButtonContainer.removeAll();
        
        headingSelectionStateButton.setSelected(true);
        structureSelectionStateButton.setSelected(false);
        
        headingAndStructureAreaContainer.remove(structurePartsContainerScroller);
        headingAndStructureAreaContainer.add(headingsContainerScroller, BorderLayout.CENTER);
        
        textAreaButtonContainer.setPreferredSize(new Dimension(0,30));
        textAreaButtonContainer.setMaximumSize(new Dimension(0,30));
        textAreaButtonContainer.add(importFromAFileButton);
        textAreaButtonContainer.add(copyButton);
        textAreaButtonContainer.add(pasteButton);
        textAreaButtonContainer.add(addHeadingButton);
        disableFinished();
        
        updateView();
    }
    
    /**
     * Appends rather than replaces, so several selections can be collected into the title;
     * textChanged makes closeAndPopulate push the structure. The three methods below work the same
     * way for their own areas.
     */
    public void setTitle()
    {
        Point caretPoint = getCheckedCurrentCaretPosition();
        mainTitleArea.append(mainTextArea.getText().substring(caretPoint.x, caretPoint.y));
        textChanged = true;
    }
    
    public void setAbstract()
    {
        Point caretPoint = getCheckedCurrentCaretPosition();
        abstractArea.append(mainTextArea.getText().substring(caretPoint.x, caretPoint.y));
        textChanged = true;
    }

    public void setIntroduction()
    {
        Point caretPoint = getCheckedCurrentCaretPosition();
        introductionArea.append(mainTextArea.getText().substring(caretPoint.x, caretPoint.y));
        textChanged = true;
    }

    public void setConclusions()
    {
        Point caretPoint = getCheckedCurrentCaretPosition();
        conclusionsArea.append(mainTextArea.getText().substring(caretPoint.x, caretPoint.y));
        textChanged = true;
    }

    /**
     * Both label and action command are changed, so the listener gets "Finished" rather than
     * "Next" from this button.
     */
    private void enableFinished()
    {
        finishedButton.setText("Finished");
        finishedButton.setActionCommand("Finished");
    }
    
    private void disableFinished()
    {
        finishedButton.setText("Next");
        finishedButton.setActionCommand("Next");
    }
    
    /**
     * Sends all three document event kinds to the host; CHANGE events leave offsets as they are
     * but still refresh heading texts and the visible list.
     */
    private class MainTextAreaChangeListener implements DocumentListener
    {
        
        private SimpleStructureManualExtractor host;
        
        public MainTextAreaChangeListener(SimpleStructureManualExtractor host)
        {
            this.host = host;
        }
        
        @Override
        public void changedUpdate(DocumentEvent e)
        {
            host.updateHeadingsToMatchChangedText(e);
        }

        @Override
        public void insertUpdate(DocumentEvent e)
        {
            host.updateHeadingsToMatchChangedText(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            host.updateHeadingsToMatchChangedText(e);
        }
    }

	@Override
	public void fileDropped(File droppedFile) {
		// A dropped file goes through FileParser and the structured path, so the parsed headings,
		// or extracted ones if it has none, are offered to the user.
		fullStructuredTextParsedFromFile(fileParser.parseFile(droppedFile));
	}

	@Override
	public void textDropped(String text) {
		// Dropped plain text takes the unstructured path, which clears everything, switches to
		// heading mode and sets the text without adding any headings.
		fullTextParsedFromFile(text);
	}

}
