/*
 * Holds the application settings in one instance created when the class is first used. The
 * constructor reads the settings file through SystemSettingsStore and copies each value, then
 * records the OS name, OS version and Java version from system properties. Version, what's-new
 * text and update address are fixed after loading. firstRun and latestFolder have setters that
 * write the whole settings set back to the file at once.
 */
package fi.weldania.cs.scientificwriting.settings;

public class SystemSettings {

	private final static SystemSettings SINGLETON = new SystemSettings();
	private final String version;
	private final String whatIsNew;
	private final boolean developerVersion = false;
	private boolean firstRun;
	private final String updateSiteUrl;
	private String latestFolder;
	private String os;
	private String javaVersion;
	
	/**
	 * Instance initialisers run before the constructor body, so the store exists when the
	 * constructor reads from it.
	 */
	private final SystemSettingsStore settingsStore = new SystemSettingsStore();

	public static SystemSettings getSystemSettings() {
		return SINGLETON;
	}

	private SystemSettings() {
		final SystemSettingsDocumentHandler readValues = settingsStore
				.getSettingsFromTheSettingsXML();
		this.version = readValues.getVersionNumber();
		this.whatIsNew = readValues.getWhatIsNew();
		this.firstRun = readValues.isFirstRun();
		this.updateSiteUrl = readValues.getUpdateSiteUrl();
		this.latestFolder=readValues.getLatestFolder();
		this.os = System.getProperty("os.name") + " ("
					+ System.getProperty("os.version") + ")";
		this.javaVersion = System.getProperty("java.version");
	}
	
	public String getOperatingSystem(){
		return os;
	}
	
	public String getJavaVersion(){
		return javaVersion;
	}

	public String getVersion() {
		return this.version;
	}

	public String getWhatIsNew() {
		return this.whatIsNew;
	}

	public boolean isFirstRun() {
		return this.firstRun;
	}

	public void setIsFirstRun(boolean isFirstRun) {
		this.firstRun = isFirstRun;
		// The store keeps its writer and stream in fields across one save, so saves are serialised
		// on the store to keep two from interleaving on those fields.
		synchronized(this.settingsStore){
			this.settingsStore.saveSettings(this);
		}
	}

	public boolean isDeveloperVersion() {
		return this.developerVersion;
	}

	public String getUpdateSiteUrl() {
		return this.updateSiteUrl;
	}

	public String getLatestFolder() {
		return this.latestFolder;
	}
	
	public void setLatestFolder(String latestFolder){
		this.latestFolder=latestFolder;
		synchronized(this.settingsStore){
			this.settingsStore.saveSettings(this);
		}
	}

}
