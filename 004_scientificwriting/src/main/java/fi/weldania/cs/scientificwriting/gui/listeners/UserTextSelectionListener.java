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
 * This class implements both CaretListener and DocumentListener, and is used in
 * text area components to catch text selections that the user makes. See the
 * implemented interfaces for method descriptions. The host component must
 * implement the UserTextSelectionHandler interface, as this class will call the
 * handling methods in the given host object after a successful user selection.
 */
public class UserTextSelectionListener implements CaretListener, DocumentListener {

    private UserTextSelectionHandler component;
    /**
     * selectionStart and selectionEnd hold the last accepted selection. A value of 0 for both
     * means there is no selection, and the getters below return these values.
     */
    private int selectionStart = 0;
    private int selectionEnd = 0;

    /**
     * Built on the first by-sentence lookup and rebuilt only after an edit. It stays null in
     * BY_MOUSE mode.
     */
    private List<List<Word>> sentences;
    /**
     * Set by insertUpdate and removeUpdate. It is cleared only when the sentence list is rebuilt.
     */
    private boolean textChanged;
    private UserSelectionType selectionType = UserSelectionType.BY_SENTENCES;

    /**
     * Creates a listener for a text selection feature of a text component.
     *
     * @param component the component that implements UserTextSelectionHandler
     * and uses this listener.
     * @param selectionType the type of selection to use: by mouse or by
     * sentences.
     */
    public UserTextSelectionListener(UserTextSelectionHandler component, UserSelectionType selectionType) {
        this.selectionType = selectionType;
        this.component = component;
        sentences = null;
        textChanged = false;
    }

    /**
     * See the related interface.
     *
     * @param e
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        /**
         * In case of the UserSelectionType.BY_SENTENCES selection type, the
         * selection is handled a bit differently from the other (by mouse)
         * selection type. This variable (pos) is needed in by-sentence
         * selection type to get the caret location in the selectable text and
         * find the related sentence that is to be selected.
         */
        int pos = e.getDot();

        // In BY_SENTENCES mode a caret at offset 0 or at the text length resets the stored range
        // to 0/0 and tells the host to clear its selection.
        if (selectionType == UserSelectionType.BY_SENTENCES) {

            // a caret at the very start or end of the text clears the selection
            if (pos == component.getSectionArea().getText().length() || pos == 0) {
                System.out.println("IN THE END");
                selectionStart = 0;
                selectionEnd = 0;
                component.clearUserSelection();
                return;
            }

            /**
             * If the caret is still inside the previously selected sentence and
             * the text hasn't changed, there is nothing new to select.
             */
            if (pos >= selectionStart && pos <= selectionEnd && !textChanged) {
                // Both boundaries count as inside. After an edit this shortcut is skipped, because
                // the stored offsets may belong to the old text.
                return; // exit without toggling the selection
            }
        }

        // generate a selection point that indicates the selection (or lack of one, depending on mouse position)
        Point selectionPoint;
        if (selectionType == UserSelectionType.BY_SENTENCES) {
            // Returns null when no sentence ends at or after the caret. The null is turned into
            // 0/0 below.
            selectionPoint = findSelectionPointForSentenceSelectino(pos);
        } else {
            // Mark and dot are ordered so that x is never greater than y. For example, dragging
            // back from 40 to 12 gives (12, 40).
            if (e.getMark() < e.getDot()) {
                selectionPoint = new Point(e.getMark(), e.getDot());
            } else {
                selectionPoint = new Point(e.getDot(), e.getMark());
            }
        }

        // convert the selection point (if not null) to integers which indicate the start and end of the selection
        int beginning = 0;
        int end = 0;
        if (selectionPoint != null) {
            beginning = selectionPoint.x;
            end = selectionPoint.y;
        }

        // test if the selection is a 0 selection
        if (end <= beginning) {
            // Empty and reversed ranges all become 0/0, so every empty selection compares equal to
            // every other one.
            beginning = 0;
            end = 0;
        }

