package fi.weldania.cs.scientificwriting.filehandlers.xml;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A simple class that uses XStream to read an entity from xml.
 * 
 */
public class XmlReader {

	/**
	 * 
	 * @param xml
	 *            The xml content to read from
	 * @return An Object of the read entity
	 */
	public static Object read(String xml) {

		// With no entity class, only default permitted types and the application's package can be
		// read.
		XStream xstream = createXStream(null);

		Object obj = xstream.fromXML(xml);
		return obj;
	}

	/**
	 * 
	 * @param xml
	 *            The xml content to read from
	 * @param entityClass
	 *            The class of the entity. The created object is of this class
	 *            type
	 * @return An Object of the read entity
	 */
	public static <T> T read(String xml, Class<T> entityClass) {

		XStream xstream = createXStream(entityClass);

		T obj = (T) xstream.fromXML(xml);
		return obj;
	}

	public static <T> T read(String xml, Class<T> entityClass,
			Map<String, Class> aliasMap) {

		XStream xstream = createXStream(entityClass);

		// The map must not be null. Each alias is registered before parsing so that the element
		// names resolve.
		Set<String> aliases = aliasMap.keySet();
		for (Iterator iterator = aliases.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			xstream.alias(key, aliasMap.get(key));
			// Each aliased class is allowed as well, so an alias may point outside the
			// application's package.
			xstream.allowTypes(new Class[] { aliasMap.get(key) });

		}

		T obj = (T) xstream.fromXML(xml);
		return obj;
	}

	/**
	 * 
	 * @param xml
	 *            The xml content to read from
	 * @param entityClass
	 *            The class of the entity. The created object is of this class
	 *            type
	 * @param configuredXtream
	 *            An xstream object, configured as needed
	 * @return An Object of the read entity
	 */
	public static <T> T read(String xml, Class<T> entityClass,
			XStream configuredXtream) {

		XStream xstream = null;
		if (configuredXtream != null) {
			// A caller's own XStream is used as it is, without the permissions from createXStream.
			// Its security is the caller's to set.
			xstream = configuredXtream;
		} else {
			xstream = createXStream(entityClass);
		}

		T obj = (T) xstream.fromXML(xml);
		return obj;
	}

	public static <T> T read(InputStream stream, Class<T> entityClass,
			XStream configuredXtream) {

		XStream xstream = null;
		if (configuredXtream != null) {
			xstream = configuredXtream;
		} else {
			xstream = createXStream(entityClass);
		}

		T obj = (T) xstream.fromXML(stream);
		return obj;
	}

	public static <T> T read(File file, Class<T> entityClass,
			XStream configuredXtream) throws FileNotFoundException {

		// A missing file throws FileNotFoundException before any parsing.
		return read(new FileInputStream(file), entityClass, configuredXtream);
	}

	/**
	 * This is the shared setup for the read methods: default security, then the application's
	 * package and the entity class when one is given.
	 */
	private static XStream createXStream(Class<?> entityClass) {
		XStream xstream = new XStream();
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "fi.weldania.cs.scientificwriting.**" });
		if (entityClass != null) {
			xstream.allowTypes(new Class[] { entityClass });
		}
		return xstream;
	}

}
