/*
 * Collects log lines from every SwanLogger into one shared buffer and prints each line to standard
 * output. The buffer holds only the ten newest entries. getRecentLogs returns them newest first as
 * one string. Access to the list is synchronized on the list itself, because publishLog may be
 * called from any thread.
 */
package fi.weldania.cs.scientificwriting.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

public class SciWriMasterLogger {

    private static final SciWriMasterLogger SINGLETON = new SciWriMasterLogger();

    private LinkedList<String> mostRecentLogs = new LinkedList<String>();

    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";


    public static SciWriMasterLogger getInstance() {
        return SINGLETON;
    }

    private SciWriMasterLogger() {
    }

    public static SwanLogger getLoggerFor(String master) {
        return new SwanLogger(master);
    }

    /**
     * Each entry is "timestamp name:" followed by a newline and the message. Adding an eleventh
     * entry drops the oldest one, so the size never exceeds 10.
     */
    public static void publishLog(String master, String log) {
        String newLog = now() + " " + master + ":\n" + log;
        synchronized (SINGLETON.mostRecentLogs) {
            SINGLETON.mostRecentLogs.add(newLog + "\n");
            if (SINGLETON.mostRecentLogs.size() > 10) {
                SINGLETON.mostRecentLogs.removeFirst();
            }
        }
        System.out.println(newLog);
    }

    public String getRecentLogs() {
        StringBuilder logMessagesInAString = new StringBuilder();
        synchronized (mostRecentLogs) {
            for (String log : mostRecentLogs) {
                // Inserting at the front reverses the list, so the newest entry comes first.
                logMessagesInAString.insert(0, log);
            }
        }
        return logMessagesInAString.toString();
    }

    public static String now() {
        Calendar cal = Calendar.getInstance();
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }

}
