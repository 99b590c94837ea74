package fi.weldania.cs.scientificwriting.logging;

/**
 * <p>
 * This class provides sciwri-specific interface for internal logger
 * </p>
 *  
 *
 */
public class SciWriLogger
{
	/**
	 * The name written in front of every entry this logger publishes.
	 */
	private String master;

	// CTOR
	public SciWriLogger(String master)
	{
		this.master = master;
	}

	/**
	 * Use this for general notification during normal program flow
	 * 
	 * @param message
	 */
	public void info(String message)
	{
		// Only the level prefix differs from severe; both go through the shared master list.
		SciWriMasterLogger.publishLog(this.master, "INFO: " + message);
	}

	/**
	 * Use this for general notification of irregular program and/or runtime flow
	 * 
	 * @param message
	 */
	public void severe(String message)
	{
		SciWriMasterLogger.publishLog(this.master, "SEVERE: " + message);
	}

}
