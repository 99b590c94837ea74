package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import fi.weldania.cs.scientificwriting.output.export.FileWriter;
import fi.weldania.cs.scientificwriting.output.export.HtmlExporter;

import java.util.List;

/**
 * Class for saving the results in continuity assessment
 * 
 * 
 */
public class ResultsSaver {

  /** Line separator */
  public static final String lineSeparator = System.getProperty("line.separator");

  /**
   * Captured once when the class loads and built into htmlStartTag. It must stay declared above
   * htmlStartTag, or static initialisation would put null there.
   */
  private static final String loadTimestamp = HtmlExporter.getTimestamp();

  /** Starting tags of HTML file */
  public static final String htmlStartTag =
      "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"
      + lineSeparator + "<html>" + lineSeparator + "<head>" + lineSeparator
      + "<title>Evaluation results</title>" + lineSeparator + "<style>" +
      "body { font-family:\"Times New Roman\"; font-size:15px; }" +
      "h1 { color:black; text-align:center; }" +
      "h2 { color:black; text-align:center; font-family:\"Arial\"; }" +
      "p { font-family:\"Times New Roman\"; font-size:15px; }" +
      ".middle { text-align:center; }" +
      ".uppertable { width:100%;}" +
      ".toolname { font-family:\"Arial\"; text-align:left;}" +
      ".timestamp { font-family:\"Arial\"; text-align:right;}" +
      "</style>" +
      "</head>" + lineSeparator + "<body>" +
      "<table class=\"uppertable\"><tr>" +
      lineSeparator +
      "<td class=\"toolname\">" + HtmlExporter.getToolname() + "</td>" +
      lineSeparator + "<td class=\"timestamp\">" + 
      loadTimestamp + "<td></tr></table>" + 
      lineSeparator;
  
  public static final String htmlEndTag = lineSeparator + "</body></html>";

  /**
   * Builds the file contents of the results and saves them on file
   * @param filename The name of the file to save to
   * @param results The results to be saved
   * @return <code>true</code> if saving succeeds, otherwise <code>false</code>
   */
  public boolean buildResultsAndSave(String filename, List<AssessmentSessionResult> results) {
    StringBuilder contents = new StringBuilder();
    // Swaps the load-time timestamp for the current one. This only matches while htmlStartTag
    // keeps exactly this cell markup followed by loadTimestamp; otherwise the old time stays.
    contents.append(htmlStartTag.replace(
        "<td class=\"timestamp\">" + loadTimestamp,
        "<td class=\"timestamp\">" + HtmlExporter.getTimestamp()));
    contents.append("<h1>Assessment results</h1>");
    // An empty list still writes a file containing only the header and the title.
    for(AssessmentSessionResult sessionResult : results) {
      contents.append("<h2>" + sessionResult.getSource() + "</h2>");
      contents.append("<p class=\"middle\">On " + sessionResult.getTimestamp() + "</p>");
      contents.append("<p>" + sessionResult.getMarkedText() + "</p>");
      contents.append("<hr>");
    }
    return FileWriter.writeToFile(filename, contents.toString());
  }
}
