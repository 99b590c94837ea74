/*
 * Collects the marks a user places on a paper's text and turns them into a document model. Each
 * marked part (main title, abstract, introduction, conclusions and each heading level) is a
 * UserSelection inside one StructureUserSelections. Every range is a Point whose x and y are start
 * and end character offsets into fullPaperText. Heading levels are added on demand as heading
 * selections arrive, each with its own green shade. The query methods report what is marked, which
 * heading level a point falls in and the top-level section around a caret, and
 * getOriginalDocumentFromUserSelections packages everything into an OriginalDocument.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.gui.structure.BuilderForStructureSection;
import fi.weldania.cs.scientificwriting.gui.structure.HeadingComparator;
import fi.weldania.cs.scientificwriting.gui.structure.StructureHeading;
import fi.weldania.cs.scientificwriting.gui.structure.StructurePart;
import fi.weldania.cs.scientificwriting.gui.structure.StructureUserSelections;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class StructureUserSelectionHandler {
	
	/**
	 * Holds every UserSelection; each add, query and export in this class reads or changes it.
	 */
	private StructureUserSelections userSelections;
	
	private SelectionHighlighter selectionHighlighter;
	
	/**
	 * Number of heading levels added through startNewHeadingLevel; starts at 0 and only grows.
	 */
	private int maxHeadingsLevel;
	
	private String fullPaperText;
	
	public StructureUserSelectionHandler(SelectionHighlighter selectionHighlighter, String fullPaperText) {
		this.selectionHighlighter = selectionHighlighter;
		this.fullPaperText = fullPaperText;
		userSelections = new StructureUserSelections(selectionHighlighter);
		maxHeadingsLevel = 0;
	}
	
	public void clearSelections() {
	}
	
	
	public StructureUserSelections getUserSelections() {
		return userSelections;
	}
	
	
	public void addSelection(final StructurePart part, Point selectionPoint, String selectedText) {
		
		// Parts other than the four listed fall to default and are ignored, so headings must go
		// through addHeadingSelection instead.
		switch (part) {
			case MAIN_TITLE:
				addMainTitleOfThePaperSelection(selectionPoint, selectedText);
				break;
			
			case ABSTRACT:
				addAbstractSelection(selectionPoint, selectedText);
				break;
	
			case INTRODUCTION:
				addIntroductionSelection(selectionPoint, selectedText);
				break;
	
			case CONCLUSIONS:
				addConclusionsSelection(selectionPoint, selectedText);
				break;
			
			default:
				break;
		}
		
	}
	
	
	
	public void addHeadingSelection(Point selectionPoint, String selectedText, final int headingsLevel) {
		
		// A level below maxHeadingsLevel reuses its list; otherwise exactly one level is appended
		// before indexing. With two levels, level 2 appends a third and uses index 2, so
		// headingsLevel must not exceed maxHeadingsLevel.
		if(headingsLevel < maxHeadingsLevel) {
			userSelections.getHeadings().get(headingsLevel).addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
		}
		else {
			startNewHeadingLevel();
			userSelections.getHeadings().get(headingsLevel).addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
		}
		
	}
	
	
	private void startNewHeadingLevel() {
		
		System.out.println("NEW HEADING LEVEL");
		
		// Incremented first so the alpha below is computed from the new level number.
		maxHeadingsLevel++;
		
		UserSelection headingSelectionsOfOneLevel = new UserSelection(selectionHighlighter);
		
		// Each deeper level is fainter: levels 1 to 4 get alpha 120, 90, 60 and 30, and every
		// later level is held at the floor of 30 so its colour still shows.
		int alphaValue = 150 - (maxHeadingsLevel * 30);
		if(alphaValue < 30) {
			alphaValue = 30;
		}
		
		headingSelectionsOfOneLevel.setHighLightColor(new Color(0, 254, 0, alphaValue));
		
		userSelections.getHeadings().add(headingSelectionsOfOneLevel);
		
	}
	
	
	private void addMainTitleOfThePaperSelection(Point selectionPoint, String selectedText) {
		userSelections.getMainTitleOfThePaperSelection().addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
	}
	
	
	private void addAbstractSelection(Point selectionPoint, String selectedText) {
		userSelections.getAbstractSelection().addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
	}
	
	
	private void addIntroductionSelection(Point selectionPoint, String selectedText) {
		userSelections.getIntroductionSelection().addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
	}
	
	
	private void addConclusionsSelection(Point selectionPoint, String selectedText) {		
		userSelections.getConclusionsSelection().addSelectionOrRemoveIfOverlapping(selectedText, selectionPoint.x, selectionPoint.y);
	}
	
	
	public boolean isMainTitleSelected() {
		// A part counts as marked when its UserSelection yields non-empty text.
		return !userSelections.getMainTitleOfThePaperSelection().getText().equals("");
	}
	
	
	public boolean isAbstractSelected() {
		return !userSelections.getAbstractSelection().getText().equals("");
	}
	
	
	public boolean isIntroductionSelected() {
		return !userSelections.getIntroductionSelection().getText().equals("");
	}
	
	
	public boolean isConclusionsSelected() {
		return !userSelections.getConclusionsSelection().getText().equals("");
	}
	
	
	public int getMaxHeadingsLevel() {
		return maxHeadingsLevel;
	}
	
	public String getMainTitle() {
		return userSelections.getMainTitleOfThePaperSelection().getText();
	}
	
	public String getAbstract() {
		return userSelections.getAbstractSelection().getText();
	}
	
	public String getIntroduction() {
		return userSelections.getIntroductionSelection().getText();
	}
	
	public String getConclusions() {
		return userSelections.getConclusionsSelection().getText();
	}
	
	public String getFullPaper() {
		return fullPaperText;
	}
	
	
	public boolean overlapsWithMainTitleSelections(Point selection) {
		return userSelections.getMainTitleOfThePaperSelection().overlapsWithAnySelection(selection);
	}
	
	
	public boolean overlapsWithAbstractSelections(Point selection) {
		return userSelections.getAbstractSelection().overlapsWithAnySelection(selection);
	}
	
	
	public boolean overlapsWithIntroductionSelections(Point selection) {
		return userSelections.getIntroductionSelection().overlapsWithAnySelection(selection);
	}
	
	
	public boolean overlapsWithConclusionsSelections(Point selection) {
		return userSelections.getConclusionsSelection().overlapsWithAnySelection(selection);
	}
	
	/**
	 * Returns the level of headings that selection overlaps.
	 * If it doesn't overlap any selection, then returns -1.
	 * <p>
	 * @param selection
	 * @return
	 */
	public int overlapsWithHeadings(Point selection) {
		
		// Every level is checked with no early exit, so when a point overlaps several levels the
		// highest index wins; overlaps at levels 0 and 2 give 2.
		int levelThatSelectionsOverlaps = -1;
		
		int currentLevel = -1;
		
		for(UserSelection headingsOfOneLevel : userSelections.getHeadings()) {
			currentLevel++;
			if(headingsOfOneLevel.overlapsWithAnySelection(selection)) {
				levelThatSelectionsOverlaps = currentLevel;
			}
		}
		
		
		return levelThatSelectionsOverlaps;
	}
	
	
	
	/**
	 * Returns start and end points of the top level section where caret is.
	 * <p>
	 * @param caretPosition
	 * @return
	 */
	public Point getSectionWhereCaretIs(int caretPosition) {
			
		System.out.println(caretPosition);
		
		List<StructureHeading> topLevelHeadings = new LinkedList<StructureHeading>();
		
		// Only the first range of the main title joins the top-level boundaries, together with
		// every level-0 heading range.
		if(isMainTitleSelected()) {
			topLevelHeadings.add(new StructureHeading(userSelections.getMainTitleOfThePaperSelection().getSelectionPoints()[0], 0));
		}
		
		if(userSelections.getHeadings().size() > 0) {
			UserSelection topHeadings = userSelections.getHeadings().get(0);
			for(int i = 0; i < topHeadings.getSelectionPoints().length; i++) {
				topLevelHeadings.add(new StructureHeading(topHeadings.getSelectionPoints()[i], 0));
				System.out.println(new StringBuilder("Heading ").append(this.fullPaperText.substring(topHeadings.getSelectionPoints()[i].x, topHeadings.getSelectionPoints()[i].y)).toString());
			}
		}
		
		// The range walk below treats consecutive entries as neighbours in the text, so it relies
		// on this sort.
		Collections.sort(topLevelHeadings, new HeadingComparator());
		
		List<Point> topHeadingPoints = new ArrayList<Point>(topLevelHeadings.size());
		for(StructureHeading heading : topLevelHeadings) {
			topHeadingPoints.add(heading.getLocation());
		}
		
		// Stays (0,0) when no range contains the caret, for example a caret at 15 inside a heading
		// at (10,20).
		Point section = new Point(0, 0);
		
		// Loop through all region and check were caret is located within them.
		for(int i = -1; i < topHeadingPoints.size(); i++) {
			
			// Index -1 is the stretch before the first heading, or the whole text when there is
			// none; index i runs from the end of heading i to the start of the next one or to the
			// text end. For a 100-character text with headings at (10,20) and (50,60) the ranges
			// are [0,10], [20,50] and [60,100], and a caret at 30 gives (20,50).
			int startRange = 0;
			int endRange = 0;
			
			if(i == -1) {
				if(topHeadingPoints.size() >= 1) {
					endRange = topHeadingPoints.get(0).x;
				}
				else {
					endRange = fullPaperText.length();
				}
			}
			else if(i > -1) {
				startRange = topHeadingPoints.get(i).y;
				if(i < topHeadingPoints.size() - 1) {
					endRange = topHeadingPoints.get(i + 1).x;
				}
				else {
					endRange = fullPaperText.length();
				}
			}
			
			System.out.print(new StringBuilder("range").append(startRange).append(" ").append(endRange).append(" ").append(caretPosition).toString());
			
			// Both ends are inclusive, so a caret right at a heading's start or end still falls in
			// the neighbouring range; a later match overwrites an earlier one.
			if(caretPosition >= startRange && caretPosition <= endRange) {
				section.x = startRange;
				section.y = endRange;
				System.out.println("true");
			}
			else {
				System.out.println("false");
			}
		}
		
		System.out.println(new StringBuilder(String.valueOf(section.x)).append(" ").append(section.y).toString());
	
		
		// Clamps the result into [0, text length]: an out-of-range start falls back to 0 and an
		// out-of-range end to the full length.
		if(section.x < 0 || section.x > fullPaperText.length()) {
			section.x = 0;
		}
		if(section.y < 0 || section.y > fullPaperText.length()) {
			section.y = fullPaperText.length();
		}
		
		System.out.println(new StringBuilder(String.valueOf(section.x)).append(" ").append(section.y).toString());
		
		return section;
	}
	
	
	
	
	public OriginalDocument getOriginalDocumentFromUserSelections() {
		
		OriginalDocument originalDocument = new OriginalDocument();
		
		// The structure is built from heading levels only; the main title is then set as its
		// level-0 heading text.
		StructureSection structure = getFullPaperStructure();
		
		structure.setHeadingText(userSelections.getMainTitleOfThePaperSelection().getText());
		structure.setHeadingLevel(0);
		
		originalDocument.setStructureSection(structure);
		
		// The four named sections get the text of their marks, which is empty for any part left
		// unmarked.
		originalDocument.getTitleSection().setText(getMainTitle());
		
		originalDocument.getAbstractSection().setText(getAbstract());
		
		originalDocument.getIntroductionSection().setText(getIntroduction());
		
		originalDocument.getConclusionsSection().setText(getConclusions());
		
		return originalDocument;
		
	}
	
	
	public StructureSection getFullPaperStructure() {
		
		BuilderForStructureSection orderedHeadings = new BuilderForStructureSection();
		
		List<StructureHeading> headingsInRandomOrder = new LinkedList<StructureHeading>();
		
		// Each heading's level is the index of its UserSelection in getHeadings, so the first list
		// is level 0; the collected list is in no set order and is handed to
		// BuilderForStructureSection together with the full text.
		int headingLevel = 0;
		for(UserSelection headingsOfOneLevel : userSelections.getHeadings()) {
			for(Point headingLocation : headingsOfOneLevel.getSelectionPoints()) {
				headingsInRandomOrder.add(new StructureHeading(headingLocation, headingLevel));
			}
			headingLevel++;
		}
		
		return orderedHeadings.getFullPaperStructure(fullPaperText, headingsInRandomOrder);
		
	}

	

}
