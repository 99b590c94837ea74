/*
 * Holds the selections made in the structure-selection phase: a list of heading selections and
 * four fixed selections for the main title, abstract, introduction and conclusions. All of them
 * share the one SelectionHighlighter given to the constructor. The constructor calls build(),
 * which creates each fixed selection and gives it its own highlight colour, so the four parts are
 * told apart on screen.
 */
package fi.weldania.cs.scientificwriting.gui.structure;

import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps all user selections made in the structure selection phase.
 */
public class StructureUserSelections {

	// parents
	private SelectionHighlighter selectionHighlighter;
	
	/**
	 * Starts as an empty list on each build() and is replaced as a whole by setHeadings.
	 */
	private List<UserSelection> headings;
	private UserSelection mainTitleOfThePaperSelection;
	private UserSelection abstractSelection;
	private UserSelection introductionSelection;
	private UserSelection conclusionsSelection;

	// constructor
	public StructureUserSelections(SelectionHighlighter selectionHighlighter) {
		// The highlighter must be stored before build() runs, because build() passes it to every
		// new UserSelection.
		this.selectionHighlighter = selectionHighlighter;
		build();
	}

	/* Constructs this wrapper class's contents.
	 */
	public void build() {
		// build() is public, so calling it again drops all current selections, headings included,
		// and starts over with fresh, empty ones.
		headings = new ArrayList<UserSelection>();
		mainTitleOfThePaperSelection = new UserSelection(selectionHighlighter);
		// Colours per part: title green, abstract magenta, introduction cyan, conclusions orange.
		mainTitleOfThePaperSelection.setHighLightColor(Color.GREEN);

		abstractSelection = new UserSelection(selectionHighlighter);
		abstractSelection.setHighLightColor(Color.MAGENTA);

		introductionSelection = new UserSelection(selectionHighlighter);
		introductionSelection.setHighLightColor(Color.CYAN);

		conclusionsSelection = new UserSelection(selectionHighlighter);
		conclusionsSelection.setHighLightColor(Color.ORANGE);
	}

	// ACCESSORS AND MUTATORS
	
	public List<UserSelection> getHeadings() {
		return headings;
	}

	public UserSelection getMainTitleOfThePaperSelection() {
		return mainTitleOfThePaperSelection;
	}

	public void setHeadings(List<UserSelection> headings) {
		// The given list is stored as is, so later changes the caller makes to it show up here.
		this.headings = headings;
	}

	public void setMainTitleOfThePaperSelection(UserSelection mainTitleOfThePaperSelection) {
		this.mainTitleOfThePaperSelection = mainTitleOfThePaperSelection;
	}

	public UserSelection getAbstractSelection() {
		return abstractSelection;
	}

	public UserSelection getIntroductionSelection() {
		return introductionSelection;
	}

	public UserSelection getConclusionsSelection() {
		return conclusionsSelection;
	}
}