        /**
         * Check against the previous values of start and end. If they are the
         * same, the user would be making the same selection as before. A new
         * selection must be different than previous ones in order to have an
         * effect.
         */
        if (selectionStart == beginning && selectionEnd == end) {

            // in the BY_MOUSE selection type the host is notified even if the selection hasn't changed
            if (selectionType == UserSelectionType.BY_MOUSE) {
                // BY_MOUSE notifies the host on every caret move. BY_SENTENCES notifies only when
                // the range changes.
                component.caretPositionChanged();
            }

        } else { // if the selection is made to another place of the text

            // make the selection official (valid)
            selectionStart = beginning;
            // The range is stored before the host is notified, so getSelectionStart/End already
            // return the new range inside caretPositionChanged.
            selectionEnd = end;

            // and notify the host by calling its caretPositionChanged() method
            component.caretPositionChanged();

        }

    }

    /**
     * Handles the selection logic for the BY_SENTENCE selection type. Returns a
     * Point with coordinates defining the start and end of a sentence after
     * taking into account the user's mouse input as a caret position. The
     * selection happens when the user hovers over a sentence.
     *
     * @param pos The location of the caret
     * @return a Point that contains the start(x) and end(y) integer values of a
     * selected sentence. Or null, if the user was not hovering over a
     * sentence.
     */
    private Point findSelectionPointForSentenceSelectino(int pos) {

        // generate a sentence list if this is the first time the method is used, or the text has changed
        if (sentences == null || textChanged) {
            // The whole text is re-split only when the cache is missing or stale. Old highlights
            // are cleared because their offsets refer to the previous text.
            Splitter splitter = NlpToolFactory.getSplitter();
            sentences = splitter.getSentences(component.getSectionArea().getText());
            component.clearTextSelections(); // unhighlight old selections
            textChanged = false;
        }

        /**
         * iterate through the sentences (LineVars = line variables, the list
         * of words that form a sentence)
         */
        for (List<Word> LineVars : sentences) {

            // dissect the line variables into separate words
            Word wordOne = LineVars.get(0); // the first word of the sentence
            // Each sentence must contain at least one word. Calling get(0) on an empty list throws
            // IndexOutOfBoundsException.
            Word LWord = LineVars.get(LineVars.size() - 1); // the last word of the sentence

            // convert to Point, with x = start, y = end of the sentence
            int end = LWord.endPosition();
            // The first sentence in list order whose last word ends at or after pos wins. If the
            // sentences are in text order, a caret in the gap between two sentences selects the
            // following one.
            if (pos > end) {
                continue; // last word of this sentence is before caret (pos)
            }
            Point point = new Point(wordOne.beginPosition(), end);
            return point;

        }

        // no sentence ends at or after the caret position
        return null;
    }
    
    /**
     * Delivers the index of the literal character at the beginning of
     * the selection.
     * @return 
     */
    public int getSelectionStart() {
        return selectionStart;
    }
    
    /**
     * Delivers the index of the literal character till which the selection is on.
     * The character at this index (delivered by this method) is not necessarily 
     * included in the selection.
     * @return 
     */
    public int getSelectionEnd() {
        return selectionEnd;
    }

    /**
     * See the related interface; this method is not used
     *
     * @param event
     */
    @Override
    public void changedUpdate(DocumentEvent event) {
    }

    /**
     * See the related interface. This method handles inserting text into the
     * document area in the host component. The insert will clear any user
     * selections, as in case of using the UserSelectionType.BY_SENTENCES
     * selection type, the sentences are regenerated with changes in the
     * document. Therefore the only safe solution is to clear the selections in
     * order to prevent index mismatches and illogical placements of
     * highlighting.
     *
     * @param event
     */
    @Override
    public void insertUpdate(DocumentEvent event) {
        // Highlights are cleared at once, but the sentence list is rebuilt lazily on the next
        // caret update in BY_SENTENCES mode.
        textChanged = true;
        component.clearTextSelections();
    }

    /**
     * See the related interface. This method handles removing text from the
     * document area in the host component. The removal will clear any user
     * selections, as in case of using the UserSelectionType.BY_SENTENCES
     * selection type, the sentences are regenerated with changes in the
     * document. Therefore the only safe solution is to clear the selections in
     * order to prevent index mismatches and illogical placements of
     * highlighting.
     *
     * @param event
     */
    @Override
    public void removeUpdate(DocumentEvent event) {
        textChanged = true;
        component.clearTextSelections();
    }
}
