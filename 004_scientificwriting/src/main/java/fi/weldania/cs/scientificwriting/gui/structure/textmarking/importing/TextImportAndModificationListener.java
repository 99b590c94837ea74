/*
 * Handles the Paste button of the text importing view: it reads the system clipboard as plain text
 * and hands it to the host's addClipboardContentsToTextArea. Any other action command is ignored.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking.importing;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * Listener for the buttons of the text importing view: "Paste" adds the text in
 * the system clipboard to the text area.
 */
public class TextImportAndModificationListener implements ActionListener {

	private TextImportAndModification host;

	public TextImportAndModificationListener(TextImportAndModification host) {
		this.host = host;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if ("Paste".equals(event.getActionCommand())) {
			Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
			// Clipboard contents that are absent or hold no plain text, such as an image, are
			// skipped without a message, so the text area stays unchanged.
			if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					host.addClipboardContentsToTextArea((String) contents.getTransferData(DataFlavor.stringFlavor));
				} catch (UnsupportedFlavorException e) {
					// A failed read is only printed, and the text area keeps its current text.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
