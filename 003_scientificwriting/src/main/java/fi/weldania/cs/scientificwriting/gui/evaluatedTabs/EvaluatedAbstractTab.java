package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

/**
 * Evaluated abstract tab
 */
public class EvaluatedAbstractTab extends EvaluatedTab {

    /**
     * Constructor for this class
     *
     * @param sectionTitleLabel label for the tab (title for the section)
     */
    public EvaluatedAbstractTab(String sectionTitleLabel) {
        super(sectionTitleLabel);
    }

    /**
     * Returns the displayed html text
     *
     * @return Html text
     */
    @Override
    public String getHtmlText() {
        StringBuffer buf = new StringBuffer();
        buf.append("<html><head><title>Evaluation results</title></head><body><div>\n");
        buf.append(outputResultsText.toString());
        // The heading appears only once some evaluated text has been written. Otherwise the page
        // holds just the results.
        if (outputEvaluatedDocumentText.length() > 0) {
            buf.append("<br>");
            buf.append("<h2>Evaluated abstract:</h2>");
            buf.append(outputEvaluatedDocumentText.toString());
        }

        buf.append("\n</div></body></html>");

        return buf.toString();
    }

    /**
     * Writes the evaluated document to the html text.
     *
     * @param text Text to write to the results
     */
    @Override
    public void writeEvaluatedDocumentToGui(String text) {
        // Appends rather than replaces, so repeated calls accumulate text on the page.
        outputEvaluatedDocumentText.append(text);
    }

}
