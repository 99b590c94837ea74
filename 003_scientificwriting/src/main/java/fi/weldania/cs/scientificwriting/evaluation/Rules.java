package fi.weldania.cs.scientificwriting.evaluation;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.Results;

/**
 * This interface is the superclass for all the different rule evaluators.
 */
public interface Rules {
    /**
     * Initialization of evaluation rules.
     */
    public void init();
    
    /**
     * Loads the original document on which the evaluations are needed to be done.
     */
    public void setOriginalDocument(OriginalDocument originalDocument);
    
    /**
     * Runs all the existing checks.
     */
    public Results evaluateAll();   

}
