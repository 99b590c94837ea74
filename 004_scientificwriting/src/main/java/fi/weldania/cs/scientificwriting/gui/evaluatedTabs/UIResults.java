package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.Results;

/**
 * Writing or clearing results changes only the held text. updateHtmlViewerText is what pushes that
 * text into the viewer.
 */
public interface UIResults
{

    /**
     * Writes the set of results to the output pane.
     *
     * @param results set of results from an evaluation
     */
    public void writeResultsToGui(Results results);

    /**
     * Clears all texts from the results viewer.
     */
    public void clearText();

    /**
     * Updates the html text in the viewer. Needed in order to keep the text fresh.
     */
    public void updateHtmlViewerText();
}
