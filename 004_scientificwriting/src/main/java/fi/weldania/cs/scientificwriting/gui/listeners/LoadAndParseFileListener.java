/*
 * Lets the user pick a file, extracts its text with Apache Tika, and passes any non-null text to
 * the controller given at construction. actionPerformed creates a fresh file chooser before each
 * load, and loadAndParseFileContents depends on this because it returns null while no chooser
 * exists.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.LoadAndParseFileController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

public class LoadAndParseFileListener implements ActionListener
{
	private JFileChooser fileChooser;
	private LoadAndParseFileController parent;

	public LoadAndParseFileListener(LoadAndParseFileController parent)
	{
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Select file to be imported");
		String parsedContents = loadAndParseFileContents();

		if(parsedContents != null)
			parent.fullTextParsedFromFile(parsedContents);
	}

	/*
	 * Loads a file selected by user and parses the file contents from the file.
	 * @return String that contains the parsed text, or null if nothing was parsed.
	 */
	public String loadAndParseFileContents()
	{
		if(fileChooser == null)
			return null;

		// The dialog has no parent component; cancelling or closing it returns something other
		// than APPROVE_OPTION, which yields null.
		int returnVal = fileChooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fileChooser.getSelectedFile();
			try
			{
				Tika tika = new Tika();
				String fileDetectionData = tika.detect(file);
				// The detected media type is only printed; parseToString below detects the type
				// again on its own.
				System.out.println(fileDetectionData);
				String parsedFileContent = tika.parseToString(file);
				return parsedFileContent;
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			} catch (TikaException e)
			{
				e.printStackTrace();
			}

			// A failed read or parse prints its stack trace and ends here with null, so the caller
			// sees the same result as for a cancelled dialog.
			return null;
		}
		return null;
	}

}
