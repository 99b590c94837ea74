package fi.weldania.cs.scientificwriting;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;

/**
 * Interface for a rule system that can be used for evaluating an original
 * document.
 *
 */
public interface Rules {
    /**
     * Initializes empty evaluation results.
     */
    void init();

    /**
     * Setter.
     * @param originalDocument Set the new document to be evaluated.
     */
    void setOriginalDocument(OriginalDocument originalDocument);

    /**
     * Evaluates all the different aspects of the current original document.
     * @return The results of the evaluation.
     */
    Results evaluateAll();
}
