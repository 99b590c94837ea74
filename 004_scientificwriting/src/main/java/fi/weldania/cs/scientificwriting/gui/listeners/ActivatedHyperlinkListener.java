package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTab;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * This class serves as a listener for clicked links and passes the events to the
 * evaluated tab.
 */
public class ActivatedHyperlinkListener implements HyperlinkListener
{

    EvaluatedTab evaluatedTab;

    /**
     * Creates a new listener for clicked links.
     *
     * @param evaluatedTab Tab which handles hyperlinkclicks.
     */
    public ActivatedHyperlinkListener(EvaluatedTab evaluatedTab)
    {
        this.evaluatedTab = evaluatedTab;
    }

    /**
     * Is executed on any hyperlink event in the listened component.
     */
    @Override
    public void hyperlinkUpdate(HyperlinkEvent hyperlinkEvent)
    {
        // Every hyperlink event type is passed on, including the enter and exit events from mouse
        // hover. The tab must check the event type before treating it as a click.
        evaluatedTab.linkClickPerfomed(hyperlinkEvent);
    }

}
