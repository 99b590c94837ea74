package fi.weldania.cs.scientificwriting.gui.interfaces;

/**
 *
 * Should be implemented by SectionTab classes which need to support copying and pasting
 * of text to and from the clipboard.
 */
public interface CopyAndPasteableSectionTab extends CommonCopyPasteHandler
{

    /**
     * Copies the contents of sectionArea to the system clipboard.
     */
    public void copyToClipboard();

    /**
     * Pastes the contents of clipboard to sectionArea.
     *
     * @param clipBoardText the text from the clipboard
     */
    public void pasteFromClipboard(String clipBoardText);

}
