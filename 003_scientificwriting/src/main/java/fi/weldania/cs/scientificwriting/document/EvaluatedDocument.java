/*
 * Extends the original document with the results of seven evaluations, one per section type. Each
 * setter accepts the generic Results type and casts it to its aspect-specific class. When the
 * argument is non-null, the setter then replaces the matching inherited section with the section
 * the result reports as modified text, so the inherited getters return the evaluated version.
 * getAllResults gathers every result that has been set, in a fixed order. The XStream alias names
 * the root element evaluatedDocument when the object is written to XML.
 */
package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("evaluatedDocument")
public class EvaluatedDocument extends OriginalDocument implements Serializable {

	/**
	 * Each results field stays null until its setter runs with a non-null value, and getAllResults
	 * skips the null fields.
	 */
	private TitleEvaluatorResults titleEvaluationResults;
	private AbstractEvaluatorResults abstractEvaluationResults;
	private IntroductionEvaluatorResults introductionEvaluationResults;
	private ConclusionsEvaluatorResults conclusionsEvaluationResults;
	private StructureEvaluatorResults structureEvaluationResults;
	private FluidityEvaluatorResults fluidityEvaluationResults;
	private VisualsEvaluatorResults visualsEvaluationResults;

	public TitleEvaluatorResults getTitleEvaluationResults() {
		return titleEvaluationResults;
	}

	/**
	 * The argument must be a TitleEvaluatorResults whose getModifiedText is a TitleSection, or a
	 * ClassCastException is thrown. The field is assigned before the section is replaced, so if
	 * the second cast throws, the new results stay stored alongside the old section. Passing null
	 * clears the results but keeps the current title section.
	 */
	public void setTitleEvaluationResults(Results titleEvaluationResults) {
		this.titleEvaluationResults = (TitleEvaluatorResults) titleEvaluationResults;

		if (titleEvaluationResults != null) {
			setTitleSection((TitleSection) titleEvaluationResults.getModifiedText());
		}
	}

	public AbstractEvaluatorResults getAbstractEvaluationResults() {
		return abstractEvaluationResults;
	}

	/**
	 * Follows the same pattern as the title setter: cast, store, then swap in the modified
	 * AbstractSection unless the argument is null.
	 */
	public void setAbstractEvaluationResults(Results abstractEvaluationResults) {
		this.abstractEvaluationResults = (AbstractEvaluatorResults) abstractEvaluationResults;

		if (abstractEvaluationResults != null) {
			setAbstractSection((AbstractSection) abstractEvaluationResults.getModifiedText());
		}
	}

	public IntroductionEvaluatorResults getIntroductionEvaluationResults() {
		return introductionEvaluationResults;
	}

	public void setIntroductionEvaluationResults(Results introductionEvaluationResults) {
		this.introductionEvaluationResults = (IntroductionEvaluatorResults) introductionEvaluationResults;

		if (introductionEvaluationResults != null) {
			setIntroductionSection((IntroductionSection) introductionEvaluationResults.getModifiedText());
		}
	}
	
	public ConclusionsEvaluatorResults getConclusionsEvaluationResults() {
		return conclusionsEvaluationResults;
	}

	public void setConclusionsEvaluationResults(Results conclusionsEvaluationResults) {
		this.conclusionsEvaluationResults = (ConclusionsEvaluatorResults) conclusionsEvaluationResults;

		if (conclusionsEvaluationResults != null) {
			setConclusionsSection((ConclusionsSection) conclusionsEvaluationResults.getModifiedText());
		}
	}

	public StructureEvaluatorResults getStructureEvaluationResults() {
		return structureEvaluationResults;
	}

	public void setStructureEvaluationResults(Results structureEvaluationResults) {
		this.structureEvaluationResults = (StructureEvaluatorResults) structureEvaluationResults;

		if (structureEvaluationResults != null) {
			setStructureSection((StructureSection) structureEvaluationResults.getModifiedText());
		}
	}

	public FluidityEvaluatorResults getFluidityEvaluationResults() {
		return fluidityEvaluationResults;
	}

	public void setFluidityEvaluationResults(Results fluidityEvaluationResults) {
		this.fluidityEvaluationResults = (FluidityEvaluatorResults) fluidityEvaluationResults;

		if (fluidityEvaluationResults != null) {
			setFluiditySection((FluiditySection) fluidityEvaluationResults.getModifiedText());
		}
	}

	public VisualsEvaluatorResults getVisualsEvaluationResults() {
		return visualsEvaluationResults;
	}

	/**
	 * Uses the same cast, store and replace order as the other setters; null clears the stored
	 * results without touching the visuals section.
	 */
	public void setVisualsEvaluationResults(Results visualsEvaluationResults) {
		this.visualsEvaluationResults = (VisualsEvaluatorResults) visualsEvaluationResults;

		if (visualsEvaluationResults != null) {
			setVisualsSection((VisualsSection) visualsEvaluationResults.getModifiedText());
		}
	}

	/**
	 * Builds a new list on each call, in the order title, abstract, introduction, conclusions,
	 * structure, fluidity, visuals, leaving out unset results. With only abstract and visuals set
	 * it returns a two-element list with abstract first. With none set it returns an empty list,
	 * never null.
	 */
	public List<Results> getAllResults() {
		List<Results> allResults = new ArrayList<Results>();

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
