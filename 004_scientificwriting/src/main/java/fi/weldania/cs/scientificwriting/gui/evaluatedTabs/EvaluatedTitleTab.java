package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

/**
 * The class inheriting the EvaluatedTab. Only defines the operations
 * for building the html output of the title section and for writing
 * the evaluated title to it. All the other operations are defined in
 * the superclass EvaluatedTab
 */
public class EvaluatedTitleTab extends EvaluatedTab {
    
    /**
     * The "Evaluated title" heading and the text under it appear only when some evaluated text has
     * been written. Results alone give a page without it.
     */
    public String getHtmlText() {
        StringBuffer buf = new StringBuffer();
        buf.append("<html><head><title>Evaluation results</title></head><body><div>\n");
        buf.append(outputResultsText.toString());
        if (outputEvaluatedDocumentText.length() > 0){
            buf.append("<br>");
            buf.append("<h2>Evaluated title:</h2>");
            buf.append(outputEvaluatedDocumentText.toString());
        }
        buf.append("\n</div></body></html>");
        return buf.toString();
    }

    /**
     * Appends, so repeated calls concatenate until clearText. The viewer shows the result only
     * after updateHtmlViewerText.
     */
    public void writeEvaluatedDocumentToGui(String text) {
        outputEvaluatedDocumentText.append(text);
    }


}
