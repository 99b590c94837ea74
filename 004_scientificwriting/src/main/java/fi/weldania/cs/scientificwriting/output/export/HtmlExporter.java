/*
 * Renders an evaluated document as one HTML page and writes it to a file through FileWriter.
 * buildExportHtml starts from htmlStartTag, closes the h1 it leaves open with the document title,
 * adds one block per evaluated section, then htmlEndTag. In each block, appendResults lists the
 * results and the section's modified text follows.
 */
package fi.weldania.cs.scientificwriting.output.export;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class HtmlExporter 
implements ResultsExporter
{
	public String resultTextHtmlTemplate;
	
	public static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Computed once when the class loads and baked into htmlStartTag. buildExportHtml searches for
	 * this exact value to swap in the export time. Static fields initialize in textual order, so
	 * this field and lineSeparator must stay above htmlStartTag.
	 */
	private static final String loadTimestamp = getTimestamp();
	
	/**
	 * Ends inside an open h1 and quote, so the caller must append the title, a closing quote and
	 * the closing h1 tag.
	 */
	public static final String htmlStartTag = 
		  "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"+lineSeparator
		+ "<html>"+lineSeparator
		+ "<head>"+lineSeparator
		+ "<title>Evaluation results</title>"+lineSeparator
		+ "<style>"
		+ "body { font-family:\"Times New Roman\"; font-size:15px; }"
		+ "h1 { color:black; text-align:center; }"
		+ "h2 { color:black; text-align:center; font-family:\"Arial\"; }"
		+ "p { font-family:\"Times New Roman\"; font-size:15px; }"
		+ ".uppertable { width:100%;}"
		+ ".toolname { font-family:\"Arial\"; text-align:left;}"
		+ ".timestamp { font-family:\"Arial\"; text-align:right;}"
		+ "</style>"
		+ "</head>"+lineSeparator
		+ "<body>"
		+ "<table class=\"uppertable\"><tr>"+lineSeparator
		+ "<td class=\"toolname\">" + getToolname() + "</td>"+lineSeparator
		+ "<td class=\"timestamp\">" + loadTimestamp + "<td></tr></table>"+lineSeparator
		+ "<h1>Evaluation for \"";
		
	public static final String htmlEndTag = lineSeparator + "</body></html>";

	public static String getToolname()
	{
		return "Scientific Writing Tool";
	}
	
	/**
	 * Returns Date.toString() of the current moment in the JVM's default time zone: weekday,
	 * month, day, time, zone and year.
	 */
	public static String getTimestamp() 
	{
		Calendar calendar = new GregorianCalendar();
		String timestamp = calendar.getTime().toString(); 

		return timestamp;
	}
	
	@Override
	public void export(String file, OriginalDocument originalDoc, EvaluatedDocument document) 
	{
		// The boolean from writeToFile is discarded, so a failed write shows only as the stack
		// trace it prints.
		FileWriter.writeToFile(file, buildExportHtml(originalDoc, document));
	}

	private String buildExportHtml(OriginalDocument originalDoc, EvaluatedDocument document) 
	{
		StringBuilder htmlText = new StringBuilder();

		// The search text is the exact timestamp cell prefix plus loadTimestamp. If the cell
		// markup in htmlStartTag changes without this changing too, nothing is replaced and the
		// load-time stamp stays.
		htmlText.append(htmlStartTag.replace(
				"<td class=\"timestamp\">" + loadTimestamp,
				"<td class=\"timestamp\">" + getTimestamp()));
		htmlText.append(originalDoc.getTitle() + "\"</h1>");
		
		// A section is emitted only when its results are non-null, in the fixed order title,
		// abstract, introduction, conclusions. With none, the page still has the header and end
		// tag.
		if(document.getTitleEvaluationResults() != null)
		{
			htmlText.append("<h2>Title</h2>");
			htmlText.append("<h3>Results for title evaluation:</h3>");
			appendResults(document.getTitleEvaluationResults().getAll(), htmlText);
			htmlText.append("<h3>Evaluated title:</h3>");
			htmlText.append("<p>" + document.getTitleEvaluationResults().getModifiedText().getText() + "</p>");
			htmlText.append("<hr>");
		}
		
		if(document.getAbstractEvaluationResults() != null)
		{
			htmlText.append("<h2>Abstract</h2>");
			htmlText.append("<h3>Results for abstract evaluation:</h3>");
			appendResults(document.getAbstractEvaluationResults().getAll(), htmlText);
			htmlText.append("<h3>Evaluated abstract:</h3>");
			htmlText.append("<p>" + document.getAbstractEvaluationResults().getModifiedText().getText() + "</p>");
			htmlText.append("<hr>");
		}
		
		if(document.getIntroductionEvaluationResults() != null)
		{
			htmlText.append("<h2>Introduction</h2>");
			htmlText.append("<h3>Results for introduction evaluation:</h3>");
			appendResults(document.getIntroductionEvaluationResults().getAll(), htmlText);
			htmlText.append("<h3>Evaluated introduction:</h3>");
			htmlText.append("<p>" + document.getIntroductionEvaluationResults().getModifiedText().getText() + "</p>");
			htmlText.append("<hr>");
		}
		
		if(document.getConclusionsEvaluationResults() != null)
		{
			htmlText.append("<h2>Conclusions</h2>");
			htmlText.append("<h3>Results for conclusions evaluation:</h3>");
			appendResults(document.getConclusionsEvaluationResults().getAll(), htmlText);
			htmlText.append("<h3>Evaluated conclusions:</h3>");
			htmlText.append("<p>" + document.getConclusionsEvaluationResults().getModifiedText().getText() + "</p>");
			htmlText.append("<hr>");
		}
		
		htmlText.append(htmlEndTag);
		
		return htmlText.toString(); 
	}

	/**
	 * Appends one paragraph per result and returns the same builder; a null list appends nothing.
	 * The marker is a green (+) for POSITIVE, a red (-) for NEGATIVE and a plain (*) for any other
	 * category.
	 */
	private StringBuilder appendResults(List<Result> resultTexts, StringBuilder output) 
	{
		if(resultTexts == null) return output; 

		for(Result result : resultTexts)
		{
			output.append("<p>");
			if(result.getCategory() == Result.Category.POSITIVE)
			{
				output.append("<font style=\"font-family:Courier New;\" color=\"green\">" + "<b>(+)</b>" + "</font> ");
			}
			else if(result.getCategory() == Result.Category.NEGATIVE)
			{
				output.append("<font style=\"font-family:Courier New;\" color=\"red\">" + "<b>(-)</b>" + "</font> ");
			}
			else
			{
				output.append("<font style=\"font-family:Courier New;\">" + "<b>(*)</b>" + "</font> ");
			}
			output.append(result.getText());
			// Extra info gets its own line only when it is non-empty.
			if(result.getExtraInfo().length() > 0)
			{
				output.append("<br>" + result.getExtraInfo() );
			}
			output.append("</p>");
		}
		return output;
	}
}
