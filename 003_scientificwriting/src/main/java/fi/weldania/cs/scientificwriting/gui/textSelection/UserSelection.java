/*
 * Tracks the user's chosen text ranges and keeps their highlights in step with them. Two maps
 * share the same keys: a Point whose x is the range start and y is the range end. One map holds
 * the selected text and the other holds the highlight handle returned by SelectionHighlighter.
 * Each public mutator updates both maps with the same key, so a later removal finds the highlight
 * again by value. setSelection replaces everything, addSelection appends, and the two "OrRemove"
 * variants either add the range or remove what it collides with.
 */
package fi.weldania.cs.scientificwriting.gui.textSelection;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.text.Highlighter;

public class UserSelection {

    private SelectionHighlighter highlighter;
    private Color highLightColor;
    /**
     * Keyed by (start, end) like texts; Point compares by value, so a freshly built Point with the
     * same numbers finds the entry.
     */
    private HashMap<Point, Highlighter.Highlight> highlights = new HashMap<Point, Highlighter.Highlight>();
    private HashMap<Point, String> texts = new HashMap<Point, String>();

    public UserSelection(SelectionHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    /**
     * Drops every earlier range and highlight, leaving exactly this one selected.
     */
    public void setSelection(String text, int selectionStart, int selectionEnd) {
        texts.clear();
        texts.put(new Point(selectionStart, selectionEnd), text);
        setHighlight(selectionStart, selectionEnd);
    }

    public void addSelection(String text, int selectionStart, int selectionEnd) {
        Point newSelectionPoint = new Point(selectionStart, selectionEnd);
        texts.put(newSelectionPoint, text);
        addHighlight(selectionStart, selectionEnd);
    }

    /**
     * Toggles an exact range: selecting (3, 8) twice adds it and then removes it, while (3, 9)
     * counts as a different range.
     */
    public void addSelectionOrRemoveIfWasSelected(String text, int selectionStart, int selectionEnd) {
        Point newSelectionPoint = new Point(selectionStart, selectionEnd);
        if (!texts.containsKey(newSelectionPoint)) {
            texts.put(newSelectionPoint, text);
            addHighlight(selectionStart, selectionEnd);
        } else {
            removeSelection(selectionStart, selectionEnd);
        }

    }

    /**
     * Endpoints are inclusive, so touching ranges collide: new (10, 15) against old (5, 10)
     * matches because 10 lies in 5..10. On any collision, every colliding range is removed and the
     * new one is not added.
     */
    public void addSelectionOrRemoveIfOverlapping(String text, int selectionStart, int selectionEnd) {
        Point newSelectionPoint = new Point(selectionStart, selectionEnd);
        List<Point> overlappingsToBeRemoved = new ArrayList<Point>();
        // Matches are gathered first and removed afterwards, because removing from the HashMap
        // while iterating its keySet would throw ConcurrentModificationException.
        for (Point oldSelectionPoint : texts.keySet()) {
            if ((newSelectionPoint.x >= oldSelectionPoint.x && newSelectionPoint.x <= oldSelectionPoint.y) ||
                (newSelectionPoint.y >= oldSelectionPoint.x && newSelectionPoint.y <= oldSelectionPoint.y) ||
                (newSelectionPoint.x <= oldSelectionPoint.x && newSelectionPoint.y >= oldSelectionPoint.y)) {
                overlappingsToBeRemoved.add(oldSelectionPoint);
            }
        }
        if (overlappingsToBeRemoved.size() > 0) {
            for (Point overlapper: overlappingsToBeRemoved) {
                removeSelection(overlapper.x, overlapper.y);
            }
        } else {
            texts.put(newSelectionPoint, text);
            addHighlight(selectionStart, selectionEnd);
        }
    }

    /**
     * Removes the text and hands the stored highlight to the highlighter for unmarking, using the
     * same key for both maps.
     */
    public void removeSelection(int selectionStart, int selectionEnd) {
        texts.remove(new Point(selectionStart, selectionEnd));
        highlighter.removeMark(highlights.remove(new Point(selectionStart, selectionEnd)));
    }

    /**
     * Joins the texts with single spaces in HashMap iteration order, not document order; with no
     * selections the result is "".
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (String string : texts.values()) {
            text.append(string + " ");
        }
        return text.toString().trim();
    }

    /**
     * Returns the map itself, so callers share its state with this object.
     */
    public HashMap<Point, String> getTexts() {
        return texts;
    }

    /**
     * Clones each key so callers cannot alter the map's keys in place. Returns null rather than an
     * empty array when nothing is selected, which hasSelections depends on.
     */
    public Point[] getSelectionPoints() {
        if (texts != null && texts.keySet() != null && texts.size() > 0) {
            Point[] points = new Point[texts.size()];
            // Copy the keys
            int i = 0;
            for (Point p : texts.keySet()) {
                points[i] = (Point) p.clone();
                i++;
            }
            return points;
        }
        return null;
    }

    private void setHighlight(int selectionStart, int selectionEnd) {
        removeHighlights();
        addHighlight(selectionStart, selectionEnd);
    }

    /**
     * Uses the colour set at the time of the call; changing the colour later does not recolour
     * existing highlights.
     */
    private void addHighlight(int selectionStart, int selectionEnd) {
        Highlighter.Highlight highlight = highlighter.markSelection(selectionStart, selectionEnd, getHighlightColor());
        highlights.put(new Point(selectionStart, selectionEnd), highlight);
    }

    /**
     * Unmarks every stored highlight before clearing the map, so no mark stays in the text
     * component without a handle to remove it.
     */
    private void removeHighlights() {
        for (Point p : highlights.keySet()) {
            highlighter.removeMark(highlights.get(p));
        }
        highlights.clear();
    }

    public Color getHighlightColor() {
        return highLightColor;
    }

    public void setHighLightColor(Color highLightColor) {
        this.highLightColor = highLightColor;
    }

    /**
     * Exact match on both endpoints, the same test as a containsKey lookup.
     */
    public boolean matchesToSelection(int selectionStart, int selectionEnd) {
        for (Point p : texts.keySet()) {
            if (p.x == selectionStart && p.y == selectionEnd) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inclusive containment: range (4, 6) is inside stored (2, 6), but (4, 7) is not.
     */
    public boolean insideSelection(int selectionStart, int selectionEnd) {
        for (Point p : texts.keySet()) {
            if (p.x <= selectionStart && p.y >= selectionEnd) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same inclusive test as addSelectionOrRemoveIfOverlapping; the third clause catches a new
     * range that wholly covers the old one, e.g. new (0, 20) over old (5, 10).
     */
    public boolean overlapsWithSelection(Point newSelectionPoint, Point oldSelectionPoint) {
        if ((newSelectionPoint.x >= oldSelectionPoint.x && newSelectionPoint.x <= oldSelectionPoint.y) ||
            (newSelectionPoint.y >= oldSelectionPoint.x && newSelectionPoint.y <= oldSelectionPoint.y) ||
            (newSelectionPoint.x <= oldSelectionPoint.x && newSelectionPoint.y >= oldSelectionPoint.y)) {
            return true;
        }
        return false;
    }

    public boolean overlapsWithAnySelection(Point newSelectionPoint) {
        for (Point oldSelectionPoint : texts.keySet()) {
            if (overlapsWithSelection(newSelectionPoint, oldSelectionPoint)) {
                return true;
            }
        }
        return false;
    }

    public void clearTextsAndHighlights() {
        removeHighlights();
        texts.clear();
    }

    public boolean hasSelections() {
        if (getSelectionPoints() != null) {
            return true;
        }
        return false;
    }
}
