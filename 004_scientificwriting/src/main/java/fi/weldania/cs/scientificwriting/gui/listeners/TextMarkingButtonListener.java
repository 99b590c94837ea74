/*
 * Passes each action's source to the text holder's markableTextButtonClicked; a source that is not
 * a JToggleButton makes the cast throw ClassCastException.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.MarkableTextHolder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class TextMarkingButtonListener implements ActionListener
{

    private MarkableTextHolder mth;

    public TextMarkingButtonListener(MarkableTextHolder mth)
    {
        this.mth = mth;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        mth.markableTextButtonClicked((JToggleButton) event.getSource());
    }
}
