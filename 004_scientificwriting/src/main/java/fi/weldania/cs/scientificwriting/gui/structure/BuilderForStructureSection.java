package fi.weldania.cs.scientificwriting.gui.structure;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;

import java.awt.Point;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps its working state in fields that each getFullPaperStructure call overwrites, so one
 * instance serves one build at a time.
 */
public class BuilderForStructureSection {

	public BuilderForStructureSection() {
	}

	// necessary variables in the building process
	private List<StructureHeading> headignsInDescendingOrder;
	private HeadingComparator headingLocationComparator = new HeadingComparator(); // gives lower headings first
	private String fullPaperText;

	/**
	 * Creates a full StructureSection instance based on the given paper text and
	 * a list of headings located in this particular paper.
	 * @param fullPaperText
	 * @param headingsInRandomOrder
	 * @return
	 */
	public StructureSection getFullPaperStructure(String fullPaperText, List<StructureHeading> headingsInRandomOrder) {

		// The input is copied so the caller's list is neither reordered nor emptied. The
		// comparator sorts it ascending by start index, which is reading order.
		headignsInDescendingOrder = new LinkedList<StructureHeading>(headingsInRandomOrder);
		Collections.sort(headignsInDescendingOrder, headingLocationComparator); // sort heading selections by their location in the paper text
		this.fullPaperText = fullPaperText;

		List<fi.weldania.cs.scientificwriting.document.Section> allSectionsInDescendingOrder = new LinkedList<fi.weldania.cs.scientificwriting.document.Section>();

		Section currentSection;
		// Each pass removes the head heading, so the new head is the next heading and bounds the
		// current section's text. An empty heading list yields a StructureSection with no
		// sections.
		while(!headignsInDescendingOrder.isEmpty()) {

			// remove each observed heading and generate and add a new section based on this heading and the headings after it
			currentSection = getSection(headignsInDescendingOrder.remove(0), headignsInDescendingOrder); // section constructed based on heading, but section text taken from full text of the paper
			allSectionsInDescendingOrder.add(currentSection);

		}

		StructureSection newStructureSection = new StructureSection();
		newStructureSection.setSections(allSectionsInDescendingOrder);
		newStructureSection.setFullText(fullPaperText);

		return newStructureSection;
	}

	/**
	 * Generates a Section instance by taking the text at the given heading's
	 * location and setting it as the heading text of the Section. The
	 * contents (text) of the Section are deducted from the fullPaperText by
	 * using the end of the given heading and the start of the first remaining
	 * heading on the list (if existing), which is taken as the end of the text
	 * of the current Section.
	 * @param headingOfThisSection
	 * @param remainingHeadings
	 * @return
	 */
	private Section getSection(StructureHeading headingOfThisSection, List<StructureHeading> remainingHeadings) {

		// The last heading's text runs to the end of the paper: a Point at (length, length) is
		// passed as the next heading's location.
		Section newSection = new Section();
		newSection.setHeadingLevel(headingOfThisSection.getHeadingLevel());

		// set the heading text from the heading's location in the paper
		newSection.setHeadingText(getHeadingTextFromTheFullPaper(headingOfThisSection.getLocation()));

		// the section contents are taken from the main text of the paper based on the heading's location and of the next heading if existing (else, everything til the end)
		if(!remainingHeadings.isEmpty())
			newSection.setText(getSectionTextFromTheFullPaper(headingOfThisSection.getLocation(), remainingHeadings.get(0).getLocation()));
		else
			newSection.setText(getSectionTextFromTheFullPaper(headingOfThisSection.getLocation(), new Point(fullPaperText.length(), fullPaperText.length())));

		return newSection;
	}

	/**
	 * Takes the heading text from the fullPaperText using the heading's location.
	 * @param headingLocation
	 * @return
	 */
	private String getHeadingTextFromTheFullPaper(Point headingLocation) {

		int startIndex = headingLocation.x;
		int endIndex = headingLocation.y;

		// The upper bound includes the text length because substring's end index is exclusive.
		// This assumes x is not greater than y. Out-of-range locations return a message string
		// instead of throwing.
		if(startIndex < 0 || startIndex > fullPaperText.length() || endIndex < 0 || endIndex > fullPaperText.length())
			return "Heading location out of bounds";
		else
			return fullPaperText.substring(startIndex, endIndex);
	}

	/**
	 * Takes the section text from the fullPaperText between this section's
	 * heading and the next section's heading.
	 * @param thisSectionHeading
	 * @param nextSectionHeading
	 * @return
	 */
	private String getSectionTextFromTheFullPaper(Point thisSectionHeading, Point nextSectionHeading) {

		// The text starts one past the heading's end and stops one before the next heading's
		// start. For example, a heading at (0,10) followed by one at (50,60) gives substring(11,
		// 49).
		int startIndex = thisSectionHeading.y + 1; // the first index of the text after the heading

		int endIndex = nextSectionHeading.x - 1;

		if(startIndex < 0 || startIndex > fullPaperText.length() || endIndex < 0 || endIndex > fullPaperText.length())
			return "Section location out of bounds";
		else {

			// If fewer than two characters separate the headings, the indexes cross and are
			// swapped. For example, an end of 10 and a next start of 11 give start 11, end 10, so
			// substring(10, 11).
			if(startIndex > endIndex) // the indexes overlap, e.g. when the next heading follows right after this one
				return fullPaperText.substring(endIndex, startIndex);
			else
				return fullPaperText.substring(startIndex, endIndex);
		}
	}

}
