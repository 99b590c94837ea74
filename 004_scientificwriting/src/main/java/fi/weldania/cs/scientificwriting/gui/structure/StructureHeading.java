package fi.weldania.cs.scientificwriting.gui.structure;

import java.awt.Point;

/**
 * Wraps a Point instance, uses the x and y index of it as text selection
 * indexes, and contains the heading level of a heading.
 */
public class StructureHeading {

	/**
	 * The location holds x as the start index and y as the end index in the paper text. The Point
	 * is kept by reference, so mutating it later moves this heading.
	 */
	private final  Point location;
	private final  int headingLevel;

	public StructureHeading(Point location, int headingLevel) {
		this.location = location;
		this.headingLevel = headingLevel;
	}

	public Point getLocation() {
		return location;
	}
	public int getHeadingLevel() {
		return headingLevel;
	}

	public int getStartIndex() {
		return this.location.x;
	}
	public int getEndIndex() {
		return this.location.y;
	}
}
