package fi.weldania.cs.scientificwriting.filehandlers;

import java.io.File;

/**
 *
 * StoredOriginalManager is the interface used for all actions done on the StoredOriginal objects. These actions
 * include -mainly- reading and writing the objects from-to disk.
 */
public interface StoredOriginalManager {
        /**
         * Writes an StoredOriginal to disk.
         * @param doc StoredOriginal to be written to disk.
         * @param outputFile File to save StoredOriginal into.
         */
        public void writeOriginalDocumentToDisk(StoredOriginal doc, File outputFile);

        /**
         * Reads an StoredOriginal from the disk into memory.
         * @param docFile File to be read.
         * @return Returns the StoredOriginal read from disk.
         */
        public StoredOriginal readOriginalDocumentFromDisk(File docFile);
}
