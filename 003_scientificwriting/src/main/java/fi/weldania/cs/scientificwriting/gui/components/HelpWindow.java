/*
 * A dialog that shows the bundled HTML user guide, loaded from the classpath, in a read-only 640
 * by 480 scrolling editor; closing it disposes the dialog.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HelpWindow extends JDialog
{
	private JEditorPane htmlViewer;

	public HelpWindow(JFrame parent){
		super(parent);
		init();
	}

	private void init() {
		try {
			htmlViewer = new JEditorPane();
			htmlViewer.setContentType("text/html");
			htmlViewer.setEditable(false);
			htmlViewer.setPreferredSize(new Dimension(640, 480));
			URL url = Thread.currentThread().getContextClassLoader().getResource("help/scientific_writing_tool_user_guide.html");
			htmlViewer.setPage(url);

			// Put the editor pane in a scroll pane.
			JScrollPane scrollPane = new JScrollPane(htmlViewer);
			add(scrollPane);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			pack();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
