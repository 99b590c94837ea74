package fi.weldania.cs.scientificwriting.gui;

/**
 * Does an applet host's part, as no browser runs applets on Java 17: creates the
 * applet and calls its init(), which opens the main window in applet mode.
 */
public class UiAppletHostExample {

	public static void main(String[] args) {
		UiApplet applet = new UiApplet();
		applet.init();
	}
}
