package fi.weldania.cs.scientificwriting.gui.tabs.visuals;

/**
 * A figure or table reference found in a text with a regular expression
 * (see StringUtils.getFiguresAndTablesFromText): its text, e.g. "Fig. 1", and
 * its position in the text. Ordered by position, so that a queue of them gives
 * the visuals in the order they appear in the paper.
 */
public class RegexedFigureTable implements Comparable<RegexedFigureTable> {
	private int position;
	private String text;

	public RegexedFigureTable(int position, String text) {
		this.position = position;
		this.text = text;
	}

	public int getPosition() {
		return position;
	}

	public String getText() {
		return text;
	}

	@Override
	public int compareTo(RegexedFigureTable other) {
		return Integer.compare(position, other.position);
	}

	@Override
	public String toString() {
		return text;
	}
}
