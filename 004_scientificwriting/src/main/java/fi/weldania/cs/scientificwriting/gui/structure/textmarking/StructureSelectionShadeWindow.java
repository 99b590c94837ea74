/*
 * Shade panel that runs a two-step flow: structure selection first, then contribution selection in
 * the same panel. It acts as host for both views, and they call back into it to switch panels or
 * to finish. Finishing copies the title, abstract, introduction and conclusions text into their
 * section tabs and hands the paper structure to the structure tab. Closing, whether from the close
 * button or after finishing, hides the panel and tells the parent UI through
 * structureSelectionClosed.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.contribution.StructureContributionSelection;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.contribution.StructureContributionSelectionHost;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class StructureSelectionShadeWindow extends JShadePanel implements StructureSelectionTabHost, StructureContributionSelectionHost{

	private StructureSelectionTab structureSelectionTab;
	private UserInterfaceObjects uiObjects;
	private ControllableUI parent;
	private OriginalDocument generatedOriginalDocument;

	public StructureSelectionShadeWindow(JShadePanel.ShadePanelType type, String fullText, UserInterfaceObjects uiObjects, ControllableUI parent) {
		super(type);
		this.structureSelectionTab = new StructureSelectionTab(this, fullText);
		this.uiObjects = uiObjects;
		this.parent = parent;
		
		// Structure selection is always the first view shown.
		showStructureSelection();
	}

	private void showStructureSelection() {
		this.setPanel("Structure selection", this.structureSelectionTab.getView());
		this.closeButton.addActionListener(new CloseButtonListener());
		this.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
		this.repaint();
		this.validate();
	}
	
	/**
	 * Repaints and revalidates this shade window.
	 */
	@Override
	public void updateView() {
		this.repaint();
		this.validate();
	}

	@Override
	public void closeViewAndPopulateUserSelections(StructureUserSelectionHandler userSelections) {
		// The four section tabs are overwritten with the handler's text, and any text already in
		// them is replaced.
		uiObjects.getTitleSectionTab().sectionArea.setText(userSelections.getMainTitle());
		uiObjects.getAbstractSectionTab().sectionArea.setText(userSelections.getAbstract());
		uiObjects.getIntroductionTab().sectionArea.setText(userSelections.getIntroduction());
		uiObjects.getConclusionsTab().sectionArea.setText(userSelections.getConclusions());

		uiObjects.getStructureTab().setDocumentAndUserSelections(userSelections.getFullPaperStructure());
		
		close();
	}

	// in case the document and its contents are available
	public void closeViewAndPopulateUserSelections(OriginalDocument userSelections) {
		
		System.out.println("closeViewAndPopulate" + userSelections.getTitle());
		uiObjects.getTitleSectionTab().sectionArea.setText(userSelections.getTitle());
		uiObjects.getAbstractSectionTab().sectionArea.setText(userSelections.getAbstract());
		uiObjects.getIntroductionTab().sectionArea.setText(userSelections.getIntroduction());
		uiObjects.getConclusionsTab().sectionArea.setText(userSelections.getConclusions());

		uiObjects.getStructureTab().setDocumentAndUserSelections(userSelections.getStructureSection());
		
		// Unlike the handler overload, this one also switches the tab pane to index 1 before
		// closing.
		uiObjects.getTabs().setSelectedIndex(1);
		
		close();
	}

	/**
	 * Builds a document from the structure selections and shows the
	 * contribution selection view for it.
	 * @param structureUserSelectionHandler
	 */
	@Override
	public void closeStructureSelectionAndMoveToContributionSelection(StructureUserSelectionHandler structureUserSelectionHandler) {
		// The built document is kept in a field, and the contribution view works on that same
		// instance.
		this.generatedOriginalDocument = structureUserSelectionHandler.getOriginalDocumentFromUserSelections();
		
		// The panel content is replaced in place, and the contribution view gets this object as
		// its host, so it later calls contributionSelectionFinished or goBackToStructureSelection.
		this.setPanel("Contribution selection", new StructureContributionSelection(this.generatedOriginalDocument, this).getView());
	}

	private class CloseButtonListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			close();
		}
	}
	
	private void close() {
		// The panel is hidden before the parent is notified, so the parent sees it already closed.
		this.setVisible(false);
		parent.structureSelectionClosed();
	}

	@Override
	public JShadePanel getMyShadePanel() {
		return this;
	}

	@Override
	public void contributionSelectionFinished(OriginalDocument document) {
		// Finishing contribution selection goes through the OriginalDocument overload, so the tabs
		// are filled from the document itself.
		this.closeViewAndPopulateUserSelections(document);
	}
	
	@Override
	public void goBackToStructureSelection() {
		// Shows the StructureSelectionTab instance created in the constructor again, not a new
		// one.
		this.showStructureSelection();
	}
}
