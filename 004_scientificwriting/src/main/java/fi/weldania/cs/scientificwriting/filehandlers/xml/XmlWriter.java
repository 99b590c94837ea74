package fi.weldania.cs.scientificwriting.filehandlers.xml;

import com.thoughtworks.xstream.XStream;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A class wrapping Xstream automatic object to xml serialization.
 * 
 */
public class XmlWriter {

	/**
	 * Serializes the input object, of any class type, to xml format.
	 * 
	 * @param obj
	 *            The object to marshal
	 * @return A string of the xml serialized object
	 */
	public static String write(Object obj) {

		// Writing needs no type permissions, so a plain XStream is used.
		XStream xstream = new XStream();
		String xml = xstream.toXML(obj);
		return xml;
	}

	/**
	 * Serializes the input object, of any class type, to xml format.
	 * 
	 * @param obj
	 *            The object to marshal
	 * @param aliasMap
	 *            A map from alias names to the classes they stand for
	 * @return A string of the xml serialized object
	 */
	public static String write(Object obj, Map<String, Class> aliasMap) {

		XStream xstream = new XStream();

		Set<String> aliases = aliasMap.keySet();
		for (Iterator iterator = aliases.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			// Each class is written under its alias name. Reading it back needs the same alias
			// map.
			xstream.alias(key, aliasMap.get(key));

		}

		String xml = xstream.toXML(obj);
		return xml;
	}
}
