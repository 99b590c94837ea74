package fi.weldania.cs.scientificwriting.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Clipboard contents for HTML text: programs that take HTML get the formatted
 * results, the others get the same text as a string.
 */
public class HtmlSelection implements Transferable {

	private static final DataFlavor HTML_FLAVOR = new DataFlavor("text/html; class=java.lang.String", "HTML");

	private String html;

	public HtmlSelection(String html) {
		this.html = html;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { HTML_FLAVOR, DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return HTML_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return html;
	}
}
