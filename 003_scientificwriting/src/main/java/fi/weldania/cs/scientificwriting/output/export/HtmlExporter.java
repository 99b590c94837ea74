/*
 * Turns an evaluated document into one HTML page and writes it to a file. export passes the string
 * from buildExportHtml to FileWriter.writeToFile. buildExportHtml starts from the fixed head in
 * htmlStartTag and puts in a fresh timestamp. It then adds a block for each evaluation section
 * whose results are non-null, in the fixed order title, abstract, introduction, conclusions,
 * structure, fluidity, and closes with htmlEndTag. appendResults renders each Result as a marked
 * paragraph. The introduction block also writes a sentence-length chart PNG into the given folder
 * and links it by bare file name, so the link resolves only when the page is saved in that same
 * folder.
 */
package fi.weldania.cs.scientificwriting.output.export;

import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.result.Result;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.util.ImageUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Exporting the results to a HTML file.
 * 
 */
public class HtmlExporter implements ResultsExporter {

    public String resultTextHtmlTemplate;

    /**
     * Static fields are initialised in textual order, so this and loadTimestamp must stay above
     * htmlStartTag; moved below it, they would still be null when the head is built and the text
     * "null" would be appended.
     */
    public static final String lineSeparator =
            System.getProperty("line.separator");

    /**
     * Taken once when the class loads and built into htmlStartTag; buildExportHtml uses it only as
     * the search key for swapping in the current time.
     */
    private static final String loadTimestamp = getTimestamp();

    /**
     * Ends with an open h1 and the text Evaluation for followed by an open quote, so every caller
     * must append the title (or nothing) and then the closing quote and tag. Because getToolname
     * runs here, loading this class also creates the SystemSettings singleton, which reads the
     * settings file.
     */
    public static final String htmlStartTag =
            new StringBuilder()
                    .append("<!DOCTYPE HTML PUBLIC ")
                    .append("\"-//W3C//DTD HTML 4.01//EN\" ")
                    .append("\"http://www.w3.org/TR/html4/strict.dtd\">")
                    .append(HtmlExporter.lineSeparator)
                    .append("<html>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<head>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<title>Evaluation results</title>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<style>")
                    .append("body { font-family:\"Times New Roman\";")
                    .append(" font-size:15px; }")
                    .append("h1 { color:black; text-align:center; }")
                    .append("h2 { color:black; text-align:center;")
                    .append(" font-family:\"Arial\"; }")
                    .append("p { font-family:\"Times New Roman\";")
                    .append(" font-size:15px; }")
                    .append(".uppertable { width:100%;}")
                    .append(".toolname { font-family:\"Arial\";")
                    .append(" text-align:left;}")
                    .append(".timestamp { font-family:\"Arial\";")
                    .append(" text-align:right;}").append("</style></head>")
                    .append(HtmlExporter.lineSeparator).append("<body>")
                    .append("<table class=\"uppertable\"><tr>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<td class=\"toolname\">").append(getToolname())
                    .append("</td>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<td class=\"timestamp\">").append(loadTimestamp)
                    .append("<td></tr></table>")
                    .append(HtmlExporter.lineSeparator)
                    .append("<h1>Evaluation for \"").toString();

    public static final String htmlEndTag =
            new StringBuilder().append(HtmlExporter.lineSeparator)
                    .append("</body></html>").toString();

    /**
     * @return The name and version of the text evaluation tool
     */
    public static String getToolname() {
        // The fixed label is followed by the version read from the settings singleton; the first
        // call constructs that singleton.
        return new StringBuilder()
                .append("SWAN - Scientific Writing Assistant v. ")
                .append(SystemSettings.getSystemSettings().getVersion())
                .toString();
    }

    /**
     * @return The current date and time in local format
     */
    public static String getTimestamp() {
        // Uses Date.toString, whose time part contains colons; the chart file name below strips
        // them.
        final Calendar calendar = new GregorianCalendar();
        final String timestamp = calendar.getTime().toString();
        return timestamp;
    }

    @Override
    public void export(String path, final String fullPath,
            final OriginalDocument originalDoc,
            final EvaluatedDocument document) {
        // path is the folder for chart images, and fullPath is the HTML file itself.
        FileWriter.writeToFile(fullPath,
                buildExportHtml(path, originalDoc, document));
    }

