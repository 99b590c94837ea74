/*
 * Reads and writes the settings XML file, whose relative name resolves against the current working
 * directory. Reading parses the file with SAX into a SystemSettingsDocumentHandler; any failure is
 * printed and replaced by a handler holding defaults. Writing rebuilds the whole file with StAX.
 * getOutputStream opens the file and writer into fields, then startDocument, writeSettingElements
 * and endDocument must run in that order before the stream is closed. Those two fields carry state
 * between the steps, so one save must finish before another starts.
 */
package fi.weldania.cs.scientificwriting.settings;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SystemSettingsStore {
	
	private XMLStreamWriter streamWriter;
	
	private FileOutputStream outputStream;
	
	public SystemSettingsDocumentHandler getSettingsFromTheSettingsXML(){
		
		SystemSettingsDocumentHandler handler = null;
		
		try{
			handler = parseDocument(SystemSettingsXMLTags.SETTINGS_FILE_NAME);
		}catch(Exception e){
			e.printStackTrace();
			// A missing or unreadable file, as on a first run, ends here with default values.
			return new SystemSettingsDocumentHandler();
		}
		return handler;
	}
	
	public void saveSettings(final SystemSettings settings){
		if(settings != null){
			try{
				// Opening a FileOutputStream truncates the file, so the old settings are gone from
				// here until the new ones are written.
				this.streamWriter = getOutputStream(SystemSettingsXMLTags.SETTINGS_FILE_NAME);
				startDocument();
				writeSettingElements(settings);
				endDocument();
				// Closing an XMLStreamWriter does not close its underlying output stream, so the
				// file stream is closed separately.
				this.outputStream.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	private SystemSettingsDocumentHandler parseDocument(String fileName) throws Exception{
		final XMLReader xr = XMLReaderFactory.createXMLReader();
		// Do not resolve external entities
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final SystemSettingsDocumentHandler handler = new SystemSettingsDocumentHandler();
		xr.setContentHandler(handler);
        xr.setErrorHandler(handler);

        xr.parse(new InputSource(new FileReader(fileName)));
		
        return handler;
	}
	
	private XMLStreamWriter getOutputStream(String documentName) throws XMLStreamException, IOException{
		final XMLOutputFactory xof = XMLOutputFactory.newInstance();
		XMLStreamWriter streamWriter = null;
		this.outputStream = new FileOutputStream(documentName);
		streamWriter = xof.createXMLStreamWriter(
				this.outputStream, "UTF-8");
		return streamWriter;
	}
	
	private void startDocument() throws XMLStreamException{
		
		// Write start
		this.streamWriter.writeStartDocument("UTF-8", "1.0");
		// This root element stays open until the first writeEndElement in endDocument.
		this.streamWriter.writeStartElement("settings");
		this.streamWriter
		.writeComment("System settings for Scientific Writing Assistant");
		
	}
	
	private void writeSettingElements(final SystemSettings settings) throws XMLStreamException{
		// Build document
		this.streamWriter.writeStartElement(SystemSettingsXMLTags.VERSION_NUMBER_TAG);
		this.streamWriter.writeCharacters(settings.getVersion());
		this.streamWriter.writeEndElement();
		
		this.streamWriter.writeStartElement(SystemSettingsXMLTags.WHAT_IS_NEW_TAG);
		this.streamWriter.writeCharacters(settings.getWhatIsNew());
		this.streamWriter.writeEndElement();
		
		this.streamWriter.writeStartElement(SystemSettingsXMLTags.FIRST_RUN_TAG);
		// The boolean becomes the text true or false, which the handler's contains check reads
		// back.
		this.streamWriter.writeCharacters((settings.isFirstRun())+"");
		this.streamWriter.writeEndElement();
		
		this.streamWriter.writeStartElement(SystemSettingsXMLTags.UPDATE_SITE_URL_TAG);
		// Concatenating with an empty string writes a null value as the text null.
		this.streamWriter.writeCharacters((settings.getUpdateSiteUrl())+"");
		this.streamWriter.writeEndElement();
		
		this.streamWriter.writeStartElement(SystemSettingsXMLTags.LATEST_FOLDER);
		this.streamWriter.writeCharacters((settings.getLatestFolder())+"");
		this.streamWriter.writeEndElement();	
		
	}
	
	private void endDocument() throws XMLStreamException{
		// Write end
		this.streamWriter.writeEndElement();
		this.streamWriter.writeEndDocument();
		this.streamWriter.flush();
		this.streamWriter.close();
	}

}
