package fi.weldania.cs.scientificwriting.gui.listeners;

/**
 * This interface should be implemented by classes which need to be able to detect
 * if the user has clicked them with the right mouse button.
 *
 */
public interface RightClickHandler
{

    /**
     * A popup menu should be shown at the given position.
     *
     * @param x X coordinate of the popup menu
     * @param y Y coordinate of the popup menu
     */
    public void showPopupMenu(int x, int y);
}
