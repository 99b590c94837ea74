package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.CopyAndPasteableSectionTab;

/**
 * Listener for the Copy and Paste buttons of a section tab: "Copy" copies the tab's
 * text to the system clipboard, "Paste" gives the tab the text in the clipboard.
 */
public class TabSectionCopyPasteListener extends CommonCopyPasteListener
{

    public TabSectionCopyPasteListener(CopyAndPasteableSectionTab tab)
    {
        super(tab);
    }
}
