package fi.weldania.cs.scientificwriting.logging;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * <p>
 * This class creates the bug report form URL based on the given log contents
 * </p>
 *  
 *
 */
public class BugreportURLFactory {
	// Prevent instantiation
	private BugreportURLFactory(){}

	/*
	 * Construct the URI
	 */
	// 1st protocol		https
	// 2nd host			//spreadsheets.google.com/
	// 3rd url-path		viewform
	// 4th query		?hl=en&formkey=<FORM_KEY>&entry_0=TEXT
	private static final String BUGREPORT_FORM_SCHEME = "https"; 
	private static final String BUGREPORT_FORM_PATH = "//spreadsheets.google.com/viewform?" +
			"hl=en&" +
			"formkey=FORM_KEY_PLACEHOLDER&" +
			"entry_0=";

	/*
	 * This method returns a Uniform Resource Identifier for writing a new
	 * bug report to the Google SpreadSheet; one RECORD on the SpreadSheet                                                          
	 */
	public static URI getFinalUrlForTheBugreportForm(String logContents) 
	{
		// Stays null, and is returned as null, when the URI constructor rejects the input.
		URI factoredURI = null;
		// The whole URL is kept within 1000 characters
		int spaceForLogs = 1000-(BUGREPORT_FORM_SCHEME.length()+BUGREPORT_FORM_PATH.length());

		// If the logs fit into the URL, take them whole
		if(spaceForLogs > logContents.length())
		{
			// A log shorter than the budget is kept whole, so the substring below never runs past
			// its end.
			spaceForLogs = logContents.length();
		}
		// Send only the truncated logs to the website
		logContents = logContents.substring(0, spaceForLogs);

		try {
			// This is the scheme, scheme-specific-part, fragment constructor, which quotes
			// characters that are not legal there. Because the fragment is the non-null empty
			// string, a trailing '#' is still appended.
			factoredURI = new URI(BUGREPORT_FORM_SCHEME, BUGREPORT_FORM_PATH + logContents, "");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return factoredURI;
	}
	
	public static String getFinalUrlAsStringForTheBugreportForm(String logContntes)
	{
		// Returned empty when the URI cannot be turned into a URL.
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
