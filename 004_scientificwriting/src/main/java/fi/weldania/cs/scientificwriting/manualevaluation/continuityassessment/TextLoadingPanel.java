package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * TextLoadingPanel is used in ContinuityAssessmentWindow to let user type or paste text to the area when assessment has not
 * been started.
 */
public class TextLoadingPanel extends JPanel {
    
    /**
     * The labels double as action commands that availableTextPartSelected matches on, so none of
     * them may equal "Start assessment".
     */
    private final String CUSTOM_BUTTON = "Custom";
    private final String ABSTRACT_BUTTON = "From abstract";
    private final String INTRODUCTION_BUTTON = "From introduction";
    private final String CONCLUSIONS_BUTTON = "From conclusions";
    private JTextArea textLoadArea;
    private ButtonGroup bg;
    private ControllableUI ui;
    private ContinuityAssessmentWindow master;
    
    private JRadioButton customButton;
    private JRadioButton abstractButton;
    private JRadioButton introductionButton;
    private JRadioButton conclusionsButton;
    
    private JButton startAssessmentButton;
    private AssessmentSessionResult.AssessmentTextSource source;

    /**
     * Creates a new TextLoadingPanel
     * @param ui Reference to main application object
     * @param master Reference to Assessment window
     */
    public TextLoadingPanel(ControllableUI ui, ContinuityAssessmentWindow master){
        this.ui = ui;
        this.master = master;
        buildTextLoadingPanel();
    }
    
    /**
     * Updates text area with user selected new section text. Currently supported alternatives are abstract, introduction and
     * conclusions text.
     * @param partName New part name that is to be inserted to the text area. New text is read from user interface object
     * corresponding to that part name.
     */
    public void availableTextPartSelected(String partName){
        // setText fires document events, so the start button follows the loaded text. It creates
        // no key events, so the section button stays selected. An unknown name leaves source
        // unchanged.
        if(partName.compareTo(ABSTRACT_BUTTON) == 0){
            textLoadArea.setText(ui.getUiObjects().getAbstractSectionTab().sectionArea.getText());
            source = AssessmentSessionResult.AssessmentTextSource.ABSTRACT;
        }
        else if(partName.compareTo(INTRODUCTION_BUTTON) == 0){
            textLoadArea.setText(ui.getUiObjects().getIntroductionTab().sectionArea.getText());
            source = AssessmentSessionResult.AssessmentTextSource.INTRODUCTION;
        }
        else if(partName.compareTo(CONCLUSIONS_BUTTON) == 0){
            textLoadArea.setText(ui.getUiObjects().getConclusionsTab().sectionArea.getText());
            source = AssessmentSessionResult.AssessmentTextSource.CONCLUSION;
        }
        else if(partName.compareTo(CUSTOM_BUTTON) == 0)
            source = AssessmentSessionResult.AssessmentTextSource.CUSTOM;
    }
    
