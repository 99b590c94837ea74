package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;

/**
 * Callbacks the structure tab uses to refresh the surrounding view and to hand over the user's
 * selections.
 */
public interface StructureSelectionTabHost {
	
	/**
	 * Update structure tab.
	 * <p> 
	 */
	public void updateView();
	
	/**
	 * Closes structure tab and accepts user selections.
	 * <p>
	 * @param userSelections
	 */
	public void closeViewAndPopulateUserSelections(StructureUserSelectionHandler userSelections);
	
	/**
	 * Returns shade panel of main window.
	 * <p>
	 */
	public JShadePanel getMyShadePanel();

	/**
	 * Accepts selections and closes the structure selection tab.
	 * Moves to contribution selection
	 * <p>
	 */
	public void closeStructureSelectionAndMoveToContributionSelection(StructureUserSelectionHandler userSelections);
	
	

}
