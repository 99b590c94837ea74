package fi.weldania.cs.scientificwriting.simplestructure.listeners;

import fi.weldania.cs.scientificwriting.simplestructure.SimpleStructureManualExtractor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener class for the simple structure panel's drop down menu buttons
 * and for the buttons contained inside the SimpleStructureManualExtractor
 * class.
 */
public class SimpleStructureManualExtractorListener implements ActionListener {

	private SimpleStructureManualExtractor master;

	/**
	 * Constructor.
	 * 
	 * @param master
	 *            A reference to the SimpleStructureManualExtractor window owning
	 *            this listener.
	 */
	public SimpleStructureManualExtractorListener(SimpleStructureManualExtractor master) {
		this.master = master;
	}

	/**
	 * Commands are matched by exact text and must equal the commands set on the buttons and menu
	 * items. Unknown commands do nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

		if ("Close".equals(event.getActionCommand())) {
			master.close();
		} else if ("Add heading".equals(event.getActionCommand())) {
			master.addHeading();
		} else if ("Delete".equals(event.getActionCommand())) {
			// "Delete" is ignored here.
		} else if ("Next".equals(event.getActionCommand())) {
			// "Next" and "Structure selection" both lead to the same state.
			master.moveToStructurePartSelectionState();
		} else if ("Finished".equals(event.getActionCommand())) {
			master.closeAndPopulate();
		} else if("Click to enter to the structure selection".equals(event.getActionCommand())) {
			master.showStructureSelection();
		} else if("Heading selection".equals(event.getActionCommand())) {
			master.moveToHeadingSelectionState();
		} else if("Structure selection".equals(event.getActionCommand())) {
			master.moveToStructurePartSelectionState();
		} else if("Set main title".equals(event.getActionCommand())) {
			master.setTitle();
		} else if("Set abstract".equals(event.getActionCommand())) {
			master.setAbstract();
		} else if("Set introduction".equals(event.getActionCommand())) {
			master.setIntroduction();
		} else if("Set conclusions".equals(event.getActionCommand())) {
			master.setConclusions();
		}
	}
}
