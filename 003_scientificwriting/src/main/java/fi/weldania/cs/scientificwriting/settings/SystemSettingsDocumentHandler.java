/*
 * A SAX handler that collects the settings file's element text into fields. startElement clears a
 * buffer, characters stores text in it, and endElement copies it into the field whose name matches
 * the element. Elements missing from the file leave the defaults in place. A fresh handler is the
 * all-default result when parsing fails.
 */
package fi.weldania.cs.scientificwriting.settings;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SystemSettingsDocumentHandler extends DefaultHandler {

	public String getVersionNumber() {
		return this.versionNumber;
	}

	public String getWhatIsNew() {
		return this.whatIsNew;
	}

	public boolean isFirstRun() {
		// Any value containing true counts, so true with surrounding whitespace or newlines also
		// reads as true. A missing element keeps the default false.
		if (this.isFirstRun.contains("true")) {
			return true;
		} else {
			return false;
		}
	}

	public String getUpdateSiteUrl() {
		return this.updateSiteUrl;
	}
	
	public String getLatestFolder(){
		return this.latestFolder;
	}

	private String versionNumber = "X.X";
	private String whatIsNew = "";
	private String isFirstRun = "false";
	private String isDeveloperVersion = "false";
	/**
	 * Unlike the other fields this has no default, so it stays null when the file lacks the
	 * element.
	 */
	private String updateSiteUrl;
	private String latestFolder = "";
	private String tempValue;

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String name, String qName,
			Attributes atts) {
		// Clear the previous text; characters() will handle the
		// contents of the tags
		this.tempValue = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		this.tempValue = new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String name, String qName) {

		// Other elements, including the settings root, change no field.
		if (name.equals("versionNumber")) {
			this.versionNumber = this.tempValue;
		} else if (name.equals("whatIsNew")) {
			this.whatIsNew = this.tempValue;
		} else if (name.equals("firstRun")) {
			this.isFirstRun = this.tempValue;
		}else if (name.equals("updateSiteUrl")) {
			this.updateSiteUrl = this.tempValue;
		}else if (name.equals("latestFolder")) {
			this.latestFolder = this.tempValue;
		}
	}

	@Override
	public void endDocument() {
		System.out.println("Settings loaded successfully...");
	}
}