    /**
     * Builds the HTML page from the text evaluation results.
     * 
     * @param path
     *            Folder where the chart images are written.
     * @param originalDoc
     *            Original document.
     * @param document
     *            Evaluated document.
     * @return The HTML page as a string
     */
    private String buildExportHtml(String path,
            final OriginalDocument originalDoc,
            final EvaluatedDocument document) {

        StringBuilder htmlText = new StringBuilder();
        // Works only while the timestamp cell text plus loadTimestamp occurs verbatim in
        // htmlStartTag; if the head markup around it changes, replace matches nothing and the
        // class-load time stays on the page.
        htmlText.append(HtmlExporter.htmlStartTag.replace(
                "<td class=\"timestamp\">" + loadTimestamp,
                "<td class=\"timestamp\">" + getTimestamp()));

        if (document.getTitleEvaluationResults() != null) {
            // Completes the h1 left open by htmlStartTag. With no title results the else branch
            // adds just the closing quote and tag, giving empty quotes.
            htmlText.append(new StringBuilder().append(originalDoc.getTitle())
                    .append("\"</h1>").toString());
            htmlText.append("<h2>Title</h2>");
            htmlText.append("<h3>Results for title evaluation:</h3>");
            appendResults(document.getTitleEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated title:</h3>");
            htmlText.append(new StringBuilder().append("<p>")
                    .append(document.getTitleEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());
            htmlText.append("<hr>");
        } else {
            htmlText.append("\"</h1>");
        }

        if (document.getAbstractEvaluationResults() != null) {
            htmlText.append("<h2>Abstract</h2>");
            htmlText.append("<h3>Results for abstract evaluation:</h3>");
            appendResults(document.getAbstractEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated abstract:</h3>");
            htmlText.append(new StringBuilder()
                    .append("<p>")
                    .append(document.getAbstractEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());
            htmlText.append("<hr>");
        }

        if (document.getIntroductionEvaluationResults() != null) {
            htmlText.append("<h2>Introduction</h2>");
            htmlText.append("<h3>Results for introduction evaluation:</h3>");
            appendResults(document.getIntroductionEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated introduction:</h3>");
            htmlText.append(new StringBuilder()
                    .append("<p>")
                    .append(document.getIntroductionEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());

            try {
                // Colons are removed because some file systems reject them in names, e.g. a time
                // part 12:30:05 becomes 123005. The spaces from the timestamp remain in the name.
                final String chartFilename =
                        "Sentence_lengths_chart_"
                                + getTimestamp().replaceAll(":", "") + ".png";
                // Writes an 800 by 600 PNG into the export folder, joined with the platform file
                // separator.
                ImageUtils
                        .exportToPNG(
                                new StringBuilder(String.valueOf(path))
                                        .append(System.getProperty("file.separator"))
                                        .append(chartFilename).toString(),
                                document.getIntroductionEvaluationResults()
                                        .getSentenceLengthsChart(), 800, 600);
                // This runs only after exportToPNG returns, so a failed chart write leaves no
                // image link. The page is still built because the IOException is caught and
                // printed.
                htmlText.append(new StringBuilder()
                        .append("<p>Sentence lengths:<br><img src=\"")
                        .append(chartFilename).append("\"/></p>").toString());
            } catch (final IOException e) {
                e.printStackTrace();
            }

            // Outside the try, so the separator appears whether or not the chart was written.
            htmlText.append("<hr>");
        }

        if (document.getConclusionsEvaluationResults() != null) {
            htmlText.append("<h2>Conclusions</h2>");
            htmlText.append("<h3>Results for conclusions evaluation:</h3>");
            appendResults(document.getConclusionsEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated conclusions:</h3>");
            htmlText.append(new StringBuilder()
                    .append("<p>")
                    .append(document.getConclusionsEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());
            htmlText.append("<hr>");
        }

        if (document.getStructureEvaluationResults() != null) {
            htmlText.append("<h2>Structure</h2>");
            htmlText.append("<h3>Results for structure evaluation:</h3>");
            appendResults(document.getStructureEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated structure:</h3>");
            htmlText.append(new StringBuilder().append("<p>")
                    .append(document.getStructureEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());
            htmlText.append("<hr>");
        }

        if (document.getFluidityEvaluationResults() != null) {
            htmlText.append("<h2>Fluidity</h2>");
            htmlText.append("<h3>Results for fluidity evaluation:</h3>");
            appendResults(document.getFluidityEvaluationResults().getAll(),
                    htmlText);
            htmlText.append("<h3>Evaluated fluidity:</h3>");
            htmlText.append(new StringBuilder().append("<p>")
                    .append(document.getFluidityEvaluationResults()
                            .getModifiedText().getText()).append("</p>")
                    .toString());
            htmlText.append("<hr>");
        }

        htmlText.append(HtmlExporter.htmlEndTag);

        return htmlText.toString();
    }

    /**
     * Appends the given results to the given html output.
     * 
     * @param resultTexts
     * @param output
     * @return The given output
     */
    private StringBuilder appendResults(List<Result> resultTexts,
            StringBuilder output) {
        // A null list adds nothing. Both branches return the same builder the caller passed in,
        // and the callers here ignore the return value.
        if (resultTexts != null) {
            for (Result result : resultTexts) {
                output.append("<p>");
                // POSITIVE gets a green (+) and NEGATIVE a red (-). Any other category, including
                // any added later, falls to the plain (*) mark.
                if (result.getCategory() == Result.Category.POSITIVE) {
                    output.append("<font style=\"font-family:Courier New;\""
                            + " color=\"green\"><b>(+)</b></font> ");
                } else if (result.getCategory() == Result.Category.NEGATIVE) {
                    output.append("<font style=\"font-family:Courier New;\""
                            + " color=\"red\"><b>(-)</b></font> ");
                } else {
                    output.append("<font style=\"font-family:Courier New;\">"
                            + "<b>(*)</b></font> ");
                }
                output.append(result.getText());
                // getExtraInfo is dereferenced, so it must not return null; an empty string adds
                // no line break.
                if (result.getExtraInfo().length() > 0) {
                    output.append(new StringBuilder().append("<br>")
                            .append(result.getExtraInfo()).toString());
                }
                output.append("</p>");
            }
            return output;
        } else {
            return output;
        }
    }

}
