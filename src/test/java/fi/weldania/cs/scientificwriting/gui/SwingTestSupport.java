package fi.weldania.cs.scientificwriting.gui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for driving the real window from a test thread (needs a display, e.g. Xvfb).
 */
public class SwingTestSupport {

	/** Runs the code on the event dispatch thread and returns its value. */
	static <T> T onEdt(final Callable<T> code) throws Exception {
		// The one-element array carries the value out of the anonymous Runnable, which can only
		// capture final locals.
		final Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = code.call();
				} catch (Exception e) {
					// Checked exceptions are wrapped; invokeAndWait rethrows them on the test
					// thread as an InvocationTargetException, so a throwing check ends a wait at
					// once instead of timing out.
					throw new RuntimeException(e);
				}
			}
		});
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Runs the code on the event dispatch thread. */
	static void edt(final Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
	}

	/** Clicks the button later on the event dispatch thread (for buttons that open modal dialogs). */
	static void clickLater(final AbstractButton button) {
		// invokeAndWait would block until a modal dialog closes, so the click is queued and the
		// caller returns at once to find and answer the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}

	/** Waits until the condition (checked on the event dispatch thread) holds. */
	static void waitUntil(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			if (onEdt(condition)) {
				return;
			}
			// Polls every 50 ms. A condition that never holds ends in a JUnit failure naming what
			// was awaited.
			Thread.sleep(50);
		}
		fail("Timed out waiting: " + what);
	}

	/** Returns the first button with the given text under the container, or null. */
	static AbstractButton findButton(Container container, String text) {
		for (Component component : all(container)) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
		}
		return null;
	}

	/** Returns the component and all components under it. */
	public static List<Component> all(Component parent) {
		// Depth-first with the parent first, so findButton can also match the container itself.
		List<Component> list = new ArrayList<Component>(Arrays.asList(parent));
		if (parent instanceof Container) {
			for (Component child : ((Container) parent).getComponents()) {
				list.addAll(all(child));
			}
		}
		return list;
	}

	/** Waits for a visible dialog with the given title and returns its option pane. */
	static JOptionPane waitForOptionPane(final String title) throws Exception {
		final JOptionPane[] pane = new JOptionPane[1];
		waitUntil("dialog '" + title + "'", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Window window : Window.getWindows()) {
					// Only the first visible dialog with this title is checked; if its option pane
					// is not built yet, the poll returns false and tries again.
					if (window instanceof JDialog && window.isVisible() && title.equals(((JDialog) window).getTitle())) {
						pane[0] = findOptionPane(((JDialog) window).getContentPane());
						return pane[0] != null;
					}
				}
				return false;
			}
		});
		return pane[0];
	}

	private static JOptionPane findOptionPane(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
			if (component instanceof Container) {
				JOptionPane pane = findOptionPane((Container) component);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}

	/** Answers an open option pane dialog as if the user pressed the given option. */
	static void answer(final JOptionPane pane, final int option) throws Exception {
		edt(new Runnable() {
			@Override
			public void run() {
				// A dialog made by JOptionPane's show methods closes when its value is set, and
				// the show call returns this option.
				pane.setValue(Integer.valueOf(option));
			}
		});
	}
}