    /**
     * Builds the panel
     */
    private void buildTextLoadingPanel(){
        JPanel textLoadingPanel = new JPanel(new BorderLayout());
        JLabel helpLabel = new JLabel("<html>Here you will choose which text you want to self-test for semantic progression.<br>" +
                "<br>If you have already inserted your paper or parts of your paper to the application and would like to use it, you" +
                " can do so by selecting it from radio buttons below." +
                " You can also paste the text you would like to self-test to the text area." +
                " After that, click \"Start assessment\" to start self-test.");
        
        JPanel centerPanel = new JPanel(new BorderLayout());
        
        JPanel radioButtonPanel = new JPanel();
        customButton = new JRadioButton(CUSTOM_BUTTON);
        abstractButton = new JRadioButton(ABSTRACT_BUTTON);
        introductionButton = new JRadioButton(INTRODUCTION_BUTTON);
        conclusionsButton = new JRadioButton(CONCLUSIONS_BUTTON);
        radioButtonPanel.add(customButton);
        radioButtonPanel.add(abstractButton);
        radioButtonPanel.add(introductionButton);
        radioButtonPanel.add(conclusionsButton);
        bg = new ButtonGroup();
        bg.add(customButton);
        bg.add(abstractButton);
        bg.add(introductionButton);
        bg.add(conclusionsButton);
        customButton.setSelected(true);
        source = AssessmentSessionResult.AssessmentTextSource.CUSTOM; // the preselected source
        // Section buttons start disabled and are enabled only if that section holds text when the
        // panel is built. They are not rechecked afterwards.
        abstractButton.setEnabled(false);
        introductionButton.setEnabled(false);
        conclusionsButton.setEnabled(false);
        
        // One listener serves all buttons and the text area and routes button events by action
        // command.
        TextLoadingAreaListener listener = new TextLoadingAreaListener(this);
        customButton.addActionListener(listener);
        abstractButton.addActionListener(listener);
        introductionButton.addActionListener(listener);
        conclusionsButton.addActionListener(listener);
        
        if(ui.getUiObjects().getAbstractSectionTab().sectionArea.getText().length() > 0)
            abstractButton.setEnabled(true);
        if(ui.getUiObjects().getIntroductionTab().sectionArea.getText().length() > 0)
            introductionButton.setEnabled(true);
        if(ui.getUiObjects().getConclusionsTab().sectionArea.getText().length() > 0)
            conclusionsButton.setEnabled(true);
        
        textLoadArea = new JTextArea();
        textLoadArea.setLineWrap(true);
        textLoadArea.setWrapStyleWord(true);
        textLoadArea.getDocument().addDocumentListener(listener);
        textLoadArea.addKeyListener(listener);
        JScrollPane sectionPane = new JScrollPane(textLoadArea, 
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        centerPanel.add(radioButtonPanel,BorderLayout.NORTH);
        centerPanel.add(sectionPane,BorderLayout.CENTER);
        
        startAssessmentButton = new JButton("Start assessment");
        // Under BorderLayout.SOUTH the button is stretched to the panel width, so only the height
        // of 40 takes effect.
        startAssessmentButton.setPreferredSize(new Dimension(10,40));
        startAssessmentButton.addActionListener(listener);
        // The area starts empty, and the document listener reports only later changes, so the
        // button must start disabled to match.
        startAssessmentButton.setEnabled(false);
        
        textLoadingPanel.add(helpLabel,BorderLayout.NORTH);
        textLoadingPanel.add(centerPanel, BorderLayout.CENTER);
        textLoadingPanel.add(startAssessmentButton, BorderLayout.SOUTH);
        
        setLayout(new BorderLayout());
        add(textLoadingPanel, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }
    
    /**
     * Returns the text area component
     * @return The text area component
     */
    public JTextArea getTextLoadArea() {
        return textLoadArea;
    }
    
    /**
     * Called when new key events happen on text area
     */
    public void keyTypedInTextLoadingArea() {
        // Typing into loaded section text turns it into custom text. doClick fires the action, so
        // source becomes CUSTOM and the text is kept. The check avoids a click on every keystroke.
        if(!customButton.isSelected())
            customButton.doClick();
    }

    /**
     * Called when text inside text area changes
     */
    public void textLoadingAreaChanged() {
        // Any character counts, whitespace included.
        if(textLoadArea.getText().length() > 0)
            startAssessmentButton.setEnabled(true);
        else
            startAssessmentButton.setEnabled(false);
    }

    /**
     * Called when "Start assessment" button is pressed
     */
    public void startAssessment() {
        master.startAssessment();
    }

    /**
     * Returns the source of the text:
     * AssessmentTextSource.CUSTOM, AssessmentTextSource.ABSTRACT, AssessmentTextSource.INTRODUCTION or
     * AssessmentTextSource.CONCLUSION
     * @return The source of the text, or null if no text part has been selected yet
     */
    public AssessmentSessionResult.AssessmentTextSource getSource() {
        // source is set to CUSTOM while the panel is built and afterwards is only reassigned to
        // enum constants.
        return source;
    }
    
}
