package fi.weldania.cs.scientificwriting.filehandlers;

import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;

/**
 * Stored evaluation represents evaluated document.
 */
public class StoredEvaluation extends StoredOriginal {
    /**
     * Starts non-null, so a fresh evaluation can be serialized at once. It is written together
     * with the inherited StoredOriginal data, so it must itself be serializable.
     */
    private EvaluatedDocument evaluatedDocument = new EvaluatedDocument();

    /**
     * Get evaluated document.
     * @return Document to evaluate.
     */
    public EvaluatedDocument getEvaluatedDocument() {
        return evaluatedDocument;
    }

    /**
     * Set new document to evaluate.
     * @param evaluatedDocument
     *            Document to evaluate.
     */
    public void setEvaluatedDocument(EvaluatedDocument evaluatedDocument) {
        this.evaluatedDocument = evaluatedDocument;
    }
}
