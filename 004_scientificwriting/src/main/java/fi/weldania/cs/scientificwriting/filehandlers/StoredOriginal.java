package fi.weldania.cs.scientificwriting.filehandlers;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;

import java.io.Serializable;

/**
 * Stored original represents an original document stored under a file name.
 */
public class StoredOriginal implements Serializable {
    private String filename;
    private OriginalDocument originalDocument = new OriginalDocument();

    /**
     * Get the file name of this stored document.
     * @return File name, relative to the default folder of the storing class.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Set the file name of this stored document.
     * @param filename
     *            File name, relative to the default folder of the storing class.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Get original document.
     * @return Original document.
     */
    public OriginalDocument getOriginalDocument() {
        return originalDocument;
    }

    /**
     * Set new original document.
     * @param originalDocument
     *            Original document.
     */
    public void setOriginalDocument(OriginalDocument originalDocument) {
        this.originalDocument = originalDocument;
    }
}
