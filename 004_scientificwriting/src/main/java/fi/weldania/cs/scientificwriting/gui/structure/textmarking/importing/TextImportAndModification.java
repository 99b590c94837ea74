/*
 * Builds an editable text area where the user gathers a paper's text, either by pasting clipboard
 * contents or by importing a file. buildGUI creates the text area, then the paste listener, then
 * the buttons, and lays them out with the buttons above a scrolling text area. Pasted text is
 * appended to what is already there. The import button gets a LoadAndParseFileListener with this
 * object as its controller, and the two overridden callbacks each replace the whole text. getText
 * hands the current contents on to later steps.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking.importing;

import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.interfaces.LoadAndParseFileController;
import fi.weldania.cs.scientificwriting.gui.listeners.LoadAndParseFileListener;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

public class TextImportAndModification implements LoadAndParseFileController{
	
	private JPanel	masterContainer;
	private JTextArea						textArea;
	
	private JButton								pasteFromClipboardButton;
	private JButton								importFileButton;
	
	private JPanel								northPanel;
	
	/**
	 * Passed to JTextArea as columns (width) and rows (height), so the preferred size is 10 rows
	 * by 5 columns; in the BorderLayout centre the scroll pane stretches past this.
	 */
	private int									textAreaWidth	= 5;
	private int									textAreaHeight	= 10;
	
	private TextImportAndModificationListener textImportAndModificationListener;
	
	
	public JPanel getView(){
		return this.masterContainer;
	}
	
	public TextImportAndModification(){
		buildGUI();
	}

	/**
	 * Same as the no-argument form, but the area starts out filled with the given text.
	 */
	public TextImportAndModification(String fullText){
		buildGUI();
		this.textArea.setText(fullText);
	}
	
	
	private void buildGUI(){
		this.masterContainer =new JPanel(new BorderLayout());
		this.masterContainer.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		createTextArea();
		
		// Must be created before createButtons, which registers it on the paste button; otherwise
		// that button would get no working listener.
		this.textImportAndModificationListener = new TextImportAndModificationListener(this);
		createButtons();

		this.northPanel = new JPanel();
		this.northPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
		this.northPanel.add(this.pasteFromClipboardButton);
		this.northPanel.add(this.importFileButton);

		this.masterContainer.add(new JScrollPane(this.textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		this.masterContainer.add(this.northPanel, BorderLayout.NORTH);
	}
	
	private void createTextArea(){
		this.textArea = new JTextArea(this.textAreaHeight, this.textAreaWidth);
		this.textArea.setLineWrap(true);
		this.textArea.setWrapStyleWord(true);
		this.textArea.setCaretPosition(0);
		this.textArea.setMargin(new Insets(5, 5, 5, 5));
		this.textArea.setEditable(true);
		this.textArea.setText("");
	}
	
	private void createButtons(){
		this.pasteFromClipboardButton = new JButton("Paste text from clipboard");
		// This command string is carried in the ActionEvent the listener receives.
		this.pasteFromClipboardButton.setActionCommand("Paste");
		this.pasteFromClipboardButton.addActionListener(this.textImportAndModificationListener);
		
		
		this.importFileButton = new JButton("Import file");
		this.importFileButton.addActionListener(new LoadAndParseFileListener(this));
	}


	public void addClipboardContentsToTextArea(String clipBoardContents) {
		// Appends rather than replaces, with no separator added: existing "A" plus pasted "B"
		// gives "AB".
		this.textArea.setText(this.textArea.getText() + clipBoardContents);
	}

	public String getText() {
		return this.textArea.getText();
	}

	@Override
	public void fullTextParsedFromFile(String fullText) {
		// Replaces the whole contents, so anything pasted or typed earlier is discarded.
		this.textArea.setText(fullText);
		
	}

	@Override
	public void fullStructuredTextParsedFromFile(DocumentWithHeadingStructure documentWithHeadingStructure) {
		// Only the flat full text is kept here, and the heading structure of the parsed document
		// is not used.
		this.textArea.setText(documentWithHeadingStructure.getFullText());
	}
}
