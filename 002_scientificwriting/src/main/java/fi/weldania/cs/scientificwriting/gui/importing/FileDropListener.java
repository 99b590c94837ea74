package fi.weldania.cs.scientificwriting.gui.importing;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Makes a component a drop target: a file dropped on it is given to the host
 * with {@link FileDropHost#fileDropped(File)}, dropped text with
 * {@link FileDropHost#textDropped(String)}.
 */
public class FileDropListener extends DropTargetAdapter {

	private FileDropHost host;

	/**
	 * Constructor. Sets this listener as the drop target of the component.
	 * 
	 * @param host
	 *            The host that gets the dropped file or text.
	 * @param component
	 *            The component that accepts the drops.
	 */
	public FileDropListener(FileDropHost host, Component component) {
		this.host = host;
		new DropTarget(component, DnDConstants.ACTION_COPY, this, true);
	}

	@Override
	public void drop(DropTargetDropEvent event) {

		Transferable transferable = event.getTransferable();

		try {
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				event.acceptDrop(DnDConstants.ACTION_COPY);
				List<?> files = (List<?>) transferable
						.getTransferData(DataFlavor.javaFileListFlavor);
				event.dropComplete(true);

				if (!files.isEmpty()) {
					host.fileDropped((File) files.get(0));
				}
			} else if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				event.acceptDrop(DnDConstants.ACTION_COPY);
				String text = (String) transferable
						.getTransferData(DataFlavor.stringFlavor);
				event.dropComplete(true);

				host.textDropped(text);
			} else {
				event.rejectDrop();
			}
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
			event.dropComplete(false);
		} catch (IOException e) {
			e.printStackTrace();
			event.dropComplete(false);
		}
	}
}
