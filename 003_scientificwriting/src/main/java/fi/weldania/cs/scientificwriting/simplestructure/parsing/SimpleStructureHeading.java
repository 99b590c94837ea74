package fi.weldania.cs.scientificwriting.simplestructure.parsing;

/**
 * A heading of the simple document structure: the start and end indexes of
 * the heading text in the full text of the document and the depth of the
 * heading.
 */
public class SimpleStructureHeading {

	private int startIndex;
	private int endIndex;
	private int level;

	/**
	 * Constructor.
	 * 
	 * @param startIndex
	 *            The index in the full text where the heading starts.
	 * @param endIndex
	 *            The index in the full text where the heading ends.
	 * @param level
	 *            The depth of the heading, 1 being a main heading.
	 */
	public SimpleStructureHeading(int startIndex, int endIndex, int level) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.level = level;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public int getLevel() {
		return level;
	}
}
