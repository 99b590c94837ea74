/*
 * Gathers the suggestions made for a conclusions section in the same way as
 * AbstractEvaluatorResults: every addResult overload builds a Result and routes it by category
 * into one of three lists, and getAll returns them joined. ConclusionsEvaluator fills this object
 * in createResults and attaches either the highlighted section or the notice section through
 * setModifiedText. The object is Serializable, and XStream names its element results.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.Section;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the evaluation results for the Conclusions section.
 */
@XStreamAlias("results")
public class ConclusionsEvaluatorResults
                          implements Results,
                                     Serializable {
    private Section modifiedText;
    private List<Result> suggestionsPositive = new ArrayList<Result>();
    private List<Result> suggestionsNegative = new ArrayList<Result>();
    private List<Result> suggestionsInformation = new ArrayList<Result>();

    /**
     * The overloads without a category leave it to Result's own constructor, and an empty
     * explanation is stored when only one string is given.
     */
    public void addResult(String suggestion) {
        addResultTo(new Result(suggestion, ""));
    }

    public void addResult(Result.Category category, String suggestion) {
        addResultTo(new Result(category, suggestion, ""));
    }

    public void addResult(Result.Category category, String mainPoint, String explanation) {
        addResultTo(new Result(category, mainPoint ,explanation));
    }

    public void addResult(String mainPoint, String explanation) {
        addResultTo(new Result(mainPoint ,explanation));
    }

    /**
     * Stores a result in the list matching its category.
     * @param result Result to store.
     */
    private void addResultTo(Result result){
        // A category other than POSITIVE, NEGATIVE or INFORMATION matches no branch, so such a
        // result is dropped.
        if (result.getCategory().equals(Result.Category.POSITIVE)) {
            this.suggestionsPositive.add(result);
        } else if (result.getCategory().equals(Result.Category.NEGATIVE)) {
            this.suggestionsNegative.add(result);
        } else if (result.getCategory().equals(Result.Category.INFORMATION)) {
            this.suggestionsInformation.add(result);
        }
   }

    /**
     * Returns a fresh list ordered positives, then negatives, then information, so changes to it
     * do not reach the stored lists; for example, two negatives and one positive come back as
     * [positive, negative, negative].
     */
    public List<Result> getAll() {
        List<Result> allResults = new ArrayList<Result>();
        for (Result positive : this.suggestionsPositive) {
            allResults.add(positive);
        }
        for (Result negative : this.suggestionsNegative) {
            allResults.add(negative);
        }
        for (Result information : this.suggestionsInformation) {
            allResults.add(information);
        }
        return allResults;
    }

    public Section getModifiedText() {
        return this.modifiedText;
    }

    public void setModifiedText(Section modifiedText) {
        this.modifiedText = modifiedText;
    }
}
