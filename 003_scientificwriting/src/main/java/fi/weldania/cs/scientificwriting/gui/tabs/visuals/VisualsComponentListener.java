/*
 * Keeps a spacer component's preferred width equal to the preferred width of the component it
 * watches, with a height of 1, each time that component is resized.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;

public class VisualsComponentListener implements ComponentListener {
	private JComponent componentToNotify;
	public VisualsComponentListener(JComponent componentToNotify) {
		this.componentToNotify = componentToNotify;
	}
	
	@Override
	public void componentHidden(ComponentEvent arg0) {}

	@Override
	public void componentMoved(ComponentEvent arg0) {}

	@Override
	public void componentResized(ComponentEvent e) {
		// The cast assumes the listener is attached only to Swing components; a plain AWT
		// component would cause a ClassCastException.
		JComponent source = (JComponent) e.getComponent();
		componentToNotify.setPreferredSize(new Dimension(source.getPreferredSize().width, 1));
	}

	@Override
	public void componentShown(ComponentEvent arg0) {}
	
}
