package fi.weldania.cs.scientificwriting.gui.interfaces;

import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;

/**
 * Receives imported file content. LoadAndParseFileListener calls only the structured variant, and
 * never with null.
 */
public interface LoadAndParseFileController {

	/**
	 * Once the parsing is done, the controller gets the parsed text here
	 * 
	 * @param text
	 *            The text parsed from the file
	 */
    void fullTextParsedFromFile(String text);

    /**
     * Once the parsing is done, the controller gets the parsed text here
     *
     * @param documentWithHeadingStructure
     *            The structured text parsed from the file
     */
    void fullStructuredTextParsedFromFile(DocumentWithHeadingStructure documentWithHeadingStructure);
}
