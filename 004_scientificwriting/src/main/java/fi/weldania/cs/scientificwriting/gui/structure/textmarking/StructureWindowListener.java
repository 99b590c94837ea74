package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the navigation buttons of the structure selection tab: "Next"
 * and "Previous" move between the selection states, "Finished" accepts the
 * selections.
 */
public class StructureWindowListener implements ActionListener {

	private StructureSelectionTab structureSelectionTab;

	public StructureWindowListener(StructureSelectionTab structureSelectionTab) {
		this.structureSelectionTab = structureSelectionTab;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if ("Next".equals(event.getActionCommand())) {
			structureSelectionTab.moveToNextState();
		} else if ("Previous".equals(event.getActionCommand())) {
			structureSelectionTab.moveToPreviousState();
		} else if ("Finished".equals(event.getActionCommand())) {
			structureSelectionTab.acceptSelectionsAndMoveToContributionSelection();
		}
	}
}
