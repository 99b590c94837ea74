package fi.weldania.cs.scientificwriting.filehandlers.serial;

import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginalManager;

import java.io.File;

/**
 *
 * OriginalSerializer handles the serialization of StoredOriginal data in binary form.
 * This class implements StoredOriginalManager, which determines the methods for this class: reading/writing StoredOriginal from/to disk.
 */
public class OriginalSerializer extends Serializer implements StoredOriginalManager {

    /**
     * Constructor sets the directory of files for this type of files to a subdirectory of the default directory.
     */
    public OriginalSerializer() {
        super();
        super.setDefaultFolder(super.getDefaultFolder()+"originals/");
    }

    /**
     * Calls the inherited call of the most abstract layer, writeObjectToDisk.
     * @param doc StoredOriginal to be written to disk.
     * @param outputFile File to save StoredOriginal into.
     */
    @Override
    public void writeOriginalDocumentToDisk(StoredOriginal doc, File outputFile){
        if (doc == null || outputFile == null) return;
        writeObjectToDisk(doc, outputFile);
    }

    /**
     * Calls the inherited call of the most abstract layer, writeObjectToDisk, with the predetermined file.
     * In this case, the StoredOriginal object determines the file: it contains its filename.
     * @param doc StoredOriginal to be written to disk.
     */
    public void writeOriginalDocumentToDisk(StoredOriginal doc){
        if (doc == null || doc.getFilename() == null) return;
        writeObjectToDisk(doc, doc.getFilename());
    }

    /**
     * Reads an StoredOriginal from the disk into memory.
     * @param fileName File to be read.
     * @return Returns the StoredOriginal read from disk.
     */
    public StoredOriginal readOriginalDocumentFromDisk(String fileName) {
        if (fileName == null) return null;
        StoredOriginal loadedFile = null;
        loadedFile = (StoredOriginal) readObjectFromDisk(fileName);

        return loadedFile;
    }

    /**
     * Reads an StoredOriginal from the disk into memory.
     * @param docFile File to read from.
     * @return Returns the StoredOriginal read from disk.
     */
    @Override
    public StoredOriginal readOriginalDocumentFromDisk(File docFile) {
        StoredOriginal loadedFile = null;
        loadedFile = (StoredOriginal) readObjectFromDisk(docFile);

        return loadedFile;
    }

}
