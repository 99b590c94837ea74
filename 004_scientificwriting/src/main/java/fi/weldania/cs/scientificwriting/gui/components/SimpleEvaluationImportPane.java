/*
 * Shade panel where the user pastes a paper's title, abstract, introduction and conclusions into
 * four word-wrapping text areas. A single SimpleEvaluationImportPaneListener receives both the
 * title-bar Close button and the Finish button. Finishing copies the four texts into the matching
 * section tabs and selects tab 1, while a plain close only selects tab 0; either way the pane
 * hides itself and then tells the parent through structureSelectionClosed.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.listeners.SimpleEvaluationImportPaneListener;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * A class that constructs the GUI wrapper and displays
 * the text boxes for the user to put her working paper.
 */
@SuppressWarnings("serial")
public class SimpleEvaluationImportPane extends JShadePanel {
    private JPanel masterContainer;
    private UserInterfaceObjects uiObjects;
    private ControllableUI parent;
    private SimpleEvaluationImportPaneListener listener;
    
    private JTextArea mainTitleArea;
    private JTextArea abstractArea;
    private JTextArea introductionArea;
    private JTextArea conclusionsArea;
    
    private JButton finishButton;
     
    public SimpleEvaluationImportPane(JShadePanel.ShadePanelType type, 
            UserInterfaceObjects uiObjects,
            ControllableUI parent) {
        // build() must run before setPanel, since it creates masterContainer; the type must be a
        // close-button variant, because build() adds a listener to closeButton, which is null for
        // the NO_CLOSE types.
        super(type);
        this.uiObjects = uiObjects;
        this.parent = parent;
        setTitle("Copy and paste parts of your paper to corresponding text boxes.");
        build();
        setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
        setPanel(masterContainer);
    }


    private void build() {
        masterContainer = new JPanel();
        masterContainer.setLayout(new BoxLayout(masterContainer, BoxLayout.Y_AXIS));
        masterContainer.setAlignmentX(Component.CENTER_ALIGNMENT);

        listener = new SimpleEvaluationImportPaneListener(this);
        closeButton.addActionListener(listener);
        
        mainTitleArea = createTextArea();
        abstractArea = createTextArea();
        introductionArea = createTextArea();
        conclusionsArea = createTextArea();
        
        // The icon is looked up on the class path through the current thread's context class
        // loader.
        finishButton = new JButton(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/okButton_50x50.png")));
        // An icon-only button has no text to serve as its action command, so one is set
        // explicitly.
        finishButton.setActionCommand("Finish");
        finishButton.addActionListener(listener);
        finishButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        JPanel container = makeContainerWithTitle("<html><h2>Title</h2>");
        container.add(createScrollPane(mainTitleArea));
        
        JPanel container2 = makeContainerWithTitle("<html><h2>Abstract</h2>");
        container2.add(createScrollPane(abstractArea));
        
        JPanel container3 = makeContainerWithTitle("<html><h2>Introduction</h2>");
        container3.add(createScrollPane(introductionArea));
        
        JPanel container4 = makeContainerWithTitle("<html><h2>Conclusions</h2>");
        container4.add(createScrollPane(conclusionsArea));
        
        masterContainer.add(container);
        masterContainer.add(container2);        
        masterContainer.add(container3);        
        masterContainer.add(container4);
        
        masterContainer.add(finishButton);
    }

    /**
     * Caps each titled section at 400 by 250 so the vertical BoxLayout does not stretch the
     * sections across a large window.
     */
    private JPanel makeContainerWithTitle(String title) {
        JPanel container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
        
        JLabel titleLabel = new JLabel(title);
        titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        container.add(titleLabel);
        container.setMaximumSize(new Dimension(400, 250));
        container.setAlignmentX(Component.CENTER_ALIGNMENT);
        return container;
    }

    private JTextArea createTextArea() {
        JTextArea area = new JTextArea();
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        return area;
    }

    private Component createScrollPane(JTextArea textArea) {
        // No horizontal scroll bar is offered; together with word wrapping, long lines wrap within
        // the 400-pixel-wide pane and only vertical scrolling is needed.
        JScrollPane pane = new JScrollPane(textArea, 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setAlignmentX(Component.LEFT_ALIGNMENT);
        pane.setMaximumSize(new Dimension(400, 200));
        return pane;
    }

    public void closeViewAndPopulateUserSelections() {
        // Each text is copied as it stands, empty text included, overwriting whatever the section
        // tab held.
        uiObjects.getTitleSectionTab().sectionArea.setText(mainTitleArea.getText());
        uiObjects.getAbstractSectionTab().sectionArea.setText(abstractArea.getText());
        uiObjects.getIntroductionTab().sectionArea.setText(introductionArea.getText());
        uiObjects.getConclusionsTab().sectionArea.setText(conclusionsArea.getText());
        
        uiObjects.getTabs().setSelectedIndex(1);
        close();
    }


    public void closeView() {
        uiObjects.getTabs().setSelectedIndex(0);
        close();
    }

    private void close() {
        // The pane is hidden before the parent is notified, so the callback sees it already
        // closed.
        this.setVisible(false);
        parent.structureSelectionClosed();
    }
}
