package fi.weldania.cs.scientificwriting.gui.listeners;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelectionType;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.awt.Point;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for text selections made in the text panel. The selections trigger
 * additional graphics in other components of the graphical user interface, such
 * as showing the corresponding arcs when an evaluation result is selected.
 * Caret events are used to determine the selection.
 */
public class UserTextSelectionListener implements CaretListener, DocumentListener {

    private UserTextSelectionHandler component;
    private int selectionStart = 0;
    private int selectionEnd = 0;
    /**
     * Sentences from the splitter, built on first lookup and rebuilt after any edit; null until
     * then.
     */
    private List<List<Word>> sentences;
    /**
     * Set by document edits so that the next sentence lookup splits the text again.
     */
    private boolean textChanged;
    private UserSelectionType selectionType = UserSelectionType.BY_SENTENCES;

    public UserTextSelectionListener(UserTextSelectionHandler component, UserSelectionType selectionType) {
        this.selectionType = selectionType;
        this.component = component;
        sentences = null;
        textChanged = false;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        int pos = e.getDot(); // current location of the cursor
        if (selectionType == UserSelectionType.BY_SENTENCES) {
            // In sentence mode, a caret at the very start or end of the text clears the selection
            // instead of choosing a sentence.
            if (pos == component.getSectionArea().getText().length()
                    || pos == 0) {
                selectionStart = 0;
                selectionEnd = 0;
                component.clearUserSelection();
                return;
            } else if (pos >= selectionStart && pos <= selectionEnd
                    && textChanged == false) {
                // The caret is still inside the current sentence and the text is unchanged, so the
                // selection stays and the handler is not called.
                return;
            }
        }
        Point selectionPoint;
        if (selectionType == UserSelectionType.BY_SENTENCES) {
            selectionPoint = findSelectionPointForSentenceSelectino(pos);
        } else {
            // In mouse mode, mark and dot are ordered so that x is the lower offset, whichever way
            // the user dragged.
            if (e.getMark() < e.getDot()) {
                selectionPoint = new Point(e.getMark(), e.getDot());
            } else {
                selectionPoint = new Point(e.getDot(), e.getMark());
            }
        }

        int beginning = 0;
        int end = 0;
        if (selectionPoint != null) {
            beginning = selectionPoint.x;
            end = selectionPoint.y;
        }
        // No matching sentence, or an empty range where mark equals dot, resets to 0..0, which
        // means no selection.
        if (end <= beginning) {
            beginning = 0;
            end = 0;
        }
        // In sentence mode the handler is told only when the range moves; in mouse mode it is told
        // on every caret update.
        if (selectionStart != beginning || selectionEnd != end) {
            selectionStart = beginning;
            selectionEnd = end;
            component.caretPositionChanged();
        } else if (selectionType == UserSelectionType.BY_MOUSE) {
            component.caretPositionChanged();
        }
    }

    /**
     * Forces this instance to create internal representation of the text
     */
    public void makeForceInstantiate() {
        // Unlike the lookup path, this builds the sentences without clearing text selections.
        Splitter splitter = NlpToolFactory.getSplitter();
        sentences = splitter.getSentences(component.getSectionArea().getText());
        textChanged = false;
    }

    /**
     * Returns the first sentence whose last word ends at or after pos, as x = start offset and y =
     * end offset, or null if pos lies past every sentence. For example, with sentences ending at
     * 20 and 45, pos 30 gives the second one.
     */
    private Point findSelectionPointForSentenceSelectino(int pos) {
        if (sentences == null || textChanged) {
            Splitter splitter = NlpToolFactory.getSplitter();
            sentences = splitter.getSentences(component.getSectionArea().getText());
            // The old selections are cleared because their offsets may no longer match the freshly
            // split text.
            component.clearTextSelections();
            textChanged = false;
        }
        for (List<Word> sentence : sentences) {
            // This assumes every sentence from the splitter holds at least one word.
            Word lastWordOfSentence = sentence.get(sentence.size() - 1);
            int endPositionOfSentence = lastWordOfSentence.endPosition();
            if (pos <= endPositionOfSentence) {
                // The caret lies within this sentence
                int startPositionOfSentence = sentence.get(0).beginPosition();
                return new Point(startPositionOfSentence, endPositionOfSentence);
            }
        }
        return null;
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    /**
     * Attribute changes leave the text as it was, so the sentence cache stays valid.
     */
    @Override
    public void changedUpdate(DocumentEvent event) {
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        // Text was inserted into the text area that has been analyzed.
        // Therefore error-tagging should be reset before processing is done
        // again.
        textChanged = true;
        component.clearTextSelections();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        // Text was removed from the text area that has been analyzed.
        // Therefore error-tagging should be reset before processing is done
        // again.
        textChanged = true;
        component.clearTextSelections();
    }
}
