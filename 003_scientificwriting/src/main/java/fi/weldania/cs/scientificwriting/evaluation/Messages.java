package fi.weldania.cs.scientificwriting.evaluation;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the externalized texts of the evaluators from the messages bundle.
 */
public class Messages {
	private static final String BUNDLE_NAME = "fi.weldania.cs.scientificwriting.evaluation.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the text of the given key, or !key! if the bundle lacks it.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
