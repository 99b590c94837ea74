/*
 * Fixed-size, centered shade panel titled Evaluation that shows a status line, a 0 to 1000
 * progress bar and the shared cancel-evaluation button, and after a cancel shows only the status
 * message. Its contents are rebuilt every time it is made visible, so the progress bar and the
 * status label are new objects after each setVisible(true).
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * GUI glass pane used to dim the background and show a 
 * progress bar and a cancel button.
 */
@SuppressWarnings("serial")
public class ProgressGlassPane extends JShadePanel 
{
    private JProgressBar progressBar;
    private JLabel statusLabel;
    private ControllableUI ui;

    public ProgressGlassPane(ControllableUI ui)
    {
        super(JShadePanel.ShadePanelType.FIXED_SIZED_NO_CLOSE_BUTTON);
        this.ui = ui;
    }
    
    @Override
    public void setVisible(boolean visibility)
    {
        super.setVisible(visibility);
        
        if (visibility)
        {
            // Fetch getProgressBar after this call: a bar obtained before it is no longer the one
            // on screen.
            buildProgressPanel();
        }
    }

    private void buildProgressPanel() 
    {
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);
        JPanel statusPanel = new JPanel(flowLayout);

        statusLabel = new JLabel("");
        statusLabel.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));

        statusPanel.add(statusLabel);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());

        JPanel southPanel = new JPanel();
        southPanel.setOpaque(false);
        southPanel.setSize(new Dimension(50, 50));

        progressBar = new JProgressBar(0, 1000);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);

        southPanel.add(progressBar);
        // A Swing component has at most one parent, so adding the cancel button here takes it out
        // of any container that held it before.
        southPanel.add(ui.getUiObjects().getCancelEvaluationButton());

        mainPanel.add(statusPanel, BorderLayout.CENTER);
        mainPanel.add(southPanel, BorderLayout.SOUTH);

        setPanel("Evaluation", mainPanel);

        mainPanel.setPreferredSize(new Dimension(260,200));
    }

    private void buildCancelledProgressPanel() 
    {
        JPanel panel = new JPanel();
        panel.add(statusLabel);
        setPanel(panel);
    }

    public JProgressBar getProgressBar()
    {
        return progressBar;
    }
    
    public void setStatusMessage(String message)
    {
        // Before the first setVisible(true) there is no label, and the message is dropped.
        if (statusLabel != null)
        {
            statusLabel.setText(message);
            statusLabel.repaint();
            statusLabel.validate();
        }
    }

    public void evaluationCancelled(String message)
    {
        // Replaces the whole content with the existing status label alone, then writes the message
        // into it.
        buildCancelledProgressPanel();
        setStatusMessage(message);
    }
}
