package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.tabs.AbstractSectionTab;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SectionTextAreaListener implements DocumentListener
{

    private AbstractSectionTab tab;

    /**
     * Creates a new document listener.
     *
     * @param tab Reference to the parent, i.e. which holds the component listened to
     * by  this listener.
     */
    public SectionTextAreaListener(AbstractSectionTab tab)
    {
        this.tab = tab;

    }

    /**
     * Attribute-only changes do not alter the text, so only inserts and removals are forwarded to
     * the tab.
     */
    @Override
    public void changedUpdate(DocumentEvent de)
    {

    }

    @Override
    public void insertUpdate(DocumentEvent de)
    {
        // Runs for programmatic text changes as well; setText on a non-empty area fires a removal
        // before the insert.
        tab.insertedTextToSectionArea();
    }

    @Override
    public void removeUpdate(DocumentEvent de)
    {
        tab.removedTextFromSectionArea();
    }
}
