/*
 * Builds a link to a prefilled web form for bug reports. The log text goes into one form entry,
 * followed by the version, operating system and Java version read from SystemSettings. Log text is
 * cut so that the whole string stays near 1000 characters. The String variant converts the
 * resulting URI through URL.
 */
package fi.weldania.cs.scientificwriting.logging;

import fi.weldania.cs.scientificwriting.settings.SystemSettings;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class BugreportURLFactory {

    private static final String BUGREPORT_FORM_SCHEME = "https";
    private static final String BUGREPORT_FORM_PATH = "//spreadsheets.google.com/viewform?hl=en&formkey=YOUR_FORM_KEY&entry_0=";

    private BugreportURLFactory() {}


    /**
     * Produces the final URI for the google docs bugreport.
     */
    public static URI getFinalUrlForTheBugreportForm(String logContents) {
        URI factoredURI = null;
        String version = "&entry_5=" + SystemSettings.getSystemSettings().getVersion();
        String os = "&entry_6=" + SystemSettings.getSystemSettings().getOperatingSystem();
        String java = "&entry_7=" + SystemSettings.getSystemSettings().getJavaVersion();
        // Lengths are counted before the URI constructor escapes characters. If the fixed parts
        // take 200 characters, at most 800 characters of log are kept, and shorter logs are kept
        // whole.
        int spaceForLogs = 1000 - (BUGREPORT_FORM_SCHEME.length() + BUGREPORT_FORM_PATH.length() + version.length() + os.length() + java.length());
        if(spaceForLogs  > logContents.length()) {
            spaceForLogs = logContents.length();
        }
        logContents = logContents.substring(0, spaceForLogs);

        try {
            // The three-argument URI constructor quotes characters that are illegal in a URI and
            // appends an empty fragment; on a syntax error the method returns null.
            factoredURI =
                    new URI(
                            BUGREPORT_FORM_SCHEME,
                            BUGREPORT_FORM_PATH + logContents + version + os + java,
                            "");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return factoredURI;
    }

    /**
     * Produces the final URL for the google docs bugreport.
     */
    public static String getFinalUrlAsStringForTheBugreportForm(String logContntes) {
        // Returns "" when the URI cannot become a URL.
        String factoredString = "";
        URI factoredURI = getFinalUrlForTheBugreportForm(logContntes);
        try {
            URL factoredURL = factoredURI.toURL();
            factoredString = factoredURL.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return factoredString;
    }
}
