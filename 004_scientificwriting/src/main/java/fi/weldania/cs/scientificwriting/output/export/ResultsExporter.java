package fi.weldania.cs.scientificwriting.output.export;

import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;

/**
 * Interface for exporting results of evaluation.
 *
 */
public interface ResultsExporter 
{
	/**
	 * Interface for exporting evaluated documents.  
	 * @param file Filename of the file where to export.
	 * @param originalDoc The original document.
	 * @param document The evaluated document.
	 */
	public void export(String file, OriginalDocument originalDoc, EvaluatedDocument document);
}
