package fi.weldania.cs.scientificwriting.gui.interfaces;

import javax.swing.text.JTextComponent;

/**
 * Implementing this interface allows class to respond to user text selections and also
 * the caret moves.
 */
public interface UserTextSelectionHandler
{

    /**
     * Returns the area which user selects with the mouse clicking and where the caret
     * position changes.
     */
    public JTextComponent getSectionArea();

    /**
     * This method should remove any text selections marked by user.
     */
    public void clearTextSelections();

    /**
     * This method should clear any menus etc. related to the user selection of text
     */
    public void clearUserSelection();

    /**
     * This method should be called whenever the caret position changes.
     */
    public void caretPositionChanged();
}
