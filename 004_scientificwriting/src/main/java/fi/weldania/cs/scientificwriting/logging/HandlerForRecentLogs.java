package fi.weldania.cs.scientificwriting.logging;

import java.util.LinkedList;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * <p>
 * This is a custom handler for the internal logger that sequentially stores
 * the 10 latest log records.<br/>
 * A handler decides what to do with (an incoming) log report.
 * </p>
 *  
 *
 */
public class HandlerForRecentLogs extends Handler
{
	// The linked list keeps the 10 latest log records
	private LinkedList<LogRecord> logMessages;
	/**
	 * Separate from the Handler's own formatter and used only by getRecentLogs.
	 */
	private Formatter formatter;

	// CTOR
	public HandlerForRecentLogs(Formatter formatter)
	{
		this.formatter = formatter;
		this.logMessages = new LinkedList<LogRecord>();
	}

	// Following two methods are abstract class methods that needs to be implemented
	public void close() throws SecurityException {}
	/**
	 * Nothing is buffered outside the list, so close and flush have no work.
	 */
	public void flush() {}

	// Stores the record and drops the oldest one when there are more than 10
	public void publish(LogRecord record)
	{
		// There is no level or filter check, so every published record is kept.
		logMessages.add(record);
		if (logMessages.size() > 10)
		{
			logMessages.removeFirst();
		}
	}

	// Returns the stored records formatted into one string, newest first
	public String getRecentLogs()
	{
		StringBuilder logMessagesInAString = new StringBuilder();
		// The list runs oldest to newest and each entry is inserted at index 0, so records A, B, C
		// come out as C, B, A.
		for(LogRecord record : logMessages)
		{
			// Returns formatted log messages as string
			// Add the latest log into the first row -> makes the newest log to appear on top of the list
			logMessagesInAString.insert(0, this.formatter.format(record));
		}
		return logMessagesInAString.toString();
	}

}
