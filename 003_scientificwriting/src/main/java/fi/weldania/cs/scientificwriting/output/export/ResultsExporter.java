package fi.weldania.cs.scientificwriting.output.export;

import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;

/**
 * Writes one export file at fullPath. path is the folder where extra files, such as chart images,
 * are placed.
 */
public interface ResultsExporter {

    /**
     * Exports the given results and texts to a file.
     * 
     * @param path
     *            Path for the export folder.
     * @param fullPath
     *            Full path of the export file.
     * @param originalDoc
     *            Original document.
     * @param document
     *            Evaluated document.
     */
    public void export(final String path, final String fullPath,
            final OriginalDocument originalDoc,
            final EvaluatedDocument document);

}
