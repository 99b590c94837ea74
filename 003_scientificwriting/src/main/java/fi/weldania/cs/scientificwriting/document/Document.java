package fi.weldania.cs.scientificwriting.document;

/**
 * Text view of a document: title, abstract, introduction and conclusions as strings.
 */
public interface Document {
	
	String getTitle();

	String getAbstract();

	String getIntroduction();
	
	String getConclusions();

	/**
	 * Returns the document as plain text.
	 */
	String asPlainText();
}
