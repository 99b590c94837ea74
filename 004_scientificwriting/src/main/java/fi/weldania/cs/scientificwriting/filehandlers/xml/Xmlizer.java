package fi.weldania.cs.scientificwriting.filehandlers.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Xmlizer is a common layer for OriginalXmlizer and EvaluationXmlizer: it
 * writes the xml made by them to disk.
 */
public class Xmlizer {
	/**
	 * Name of the directory where the xml files are read and written by default.
	 */
	private static String defaultFolder = "data/xml/";

	public static String getDefaultFolder() {
		return defaultFolder;
	}

	/**
	 * Writes the xml string to the given file (UTF-8).
	 * 
	 * @param xml
	 *            The xml to be written.
	 * @param outputFile
	 *            File to write the xml into.
	 */
	public static void writeObjectToDisk(String xml, File outputFile) {
		Writer out = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(outputFile), "UTF-8");
			out.write(xml);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
