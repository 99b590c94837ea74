package fi.weldania.cs.scientificwriting.filehandlers;

import java.io.File;

/**
 *
 * StoredEvaluationManager is the interface used for all actions done on the StoredEvaluation objects. These actions
 * include -mainly- reading and writing the objects from-to disk.
 */
public interface StoredEvaluationManager {

    /**
     * Writes an StoredEvaluation to disk.
     * @param doc StoredEvaluation to be written to disk.
     * @param outputFile File to save StoredEvaluation into.
     */
    public void writeEvaluationToDisk(StoredEvaluation doc, File outputFile);

    /**
     * Reads an StoredEvaluation from the disk into memory.
     * @param docFile File to be read.
     * @return Returns the StoredEvaluation read from disk.
     */
    public StoredEvaluation readEvaluationFromDisk(File docFile);
}
