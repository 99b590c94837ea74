package fi.weldania.cs.scientificwriting.gui.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Detects a right mouse button click (the platform's popup trigger) on a component
 * and asks the handler to show its popup menu at the clicked position.
 */
public class RightClickListener extends MouseAdapter
{

    private RightClickHandler handler;

    public RightClickListener(RightClickHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        showPopupMenuIfTriggered(event);
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        showPopupMenuIfTriggered(event);
    }

    private void showPopupMenuIfTriggered(MouseEvent event)
    {
        if (event.isPopupTrigger())
        {
            handler.showPopupMenu(event.getX(), event.getY());
        }
    }
}
