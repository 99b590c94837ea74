package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

/**
 * Evaluation result tab for conclusions section
 */
public class EvaluatedConclusionsTab extends EvaluatedTab {

    /**
     * Constuctor for conclusion evaluation results tab
     *
     * @param sectionTitleLabel Title for the section
     */
    public EvaluatedConclusionsTab(String sectionTitleLabel) {
        super(sectionTitleLabel);
    }


    @Override
    public String getHtmlText() {
        StringBuffer buf = new StringBuffer();
        buf.append("<html><head><title>Evaluation results</title></head><body><div>\n");
        buf.append(outputResultsText.toString());
        // The heading is added only when evaluated text exists. Without it, only the results text
        // is shown.
        if (outputEvaluatedDocumentText.length() > 0) {
            buf.append("<br>");
            buf.append("<h2>Evaluated conclusions:</h2>");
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
        // Appends, so each call adds to the text already written rather than replacing it.
        outputEvaluatedDocumentText.append(text);
    }

}
