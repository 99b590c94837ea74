/*
 * Lists the stages of an update run, including cancellation and completion.
 */
package fi.weldania.cs.scientificwriting.update;

public enum UpdatingStatus {
    DOWNLOADING_UPDATE_INFO, DONWLOADING_UPDATE_FILE, CANCELED, FINISHED
}
