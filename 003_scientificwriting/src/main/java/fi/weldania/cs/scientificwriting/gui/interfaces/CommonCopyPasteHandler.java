/*
 * Declares copying to the clipboard and pasting given clipboard contents.
 */
package fi.weldania.cs.scientificwriting.gui.interfaces;

public interface CommonCopyPasteHandler {

	void copyToClipboard();

	void pasteFromClipboard(String contents);

}
