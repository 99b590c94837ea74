package fi.weldania.cs.scientificwriting.util;

import java.util.Collection;

/**
 * Utility class for Collection related stuff
 * 
 */
public class CollectionUtil {

	/**
	 * Checks given Collection's emptiness
	 * 
	 * @param coll
	 *            Collection to check
	 * @return true if given Collection is empty or null, false if not
	 */
	public static boolean isEmpty(Collection coll) {
		// A null collection counts as empty, so callers need no separate null check.
		if (coll == null || coll.size() == 0) {
			return true;
		}
		return coll.isEmpty();
	}

}
