package fi.weldania.cs.scientificwriting.gui.structure.textmarking.sections;

import fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureUserSelectionHandler;

import java.awt.Point;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to caret moves and expands them to the bounds of the section containing the caret. As a
 * document listener it asks the component to drop its selections whenever the text changes.
 */
public class SectionTextSelectionListener implements CaretListener, DocumentListener{
	
	private UserTextSelectionHandler component;

	private int	selectionStart	= 0;
	private int	selectionEnd	= 0;
	private boolean	textChanged	= false;
	private StructureUserSelectionHandler structureUserSelectionHandler;

	public SectionTextSelectionListener(UserTextSelectionHandler component,
										StructureUserSelectionHandler structureUserSelectionHandler) {

		this.component = component;
		this.textChanged = false;
		this.structureUserSelectionHandler = structureUserSelectionHandler;
	}

	/**
	 * This method is called when the caret position is changed, for example when user makes a new selection of text.
	 * 
	 * The selection is set to the section in which the caret is, and the component is notified of the change.
	  */
	@Override
	public void caretUpdate(CaretEvent e) {
		int caretLocation = e.getDot();

		// Returns x as the section start and y as the section end, or null when the caret is in no
		// section. In that case both bounds stay 0.
		Point selectionPoint = this.structureUserSelectionHandler.getSectionWhereCaretIs(e.getDot());
		
		int beginning = 0;
		int end = 0;
		
		if (selectionPoint!=null){
			System.out.println("section: "+selectionPoint.x +" "+selectionPoint.y);
			beginning = selectionPoint.x;
			end = selectionPoint.y;
		}
		
		// An empty or reversed section counts as no selection
		if (end <= beginning){
			beginning = 0;
			end = 0;
		}
		
		// The component is notified on every caret move, even when the section bounds have not
		// changed.
		if ((this.selectionStart == beginning) && (this.selectionEnd == end)) {
			this.component.caretPositionChanged();
		} else {
			this.selectionStart = beginning;
			this.selectionEnd = end;
			this.component.caretPositionChanged();
		}
	}

	/**
	 * Returns 0 before the first caret event and whenever the caret is outside any section. The
	 * same applies to getSelectionEnd.
	 */
	public int getSelectionStart() {
		return selectionStart;
	}
	
	public int getSelectionEnd() {
		return selectionEnd;
	}
	
	/**
	 * Method is called when styles are added to text. This could be anything, but since the user does not have any
	 * real possibilities to affect the text styles, this method is not really used by this class.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {
	}

	/**
	 * Method is called when something is inserted to the JTextArea. For example when the user makes a selection and
	 * then pastes something from clipboard, first the replacing selected text is removed (remove event) and then new
	 * text is inserted (insert event).
	 */
	@Override
	public void insertUpdate(DocumentEvent event) {
		// Any edit shifts the text, so previously stored offsets may no longer match it. The
		// component is therefore told to clear its selections.
		this.textChanged = true;
		this.component.clearTextSelections();
	}

	/**
	 * Method is called when some text is removed from the JTextArea. For example when the user marks selection and
	 * removes the text using the keyboard.
	 */
	@Override
	public void removeUpdate(DocumentEvent event) {
		this.textChanged = true;
		this.component.clearTextSelections();
	}
	
}
