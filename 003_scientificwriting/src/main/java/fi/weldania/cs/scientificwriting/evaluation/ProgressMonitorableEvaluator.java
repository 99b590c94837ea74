package fi.weldania.cs.scientificwriting.evaluation;

/**
 * Interface for evaluators that can be examined using a progress bar dialog
 */
public interface ProgressMonitorableEvaluator {
    public int getTaskCount();
    /**
     * Implementations may throw InterruptedException from a progress step, which callers must
     * handle or pass on.
     */
    public void progressedInEvaluation() throws InterruptedException;
}
