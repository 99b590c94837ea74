package fi.weldania.cs.scientificwriting.simplestructure.parsing.latex;

/**
 * A very basic class to keep track of a the headings found in the document
 * being parsed into simple structure. Keeps track of the heading, paragraph and
 * depth of the heading.
 */
class DocumentSection {

	private String heading;
	private String paragraph;
	/**
	 * Sections built from an hN node get N minus 1. The leading main-title section always gets 1.
	 */
	private int level;

	/**
	 * Constructor to construct a new document section item.
	 * 
	 * @param heading
	 *            The heading text.
	 * @param paragraph
	 *            The paragraph belonging to the heading.
	 * @param level
	 *            The depth of the heading.
	 */
	public DocumentSection(String heading, String paragraph, int level) {
		this.heading = heading;
		this.paragraph = paragraph;
		this.level = level;
	}

	public String getHeading() {
		return heading;
	}

	public String getParagraph() {
		return paragraph;
	}

	public int getLevel() {
		return this.level;
	}
}
