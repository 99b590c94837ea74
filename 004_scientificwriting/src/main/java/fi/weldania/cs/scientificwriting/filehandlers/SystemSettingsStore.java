package fi.weldania.cs.scientificwriting.filehandlers;

import fi.weldania.cs.scientificwriting.SystemSettings;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class is used to save and load settings from and to the disk.
 * They are stored in file Settings.xml and schema is as follows:
 *
 *  <settings>
 *    <versionNumber>"1.2.0"</versionNumber>
 *    <whatIsNew>"latest changes in the version"</whatIsNew> //whatIsNew - new latest version update info.
 *    <firstRun>"true"</firstRun> //Determine the firstrun status, true or false
 *    <developerVersion>"true"</developerVersion> //Developer version, true or false.
 *   </settings>
 *
 */
public class SystemSettingsStore {
    private XMLStreamWriter streamWriter; /** Write info to disk */

    private final String systemSettingsFileName = "Settings.xml";

    private SystemSettings settings = null; /** Settings loaded in memory at the moment */

    //Some string constants used to name the XML tags
    protected static final String VERSION_NUMBER_TAG = "versionNumber"; //also used in SystemSettingsDocumentHandler
    protected static final String WHAT_IS_NEW_TAG = "whatIsNew"; //also used in SystemSettingsDocumentHandler
    protected static final String FIRST_RUN_TAG = "firstRun"; //also used in SystemSettingsDocumentHandler
    protected static final String DEVELOPER_VERSION_TAG = "developerVersion"; //also used in SystemSettingsDocumentHandler

    /**
     * Returns the actual settings that are stored in the memory.
     * @return Returns settings that are stored in memory.
     */
    public SystemSettings getSettings() {
        // Settings are read from disk at most once. After that, even the fallback built on a read
        // failure is returned without trying the file again.
        if (this.settings != null)
            return this.settings;

        //We need to read the settings from the disk
        try {
            // The file name is relative, so Settings.xml is looked up in the process working
            // directory.
            this.settings = this.parseDocument(this.systemSettingsFileName);
        }

        catch (Exception e) {
            //If even reading the Settings.xml fails:
            this.settings = new SystemSettings("Undefined", "Failed to read system settings.", false, false);
        }
        return this.settings;
    }

