/*
 * Runs up to seven section evaluators over one OriginalDocument in a fixed order. Each result is
 * stored both in its own field and in the EvaluatedDocument, and can then be formatted as text.
 * resetEvaluation must run before evaluating, because it creates the evaluators, calls init on
 * each and clears old results. Title runs first because the abstract step is handed the title
 * evaluator and the structure step reads its keywords and the abstract text. Each step reports
 * start and finish to the EvaluationProgressMonitor singleton and checks it for cancellation
 * first.
 */
package fi.weldania.cs.scientificwriting.evaluation.controller;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.serial.OriginalSerializer;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Main controller 
 */
public class Controller {
	/**
	 * This is the original text document
	 */
	private OriginalDocument originalDocument = new OriginalDocument();	
	/**
	 * This is the evaluated document
	 */
	private EvaluatedDocument evaluatedDocument = new EvaluatedDocument();

	/**
	 * RULES & EVALUATORS
	 */
	private TitleEvaluator titleEvaluationRules = new TitleEvaluator();	
	/**
	 * These initialisers build the evaluators without calling init. resetEvaluation replaces them
	 * with initialised ones, which is why main calls it before evaluating.
	 */
	private AbstractEvaluator abstractEvaluationRules = new AbstractEvaluator();
	private IntroductionEvaluator introductionEvaluationRules = new IntroductionEvaluator();	
	private ConclusionsEvaluator conclusionsEvaluationRules = new ConclusionsEvaluator();
	private StructureEvaluator structureEvaluationRules = new StructureEvaluator();
	private FluidityEvaluator fluidityEvaluationRules = new FluidityEvaluator();
	private VisualsEvaluator visualsEvaluationRules = new VisualsEvaluator();

	/**
	 * RESULTS
	 */
	private TitleEvaluatorResults titleEvaluationResults;
	/**
	 * Each result field stays null until its section runs. appendResults skips nulls, so a section
	 * that is not run adds nothing to the text output.
	 */
	private AbstractEvaluatorResults abstractEvaluationResults;
	private IntroductionEvaluatorResults introductionEvaluationResults;
	private ConclusionsEvaluatorResults conclusionsEvaluationResults;
	private StructureEvaluatorResults structureEvaluationResults;
	private FluidityEvaluatorResults fluidityEvaluationResults;
	private VisualsEvaluatorResults visualsEvaluationResults;
	
	
	/**
	 * RESETS ALL FIELDS OF THE CLASS TO INITIAL STATE
	 */
	public void resetAll() {
		// The new document is set before the evaluation state is reset, so no result of the old
		// document is left behind.
		this.originalDocument = new OriginalDocument();
		this.resetEvaluation();
	}
	
	/**
	 * RESETS EVALUATION
	 */
	public void resetEvaluation() {
		// A fresh EvaluatedDocument keeps the results of an earlier run from showing up beside new
		// ones.
		this.evaluatedDocument = new EvaluatedDocument();
		
		// New evaluator instances drop state from a previous run, such as title keywords that the
		// structure step reads later.
		this.titleEvaluationRules = new TitleEvaluator();
		this.abstractEvaluationRules = new AbstractEvaluator();
		this.introductionEvaluationRules = new IntroductionEvaluator();
		this.conclusionsEvaluationRules = new ConclusionsEvaluator();
		this.structureEvaluationRules = new StructureEvaluator();
		this.fluidityEvaluationRules = new FluidityEvaluator();
		visualsEvaluationRules = new VisualsEvaluator();
		// init is called on every freshly built evaluator before any evaluate call uses it.
		this.titleEvaluationRules.init();
		this.abstractEvaluationRules.init();
		this.introductionEvaluationRules.init();
		this.conclusionsEvaluationRules.init();
		this.structureEvaluationRules.init();
		this.fluidityEvaluationRules.init();
		visualsEvaluationRules.init();
		
		// Clearing the result fields means getSelectedResultsAsString prints nothing for sections
		// not evaluated since the reset.
		this.titleEvaluationResults = null;
		this.abstractEvaluationResults = null;
		this.introductionEvaluationResults = null;
		this.conclusionsEvaluationResults = null;
		this.structureEvaluationResults = null;
		this.fluidityEvaluationResults = null;
		visualsEvaluationResults = null;
	}	
	
	
	/**
	 * Evaluates the original document with the given rules.
	 * 
	 * @param originalDocument Original document
	 * @param rules target rule
	 * @return result
	 */
	public static Results evaluate(OriginalDocument originalDocument, Rules rules) {
		// The document is set on the rules before evaluateAll runs. The runtime type of the result
		// depends on the rules object, so callers cast it to the matching results class.
		rules.setOriginalDocument(originalDocument);		
		return rules.evaluateAll();
	}
	
