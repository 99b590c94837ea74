/*
 * Collects an evaluator's results in the order they are added, and holds the section to show as
 * the evaluated text; getAll returns a copy of the list, so callers cannot change the stored
 * results through it.
 */
package fi.weldania.cs.scientificwriting.evaluation.visuals;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.Section;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the evaluation results for the visuals (figures and tables).
 */
@XStreamAlias("results")
public class VisualsEvaluatorResults implements Results, Serializable {
	private Section modifiedText;
	private List<Result> results = new ArrayList<Result>();

	/**
	 * The forms without a category leave it to the Result constructors that take no category; the
	 * forms without an explanation store an empty string instead.
	 */
	public void addResult(String suggestion) {
		results.add(new Result(suggestion, ""));
	}

	public void addResult(Result.Category category, String suggestion) {
		results.add(new Result(category, suggestion, ""));
	}

	public void addResult(String mainPoint, String explanation) {
		results.add(new Result(mainPoint, explanation));
	}

	public void addResult(Result.Category category, String mainPoint, String explanation) {
		results.add(new Result(category, mainPoint, explanation));
	}

	public List<Result> getAll() {
		// A new list on each call, holding the same Result objects.
		return new ArrayList<Result>(results);
	}

	public Section getModifiedText() {
		return modifiedText;
	}

	public void setModifiedText(Section modifiedText) {
		this.modifiedText = modifiedText;
	}
}
