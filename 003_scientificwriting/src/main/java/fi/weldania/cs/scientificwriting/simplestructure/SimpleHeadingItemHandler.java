package fi.weldania.cs.scientificwriting.simplestructure;

/**
 * This interface must be implemented by the class handling the gui events of
 * the SimpleHeadingItem.
 */
public interface SimpleHeadingItemHandler {

	/**
	 * Called to delete the given item.
	 * 
	 * @param item
	 *            The item to be deleted.
	 */
	void delete(SimpleHeadingItem item);

	/**
	 * Called when the item's appearance has changed.
	 * 
	 * @param item
	 *            The item.
	 */
	void changed(SimpleHeadingItem item);
}
