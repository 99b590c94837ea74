/*
 * Coordinates the evaluation of one document: it keeps the original document, one instance of each
 * of seven evaluators, the latest results from each, and an EvaluatedDocument that gathers those
 * results. evaluateSelected runs the evaluators enabled in an EvaluationConfig in a fixed order:
 * title, abstract, introduction, conclusions, structure, fluidity, visuals. The order matters
 * because the abstract evaluator receives the title evaluator, and the structure evaluator takes
 * the title keyword list and the abstract text. Each step reports to the shared
 * EvaluationProgressMonitor and is skipped once that monitor reports cancellation. The stored
 * results can then be turned into plain text through appendResults.
 */
package fi.weldania.cs.scientificwriting.evaluation.controller;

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
import fi.weldania.cs.scientificwriting.evaluation.Rules;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.result.Result;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.serial.OriginalSerializer;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The class for controlling the evaluation process.
 * 
 *
 */
public class Controller {

    // checking rules currently in use
    private OriginalDocument originalDocument = new OriginalDocument();
    private EvaluatedDocument evaluatedDocument = new EvaluatedDocument();
    /**
     * These evaluators are only constructed here; init() is called on them only in
     * resetEvaluation, which replaces all seven with fresh, initialized instances.
     */
    private TitleEvaluator titleEvaluationRules = new TitleEvaluator();
    private AbstractEvaluator abstractEvaluationRules = new AbstractEvaluator();
    private IntroductionEvaluator introductionEvaluationRules = new IntroductionEvaluator();
    private ConclusionsEvaluator conclusionsEvaluationRules = new ConclusionsEvaluator();
    private StructureEvaluator structureEvaluationRules = new StructureEvaluator();
    private FluidityEvaluator fluidityEvaluationRules = new FluidityEvaluator();
    private VisualsEvaluator visualsEvaluationRules = new VisualsEvaluator();
    /**
     * Each result field is null until its evaluator runs in evaluateSelected, and resetEvaluation
     * sets it back to null; a null field is skipped when results are rendered as text.
     */
    private TitleEvaluatorResults titleEvaluationResults;
    private AbstractEvaluatorResults abstractEvaluationResults;
    private IntroductionEvaluatorResults introductionEvaluationResults;
    private ConclusionsEvaluatorResults conclusionsEvaluationResults;
    private StructureEvaluatorResults structureEvaluationResults;
    private FluidityEvaluatorResults fluidityEvaluationResults;
    private VisualsEvaluatorResults visualsEvaluationResults;

    /**
     * Initialization of controller
     */
    public void resetAll() {
    	// Unlike resetEvaluation alone, this also drops the loaded document, leaving an empty
    	// OriginalDocument.
    	originalDocument = new OriginalDocument();
        resetEvaluation();
    }
        
    /**
     * Keeps the current original document but discards everything derived from it: a new
     * EvaluatedDocument, seven new evaluators and cleared result fields. A list returned earlier
     * by getRules still refers to the replaced evaluator instances.
     */
    public void resetEvaluation() {
        evaluatedDocument = new EvaluatedDocument();
        titleEvaluationRules = new TitleEvaluator();
        abstractEvaluationRules = new AbstractEvaluator();
        introductionEvaluationRules = new IntroductionEvaluator();
        conclusionsEvaluationRules = new ConclusionsEvaluator();
        structureEvaluationRules = new StructureEvaluator();
        fluidityEvaluationRules = new FluidityEvaluator();
        visualsEvaluationRules = new VisualsEvaluator();

        // init() runs only after all seven are built and before any evaluation; evaluateSelected
        // does not call it itself.
        titleEvaluationRules.init();
        abstractEvaluationRules.init();
        introductionEvaluationRules.init();
        conclusionsEvaluationRules.init();
        structureEvaluationRules.init();
        fluidityEvaluationRules.init();
        visualsEvaluationRules.init();

        // Without clearing these, getSelectedResultsAsString would keep printing an earlier run's
        // results for evaluators that are not run again.
        titleEvaluationResults = null;
        abstractEvaluationResults = null;
        introductionEvaluationResults = null;
        conclusionsEvaluationResults = null;
        structureEvaluationResults = null;
        fluidityEvaluationResults = null;
        visualsEvaluationResults = null;
    }

    /**
     * Calls the document evaluation rules on the given article after which it gathers the results.
     * 
     * @param originalDocument
     *          Given original article
     * @param rules
     *          Set of given rules
     * @return
     *          Results as class <code>Results</code>.
     */
    public static Results evaluate(OriginalDocument originalDocument, Rules rules) {
        // Sets the document first so that evaluateAll runs on it rather than on whatever document
        // the evaluator held before; callers cast the returned object to their evaluator's
        // concrete results type.
        rules.setOriginalDocument(originalDocument);
        return rules.evaluateAll();
    }

