package fi.weldania.cs.scientificwriting.simplestructure.parsing;

import java.util.LinkedList;
import java.util.List;

/**
 * A class that can be used to provide a very simple structural representation
 * of the document. This structure contains start and end indexes for the
 * headings.
 */
public class DocumentWithHeadingStructure {

	private String fullText;
	/**
	 * Each heading's start and end index points into fullText. Replacing the text with setText
	 * leaves the headings unchanged, so they must still fit the new text.
	 */
	private List<SimpleStructureHeading> headings;

	/**
	 * Constructor.
	 * 
	 * @param fullText
	 *            The full text. Required for the start and end indexes to make
	 *            sense.
	 */
	public DocumentWithHeadingStructure(String fullText) {
		this.fullText = fullText;
		this.headings = new LinkedList<SimpleStructureHeading>();
	}

	/**
	 * Sets the full text.
	 * 
	 * @param fullText
	 *            The text that was used to build this structure.
	 */
	public void setText(String fullText) {
		this.fullText = fullText;
	}

	/**
	 * Sets the heading list for this.
	 * 
	 * @param headings
	 *            The heading list.
	 */
	public void setHeadings(List<SimpleStructureHeading> headings) {
		// The given list itself is kept. Later changes to it, such as the removal in LatexExtract,
		// show up here.
		this.headings = headings;
	}

	/**
	 * Adds a heading object to the current list of headings.
	 * 
	 * @param heading
	 *            The heading object.
	 */
	public void addHeading(SimpleStructureHeading heading) {
		headings.add(heading);
	}

	/**
	 * Gets a list of the heading objects that define the structure of the
	 * document.
	 * 
	 * @return A list of heading objects.
	 */
	public List<SimpleStructureHeading> getHeadings() {
		return headings;
	}

	/**
	 * Gets the full text of this document.
	 * 
	 * @return The full text of the document.
	 */
	public String getFullText() {
		return fullText;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		for (SimpleStructureHeading heading : headings) {
			// Each heading is printed on its own line. An index past the end of fullText throws
			// StringIndexOutOfBoundsException.
			sb.append(fullText.substring(heading.getStartIndex(),
					heading.getEndIndex()) + "\n");
		}

		return sb.toString();
	}
}
