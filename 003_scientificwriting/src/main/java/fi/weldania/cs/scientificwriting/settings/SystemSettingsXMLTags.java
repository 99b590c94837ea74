/*
 * Holds the file and element names the store writes; these must match the literals
 * SystemSettingsDocumentHandler compares, or saved values are not read back.
 */
package fi.weldania.cs.scientificwriting.settings;

public class SystemSettingsXMLTags {

	protected static final String SETTINGS_FILE_NAME = "Settings.xml";
	protected static final String VERSION_NUMBER_TAG = "versionNumber";
	protected static final String WHAT_IS_NEW_TAG = "whatIsNew";
	protected static final String FIRST_RUN_TAG = "firstRun";
	protected static final String UPDATE_SITE_URL_TAG = "updateSiteUrl";
	protected static final String LATEST_FOLDER = "latestFolder";

}
