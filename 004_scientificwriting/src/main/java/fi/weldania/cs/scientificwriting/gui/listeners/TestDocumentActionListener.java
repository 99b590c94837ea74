/*
 * Handles the test document controls. The "Test documents" command calls the UI's
 * testButtonPressed, and any other command is treated as a test document identifier. That document
 * is parsed, the UI is cleared, and then its title, abstract, introduction and conclusions are
 * written into the matching section tabs.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.test.testDataImporting.SAXDocumentParser;
import fi.weldania.cs.scientificwriting.test.testDataImporting.TestDocument;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class TestDocumentActionListener implements ActionListener
{

    private ControllableUI ui;

    public TestDocumentActionListener(ControllableUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getActionCommand().equals("Test documents"))
        {
            ui.testButtonPressed();
        } else
        {
            // The source is cast to JMenuItem, so an event from any other component type throws
            // ClassCastException.
            String testDocumentIdentifier = ((JMenuItem) event.getSource()).getActionCommand();

            SAXDocumentParser saxParser = new SAXDocumentParser();
            TestDocument testDocument = saxParser.parseTestDocument(testDocumentIdentifier);

            // Clearing before the writes means the loaded document replaces the previous input
            // instead of mixing with it.
            ui.clear();

            ui.getUiObjects().getTitleSectionTab().sectionArea.setText(testDocument.getTitle());
            ui.getUiObjects().getAbstractSectionTab().sectionArea.setText(testDocument.getAbstrac());
            ui.getUiObjects().getIntroductionTab().sectionArea.setText(testDocument.getIntroduction());
            ui.getUiObjects().getConclusionsTab().sectionArea.setText(testDocument.getConclusions());
        }
    }
}
