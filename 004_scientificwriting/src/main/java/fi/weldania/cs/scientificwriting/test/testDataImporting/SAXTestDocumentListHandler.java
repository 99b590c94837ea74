/*
 * Collects the Identifier attribute of every element that has one, whatever the element's name, in
 * document order, and keeps duplicates.
 */
package fi.weldania.cs.scientificwriting.test.testDataImporting;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXTestDocumentListHandler extends DefaultHandler {

	private List<String> testDocumentsInTheFile = new LinkedList<String>();

	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes atts) throws SAXException {
		String identifier = XMLTags.IDENTIFIER.getTag();
		// Collect all the identifiers which exists in the file. That's the only thing we're interested.
		if (atts.getValue(identifier) != null) {
			testDocumentsInTheFile.add(atts.getValue(identifier));
		}
	}

	public List<String> getParsedListOfTestDocuments() {
		// Returns the handler's own list rather than a copy, so changes made by the caller show up
		// here too.
		return this.testDocumentsInTheFile;
	}
}
