package fi.weldania.cs.scientificwriting.gui.structure;

import java.awt.Point;
import java.util.Comparator;

/**
 * Orders headings by start index only, ignoring the end index and the heading level. Equal starts
 * compare as 0, and Collections.sort is stable, so such headings keep their input order.
 */
public class HeadingComparator implements Comparator<StructureHeading> {

	public HeadingComparator() {
	}

	/**
	 * compares the given first argument 'left' to the second 'right'. Both 'left'
	 * and 'right' are instances of StructureHeading, and must be full instances
	 * when passed to this method, ie StructureHeading with a valid location. The
	 * start index of the headings' locations is used to find which comes first
	 * in the text.
	 * @param left
	 * @param right
	 * @return
	 */
	@Override
	public int compare(StructureHeading left, StructureHeading right) {

		Point firstLocation = left.getLocation();
		Point secondLocation = right.getLocation();

		// Lower start index comes first, so headings are ordered as they appear in the text.
		if(firstLocation.x < secondLocation.x)
			return -1;
		if(firstLocation.x > secondLocation.x)
			return  1;
		if(firstLocation.x == secondLocation.x)
			return  0;

		return 0; // can't reach here
	}
}
