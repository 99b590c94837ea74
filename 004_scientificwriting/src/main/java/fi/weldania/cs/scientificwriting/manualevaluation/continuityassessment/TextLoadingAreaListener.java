package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * TextLoadingAreaListener listens to document changes, key events and button actions of the text loading panel
 * and passes them on to the master panel.
 */
public class TextLoadingAreaListener implements ActionListener, DocumentListener, KeyListener {
    
    private TextLoadingPanel master;
    
    /**
     * Creates a new TextLoadingAreaListener
     * @param master The master panel (TextLoadingPanel) that will be notified when a key event occurs in the text loading area
     */
    public TextLoadingAreaListener(TextLoadingPanel master){
        this.master = master;
    }

    /**
     * All three document events lead to the same check of whether the area is empty.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        master.textLoadingAreaChanged();
    }
    @Override
    public void insertUpdate(DocumentEvent e) {
        master.textLoadingAreaChanged();
    }
    @Override
    public void removeUpdate(DocumentEvent e) {
        master.textLoadingAreaChanged();
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // A button's action command defaults to its label. The start button arrives as "Start
        // assessment", and each radio button arrives as its own label, which TextLoadingPanel
        // matches against its part names.
        if(e.getActionCommand().compareTo("Start assessment") == 0)
            master.startAssessment();
        else
            master.availableTextPartSelected(e.getActionCommand());
    }
    @Override
    public void keyPressed(KeyEvent e) {
    }
    @Override
    public void keyReleased(KeyEvent e) {
    }
    @Override
    public void keyTyped(KeyEvent e) {
        master.keyTypedInTextLoadingArea();
    }
    
}