    /**
     * Saves settings to disk.
     */
    public void saveSettings() {
        // Nothing is written until getSettings has run. Once the fallback is cached, saving
        // replaces Settings.xml with its "Undefined" values.
        if (this.settings != null) {
            try {
                this.streamWriter = this.getOutputStream(this.systemSettingsFileName);
                this.startDocument();
                this.writeSettingElements();
                this.endDocument();
            }
            catch (Exception e) {
                // Errors are only printed, so the caller cannot tell whether the file was written.
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses the settings file with SystemSettingsDocumentHandler.
     * @param documentName Name of the file we want to parse.
     * @return Returns settings that were read from the file documentName.
     * @throws Exception File read error.
     */
    private SystemSettings parseDocument(String documentName) throws Exception {

        XMLReader xr = XMLReaderFactory.createXMLReader();
        // external entities are not needed in the settings file
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SystemSettingsDocumentHandler settingsHandler = new SystemSettingsDocumentHandler();

        xr.setContentHandler(settingsHandler);
        xr.setErrorHandler(settingsHandler); //intializes parser
        // Any read or parse error, and any runtime exception thrown from the handler callbacks,
        // surfaces here and is caught by getSettings.
        xr.parse(new InputSource(new FileReader(documentName))); //Parse the file, exceptions raised here

        return settingsHandler.getSettings();
    }

    /**
     * Returns output stream, or kind of a "pen" capable of writing to disk.
     * @param documentName
     * @return Returns an outputstream (kind of a "pen") which is used to write to the disk.
     * @throws XMLStreamException
     * @throws IOException
     */
    private XMLStreamWriter getOutputStream(String documentName) throws XMLStreamException, IOException {

        XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();

        XMLStreamWriter streamWriter = null;
        streamWriter = outputFactory.createXMLStreamWriter(new FileOutputStream(documentName), "UTF-8");

        return streamWriter;
    }

    /**
     * Writes the document xml and encoding tags.
     * @throws XMLStreamException
     */
    private void startDocument() throws XMLStreamException {
        // Order matters: the declaration comes first, then the root element, so the comment and
        // every setting end up inside settings.
        streamWriter.writeStartDocument("UTF-8", "1.0");
        streamWriter.writeStartElement("settings");
        streamWriter.writeComment("System settings for Scientific Writing Tool");
    }

    /**
     * Write all the elements of the settings to the file as XML tags.
     * @throws XMLStreamException
     */
    private void writeSettingElements() throws XMLStreamException {
        streamWriter.writeStartElement(VERSION_NUMBER_TAG);
        streamWriter.writeCharacters(this.settings.getVersion());
        streamWriter.writeEndElement();

        streamWriter.writeStartElement(WHAT_IS_NEW_TAG);
        streamWriter.writeCharacters(this.settings.getWhatIsNew());
        streamWriter.writeEndElement();

        streamWriter.writeStartElement(FIRST_RUN_TAG);
        // Booleans become "true" or "false". The reader treats anything other than exactly "true"
        // as false.
        streamWriter.writeCharacters(this.settings.isFirstRun()+"");
        streamWriter.writeEndElement();

        streamWriter.writeStartElement(DEVELOPER_VERSION_TAG);
        streamWriter.writeCharacters(this.settings.isDeveloperVersion()+"");
        streamWriter.writeEndElement();

    }

    /**
     * Writes the closing elements to file.
     * @throws XMLStreamException
     */
    private void endDocument() throws XMLStreamException {
        // Closes the settings root opened in startDocument. Flushing before close makes buffered
        // output reach the stream.
        streamWriter.writeEndElement();
        streamWriter.writeEndDocument();
        streamWriter.flush();
        streamWriter.close();
    }

    /**
     * We need to implement our own document handler to parse the XMLs.
     * Element text is collected in characters and stored in endElement;
     * the settings object is built in endDocument.
     */
    private class SystemSettingsDocumentHandler extends DefaultHandler {
        /** temporary holders for parsed values */
        private String versionNumber, whatIsNew, isFirstRun, isDeveloperVersion;

        private SystemSettings settings = null;

        private String tempValue;

        /**
         * Empty constructor
         */
        public SystemSettingsDocumentHandler() {
            super();
        }

        /**
         * Getter for the settings object which this class generates.
         */
        public SystemSettings getSettings() {
            return this.settings;
        }

        /** Callback events.
         *  called at the beginning of document
         */
        @SuppressWarnings("unused")
        @Override
        public void startDocument(){
        }

        /** Called at the start of an element.
         * We actually don't have attributes, just all data in its own elements.
         */
        @SuppressWarnings("unused")
        @Override
        public void startElement(String namespaceURI, String  sName, String qName, Attributes attrs) {
        }

        /**
         * Actual data gets read here; the latest text is kept in tempValue.
         */
        @Override
        public void characters(char[] buf, int offset, int len) {
            // Each call replaces the previous text. endElement stores whatever is held here when a
            // tag closes.
            tempValue = new String(buf, offset, len);
            System.out.println("TEMPVALUE: "+tempValue);
        }

        @SuppressWarnings("unused")
        @Override
        public void endElement(String namespaceURI, String  sName,  String qName) {
                System.out.println("END ELEMENT "+sName);
                // Matching uses the local name, so tags must equal the constants above. Other
                // elements, including the settings root, are ignored.
                if (sName.equals(VERSION_NUMBER_TAG)) this.versionNumber = this.tempValue;

                else if (sName.equals(WHAT_IS_NEW_TAG)) this.whatIsNew = this.tempValue;

                else if (sName.equals(FIRST_RUN_TAG)) this.isFirstRun = this.tempValue;

                else if (sName.equals(DEVELOPER_VERSION_TAG)) this.isDeveloperVersion = this.tempValue;
        }

        /**
         * Do necessary calculation from Strings and initialize settings object.
         */
        @Override
        public void endDocument() {
            boolean isFirstRunBoolean = false, isDeveloperVerionBoolean = false;

            // A missing firstRun or developerVersion element leaves its field null, so equals
            // throws here and getSettings falls back to its default settings.
            if (this.isFirstRun.equals("true")) isFirstRunBoolean = true;
            if (this.isDeveloperVersion.equals("true")) isDeveloperVerionBoolean = true;

            this.settings = new SystemSettings(this.versionNumber, this.whatIsNew, isFirstRunBoolean, isDeveloperVerionBoolean);
        }
    }
}
