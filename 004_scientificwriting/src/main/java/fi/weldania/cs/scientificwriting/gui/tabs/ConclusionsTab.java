/*
 * Holds the tab where the user pastes the Conclusions of a paper, fills it from the document's
 * conclusions section, and ties an outside evaluation check box and the copy button to whether the
 * text area has any text. Only the one-argument constructor stores that check box.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;

/**
 * Panel for analyzing the conclusions section.
 */
public class ConclusionsTab extends AbstractSectionTab
{
    private JCheckBox evaluationCheckBox;

    /**
     * The constructor
     */
    public ConclusionsTab()
    {
        this.setTitleTextForSection("Conclusions");
        this.setHelpTextForSection("Paste the Conclusions of your paper here.");

        this.createObjects();
    }

    public ConclusionsTab(JCheckBox evaluationCheckBox)
    {
        // Runs the no-argument constructor first, so the title, help text and objects exist before
        // the check box is stored.
        this();

        this.evaluationCheckBox = evaluationCheckBox;
    }

    @Override
	public void createSectionSpecificObjects() {
        this.setSectionPaneWithButtonsTo(BorderLayout.CENTER);
    }

    @Override
	public void clearSectionSpecificObjects() {
    }

    @Override
	public void initFromOriginalDocument(OriginalDocument doc) {
        this.sectionArea.setText(doc.getConclusionsSection().getText());
    }

    @Override
	public void removedTextFromSectionArea() {
        // Only a fully emptied area unticks the box and disables copying. A partial deletion
        // leaves both on.
        if (this.sectionArea.getText().length() <= 0)
        {
            this.evaluationCheckBox.setSelected(false);
            this.copyButton.setEnabled(false);
        }
    }

    @Override
	public void insertedTextToSectionArea() {
        // Any insertion ticks the box and enables copying, even if they were already on.
        this.evaluationCheckBox.setSelected(true);
        this.copyButton.setEnabled(true);
    }
}
