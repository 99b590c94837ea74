/*
 * Passes the component that fired each action to the handler's popupMenuItemClicked; a source that
 * is not a Component makes the cast throw ClassCastException.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PopupMenuClickListener implements ActionListener
{

    private PopupMenuHandler component;

    public PopupMenuClickListener(PopupMenuHandler component)
    {
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Component source = (Component) event.getSource();

        component.popupMenuItemClicked(source);
    }
}
