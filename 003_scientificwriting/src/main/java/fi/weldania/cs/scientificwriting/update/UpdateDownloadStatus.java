package fi.weldania.cs.scientificwriting.update;

/**
 * This enumeration contains the possible status for an update download.
 * 
 */
public enum UpdateDownloadStatus {
    /**
     * FAILED comes only from the downloader's failure flag; a download canceled by the user still
     * ends as FINISHED.
     */
    FINISHED, FAILED
};
