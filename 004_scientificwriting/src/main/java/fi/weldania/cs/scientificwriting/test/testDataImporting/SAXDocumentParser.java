/*
 * Reads test documents from an XML resource on the context class path using SAX. Each parse method
 * first builds a fresh reader through createXMLReader and attaches its own content handler. It
 * then parses the whole file and asks the handler for what it collected, so the file is read again
 * on every call. Failures are printed, and the method returns its default value instead of
 * throwing.
 */
package fi.weldania.cs.scientificwriting.test.testDataImporting;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SAXDocumentParser {
	private final String DOCUMENTS_PATH = "testData/TestDocumentsXML.xml";
	/**
	 * Both parse methods share this field, and each createXMLReader call replaces it.
	 */
	private XMLReader parser;

	public List<String> parseTestDocumentList() {
		System.out.println("Parsing the list of test documents from the " + DOCUMENTS_PATH + ".");
		List<String> testDocumentList = new LinkedList<String>();
		if (this.createXMLReader()) {
			SAXTestDocumentListHandler contentHandler = new SAXTestDocumentListHandler();
			try {
				InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(DOCUMENTS_PATH);
				this.parser.setContentHandler(contentHandler);
				this.parser.parse(new InputSource(input));
				// If reader creation or parsing fails, the empty list created above is returned.
				testDocumentList = contentHandler.getParsedListOfTestDocuments();
			} catch (Exception e) {
				System.out.println("Loading test documents list failed.");
				e.printStackTrace();
			}
		}
		return testDocumentList;
	}

	public TestDocument parseTestDocument(String testDocumentIdentifier) {
		System.out.println("Parsing document " + testDocumentIdentifier + " from path " + DOCUMENTS_PATH + ".");
		TestDocument document = new TestDocument();
		if (this.createXMLReader()) {
			SAXTestDocumentHandler contentHandler = new SAXTestDocumentHandler(testDocumentIdentifier);
			try {
				InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(DOCUMENTS_PATH);
				this.parser.setContentHandler(contentHandler);
				this.parser.parse(new InputSource(input));
				// This replaces the empty default with the handler's result, which is null when no
				// testDocument element carries the requested identifier.
				document = contentHandler.getParsedDocument();
			} catch (Exception e) {
				System.out.println("Loading one test document failed.");
				e.printStackTrace();
			}
		}
		return document;
	}

	/**
	 * Returns false only when no reader can be created; if the entity features are unsupported,
	 * parsing goes on with the reader's defaults.
	 */
	public boolean createXMLReader() {
		try {
			this.parser = XMLReaderFactory.createXMLReader();
		} catch (SAXException e) {
			System.err.println("Failed to create XMLReader!");
			return false;
		}
		try {
			// These two features stop the reader from fetching external general and external
			// parameter entities while parsing.
			this.parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// The reader does not support these features; parse with its defaults
		}
		return true;
	}

	public static void main(String[] args) {
		// Testing the list parser
		SAXDocumentParser listParser = new SAXDocumentParser();
		List<String> docs = listParser.parseTestDocumentList();
		System.out.println(docs);

		// Testing the document parser
		SAXDocumentParser parser = new SAXDocumentParser();
		// Throws IndexOutOfBoundsException if the list came back empty.
		TestDocument doc = parser.parseTestDocument(docs.get(0));
		System.out.println(doc);
	}
}
