/*
 * Declares what a results view must offer: writing Results into it, clearing, refreshing.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.evaluation.result.Results;

public interface UIResults {
	public void writeResultsToGui(Results results);

	public void clearText();

	public void updateHtmlViewerText();
}