    /**
     * Evaluates document with selected evaluators
     * 
     * @param config configuration for evaluator which evaluator to use
     */
    public void evaluateSelected(EvaluationConfig config) {

        // The monitor is a shared singleton, and its cancellation flag is checked only before each
        // block begins. A cancel therefore does not stop an evaluator already running here; it
        // only keeps the following blocks from starting.
        EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();

        /* Title evaluation */
        if (config.getEvaluateTitle() && !evaluationProgressMonitor.evaluationCancelled()) {
            // Each block calls the monitor's started method before the evaluation and its ready
            // method after it; if the evaluation throws, the ready call is not reached.
            evaluationProgressMonitor.titleEvaluationStarted();
            
            abstractEvaluationRules.setOriginalDocument(originalDocument);
            // The cast throws ClassCastException if the evaluator returns a different Results
            // type; the same holds for the casts in the blocks below.
            titleEvaluationResults = (TitleEvaluatorResults) evaluate(originalDocument, titleEvaluationRules);
            evaluatedDocument.setTitleEvaluationResults(titleEvaluationResults);
            
            evaluationProgressMonitor.titleEvaluationReady();
        }

        /* Abstract evaluation */
        if (config.getEvaluateAbstract() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.abstractEvaluationStarted();
            
            // The abstract evaluator gets the title evaluator object itself, so it sees whatever
            // state that evaluator holds: from this run if the title block ran, otherwise from an
            // earlier run or from a freshly initialized evaluator.
            abstractEvaluationRules.setTitleEvaluator(titleEvaluationRules);
            abstractEvaluationResults = (AbstractEvaluatorResults) evaluate(originalDocument, abstractEvaluationRules);
            evaluatedDocument.setAbstractEvaluationResults(abstractEvaluationResults);
            
            evaluationProgressMonitor.abstractEvaluationReady();
        }

        /* Introduction evaluation */
        if (config.getEvaluateIntroduction() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.introductionEvaluationStarted();
            
            introductionEvaluationResults = (IntroductionEvaluatorResults) evaluate(originalDocument,
                    introductionEvaluationRules);
            evaluatedDocument.setIntroductionEvaluationResults(introductionEvaluationResults);
            
            evaluationProgressMonitor.introductionEvaluationReady();
        }

        /* Conclusions evaluation */
        if (config.getEvaluateConclusions() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.conclusionsEvaluationStarted();
            
            conclusionsEvaluationResults = (ConclusionsEvaluatorResults) evaluate(originalDocument,
                    conclusionsEvaluationRules);
            evaluatedDocument.setConclusionsEvaluationResults(conclusionsEvaluationResults);
            
            evaluationProgressMonitor.conclusionsEvaluationReady();
        }

        /* Structure evaluation */
        if (config.getEvaluateStructure() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.structureEvaluationStarted();
            
            // This block depends on the two earlier evaluators: it passes in the title evaluator's
            // keyword list and the abstract text, which is why it runs after both.
            structureEvaluationRules.setTitleKeywords(titleEvaluationRules.getTKWList());
            // When this returns null the setter is skipped, and the structure evaluator keeps
            // whatever abstract text it already had.
            if (abstractEvaluationRules.getAbstractWithoutReferences() != null) {
                structureEvaluationRules.setAbstractSectionText(abstractEvaluationRules.getAbstractWithoutReferences());
            }
            structureEvaluationResults = (StructureEvaluatorResults) evaluate(originalDocument,
                    structureEvaluationRules);
            evaluatedDocument.setStructureEvaluationResults(structureEvaluationResults);
            
            evaluationProgressMonitor.structureEvaluationReady();
        }

        /* Fluidity evaluation */
        if (config.getEvaluateFluidity() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.fluidityEvaluationStarted();
            
            fluidityEvaluationResults = (FluidityEvaluatorResults) evaluate(originalDocument, fluidityEvaluationRules);
            evaluatedDocument.setFluidityEvaluationResults(fluidityEvaluationResults);
            
            evaluationProgressMonitor.fluidityEvaluationReady();
        }

        /* Visuals evaluation */
        if (config.getEvaluateVisuals() && !evaluationProgressMonitor.evaluationCancelled()) {
            evaluationProgressMonitor.visualsEvaluationStarted();
            
            visualsEvaluationResults = (VisualsEvaluatorResults) evaluate(originalDocument, visualsEvaluationRules);
            evaluatedDocument.setVisualsEvaluationResults(visualsEvaluationResults);
            
            evaluationProgressMonitor.visualsEvaluationReady();
        }
    }
    
    /**
     * Evaluates all
     */
    public void evaluateAll() {
        // Runs exactly the evaluators that a newly constructed EvaluationConfig enables by
        // default.
        EvaluationConfig config = new EvaluationConfig();
        evaluateSelected(config);
    }

