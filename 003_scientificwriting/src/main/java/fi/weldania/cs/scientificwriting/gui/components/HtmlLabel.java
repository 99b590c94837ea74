package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Javax.swing.JLabel does not automatically display html-enabled elements in
 * grey when setEnabled(false) is called. This subclass takes care of that problem.
 *
 */
@SuppressWarnings("serial")
public class HtmlLabel extends JLabel {

	public HtmlLabel(){
		super();
	}

	public HtmlLabel(String text) {
		super(text);
	}

	public HtmlLabel(String string, ImageIcon imageIcon, int horizontalAlignment) {
		super(string, imageIcon, horizontalAlignment);
	}

	@Override
	public void setEnabled(boolean b) {
		// Returns early when the state is unchanged, so the foreground isn't overwritten
		// needlessly.
		if(b == isEnabled())
			return;

		// Only HTML text has its foreground swapped. Enabling resets it to the look-and-feel
		// default, so a custom foreground is lost.
		if(getText().startsWith("<html>")){
			setForeground(b? (Color)UIManager.getDefaults().get("Label.foreground") :
				(Color)UIManager.getDefaults().get("Label.disabledForeground"));
		}
		super.setEnabled(b);
	}
}
