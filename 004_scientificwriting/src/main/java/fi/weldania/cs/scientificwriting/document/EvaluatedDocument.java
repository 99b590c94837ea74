package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The primary object containing all the evaluation results for an original document.
 *
 */
@XStreamAlias("evaluatedDocument")
public class EvaluatedDocument extends OriginalDocument implements Serializable {

    //Fields:
    private TitleEvaluatorResults titleEvaluationResults;
    /**
     * Each results field stays null until its setter is called. A null field means that aspect was
     * not evaluated, and getAllResults leaves it out.
     */
    private AbstractEvaluatorResults abstractEvaluationResults;
    private IntroductionEvaluatorResults introductionEvaluationResults;
    private ConclusionsEvaluatorResults conclusionsEvaluationResults;
    private StructureEvaluatorResults structureEvaluationResults;
    private FluidityEvaluatorResults fluidityEvaluationResults;
    private VisualsEvaluatorResults visualsEvaluationResults;

    // <editor-fold defaultstate="collapsed" desc="Accessors (getters/setters)">
    /**
     * @return Gets the evaluation results for the title of the document.
     */
    public TitleEvaluatorResults getTitleEvaluationResults() {
        return titleEvaluationResults;
    }

    /**
     * Sets the evaluation results for the title of the document.
     * @param titleEvaluationResults The evaluation results for the title of the document.
     */
    public void setTitleEvaluationResults(Results titleEvaluationResults) {
        // The cast requires the concrete TitleEvaluatorResults; any other Results implementation
        // throws ClassCastException before anything is stored. Null passes the cast and only
        // clears the field.
        this.titleEvaluationResults = (TitleEvaluatorResults)titleEvaluationResults;
        if (titleEvaluationResults != null) {
            // The document's title section is replaced by the evaluator's modified section, so
            // getTitleSection afterwards returns the evaluated version. If getModifiedText returns
            // null, the title section becomes null and getTitle returns null.
            setTitleSection((TitleSection)titleEvaluationResults.getModifiedText());
        }
    }

    /**
     * @return Gets the evaluation results for the abstract of the document.
     */
    public AbstractEvaluatorResults getAbstractEvaluationResults() {
        return abstractEvaluationResults;
    }

    /**
     * Sets the evaluation results for the abstract of the document.
     * @param abstractEvaluationResults The evaluation results for the abstract of the document.
     */
    public void setAbstractEvaluationResults(Results abstractEvaluationResults) {
        // Same pattern as the title: cast, store, then replace the abstract section. A non-null
        // modified text of another Section type throws ClassCastException here.
        this.abstractEvaluationResults = (AbstractEvaluatorResults)abstractEvaluationResults;
        if (abstractEvaluationResults != null) {
            setAbstractSection((AbstractSection)abstractEvaluationResults.getModifiedText());
        }
    }

    /**
     * @return Gets the evaluation results for the introduction of the document.
     */
    public IntroductionEvaluatorResults getIntroductionEvaluationResults() {
        return introductionEvaluationResults;
    }

    /**
     * Sets the evaluation results for the introduction of the document.
     * @param introductionEvaluationResults The evaluation results for the introduction of the document.
     */
    public void setIntroductionEvaluationResults(Results introductionEvaluationResults) {
        // Replacing the introduction section also replaces its paragraph list and sentence index
        // as seen through getIntroductionSection.
        this.introductionEvaluationResults = (IntroductionEvaluatorResults)introductionEvaluationResults;
        if (introductionEvaluationResults != null) {
            setIntroductionSection((IntroductionSection)introductionEvaluationResults.getModifiedText());
        }
    }

    /**
     * @return Gets the evaluation results for the conclusions part of the document.
     */
    public ConclusionsEvaluatorResults getConclusionsEvaluationResults() {
        return conclusionsEvaluationResults;
    }