	/**
	 * Evaluates the sections selected in the given config.
	 * 
	 * @param config object of EvaluationConfig containing the evaluation selection
	 */
	public void evaluateSelected(EvaluationConfig config) {		
		// Cancellation is checked only before each step. A step already running finishes, and
		// every later step is skipped.
		EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();
		
		// 1. Title
		if (config.getEvaluateTitle() && !evaluationProgressMonitor.evaluationCancelled()) {	
			evaluationProgressMonitor.titleEvaluationStarted();			
			// The abstract evaluator gets the document here, in the title step, and step 2 sets it
			// again through evaluate.
			abstractEvaluationRules.setOriginalDocument(this.originalDocument);			
			// The cast needs TitleEvaluator.evaluateAll to return a TitleEvaluatorResults at
			// runtime; any other type throws ClassCastException.
			titleEvaluationResults = (TitleEvaluatorResults)evaluate(this.originalDocument, this.titleEvaluationRules);
			evaluatedDocument.setTitleEvaluationResults(titleEvaluationResults);
			evaluationProgressMonitor.titleEvaluationReady();
		} 
		
		// 2. Abstract
		// The abstract evaluator is given the title evaluator, so title is evaluated first
		if (config.getEvaluateAbstract() && !evaluationProgressMonitor.evaluationCancelled()) {						
			evaluationProgressMonitor.abstractEvaluationStarted();			
			// This is the same title evaluator instance that step 1 just ran. EvaluationConfig
			// switches title on whenever abstract is on, so it has normally been evaluated.
			abstractEvaluationRules.setTitleEvaluator(this.titleEvaluationRules);
			abstractEvaluationResults = (AbstractEvaluatorResults)evaluate(this.originalDocument, this.abstractEvaluationRules);
			evaluatedDocument.setAbstractEvaluationResults(abstractEvaluationResults);
			evaluationProgressMonitor.abstractEvaluationReady();
		} 
		
		// 3. Introduction
		if (config.getEvaluateIntroduction() && !evaluationProgressMonitor.evaluationCancelled()) {
			evaluationProgressMonitor.introductionEvaluationStarted();
			introductionEvaluationResults = (IntroductionEvaluatorResults)evaluate(originalDocument, introductionEvaluationRules);
			evaluatedDocument.setIntroductionEvaluationResults(introductionEvaluationResults);
			evaluationProgressMonitor.introductionEvaluationReady();
		}
				
		// 4. Conclusions
		if (config.getEvaluateConclusions() && !evaluationProgressMonitor.evaluationCancelled()) {
			evaluationProgressMonitor.conclusionsEvaluationStarted();
			conclusionsEvaluationResults = (ConclusionsEvaluatorResults)evaluate(originalDocument, conclusionsEvaluationRules);
			evaluatedDocument.setConclusionsEvaluationResults(conclusionsEvaluationResults);
			evaluationProgressMonitor.conclusionsEvaluationReady();
		} 
		
		// 5. Structure
		if (config.getEvaluateStructure() && !evaluationProgressMonitor.evaluationCancelled()) {
			evaluationProgressMonitor.structureEvaluationStarted();
			// The keywords come from whatever the title evaluator holds. If title was not run
			// since the last reset, that is its state after init.
			structureEvaluationRules.setTitleKeywords(titleEvaluationRules.getTKWList());
			// The abstract text is passed only when it is non-null; otherwise the structure
			// evaluator keeps the value it already has.
			if (abstractEvaluationRules.getAbstractWithoutReferences() != null) {
				structureEvaluationRules.setAbstractSectionText(abstractEvaluationRules.getAbstractWithoutReferences());
			}
			structureEvaluationResults = (StructureEvaluatorResults)evaluate(originalDocument, structureEvaluationRules);
			evaluatedDocument.setStructureEvaluationResults(structureEvaluationResults);
			evaluationProgressMonitor.structureEvaluationReady();
		}
		
		// 6. Fluidity
		if (config.getEvaluateFluidity() && !evaluationProgressMonitor.evaluationCancelled()) {
			evaluationProgressMonitor.fluidityEvaluationStarted();
			fluidityEvaluationResults = (FluidityEvaluatorResults)evaluate(originalDocument, fluidityEvaluationRules);
			evaluatedDocument.setFluidityEvaluationResults(fluidityEvaluationResults);
			evaluationProgressMonitor.fluidityEvaluationReady();
		}					

		// 7. Visuals
		if (config.getEvaluateVisuals() && !evaluationProgressMonitor.evaluationCancelled()) {
			evaluationProgressMonitor.visualsEvaluationStarted();
			visualsEvaluationResults = (VisualsEvaluatorResults) evaluate(originalDocument, visualsEvaluationRules);
			evaluatedDocument.setVisualsEvaluationResults(visualsEvaluationResults);
			evaluationProgressMonitor.visualsEvaluationReady();
		}
	}		
	
	/**
	 * Evaluates all sections.
	 */
	public void evaluateAll() {
		// The default config selects every section it holds a flag for.
		EvaluationConfig config = new EvaluationConfig();
		evaluateSelected(config);
	}	
	
	
	
