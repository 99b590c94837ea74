package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.CopyAndPasteableSectionTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Copy and Paste buttons of a section tab: "Copy" copies the tab's
 * text to the system clipboard, "Paste" gives the tab the text in the clipboard.
 */
public class TabSectionCopyPasteListener implements ActionListener
{

    private CopyAndPasteableSectionTab tab;

    public TabSectionCopyPasteListener(CopyAndPasteableSectionTab tab)
    {
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getActionCommand().equals("Copy"))
        {
            tab.copyToClipboard();
        } else if (event.getActionCommand().equals("Paste"))
        {
            String text = CommonCopyPasteListener.getClipboardText();
            if (text != null)
            {
                tab.pasteFromClipboard(text);
            }
        }
    }
}
