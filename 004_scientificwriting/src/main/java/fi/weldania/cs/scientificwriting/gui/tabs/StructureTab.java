package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.gui.tabs.structure.StructureSectionRepresentation;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

/**
 * Read-only tab that shows the table of contents followed by the full paper text. The new GUI can
 * also show a headings panel.
 */
public class StructureTab extends AbstractSectionTab {
	
	private StructureSection documentWithStructure;
	private JCheckBox evaluationCheckBox;
	protected JPanel settingsPanel;
	private JButton readFromFileButton;
	protected JFileChooser fileChooser;
	private boolean useNewGui;
	private StructureSectionRepresentation structureRepresentation;
	
	public StructureTab()
	{
		super();
		setTitleTextForSection("Structure");
		setHelpTextForSection("");
		createObjects();
	}
	
	/**
	 * useNewGui is assigned after this() has built the components, so it only affects
	 * setDocumentAndUserSelections.
	 */
	public StructureTab(boolean useNewGui){
		this();
		this.useNewGui = useNewGui;
	}
	/**
	 * Contructor for the evaluation version of the tab
	 * @param evaluationCheckBox the checkbox telling if this is included in the evaluation
	 */
	public StructureTab(boolean useNewGui, JCheckBox  evaluationCheckBox) {
		this(useNewGui);
		this.evaluationCheckBox = evaluationCheckBox;
	}
	
	
	@Override
	public void createSectionSpecificObjects() {
		this.sectionArea.setEditable(false);
		createDefaultLayout();
		
	}

	
	
	@Override
	public void clearSectionSpecificObjects() {
		this.evaluationCheckBox.setSelected(false);
		
	}

	
	private class StructureActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			
			e.getSource();
			
			
		}
	}

	public String getFullText() {
		// Requires setDocumentAndUserSelections to have been called first.
		return documentWithStructure.getFullText();
	}

	@Override
	public void initFromOriginalDocument(OriginalDocument doc) {
	}
	
	/**
	 * Order matters. buildAndShowStructure replaces the area text with the table of contents, and
	 * only then is the paper appended. Reversing the steps would wipe the paper.
	 */
	public void setDocumentAndUserSelections(StructureSection structureSection) {
		documentWithStructure = structureSection;
		buildAndShowStructure();

		// The acutal document area of the structure tab
		sectionArea.append("######## FULL PAPER ########\n" + structureSection.getFullText());

		// The headings beside the paper, to mark those containing the core of the contribution
		if (useNewGui) {
			// The split pane is built only on the first call. It takes over sectionPane, and later
			// calls just refresh the headings.
			if (structureRepresentation == null) {
				structureRepresentation = new StructureSectionRepresentation();
				// The headings above the paper, each with the whole width of the tab
				JSplitPane headingsAndPaper = new JSplitPane(JSplitPane.VERTICAL_SPLIT, structureRepresentation, sectionPane);
				// The headings panel gets the top 260 pixels.
				headingsAndPaper.setDividerLocation(260);
				lowerPanel.add(headingsAndPaper, BorderLayout.CENTER);
			}
			structureRepresentation.setStructure(structureSection);
			lowerPanel.revalidate();
			lowerPanel.repaint();
		}
	}
	
	private void buildAndShowStructure() {
		
		DefaultMutableTreeNode mainTitle = new DefaultMutableTreeNode("Main title");
		
		JTree tree = new JTree(mainTitle);
		
		sectionArea.setText("######## TABLE OF CONTENTS ########\n" + documentWithStructure.getTableOfContentsAsString());
	}

	private class LoadAndParseFileActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			String parsedContents = loadAndParseFileContents();
			
			// Apply the parsed file contents as sectionArea's new content
			if(parsedContents != null)
			{
				sectionArea.setText(parsedContents);
			}
			else
			{
				sectionArea.setText("Failed to parse file contents.");
			}
			
		}
		
	}
	
	/**
	 * Returns null when no chooser is set, the dialog is not approved, or reading or parsing
	 * fails. The detected media type is printed to stdout, and failures go to stderr.
	 */
	public String loadAndParseFileContents()
	{
		
		// If no fileChooser is set, return null
		if(fileChooser == null)
		{
			return null;
		}
		
		// Try to open the dialog for a selecting a file
		int returnVal = fileChooser.showOpenDialog(settingsPanel);
		
		// If user approve the file selection, returnVal equals the approve option
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			// Open the selected file and parse its contents
			File file = fileChooser.getSelectedFile();
			try
			{
	            // Initialize new Tika object
				Tika tika = new Tika();
				
				// Find out the file type
				String fileDetectionData = tika.detect(file);
				System.out.println(fileDetectionData);
				
				// Actually parser the file contents
	            String parsedFileContent = tika.parseToString(file);
	            
	            // Return the parsed contents
	            return parsedFileContent;
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
				return null;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return null;
			}
			catch(TikaException e)
			{
				e.printStackTrace();
				return null;
			}
			
		}
		
		// Loading failed
		else
		{
			return null;
		}
	}
	
	public StructureSection getDocumentWithStructure()
	{
		return this.documentWithStructure;
	}
	
}
