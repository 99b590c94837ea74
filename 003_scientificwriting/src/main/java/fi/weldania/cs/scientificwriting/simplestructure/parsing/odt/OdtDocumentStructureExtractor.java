package fi.weldania.cs.scientificwriting.simplestructure.parsing.odt;

import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extracts the text and the headings of an OpenDocument text (.odt) file from
 * the content.xml inside the file. Headings (text:h) get their depth from
 * their outline level; every heading and paragraph ends with a line break.
 */
public class OdtDocumentStructureExtractor {

	private static final String TEXT_NS = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
	private static final String OFFICE_NS = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";

	/** Paragraphs in a heading style count as headings too. */
	private static final Pattern HEADING_STYLE = Pattern.compile("Heading_20_(\\d)");

	private StringBuilder fullText;
	private DocumentWithHeadingStructure document;

	/**
	 * Reads the given ODT file into a document with heading structure.
	 * 
	 * @param file
	 *            The ODT file.
	 * @return The parsed structure, or null if parsing failed.
	 */
	public DocumentWithHeadingStructure getStructureFromOdtFile(File file) {

		try {
			ZipFile zip = new ZipFile(file);
			Document content;

			try {
				ZipEntry entry = zip.getEntry("content.xml");
				if (entry == null) {
					return null;
				}
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				factory.setNamespaceAware(true);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				InputStream in = zip.getInputStream(entry);
				content = factory.newDocumentBuilder().parse(in);
				in.close();
			} finally {
				zip.close();
			}

			fullText = new StringBuilder();
			document = new DocumentWithHeadingStructure("");

			NodeList bodies = content.getElementsByTagNameNS(OFFICE_NS, "text");
			for (int i = 0; i < bodies.getLength(); i++) {
				extractBlocks(bodies.item(i));
			}

			document.setText(fullText.toString());
			return document;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Goes through the block level elements (sections, lists, tables...) and
	 * adds their headings and paragraphs to the text.
	 */
	private void extractBlocks(Node parent) {

		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {

			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			String name = n.getLocalName();
			boolean textElement = TEXT_NS.equals(n.getNamespaceURI());

			if (textElement && ("h".equals(name) || ("p".equals(name) && HEADING_STYLE
					.matcher(((Element) n).getAttributeNS(TEXT_NS, "style-name")).matches()))) {
				int startIndex = fullText.length();
				extractInline(n);
				int endIndex = fullText.length();
				if (endIndex > startIndex) {
					document.addHeading(new SimpleStructureHeading(startIndex,
							endIndex, getOutlineLevel((Element) n)));
				}
				fullText.append("\n");
			} else if (textElement && "p".equals(name)) {
				extractInline(n);
				fullText.append("\n");
			} else if (textElement && "tracked-changes".equals(name)) {
				// deleted text is not part of the document
			} else {
				extractBlocks(n);
			}
		}
	}

	/**
	 * Adds the text inside a heading or a paragraph.
	 */
	private void extractInline(Node parent) {

		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {

			if (n.getNodeType() == Node.TEXT_NODE) {
				fullText.append(n.getNodeValue());
			} else if (n.getNodeType() == Node.ELEMENT_NODE) {

				String name = n.getLocalName();

				if (!TEXT_NS.equals(n.getNamespaceURI())) {
					if (!"annotation".equals(name)) {
						extractInline(n);
					}
				} else if ("s".equals(name)) {
					String count = ((Element) n).getAttributeNS(TEXT_NS, "c");
					int spaces = count.length() > 0 ? Integer.parseInt(count) : 1;
					for (int i = 0; i < spaces; i++) {
						fullText.append(' ');
					}
				} else if ("tab".equals(name)) {
					fullText.append('\t');
				} else if ("line-break".equals(name)) {
					fullText.append('\n');
				} else if (!"note".equals(name)) {
					extractInline(n);
				}
			}
		}
	}

	private int getOutlineLevel(Element heading) {

		String level = heading.getAttributeNS(TEXT_NS, "outline-level");
		Matcher m = HEADING_STYLE.matcher(heading.getAttributeNS(TEXT_NS, "style-name"));

		if (level.length() > 0) {
			return Integer.parseInt(level);
		} else if (m.matches()) {
			return Integer.parseInt(m.group(1));
		}

		return 1;
	}
}
