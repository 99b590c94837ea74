package fi.weldania.cs.scientificwriting;

/**
 * Interface for updating a progress monitor/bar during an evaluation.
 *
 */
public interface ProgressMonitorableEvaluator {
    /**
     * @return Returns the amount of tasks/work that this evaluator has.
     */
    int getTaskCount();
    /**
     * Called whenever a sub-evaluation is progressed, so that the progress
     * can be updated.
     * @throws InterruptedException If the evaluation is cancelled.
     */
    void progressedInEvaluation() throws InterruptedException;
}
