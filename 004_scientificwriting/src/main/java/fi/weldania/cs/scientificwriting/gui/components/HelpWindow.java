/*
 * Dialog that shows the bundled HTML user guide, read as a class-path resource, in a read-only
 * scrolling editor pane with a preferred size of 480 by 360.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window class that is used to show a help message in a window.
 * The message is given as a html file.
 */
@SuppressWarnings("serial")
public class HelpWindow extends JDialog {
    private JEditorPane htmlViewer;

    public HelpWindow(JFrame parent) {
        super(parent);
        init();
    }

    private void init() {
        try {
            htmlViewer = new JEditorPane();
            htmlViewer.setContentType("text/html");
            htmlViewer.setEditable(false);
            htmlViewer.setPreferredSize(new Dimension(480, 360));
            ClassLoader classLoader = 
                Thread.currentThread().getContextClassLoader();
            URL url = classLoader.getResource("help/scientific_writing_tool_user_guide.html");
            // If loading the page throws an IOException, the stack trace is printed and the scroll
            // pane, close operation and pack steps below are skipped, leaving the dialog without
            // content.
            htmlViewer.setPage(url);
            JScrollPane scrollPane = new JScrollPane(htmlViewer);
            add(scrollPane);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
    }
}
