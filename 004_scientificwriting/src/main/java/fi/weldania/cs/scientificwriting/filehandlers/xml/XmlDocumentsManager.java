/*
 * Wraps a list of documents so XStream writes it as a "documents" root with one "document" element
 * per item, and reads such files back. The annotationClasses list, left out of the XML, tells each
 * newly built XStream which class annotations to process, so callers fill it before reading or
 * writing. Writing serializes this manager itself, so setDocuments must come first; reading builds
 * a fresh manager from the file and returns its list.
 */
package fi.weldania.cs.scientificwriting.filehandlers.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("documents")
public class XmlDocumentsManager<T> {

	/**
	 * Kept out of the XML so the output holds only the documents.
	 */
	@XStreamOmitField
	protected List<Class> annotationClasses = new ArrayList<Class>();

	/**
	 * Implicit, so the items sit directly under the root with no wrapper element for the list.
	 */
	@XStreamImplicit(itemFieldName="document")
	protected List<T> instances;

	public void setDocuments(List<T> instances) {
		this.instances = instances;
	}

	/**
	 * @return the instances
	 */
	public List<T> getDocuments() {
		// Creates an empty list when the field is unset, so callers never get null from here.
		if (instances == null) {
			instances = new ArrayList<T>();
		}
		return instances;
	}

	public List<T> readXml(File file) {

		XStream xstream = new XStream(new DomDriver());
		// Starts from XStream's default security, then allows the application's package tree and
		// each registered class.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "fi.weldania.cs.scientificwriting.**" });
		for (Class cls : annotationClasses) {
			xstream.processAnnotations(cls);
			xstream.allowTypes(new Class[] { cls });
		}
		// the annotated implicit list is generic, so its item type must be given for reading
		xstream.addImplicitCollection(XmlDocumentsManager.class, "instances", "document", Object.class);

		// read from disk
		FileInputStream fileStream = null;
		XmlDocumentsManager<T> docs = null;
		try {
			fileStream = new FileInputStream(file);
			// The cast throws ClassCastException when the root element maps to some other type,
			// which is caught below.
			docs = (XmlDocumentsManager<T>) xstream.fromXML(fileStream);
		} catch (FileNotFoundException e) {
			// A missing file is logged and docs stays null.
			System.out.println("Could not read original documents from xml file");
			e.printStackTrace();
		} catch (XStreamException | ClassCastException e) {
			// not a file of saved documents
			System.out.println("Could not read original documents from xml file: " + e.getMessage());
		}
		finally {
			// Closing in finally releases the stream on success and on parse errors; a failed
			// close is only logged and does not change the result.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					System.out.println("Cannot close file stream.");
					e.printStackTrace();
				}
			}
		}

		// Null signals an open or parse failure; otherwise the list is non-null, possibly empty.
		return docs != null ? docs.getDocuments() : null;
	}

	public String writeXml() {

		// create xstream
		XStream xstream = new XStream(new DomDriver());
		// Without processing the annotations XStream would name elements after full class names
		// instead of the aliases.
		for (Class cls : annotationClasses) {
			xstream.processAnnotations(cls);
		}

		// write to xml
		return xstream.toXML(this);
	}
	
	public static void main(String[] args) {
	}

	/**
	 * Constructor.
	 */
	public XmlDocumentsManager() {
	};

	/**
	 * Constructor.
	 */
	public XmlDocumentsManager(List<Class> annotationClasses) {
		// Uses the caller's list itself, so later addAnnotationClasses calls also change that
		// list.
		this.annotationClasses = annotationClasses;
	};

	/**
	 * @return the annotationClasses
	 */
	public List<Class> getAnnotationClasses() {
		return annotationClasses;
	}

	/**
	 * @param annotationClasses
	 *            the annotation classes to add
	 */
	public void addAnnotationClasses(List<Class> annotationClasses) {
		// Appends without removing duplicates; a duplicated class just has its annotations
		// processed again.
		this.annotationClasses.addAll(annotationClasses);
	}
}
