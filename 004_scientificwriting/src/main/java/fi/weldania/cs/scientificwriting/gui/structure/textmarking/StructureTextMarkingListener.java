/*
 * Relays every action event it is registered for to a StructureTextMarkingHandler, passing along
 * the clicked button.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class StructureTextMarkingListener implements ActionListener {
	
	private StructureTextMarkingHandler structureTextMarkingHandler;
	
	public StructureTextMarkingListener(final StructureTextMarkingHandler structureTextMarkingHandler) {
		this.structureTextMarkingHandler = structureTextMarkingHandler;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		
		JButton clickedButton = null;
		
		// Any source other than a JButton is passed on as null, so the handler must accept null.
		if (event.getSource() instanceof JButton) {
			clickedButton = (JButton) event.getSource();			
		}
		
		structureTextMarkingHandler.textMarkingButtonClicked(clickedButton);
		
	}

}
