package fi.weldania.cs.scientificwriting.gui.interfaces;

/**
 *
 * If the implementing class wants to be able to load and parse text data from a file,
 * then the class should implement this interface.
 */
public interface LoadAndParseFileController
{

	/**
	 * Called during the process when user selects a file with the file chooser.
	 * @param source The component which user clicked for opening the file.
	 * @param fullText The text that was parsed from the file.
	 */
	public void fullTextParsedFromFile(Object source, String fullText);

}
