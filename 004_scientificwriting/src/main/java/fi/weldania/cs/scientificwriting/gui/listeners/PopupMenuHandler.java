package fi.weldania.cs.scientificwriting.gui.listeners;

import java.awt.Component;

/**
 * This interface should be implemented by classes which want to know if the user has
 * clicked on the popupmenu for a component.
 */
public interface PopupMenuHandler
{

    /**
     * Called when a menuitem in the popup menu is clicked.
     *
     * @param popupMenuItem JMenuItem which was clicked by user
     */
    public void popupMenuItemClicked(Component popupMenuItem);
}
