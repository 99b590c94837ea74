/*
 * Saves and loads a single original document as an XML file through an XmlDocumentsManager holding
 * a one-element list. Reading returns null when nothing could be read.
 */
package fi.weldania.cs.scientificwriting.filehandlers.xml;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginalManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OriginalXmlizer extends Xmlizer implements StoredOriginalManager {

	/**
	 * The xml manager for the documents.
	 */
	protected XmlDocumentsManager<OriginalDocument> docsManager;

	@Override
	public StoredOriginal readOriginalDocumentFromDisk(File file) {
		// An unreadable file or one with no document entries gives null; entries after the first
		// are ignored.
		List<OriginalDocument> docs = docsManager.readXml(file);
		if (docs == null || docs.isEmpty()) {
			return null;
		}
		StoredOriginal loadedFile = new StoredOriginal();
		loadedFile.setFilename(file.getName());
		loadedFile.setOriginalDocument(docs.get(0));
		return loadedFile;
	}

	@Override
	public void writeOriginalDocumentToDisk(StoredOriginal original, File file) {
		if (original == null || file == null) {
			return;
		}
		List<OriginalDocument> docs = new ArrayList<OriginalDocument>(1);
		docs.add(original.getOriginalDocument());
		// The manager serializes whatever list it holds, so it must be set before writeXml.
		docsManager.setDocuments(docs);
		writeObjectToDisk(docsManager.writeXml(), file);
	}

	public OriginalXmlizer() {
		// Only the manager and the original document need their annotations processed for a
		// one-document file.
		List<Class> annotationClasses = new ArrayList<Class>();
		annotationClasses.add(XmlDocumentsManager.class);
		annotationClasses.add(OriginalDocument.class);

		docsManager = new XmlDocumentsManager<OriginalDocument>();
		docsManager.addAnnotationClasses(annotationClasses);
	}
}
