/*
 * Forwards each item state change, such as a check box being selected or cleared, to the UI's
 * changeConfiguration along with the component whose state changed.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class EvaluationCheckBoxChangeListener implements ItemListener
{

    private ControllableUI ui;

    public EvaluationCheckBoxChangeListener(ControllableUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        ui.changeConfiguration(event.getSource());
    }

}
