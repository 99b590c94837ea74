package fi.weldania.cs.scientificwriting;

/**
 * Container class for some of the current system settings.
 *
 */
public class SystemSettings {

    /**
     * version and whatIsNew are fixed at construction. firstRun can change later through
     * setIsFirstRun or the public field. developerVersion has no setter, but because it is public
     * it can still be written directly.
     */
    public final String version, whatIsNew;
    public boolean firstRun, developerVersion;

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Container class for some of the current system settings.
     * @param version Current version.
     * @param whatIsNew Changes/additions in the current version
     * @param isFirstRun Is this the first run of the current version
     * @param isDeveloperVersion Is this the developer version
     */
    public SystemSettings(String version, String whatIsNew,
            boolean isFirstRun, boolean isDeveloperVersion) {
        this.version = version;
        this.whatIsNew = whatIsNew;
        this.firstRun = isFirstRun;
        this.developerVersion = isDeveloperVersion;
    }// </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Accessors (getters/setters)">

    /**
     * @return Returns the current version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return Returns a String of changes/additions in the current version.
     */
    public String getWhatIsNew() {
        return whatIsNew;
    }

    /**
     * @return Returns true if this is the first run since the last version update.
     */
    public boolean isFirstRun() {
        return firstRun;
    }

    /**
     * Set this true if this is the first run in a new version.
     * @param isFirstRun If this is the first run since the last version update?
     */
    public void setIsFirstRun(boolean isFirstRun) {
        this.firstRun = isFirstRun;
    }

    /**
     * @return Is this the developer version?
     */
    public boolean isDeveloperVersion() {
        return developerVersion;
    }// </editor-fold>
}
