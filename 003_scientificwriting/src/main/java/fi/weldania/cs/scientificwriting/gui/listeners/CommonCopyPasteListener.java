package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.CommonCopyPasteHandler;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * Listener for the Copy and Paste buttons: "Copy" asks the handler to copy its text
 * to the system clipboard, "Paste" gives the handler the text in the clipboard.
 */
public class CommonCopyPasteListener implements ActionListener {

	private CommonCopyPasteHandler handler;

	public CommonCopyPasteListener(CommonCopyPasteHandler handler) {
		this.handler = handler;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals("Copy")) {
			handler.copyToClipboard();
		} else if (event.getActionCommand().equals("Paste")) {
			String text = getClipboardText();
			if (text != null) {
				handler.pasteFromClipboard(text);
			}
		}
	}

	/**
	 * Returns the text in the system clipboard, or null if it holds no text.
	 */
	private static String getClipboardText() {
		Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		if (contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			return null;
		}
		try {
			return (String) contents.getTransferData(DataFlavor.stringFlavor);
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