	/**
	 * This returns a new list of the Rules objects held by this controller
	 * 
	 * @return list of rules
	 */
	public List<Rules> getRules() {
		// The list is new on each call, but it holds the live evaluator instances in step order.
		// After resetEvaluation, a list obtained earlier still points to the replaced evaluators.
		List<Rules> rules = new ArrayList<Rules>();
		rules.add(titleEvaluationRules);
		rules.add(abstractEvaluationRules);
		rules.add(introductionEvaluationRules);
		rules.add(conclusionsEvaluationRules);
		rules.add(structureEvaluationRules);
		rules.add(fluidityEvaluationRules);
		rules.add(visualsEvaluationRules);
		return rules;
	}
	
	
	
	/**
	 * This should return a String representation of all results
	 * 
	 * @param evaluatedDocument evaluated document
	 * @return All Results As String
	 */
	public String getAllResultsAsString(EvaluatedDocument evaluatedDocument) {
		// The default config selects every section, so the results of all sections run are
		// included.
		EvaluationConfig config = new EvaluationConfig();
		return getSelectedResultsAsString(evaluatedDocument, config);
	}
	
	
	/**
	 * This should return a String representation of selected results
	 * 
	 * @param evaluatedDocument evaluated document
	 * @param config EvaluationConfig object
	 * @return Selected Results As String
	 */
	public String getSelectedResultsAsString(EvaluatedDocument evaluatedDocument, EvaluationConfig config) {
		// The text is built from this controller's result fields, not from the evaluatedDocument
		// argument. Sections appear in the same order as the evaluation steps.
		StringBuffer output = new StringBuffer();	
		if (config.getEvaluateTitle()) {
			output = appendResults(titleEvaluationResults, output);
		}
		if (config.getEvaluateAbstract()) {
			output = appendResults(abstractEvaluationResults, output);
		}
		if (config.getEvaluateIntroduction()) {
			output = appendResults(introductionEvaluationResults, output);
		}
		if (config.getEvaluateConclusions()) {
			output = appendResults(conclusionsEvaluationResults, output);
		}
		if (config.getEvaluateStructure()) {
			output = appendResults(structureEvaluationResults, output);
		}
		if (config.getEvaluateFluidity()) {
			output = appendResults(fluidityEvaluationResults, output);
		}
		if (config.getEvaluateVisuals()) {
			output = appendResults(visualsEvaluationResults, output);
		}
		return output.toString();
	}
	
	/**
	 * Returns a String representation of a Results object
	 * 
	 * @param results
	 * @return Result As String
	 */
	public static String getResultAsString(Results results) {
		// Same format as appendResults, starting from an empty buffer; a null results object gives
		// an empty string.
		StringBuffer output = new StringBuffer();	
		output = appendResults(results, output);
		return output.toString();
	}
	
	/**
	 * Appends the results of one Results object into a StringBuffer
	 * 
	 * @param results
	 * @param output
	 * @return StringBuffer containing the results
	 */
	public static StringBuffer appendResults(Results results, StringBuffer output) {
		// A null results object returns the buffer unchanged, with no blank separator line.
		if (results == null) {
			return output;
		}
		List<Result> resultTexts = results.getAll();
		for (Result result : resultTexts) {
			// Each result's text is followed by a newline, and the whole block ends with one more.
			// Results "A" and "B" give "A\nB\n\n", while an empty list gives just "\n".
			output.append(result.getText());
			output.append("\n");
		}
		output.append("\n");
		return output;			
	}
	
	public static void main(String[] args) {
		// Builds a config for title, abstract, introduction and conclusions. Abstract being on
		// would force title on even if it were set false.
		EvaluationConfig config = new EvaluationConfig();
		config.setEvaluateTitle(true);
		config.setEvaluateAbstract(true);
		config.setEvaluateIntroduction(true);
		config.setEvaluateConclusions(true);
		config.setEvaluateStructure(false);
		config.setEvaluateFluidity(false);		
		config.setEvaluateVisuals(false);
						
		Controller ctrl = new Controller();
		ctrl.resetEvaluation(); // initialises the evaluators, as the window does before each evaluation
		OriginalSerializer serializer = new OriginalSerializer();
	
		// args[0] is the path of a stored original document on disk. If no argument is given, this
		// throws ArrayIndexOutOfBoundsException.
		StoredOriginal serDoc = serializer.readOriginalDocumentFromDisk(args[0]);
		
		ctrl.setOriginalDocument(serDoc.getOriginalDocument());
		ctrl.evaluateSelected(config);		
		
		// Prints the evaluated document as plain text, followed by the selected results as text.
		System.out.println(ctrl.evaluatedDocument.asPlainText());
		System.out.println(ctrl.getSelectedResultsAsString(ctrl.evaluatedDocument, config));
		
	}	
	
	
	
	/**
	 * GETTERS & SETTERS
	 */
	
	public OriginalDocument getOriginalDocument() {
		return originalDocument;
	}
	
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
	}	
	
	public EvaluatedDocument getEvaluatedDocument() {
		return evaluatedDocument;
	}
	
	public void setEvaluatedDocument(EvaluatedDocument evaluatedDocument) {
		this.evaluatedDocument = evaluatedDocument;
	}
}
