/*
 * Tags each message with a level and the name given at construction, and hands it to
 * SciWriMasterLogger.publishLog.
 */
package fi.weldania.cs.scientificwriting.logging;

public class SwanLogger {

    private String master;

    public SwanLogger(String master) {
        this.master = master;
    }

    public void info(String message) {
        SciWriMasterLogger.publishLog(master, "INFO: " + message);
    }

    public void severe(String message) {
        SciWriMasterLogger.publishLog(master, "SEVERE: " + message);
    }

}
