package fi.weldania.cs.scientificwriting.simplestructure;

import java.awt.Point;
import java.util.Comparator;

/**
 * A comparator for sorting the SimpleHeadingItem objects by their locations in
 * the text.
 */
public class SimpleHeadingItemComparator implements Comparator<SimpleHeadingItem> {

	/**
	 * Compares two SimpleHeadingItem objects based on their locations in the
	 * text.
	 * 
	 * @param firstHeading
	 *            The first heading object.
	 * @param secondHeading
	 *            The second heading object.
	 * 
	 * @return -1 if the first heading occurs before the second one in the text,
	 *         1 if it occurs after the second one and 0 if they are at the
	 *         same location.
	 */
	@Override
	public int compare(SimpleHeadingItem firstHeading,
			SimpleHeadingItem secondHeading) {

		// Only x is compared, so two items with the same x and different y count as equal. A null
		// location throws.
		Point first = firstHeading.getLocationInTheText();
		Point second = secondHeading.getLocationInTheText();

		if (first.x < second.x) {
			return -1;
		}

		if (first.x > second.x) {
			return 1;
		}

		if (first.x == second.x) {
			return 0;
		}

		return 0;
	}
}
