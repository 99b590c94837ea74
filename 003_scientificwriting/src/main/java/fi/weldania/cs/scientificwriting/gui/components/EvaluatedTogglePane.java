/*
 * Puts a caller-supplied panel above the content area and pads the tab area by the same height. It
 * uses the two-argument parent constructor, so the shared panel is placed once, by this class's
 * own setup step. It also stores an EvaluatedTabs reference that callers set and read.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class EvaluatedTogglePane extends OriginalSectionTogglePane {

	private EvaluatedTabs evaluatedTabs;

	public EvaluatedTogglePane(int tabWidth, int tabHeight, JPanel commonUpperComponentToContentArea) {
		super(tabWidth, tabHeight);

		setCommonUpperComponentToContentArea(commonUpperComponentToContentArea);

	}
	// ---------------------------------------- GETTERS --------------------------------------


	public EvaluatedTabs getEvaluatedTabs() {
		return evaluatedTabs;
	}

	// -------------------------------------- SETTERS ---------------------------------------
	public void setEvaluatedTabs(EvaluatedTabs evaluatedTabs) {
		this.evaluatedTabs = evaluatedTabs;
	}

	// --------------------------------------- METHODS ----------------------------------------
	private void setCommonUpperComponentToContentArea(
			JPanel commonUpperComponentToContentArea) {

		
		commonArea = new JPanel(new BorderLayout());
		commonArea.add(commonUpperComponentToContentArea);
		contentArea.add(commonArea, BorderLayout.NORTH);
		// The gap matches the shared panel's preferred height: a panel 40 pixels tall gives a
		// TAB_WIDTH by 40 filler placed in the tab area before any tab added later.
		int height = commonUpperComponentToContentArea.getPreferredSize().height;

		// Add empty tab at the top
		JPanel emptySpace = new JPanel();
		emptySpace.setPreferredSize(new Dimension(TAB_WIDTH, height));
		emptySpace.setOpaque(false);

		commonArea.setOpaque(false);
		privateArea.setOpaque(false);
		contentArea.setOpaque(false);
		
		tabArea.add(emptySpace);

		tabArea.validate();
	}

}
