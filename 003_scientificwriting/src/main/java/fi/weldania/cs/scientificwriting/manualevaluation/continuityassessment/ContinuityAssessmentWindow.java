/*
 * Hosts the semantic-progression self-evaluation as a series of swappable panels inside a shaded
 * container: a start page, a text loading panel, then an assessment layout with a question label,
 * a progress label, an HTML text pane and a changing row of answer buttons. startAssessment
 * creates a ContinuityAssessmentHandler from the loaded text and wires all answer and preview
 * buttons to a listener bound to it. Through the ask methods, each step swaps the button row and
 * refreshes the progress label. tempButtonPanel and tempQuestion remember the current step so a
 * preview can return to it, and save writes the collected session results to an HTML file the user
 * picks.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.output.HtmlOutputTagger;
import fi.weldania.cs.scientificwriting.output.OutputTagger;
import fi.weldania.cs.scientificwriting.output.export.HtmlExporter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class ContinuityAssessmentWindow extends JShadePanel {

    // Some static final String values shown in GUI
    private static final String SHOWING_PARTS_QUESTION = "<html><font size=+1>Can you now see the connection between this and previous sentence?</font>";
    private static final String SHOWING_PARTS_ANSWER_QUESTION = "<html><font size=+1>In the end, can you now see the connection?</font>";
    private static final String ANTICIPATION_QUESTION = "<html><font size=+1>Can you anticipate what is the topic of next sentence?</font>";
    private static final String ANTICIPATION_ANSWER_QUESTION = "<html><font size=+1>Was your anticipation correct?</font>";
    private static final String ALL_OVER = "<html><font size=+1>The problematic parts in the semantic progression are shown below</font>";
    private static final String PREVIEW = "<html><font size=+1>Preview</font>";
    private static final String EXPLANATION_TEXT = "Many writers, even professional ones, have problems in writing text that is logical in its semantic progression. A property of a good text passage is that the reader can anticipate the topic of the next sentence based on the context only, that is, the current sentence and all the previous sentences. The purpose of this exercise is to go through your own text and find problems in the semantic progression. You may also want your colleague to do this exercise for your own text, you may get surprising results!";
    /**
     * Built once at class load by wrapping the explanation with an image through HtmlOutputTagger.
     * If images/space_T.jpg is not on the classpath, getResource returns null and the toString
     * call makes class initialization fail.
     */
    private static String EXPLANATION_TEXT_WITH_IMAGE;

    static {
        OutputTagger output = new HtmlOutputTagger();
        EXPLANATION_TEXT_WITH_IMAGE = output.imageOnLeftSide(Thread.currentThread().getContextClassLoader().getResource("images/space_T.jpg").toString(), EXPLANATION_TEXT);
    }
    
    // Instance attributes
    private JLabel questionLabel;
    private JLabel statusBarLabel;
    private JScrollPane sectionPane;
    private JEditorPane textArea;
    private JButton anticipationClearButton;
    private JButton anticipationNotClearButton;
    private JButton anticipationFinalClearButton;    
    private JButton anticipationFinalTentativeButton;
    private JButton anticipationFinalNotClearButton;
    private JButton connectionClearButton;
    private JButton connectionNotClearButton;
    private JButton connectionFinalClearButton;
    private JButton connectionFinalNotClearButton;
    private JButton moveToTextLoadingButton;
    private JButton saveButton;
    private JButton previewResultsButton;
    private JButton backFromPreviewResultsButton;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JPanel startPanel;
    private TextLoadingPanel textLoadingPanel;
    private JPanel anticipationQuestionPanel;
    private JPanel anticipationQuestionFinalPanel;
    private JPanel connectionQuestionPanel;
    private JPanel connectionQuestionFinalPanel;
    private JPanel resultsPanel;
    private JPanel previewResultsPanel;
    /**
     * Answer row of the current step, set by each ask method and by allOver, so previewClosed can
     * return to it.
     */
    private JPanel tempButtonPanel;
    /**
     * Question label text stored by preview and restored by previewClosed.
     */
    private String tempQuestion;
    /**
     * Created anew by each startAssessment call and null before that, so setQuestion cannot run
     * earlier.
     */
    private ContinuityAssessmentHandler handler;
    private ControllableUI parent;

    /**
     * buildGUI must run before setListeners, which attaches to buttons created there; closeButton
     * comes from the superclass.
     */
    public ContinuityAssessmentWindow(ControllableUI parent) {

        super(JShadePanel.ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_HELP_BUTTON);
        this.parent = parent;
        buildGUI();
        setListeners();
    }

    private void buildGUI() {

        // HTML content type so that the markup built by the text view renders; the horizontal
        // scrollbar is never shown.
        textArea = new JEditorPane("text/html", "");
        sectionPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sectionPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));

        // Main panel
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        // mainPanel must already exist, because buildFirstPanel clears it and adds the start page.
        // The text loading panel is created now but only shown by startTextSelection.
        buildFirstPanel();
        textLoadingPanel = new TextLoadingPanel(parent, this);
        
        setAssessmentPanelsReady();
        
        // Finally set complete panel
        setPanel("Self-evaluation of semantic progression in your paper", mainPanel);
        setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
        repaint();
        validate();

    }

    /**
     * Creates every answer button and the panels that group them. The action commands set here are
     * what the listener registered in setContinuityListeners receives to tell the answers apart.
     */
    private void setAssessmentPanelsReady() {
                
        //Panel ready for anticipation questions
        anticipationClearButton = new JButton("<html>I can guess what comes next.");
        anticipationClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_happy_35x35.png")));
        anticipationClearButton.setActionCommand("AnticipationClear");
        anticipationClearButton.setPreferredSize(new Dimension(250, 60));
        
        anticipationNotClearButton = new JButton("<html>I am not sure what comes next.");
        anticipationNotClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_not_sure_35x35.png")));
        anticipationNotClearButton.setActionCommand("AnticipationNotClear");
        anticipationNotClearButton.setPreferredSize(new Dimension(250, 60));
        
        anticipationFinalClearButton = new JButton("<html>My quess was perfectly correct!");
        anticipationFinalClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_happy_35x35.png")));
        anticipationFinalClearButton.setActionCommand("AnticipationFinalClear");
        anticipationFinalClearButton.setPreferredSize(new Dimension(200, 60));
        
        anticipationFinalTentativeButton = new JButton("<html>This was not quite what I expected.");
        anticipationFinalTentativeButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_not_sure_35x35.png")));
        anticipationFinalTentativeButton.setActionCommand("AnticipationFinalTentative");
        anticipationFinalTentativeButton.setPreferredSize(new Dimension(200, 60));
        
        anticipationFinalNotClearButton = new JButton("<html>My guess was completely wrong.");
        anticipationFinalNotClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_sad_35x35.png")));
        anticipationFinalNotClearButton.setActionCommand("AnticipationFinalNotClear");
        anticipationFinalNotClearButton.setPreferredSize(new Dimension(200, 60));
        
        //Panel ready for "Can you now see the connection?" questions
        connectionClearButton = new JButton("<html>Yes, I can see the connection now.");
        connectionClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_happy_35x35.png")));
        connectionClearButton.setActionCommand("ConnectionClear");
        connectionClearButton.setPreferredSize(new Dimension(200, 60));
        
        connectionNotClearButton = new JButton("<html>Sorry, but I still don't see the connection.");
        connectionNotClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_sad_35x35.png")));
        connectionNotClearButton.setActionCommand("ConnectionNotClear");
        connectionNotClearButton.setPreferredSize(new Dimension(200, 60));
        
        connectionFinalClearButton = new JButton("<html>Yes, I can see the connection<br> now after seeing the entire sentence.");
        connectionFinalClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_happy_35x35.png")));
        connectionFinalClearButton.setActionCommand("ConnectionFinalClear");
        connectionFinalClearButton.setPreferredSize(new Dimension(250, 60));
        
        connectionFinalNotClearButton = new JButton("<html>Sorry, but I still don't see the connection.");
        connectionFinalNotClearButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/smiley_sad_35x35.png")));
        connectionFinalNotClearButton.setActionCommand("ConnectionFinalNotClear");
        connectionFinalNotClearButton.setPreferredSize(new Dimension(250, 60));
        
        
        anticipationQuestionPanel = new JPanel();
        anticipationQuestionPanel.add(anticipationClearButton);
        anticipationQuestionPanel.add(anticipationNotClearButton);
        
        anticipationQuestionFinalPanel = new JPanel();
        anticipationQuestionFinalPanel.add(anticipationFinalClearButton);
        anticipationQuestionFinalPanel.add(anticipationFinalTentativeButton);
        anticipationQuestionFinalPanel.add(anticipationFinalNotClearButton);
        
        connectionQuestionPanel = new JPanel();
        connectionQuestionPanel.add(connectionClearButton);
        connectionQuestionPanel.add(connectionNotClearButton);
        
        connectionQuestionFinalPanel = new JPanel();
        connectionQuestionFinalPanel.add(connectionFinalClearButton);
        connectionQuestionFinalPanel.add(connectionFinalNotClearButton);
        
        resultsPanel = new JPanel();        
        // No action command is set, so Swing reports the button text "Save" as its command.
        saveButton = new JButton("Save");
        saveButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/save_50x34.png")));
        resultsPanel.add(saveButton);
        
        previewResultsButton = new JButton("<html>Preview<br>results so far");
        previewResultsButton.setActionCommand("Preview");
        previewResultsButton.setPreferredSize(new Dimension(100, 60));
        // Stays disabled until setQuestion sees a sentence index above zero.
        previewResultsButton.setEnabled(false);
        
        previewResultsPanel = new JPanel(new BorderLayout());
        backFromPreviewResultsButton = new JButton("<html>Continue self-evaluation");
        backFromPreviewResultsButton.setActionCommand("Back");
        backFromPreviewResultsButton.setPreferredSize(new Dimension(100, 60));
        previewResultsPanel.add(backFromPreviewResultsButton);
        
    }

    /**
     * Only navigation, close and save go to the window listener here. The answer and preview
     * buttons need a handler, and a handler exists only after startAssessment.
     */
    private void setListeners() {
        /*
         * This class listens the events that occur with components under this panel.
         * Listeners of the assessment buttons are set in setContinuityListeners().
         */

        ContinuityAssessmentWindowListener listener = new ContinuityAssessmentWindowListener(this);
        moveToTextLoadingButton.addActionListener(listener);
        closeButton.addActionListener(listener);
        saveButton.addActionListener(listener);

    }

    /**
     * Called from startAssessment once the handler exists; all answer and preview buttons share
     * one listener bound to that handler.
     */
    private void setContinuityListeners() {

        ContinuityAssessmentHandlerListener handlerListener = new ContinuityAssessmentHandlerListener(handler);
        /*Set listeners for anticipation buttons*/
        anticipationClearButton.addActionListener(handlerListener);
        anticipationNotClearButton.addActionListener(handlerListener);
        anticipationFinalClearButton.addActionListener(handlerListener);
        anticipationFinalTentativeButton.addActionListener(handlerListener);
        anticipationFinalNotClearButton.addActionListener(handlerListener);
        
        /*Set listeners for connection buttons*/
        connectionClearButton.addActionListener(handlerListener);
        connectionNotClearButton.addActionListener(handlerListener);
        connectionFinalClearButton.addActionListener(handlerListener);
        connectionFinalNotClearButton.addActionListener(handlerListener);

        /*Set listeners for preview buttons*/
        previewResultsButton.addActionListener(handlerListener);
        backFromPreviewResultsButton.addActionListener(handlerListener);
    }

    private void buildFirstPanel() {
        /*
         * Start panel
         */
        startPanel = new JPanel(new BorderLayout());
        startPanel.add(
                new JLabel(new StringBuilder("<html><font size=+1>Self-evaluation of semantic progression in your paper.</font><br><br>").append(EXPLANATION_TEXT_WITH_IMAGE).toString()), BorderLayout.NORTH);

        moveToTextLoadingButton = new JButton("To the text selection");
        // Under BorderLayout.SOUTH the width is stretched to the panel's width, so only the
        // 40-pixel height takes effect.
        moveToTextLoadingButton.setPreferredSize(new Dimension(10, 40)); // fixed height

        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.removeAll();
        mainPanel.add(startPanel, BorderLayout.CENTER);
        mainPanel.add(moveToTextLoadingButton, BorderLayout.SOUTH);
    }

    /**
     * Swaps the start page for the text loading panel; updateUI refreshes the panel so the new
     * child appears.
     */
    public void startTextSelection() {

        mainPanel.removeAll();
        mainPanel.add(textLoadingPanel, BorderLayout.CENTER);
        mainPanel.updateUI();
    }
    
    /**
     * Order matters here. The handler is built from the loaded text before listeners are bound to
     * it, and processFirstSentence runs last, once questionLabel, statusBarLabel and buttonPanel
     * exist for setQuestion and setToButtonPanel.
     */
    public void startAssessment() {

        mainPanel.removeAll();
        handler = new ContinuityAssessmentHandler(this, textLoadingPanel.getTextLoadArea().getText());
        setContinuityListeners();
        
        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.setPreferredSize(new Dimension(100, 50));
        labelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));      
        questionLabel = new JLabel();
        statusBarLabel = new JLabel();
        labelPanel.add(questionLabel, BorderLayout.CENTER);
        labelPanel.add(statusBarLabel, BorderLayout.EAST);

        buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));      
        buttonPanel.add(anticipationQuestionPanel, BorderLayout.CENTER);
        // Added directly here; the first setToButtonPanel call moves it into a wrapper panel,
        // since a Swing component has only one parent.
        buttonPanel.add(previewResultsButton, BorderLayout.EAST);

        mainPanel.add(labelPanel, BorderLayout.NORTH);
        mainPanel.add(sectionPane, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        setPanel(mainPanel);
        handler.processFirstSentence();
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    private void setQuestion(String question) {
        questionLabel.setText(question);
        // Shows the zero-based handler index plus one, so index 0 of 12 sentences reads "Progress
        // 1 / 12". The preview button is enabled only from the second sentence on.
        statusBarLabel.setText(new StringBuilder("<html><b>Progress ").append(handler.getCurrentSentenceIndex()+1).append(" / ").append(handler.getSentenceCount()).append("</b>").toString());
        if(handler.getCurrentSentenceIndex() > 0)
            previewResultsButton.setEnabled(true);
        else
            previewResultsButton.setEnabled(false);
    }

    /**
     * Each ask method sets the question, records its answer row in tempButtonPanel for a later
     * previewClosed, and shows that row together with the preview button.
     */
    public void askAnticipation(){
         setQuestion(ANTICIPATION_QUESTION);
         tempButtonPanel = anticipationQuestionPanel;
         setToButtonPanel(anticipationQuestionPanel, true);
    }
    
    public void askAnticipationCorrectness(){
        setQuestion(ANTICIPATION_ANSWER_QUESTION);
        tempButtonPanel = anticipationQuestionFinalPanel;
        setToButtonPanel(anticipationQuestionFinalPanel, true);
    }
    
    
    public void askConnection(){
        setQuestion(SHOWING_PARTS_QUESTION);
        tempButtonPanel = connectionQuestionPanel;
        setToButtonPanel(connectionQuestionPanel, true);
    }
    
    public void askConnectionClearness(){
        setQuestion(SHOWING_PARTS_ANSWER_QUESTION);
        tempButtonPanel = connectionQuestionFinalPanel;
        setToButtonPanel(connectionQuestionFinalPanel, true);        
    }
    
    /**
     * Final step: the row becomes the Save panel and the preview button is left out.
     */
    public void allOver() {

        setQuestion(ALL_OVER);
        tempButtonPanel = resultsPanel;
        setToButtonPanel(resultsPanel, false);
    }
    
    /**
     * Rebuilds the button row from scratch. When requested, the preview button goes into a fresh
     * wrapper on the east side, which removes it from any earlier wrapper.
     */
    private void setToButtonPanel(JPanel panel, boolean showPreviewButton){
        buttonPanel.removeAll();  
        buttonPanel.add(panel, BorderLayout.CENTER);
        if (showPreviewButton) {            
            JPanel preview = new JPanel();
            preview.add(previewResultsButton);
            buttonPanel.add(preview, BorderLayout.EAST);
        }
        buttonPanel.updateUI();
        
    }

    public JEditorPane getTextArea() {
        return textArea;
    }

    /**
     * Hides the window and tells the parent UI that it was closed.
     */
    public void close() {
        setVisible(false);
        parent.manualFluidityClosed();
    }

    public AssessmentSessionResult.AssessmentTextSource getAssessmentSource() {
        return textLoadingPanel.getSource();
    }

    public void save() {

        // Saves all sessions held by the AssessmentResults singleton.
        List<AssessmentSessionResult> results = AssessmentResults.getInstance().getResults();
        
        String[] ILLEGAL_CHARACTERS = { "/", "\n", "\r", "\t", "\0", "\f", "`", "?", "*", "\\", "<", ">", "|", "\"", ":" };
        // The suggested name is a fixed prefix, then the export timestamp with colons dropped,
        // then .html. Each listed character is afterwards removed from it.
        String filename = new StringBuilder("Results for self-evaluation ").append(HtmlExporter.getTimestamp().replaceAll(":", "")).append(".html").toString();
        for(String illegarCharacter : ILLEGAL_CHARACTERS){
            // \Q starts a literal quote in the regex, so characters such as *, ?, | and \ are
            // matched as themselves instead of as operators.
            filename = filename.replaceAll("\\Q"+illegarCharacter, "");
        }
        parent.getUiObjects().getFileChooser().setSelectedFile(new File(filename));

        int returnVal = parent.getUiObjects().getFileChooser().showSaveDialog(parent.getUiObjects().getFilesPane());

        // Nothing is written unless the user approves the dialog; the boolean from
        // buildResultsAndSave then picks the message shown.
        if (returnVal == JFileChooser.APPROVE_OPTION) {

            File file = parent.getUiObjects().getFileChooser().getSelectedFile();

            ResultsSaver saver = new ResultsSaver();
            boolean ok = saver.buildResultsAndSave(file.getAbsolutePath(), results);
            
            String message = "";
            if(ok)
                message = "Results were saved successfully!";
            else
                message = "Cannot save results. Please try to save again to another location.";
            
            JOptionPane.showMessageDialog(parent.getUiObjects().getMainFrame(), message);
        }
    }

    /**
     * Meant to follow an ask method. It stores the current question text for previewClosed, then
     * shows the preview title and a row holding only the continue button.
     */
    public void preview() {
        
        tempQuestion = questionLabel.getText();
        setQuestion(PREVIEW);
        setToButtonPanel(previewResultsPanel, false);
    }
    
    /**
     * Restores the stored question and answer row and recomputes the progress label; the preview
     * button is always shown again.
     */
    public void previewClosed(){
        setQuestion(tempQuestion);
        setToButtonPanel(tempButtonPanel, true);
    }
        
}
