package fi.weldania.cs.scientificwriting.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * <p>
 * This class provides customizable interface for loggers to use i.e.<br/>
 * This is the base class i.e. trunk for all the actual logger instances.
 * </p>
 * 
 */
public class SciWriMasterLogger
{
	/**
	 * Created eagerly, so the static publishLog always finds a list to add to.
	 */
	private static final SciWriMasterLogger SINGLETON = new SciWriMasterLogger();
	private LinkedList<String> mostRecentLogs;
	// Date-time format used as the prefix of each log entry
	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	
	public static SciWriMasterLogger getInstance()
	{
		return SINGLETON;
	}

	private SciWriMasterLogger()
	{
		this.mostRecentLogs = new LinkedList<String>();
	}

	public static SciWriLogger getLoggerFor(String master)
	{
		return new SciWriLogger(master);
	}

	/**
	 * Use this for all desired log entries by using following format:<br/>
	 * yyyy-MM-dd HH:mm:ss <MASTER_LOGGER_NAME>:
	 * @param log The desired log entry to be published
	 * @param master Caller class name
	 */
	public static void publishLog(String master, String log)
	{
		// The entry is the timestamp, a space, the master name, a colon, a newline, then the
		// message.
		String newLog = SciWriMasterLogger.now() + " " + master + ":\n" + log;
		
		/*
		 * Prevent possible concurrency problems occurred by several 
		 * parallel threads updating this list 
		 */
		synchronized(SINGLETON.mostRecentLogs)
		{
			// The extra newline keeps entries on separate lines once getRecentLogs joins them.
			SINGLETON.mostRecentLogs.add(newLog+"\n");
			// Keep only the 10 latest entries
			if (SINGLETON.mostRecentLogs.size() > 10)
			{
				SINGLETON.mostRecentLogs.removeFirst();
			}
		}
		// Printed outside the lock, so console output does not hold up other threads adding
		// entries.
		System.out.println(newLog);
	}

	/*
	 * Some additional stuff for bug report writing
	 */
	/**
	 * This method returns recent logs as in regular log file format into one continuous string 
	 */
	public String getRecentLogs()
	{
		StringBuilder logMessagesInAString = new StringBuilder();

		// This is the same lock publishLog takes, so the list cannot change while it is being
		// read.
		synchronized(this.mostRecentLogs)
		{
			for(String log : this.mostRecentLogs)
			{
				// Add the latest log into the first row -> makes the newest log to appear on top of the list
				logMessagesInAString.insert(0, log);
			}
		}
		return logMessagesInAString.toString();
	}

	/**
	 * This method returns the present date and time formatted
	 */
	public static String now() {
		Calendar cal = Calendar.getInstance();
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe and
		// publishLog can run on parallel threads.
		SimpleDateFormat sdf = new SimpleDateFormat(SciWriMasterLogger.DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

}
