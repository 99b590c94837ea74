package fi.weldania.cs.scientificwriting.evaluation;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.Section;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for holding the result of the evaluation done by evaluator
 * StructureEvaluator.
 */
@XStreamAlias("results")
public class StructureEvaluatorResults implements Results, Serializable {

    /**
     * The modified text if the original text has been altered in
     * the evaluation process.
     */
    private Section modifiedText;

    /**
     * The positive results of the evaluation.
     */
    private List<Result> suggestionsPositive = new ArrayList<Result>() ;

    /**
     * The negative results of the evaluation.
     */
    private List<Result> suggestionsNegative = new ArrayList<Result>() ;

    /**
     * Just information.
     */
    private List<Result> suggestionsInformation = new ArrayList<Result>();

    /**
     * Constructor.
     */
    public StructureEvaluatorResults() {
        // do nothing
    }

    /**
     * Add to the evaluation results a result with an empty explanation.
     *
     * @param suggestion Suggested result.
     */
    @Override
    public void addResult(String suggestion) {
        // The category comes from the two-argument Result constructor. Any category not handled in
        // addResultTo leaves the result unstored.
        addResultTo(new Result(suggestion, ""));
    }

    /**
     * Add to the evaluation results a result with format: explanation = "".
     *
     * @param category Category of the suggested result.
     * @param suggestion Suggested result.
     */
    @Override
    public void addResult(Result.Category category, String suggestion) {
        addResultTo(new Result(category, suggestion, ""));
    }

    /**
     * Add to the evaluation results a result that is added into list
     * according to the category.
     *
     * @param category Category of the suggested result.
     * @param mainPoint Most important information about the result.
     * @param explanation Detailed explanation about the result.
     */
    @Override
    public void addResult(Result.Category category, String mainPoint, String explanation) {
        addResultTo(new Result(category, mainPoint, explanation));
    }

    /**
     * Add to the evaluation results a result without an explicit category.
     *
     * @param mainPoint Most important information about the result.
     * @param explanation Detailed explanation about the result.
     */
    @Override
    public void addResult(String mainPoint, String explanation) {
        addResultTo(new Result(mainPoint, explanation));
    }

    /**
     * Checks the category of the suggestion and adds it to correct
     * list. Results of any other category are not added anywhere.
     *
     * @param result Suggested result to be added.
     */
    private void addResultTo(Result result) {
        // A null category throws NullPointerException here. Categories other than the three are
        // silently ignored.
        if (result.getCategory().equals(Result.Category.POSITIVE)) {
            suggestionsPositive.add(result);
        }
        else if (result.getCategory().equals(Result.Category.NEGATIVE)) {
            suggestionsNegative.add(result);
        }
        else if (result.getCategory().equals(Result.Category.INFORMATION)) {
            suggestionsInformation.add(result);
        }
    }

    /**
     * Returns all the results in a list.
     *
     * @return List with all the suggestions.
     */
    @Override
    public List<Result> getAll() {
        // A fresh list is returned on each call, in the order positive, negative, information,
        // with insertion order kept within each. Changing the returned list does not change the
        // stored results.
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

    /**
     * Returns the modifiedText.
     *
     * @return The modifiedText.
     */
    @Override
    public Section getModifiedText() {
        return modifiedText;
    }

    /**
     * Sets the modified message. Used only if the original message
     * given for the evaluators has been altered.
     *
     * @param modifiedText The modified message.
     */
    public void setModifiedText(Section modifiedText) {
        // StructureEvaluator passes its cloned structure section here. Without this call,
        // getModifiedText returns null.
        this.modifiedText = modifiedText;
    }
}