    /**
     * Sets the evaluation results for the conclusions part of the document.
     * @param conclusionsEvaluationResults The evaluation results for the conclusions
     * part of the document.
     */
    public void setConclusionsEvaluationResults(Results conclusionsEvaluationResults) {
        this.conclusionsEvaluationResults = (ConclusionsEvaluatorResults)conclusionsEvaluationResults;
        if (conclusionsEvaluationResults != null) {
            setConclusionsSection((ConclusionsSection)conclusionsEvaluationResults.getModifiedText());
        }
    }

    /**
     * @return Gets the evaluation results for the structure of the document.
     */
    public StructureEvaluatorResults getStructureEvaluationResults() {
        return structureEvaluationResults;
    }

    /**
     * Sets the evaluation results for the structure of the document.
     * @param structureEvaluationResults The evaluation results for the structure
     * of the document.
     */
    public void setStructureEvaluationResults(Results structureEvaluationResults) {
        // Replacing the structure section also replaces the table of contents and full text that
        // getTableOfContents, getStructureWords and getFullText read.
        this.structureEvaluationResults = (StructureEvaluatorResults)structureEvaluationResults;
        if (structureEvaluationResults != null) {
            setStructureSection((StructureSection)structureEvaluationResults.getModifiedText());
        }
    }

    /**
     * @return Gets the evaluation results for the fluidity of the document.
     */
    public FluidityEvaluatorResults getFluidityEvaluationResults() {
        return fluidityEvaluationResults;
    }

    /**
     * Sets the evaluation results for the fluidity of the document.
     * @param fluidityEvaluationResults The evaluation results for the fluidity
     * of the document.
     */
    public void setFluidityEvaluationResults(Results fluidityEvaluationResults) {
        // The fluidity section carries the paragraph list, so replacing it changes the paragraphs
        // that later callers of getFluiditySection see.
        this.fluidityEvaluationResults = (FluidityEvaluatorResults)fluidityEvaluationResults;
        if (fluidityEvaluationResults != null) {
            setFluiditySection((FluiditySection)fluidityEvaluationResults.getModifiedText());
        }
    }

    public VisualsEvaluatorResults getVisualsEvaluationResults() {
        return visualsEvaluationResults;
    }

    public void setVisualsEvaluationResults(Results visualsEvaluationResults) {
        // Visuals results follow the same cast-then-replace pattern as the other setters.
        this.visualsEvaluationResults = (VisualsEvaluatorResults) visualsEvaluationResults;

        if (visualsEvaluationResults != null) {
            setVisualsSection((VisualsSection) visualsEvaluationResults.getModifiedText());
        }
    }// </editor-fold>

    /**
    * Retrieves the evaluation-Results for all the evaluated
    * aspects of the evaluated document.
    * @return All existing evaluation results as a list of Results objects. An empty
    * list, if the document has no evaluation results. Note that only
    * <b>evaluated</b> aspects are returned, so for example if the title is not
    * evaluated, the result list starts from the abstract.
    */
    public List<Results> getAllResults() {
        // The order is fixed: title, abstract, introduction, conclusions, structure, fluidity,
        // visuals. Unevaluated aspects are skipped, so a list position does not identify an
        // aspect. With only structure and fluidity set, the list has two entries, with structure
        // at index 0. The list is new on each call, but the Results objects in it are the stored
        // ones.
        List<Results> allResults = new ArrayList<>();
        if (titleEvaluationResults != null) {
         allResults.add(titleEvaluationResults);
        }
        if (abstractEvaluationResults != null) {
         allResults.add(abstractEvaluationResults);
        }
        if (introductionEvaluationResults != null) {
         allResults.add(introductionEvaluationResults);
        }
        if (conclusionsEvaluationResults != null) {
         allResults.add(conclusionsEvaluationResults);
        }
        if (structureEvaluationResults != null) {
         allResults.add(structureEvaluationResults);
        }
        if (fluidityEvaluationResults != null) {
         allResults.add(fluidityEvaluationResults);
        }
        if (visualsEvaluationResults != null) {
            allResults.add(visualsEvaluationResults);
        }
        return allResults;
    }
}
