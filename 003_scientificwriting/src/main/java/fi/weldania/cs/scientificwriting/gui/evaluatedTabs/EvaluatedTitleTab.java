/*
 * Builds the title tab's HTML page: first the results markup, then, only when evaluated text
 * exists, a "Evaluated title:" heading followed by that text. writeEvaluatedDocumentToGui appends
 * to the text and never replaces it.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

/**
 * Contains evaluation results and the document (title) for the title section.
 */
public class EvaluatedTitleTab extends EvaluatedTab {
	
	public EvaluatedTitleTab(String sectionTitleLabel) {
		super(sectionTitleLabel);
	}
	
	@Override
	public String getHtmlText() {
		StringBuffer buf = new StringBuffer();
		buf.append("<html><head><title>Evaluation results</title></head><body><div>\n");
		buf.append(outputResultsText.toString());
		// With no evaluated text yet, the page shows only the results, without an empty heading.
		if (outputEvaluatedDocumentText.length() > 0) {
			buf.append("<br>");
			buf.append("<h2>Evaluated title:</h2>");
			buf.append(outputEvaluatedDocumentText.toString());
		}
		buf.append("\n</div></body></html>");
		return buf.toString();
	}
	
	@Override
	public void writeEvaluatedDocumentToGui(String text) {
		outputEvaluatedDocumentText.append(text);
	}
}
