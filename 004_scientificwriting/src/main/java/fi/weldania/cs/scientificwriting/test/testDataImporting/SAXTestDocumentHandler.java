package fi.weldania.cs.scientificwriting.test.testDataImporting;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps only the testDocument element whose identifier attribute matches the requested one.
 */
public class SAXTestDocumentHandler extends DefaultHandler {
	private String targetDocumentIdentifier; // Which document the user seeks
	private TestDocument readTestDocument; // The parsed document

	public SAXTestDocumentHandler(String document) {
		this.targetDocumentIdentifier = document;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes atts) throws SAXException {
		String identifier = XMLTags.IDENTIFIER.getTag();

		if (localName.equalsIgnoreCase("testDocument")) {
			// The comparison ignores case. If several elements match, the last one parsed wins.
			if (atts.getValue(identifier).equalsIgnoreCase(this.targetDocumentIdentifier)) {
				// This is part of the requested test document
				this.readTestDocument = this.createDocumentFromAttributes(atts);
			}
		}
	}

	/**
	 * Parse the current test document from the tag attribute string values.
	 */
	public TestDocument createDocumentFromAttributes(Attributes atts) {
		// An absent attribute yields null, which replaces the field's empty-string default.
		TestDocument mock = new TestDocument()
				.setTitle(atts.getValue(XMLTags.TITLE.getTag()))
				.setAbstrac(atts.getValue(XMLTags.ABSTRACT.getTag()))
				.setIntroduction(atts.getValue(XMLTags.INTRODUCTION.getTag()))
				.setConclusions(atts.getValue(XMLTags.CONCLUSIONS.getTag()));
		return mock;
	}

	/**
	 * Get the TestDocument representation of the parsed document.
	 */
	public TestDocument getParsedDocument() {
		// Null until a matching element has been seen.
		return this.readTestDocument;
	}
}
