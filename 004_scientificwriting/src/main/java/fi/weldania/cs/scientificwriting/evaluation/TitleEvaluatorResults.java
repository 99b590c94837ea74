/*
 * Collects the results of a title evaluation in three lists, one per category (positive, negative,
 * information), and hands them back as one list through getAll. Every addResult overload builds a
 * Result and passes it to addResultTo, which picks the list. The modified text is a separate
 * Section that is only stored and returned through its setter and getter.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Result.Category;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.Section;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("results")
public class TitleEvaluatorResults implements Results, Serializable {

	private Section modifiedText;
	private List<Result> suggestionsPositive = new ArrayList<Result>();	
	private List<Result> suggestionsNegative = new ArrayList<Result>();	
	private List<Result> suggestionsInformation = new ArrayList<Result>();	
	  
	@Override
	public void addResult(String suggestion) {
		addResultTo(new Result(suggestion, ""));
	}	
	 
	@Override
	public void addResult(Category category, String suggestion) {
		addResultTo(new Result(category, suggestion, ""));
	}	
	 
	@Override
	public void addResult(Category category, String mainPoint, String explanation) {
		addResultTo(new Result(category, mainPoint, explanation));
	}	
	 
	@Override
	public void addResult(String mainPoint, String explanation) {
		addResultTo(new Result(mainPoint, explanation));
	}
	
	/**
	 * Sorts the result into the list matching its category.
	 * 
	 * @param result result to add
	 */
	private void addResultTo(Result result) {
		// A category other than these three matches no branch, so that result is not stored
		// anywhere and getAll will not return it.
		if (result.getCategory().equals(Category.POSITIVE)) {
			suggestionsPositive.add(result);
		} else if (result.getCategory().equals(Category.NEGATIVE)) {
			suggestionsNegative.add(result);
		} else if (result.getCategory().equals(Category.INFORMATION)) {
			suggestionsInformation.add(result);
		}
	}
	
	@Override
	public List<Result> getAll() {
		// A new list is built on every call, so changing it does not touch the stored lists. The
		// order is all positives, then negatives, then information, each in the order added. For
		// example, adding a negative and then a positive returns the positive first.
		List<Result> allResults = new ArrayList<Result>();		
		for (Result positive : suggestionsPositive) {
			allResults.add(positive);
		}
		for (Result negative : suggestionsNegative) {
			allResults.add(negative);
		}
		for (Result information : suggestionsInformation) {
			allResults.add(information);
		}
		return allResults;		
	}	
	
	@Override
	public Section getModifiedText() {
		return this.modifiedText;
	}	
	
	public void setModifiedText(Section s) {
		this.modifiedText = s;
	}	
	
}
