/*
 * Puts a fresh DefaultHighlighter on a text component, then adds and removes colored highlights
 * over character ranges of that component.
 */
package fi.weldania.cs.scientificwriting.gui.textSelection;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class SelectionHighlighter {

	JTextComponent textComponent;

	public SelectionHighlighter(JTextComponent component) {
		this.textComponent = component;
		Highlighter hilit;
		hilit = new DefaultHighlighter();
		// Any highlights already on the component are dropped together with its previous
		// highlighter.
		textComponent.setHighlighter(hilit);
	}

	public void removeMark(Highlighter.Highlight highlight) {
		if (highlight != null) {
			textComponent.getHighlighter().removeHighlight(highlight);
		}
	}

	/**
	 * Returns the handle that removeMark needs later, or null when adding the highlight throws.
	 */
	public Highlighter.Highlight markSelection(int selectionStart, int selectionEnd, Color highlightColor) {

		try {
			Highlighter.HighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(highlightColor);
			Object tag = textComponent.getHighlighter().addHighlight(selectionStart, selectionEnd, painter);
			return (Highlighter.Highlight) tag;
		} catch (BadLocationException e) {
		} catch (Exception e) {
		}
		return null;
	}

}
