package fi.weldania.cs.scientificwriting.filehandlers.serial;

import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluation;
import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluationManager;

import java.io.File;

/**
 *
 * EvaluationSerializer handles the serialization of StoredEvaluation data in binary form.
 * This class implements StoredEvaluationManager, which determines the methods for this class: reading/writing StoredEvaluation from/to disk.
 */
public class EvaluationSerializer extends Serializer implements StoredEvaluationManager {

    /**
     * Constructor sets the directory of files for this type of files to a subdirectory of the default directory.
     */
    public EvaluationSerializer() {
        super();
        super.setDefaultFolder(super.getDefaultFolder()+"evaluations/");
    }

    /**
     * Calls the inherited call of the most abstract layer, writeObjectToDisk.
     * @param doc StoredEvaluation to be written to disk.
     * @param outputFile File to save StoredEvaluation into.
     */
    @Override
    public void writeEvaluationToDisk(StoredEvaluation doc, File outputFile){
        if (doc == null || outputFile == null) return;
        writeObjectToDisk(doc, outputFile);
    }

    /**
     * Calls the inherited call of the most abstract layer, writeObjectToDisk, with the predetermined file.
     * In this case, the StoredEvaluation object determines the file: it contains its filename.
     * @param doc StoredEvaluation to be written to disk.
     */
    public void writeEvaluationToDisk(StoredEvaluation doc){
        if (doc == null || doc.getFilename() == null) return;
        writeObjectToDisk(doc, doc.getFilename());
    }

    /**
     * Reads an StoredEvaluation from the disk into memory.
     * @param fileName File to be read.
     * @return Returns the StoredEvaluation read from disk.
     */
    public StoredEvaluation readEvaluationFromDisk(String fileName) {
        if (fileName == null) return null;
        StoredEvaluation loadedFile = null;
        loadedFile = (StoredEvaluation) readObjectFromDisk(fileName);

        return loadedFile;
    }

    /**
     * Reads an StoredEvaluation from the disk into memory.
     * @param docFile File to be read.
     * @return Returns the StoredEvaluation read from disk.
     */
    @Override
    public StoredEvaluation readEvaluationFromDisk(File docFile) {
        StoredEvaluation loadedFile = null;
        loadedFile = (StoredEvaluation) readObjectFromDisk(docFile);

        return loadedFile;
    }
}
