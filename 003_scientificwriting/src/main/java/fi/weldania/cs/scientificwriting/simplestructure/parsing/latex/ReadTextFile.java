package fi.weldania.cs.scientificwriting.simplestructure.parsing.latex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the contents of a text file, such as a LaTeX document, into a string.
 */
public class ReadTextFile {

	private String fileName;

	/**
	 * Constructor.
	 * 
	 * @param fileName
	 *            The path of the file to be read.
	 */
	public ReadTextFile(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Reads the whole file. Bytes that are not UTF-8 are replaced.
	 * 
	 * @return The contents of the file.
	 * @throws IOException
	 *             If the file can not be read.
	 */
	public String read() throws IOException {
		return new String(Files.readAllBytes(Paths.get(fileName)),
				StandardCharsets.UTF_8);
	}
}
