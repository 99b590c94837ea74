/*
 * Responds to an action event by opening a file chooser at the folder last saved in system
 * settings. It parses the approved file with its FileParser and hands the structured document to
 * the controller. The folder is saved again only after a file was approved.
 */
package fi.weldania.cs.scientificwriting.gui.importing;

import fi.weldania.cs.scientificwriting.gui.interfaces.LoadAndParseFileController;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class LoadAndParseFileListener implements ActionListener {

	private JFileChooser fileChooser;
	private LoadAndParseFileController parent;
	private FileParser fileParser;


	public LoadAndParseFileListener(LoadAndParseFileController parent) {
		this.parent = parent;
		fileParser = new FileParser();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		fileChooser = new JFileChooser();

		//read latest folder
		fileChooser.setCurrentDirectory(new File(SystemSettings.getSystemSettings().getLatestFolder()));

		fileChooser.setDialogTitle("Select file to be imported");
		// Passing null shows the dialog with no parent frame; a cancel or error result skips
		// parsing and leaves the saved folder unchanged.
		int returnVal = fileChooser.showOpenDialog(null);

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File file = fileChooser.getSelectedFile();

            DocumentWithHeadingStructure documentWithHeadingStructure = fileParser
                    .parseFile(file);

            parent.fullStructuredTextParsedFromFile(documentWithHeadingStructure);

			//save latest folder
			SystemSettings.getSystemSettings().setLatestFolder(file.getParent().toString());
		}

	}

}
