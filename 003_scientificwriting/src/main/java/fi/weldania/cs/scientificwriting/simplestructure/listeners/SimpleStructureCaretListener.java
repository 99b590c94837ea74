package fi.weldania.cs.scientificwriting.simplestructure.listeners;

import java.awt.Point;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * This class represents a listener listening to caret position events on the
 * text view for the simple structure panel.
 */
public class SimpleStructureCaretListener implements CaretListener {

	/**
	 * x holds the dot and y the mark. The same Point is returned and updated in place, so callers
	 * see later caret moves.
	 */
	private Point textSelectionRange = new Point(0, 0);

	public Point getCaretPosition() {
		return textSelectionRange;
	}

	@Override
	public void caretUpdate(CaretEvent e) {
		textSelectionRange.x = e.getDot();
		textSelectionRange.y = e.getMark();
	}
}
