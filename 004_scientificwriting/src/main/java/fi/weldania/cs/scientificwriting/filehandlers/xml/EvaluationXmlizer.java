/*
 * Saves and loads an evaluation as a pair of documents in one XML file: the original document
 * first, then the evaluated one. Writing puts both into the XmlDocumentsManager and passes the XML
 * it produces to the inherited writeObjectToDisk. Reading takes the manager's list back and needs
 * at least two entries. The constructor registers every class whose annotations shape the XML, and
 * both directions depend on that list.
 */
package fi.weldania.cs.scientificwriting.filehandlers.xml;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluation;
import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluationXmlizer extends Xmlizer
		implements StoredEvaluationManager {
	
	/**
	 * The xml manager for the documents.
	 */
	protected XmlDocumentsManager<EvaluatedDocument> docsManager;
	
	@Override
	public StoredEvaluation readEvaluationFromDisk(File file) {
		// Null here means the file could not be opened or parsed as a documents file.
		List<EvaluatedDocument> docs = docsManager.readXml(file);
		if (docs == null || docs.size() < 2) {
			// not a saved evaluation (a saved paper alone has one document)
			return null;
		}
		StoredEvaluation loadedFile = new StoredEvaluation();
		loadedFile.setFilename(file.getName());
		// The indexes mirror the order used in writeEvaluationToDisk: 0 holds the original, 1 the
		// evaluated document, and any further entries are ignored.
		loadedFile.setOriginalDocument(docs.get(0));
		loadedFile.setEvaluatedDocument(docs.get(1));
		return loadedFile;
	}
	
	@Override
	public void writeEvaluationToDisk(StoredEvaluation evaluation, File file) {
		// A null evaluation or file makes the call do nothing rather than throw.
		if (evaluation == null || file == null) {
			return;
		}
		
		// Raw list because the two entries are of different document types while the manager is
		// typed for EvaluatedDocument.
		List docs = new ArrayList(2);
		docs.add(evaluation.getOriginalDocument());
		docs.add(evaluation.getEvaluatedDocument());
		// writeXml serializes the manager itself, so its list must be replaced before the call,
		// and it stays set afterwards.
		docsManager.setDocuments(docs);
		writeObjectToDisk(docsManager.writeXml(), file);
	}

	public EvaluationXmlizer() {
		// Covers every type that can appear in a stored evaluation, including each evaluator's
		// results type, so aliases apply on write and these types are allowed on read.
		List<Class> annotationClasses = new ArrayList<Class>();
		annotationClasses.add(XmlDocumentsManager.class);
		annotationClasses.add(OriginalDocument.class);
		annotationClasses.add(EvaluatedDocument.class);
		annotationClasses.add(Results.class);
		annotationClasses.add(Result.class);
		annotationClasses.add(TitleEvaluatorResults.class);
		annotationClasses.add(AbstractEvaluatorResults.class);
		annotationClasses.add(IntroductionEvaluatorResults.class);
		annotationClasses.add(ConclusionsEvaluatorResults.class);
		annotationClasses.add(StructureEvaluatorResults.class);
		annotationClasses.add(FluidityEvaluatorResults.class);

		docsManager = new XmlDocumentsManager<EvaluatedDocument>();
		docsManager.addAnnotationClasses(annotationClasses);
	}
}