    /**
     * Gets the rules currently in use.
     * 
     * @return
     *          <code>List</code> of rules.
     */
    public List<Rules> getRules() {
        // Returns a new list of the live evaluator instances, in the same order evaluateSelected
        // runs them.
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
     * Combines all existing evaluations into a single result.
     */
    public String getAllResultsAsString(EvaluatedDocument evaluatedDocument) {
        // Renders whichever sections a default EvaluationConfig enables, using the results stored
        // in this controller.
        EvaluationConfig config = new EvaluationConfig();
        return getSelectedResultsAsString(evaluatedDocument, config);
    }

    /**
     * Combines all existing evaluations into a single result.
     */
    public String getSelectedResultsAsString(EvaluatedDocument evaluatedDocument, EvaluationConfig config) {
        // The text comes from this controller's own result fields, taken in evaluation order.
        // Selecting an evaluator that has not run, or whose result resetEvaluation cleared, adds
        // nothing, not even a blank line.
        StringBuffer output = new StringBuffer();
        if(config.getEvaluateTitle()) {
            output = appendResults(titleEvaluationResults, output);
        }
        if(config.getEvaluateAbstract()) {
            output = appendResults(abstractEvaluationResults, output);
        }
        if(config.getEvaluateIntroduction()) {
            output = appendResults(introductionEvaluationResults, output);
        }
        if(config.getEvaluateConclusions()) {
            output = appendResults(conclusionsEvaluationResults, output);
        }
        if(config.getEvaluateStructure()) {
            output = appendResults(structureEvaluationResults, output);
        }
        if(config.getEvaluateFluidity()) {
            output = appendResults(fluidityEvaluationResults, output);
        }
        if(config.getEvaluateVisuals()) {
            output = appendResults(visualsEvaluationResults, output);
        }
        return output.toString();
    }

    /**
     * Parses evaluation as a readable <code>String</code> value.
     * 
     * @param results
     *          Results from any evaluator method.
     * @return
     *          Results as <code>String</code> value.
     */
    public static String getResultAsString(Results results) {
        StringBuffer output = new StringBuffer();

        // A null results object yields an empty string.
        output = appendResults(results, output);

        return output.toString();
    }

    /**
     * Used for appending partial results into one <code>StringBuffer</code>.
     * 
     * @param results
     *          Partial part of the results to be added to the complete result set.
     * @param output
     *          Already existing results from previous evaluations if exists.
     * @return
     *          Updated content of <code>output</code>.
     */
    public static StringBuffer appendResults(Results results, StringBuffer output) {
        // A null results object leaves the buffer unchanged, so callers can pass result fields
        // that were never filled.
        if (results == null) {
            return output;
        }
        // Each result's text goes on its own line and a blank line closes the block. For example,
        // results with texts A and B append A\nB\n\n, and a results object with no entries still
        // appends a single \n. The buffer passed in is modified and then returned.
        List<Result> resultTexts = results.getAll();
        for(Result result: resultTexts) {
            output.append(result.getText());
            output.append("\n");
        }
        output.append("\n");
        return output;
    }

    public static void main(String[] args) {
        // Evaluate whether to use evaluation or not
        EvaluationConfig config = new EvaluationConfig();
        // Only the title, abstract, introduction and conclusions evaluators are enabled; the other
        // three are switched off explicitly.
        config.setEvaluateTitle(true);
        config.setEvaluateAbstract(true);
        config.setEvaluateIntroduction(true);
        config.setEvaluateConclusions(true);
        config.setEvaluateStructure(false);
        config.setEvaluateFluidity(false);
        config.setEvaluateVisuals(false);

        Controller ctrl = new Controller();
        OriginalSerializer serializer = new OriginalSerializer();
        // args[0] is passed to the serializer as the location to read from, so running without an
        // argument throws ArrayIndexOutOfBoundsException here.
        StoredOriginal serDoc = serializer.readOriginalDocumentFromDisk(args[0]);
        ctrl.setOriginalDocument(serDoc.getOriginalDocument());
        ctrl.evaluateSelected(config);

        // The field is read directly because main belongs to this class; the plain-text document
        // is printed first, then the combined suggestion text.
        System.out.println(ctrl.evaluatedDocument.asPlainText());

        System.out.println(ctrl.getSelectedResultsAsString(ctrl.evaluatedDocument, config));
    }

    public OriginalDocument getOriginalDocument() {
        return originalDocument;
    }

    public void setOriginalDocument(OriginalDocument originalDocument) {
        // Replacing the document does not clear earlier results or evaluator state;
        // resetEvaluation clears both while keeping the document set here.
        this.originalDocument = originalDocument;
    }

    public EvaluatedDocument getEvaluatedDocument() {
        return evaluatedDocument;
    }

    public void setEvaluatedDocument(EvaluatedDocument evaluatedDocument) {
        // evaluateSelected writes results into whichever EvaluatedDocument is set here, and
        // resetEvaluation replaces it with a new one.
        this.evaluatedDocument = evaluatedDocument;
    }
}
