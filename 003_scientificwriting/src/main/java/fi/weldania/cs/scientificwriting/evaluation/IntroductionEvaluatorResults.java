/*
 * Gathers the suggestions from one introduction evaluation into three lists chosen by each
 * Result's category. It also holds a modified Section of the text and two JFreeChart objects, one
 * for sentence lengths and one for phrase lengths. All addResult overloads go through addResultTo,
 * and getAll reads the lists back as one combined list.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.evaluation.result.Result;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.JFreeChart;

/**
 * Class for collecting the results from <code>IntroductionEvaluator</code>.
 * 
 */
@XStreamAlias("results")
public class IntroductionEvaluatorResults implements Results, Serializable {
    
    /**
     * Null until setModifiedText is called; it is kept separately from the suggestion lists.
     */
    private Section modifiedText;

    /**
     * Both charts stay null until their setters run; this class only stores and returns them and
     * never builds them.
     */
    private JFreeChart sentenceLengthsChart;

    private JFreeChart phraseLengthsChart;
    
    // for each suggestion
    private List<Result> suggestionsPositive = new ArrayList<Result>();
    private List<Result> suggestionsNegative = new ArrayList<Result>();
    private List<Result> suggestionsInformation = new ArrayList<Result>();
    
    /**
     * Adds new results
     * 
     * @param suggestion
     *          Suggestion for improvement
     */
    public void addResult(String suggestion) {
        // Passes an empty explanation; the category the result gets is decided by the two-argument
        // Result constructor.
        addResultTo(new Result(suggestion, ""));
    }
    
    /**
     * Adds new results
     * 
     * @param suggestion
     *          Suggestion for improvement
     */
    public void addResult(Result.Category category, String suggestion) {
        addResultTo(new Result(category, suggestion, ""));
    }
    
    /**
     * 
     * @param category
     * @param mainPoint
     * @param explanation
     */
    public void addResult(Result.Category category, String mainPoint, String explanation) {
        addResultTo(new Result(category, mainPoint, explanation));
    }
    
    /**
     * 
     * @param mainPoint
     * @param explanation
     */
    public void addResult(String mainPoint, String explanation) {
        addResultTo(new Result(mainPoint, explanation));
    }
    
    
    /**
     * Categories are compared with equals on getCategory(), so a Result with a null category
     * throws NullPointerException. A Result whose category is none of the three is left out of
     * every list.
     */
    private void addResultTo(Result result) {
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
     * Gets resulted suggestions
     * 
     * @return
     *          <code>List</code> including all suggestions
     */
    public List<Result> getAll() {
        // Builds a new list on each call in the fixed order positive, negative, information,
        // keeping insertion order within each group. For example, adding information I1, then
        // positive P1, then negative N1 returns P1, N1, I1. Changing the returned list does not
        // affect this object.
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

    public Section getModifiedText() {
        return modifiedText;
    }

    public void setModifiedText(Section modifiedText) {
        this.modifiedText = modifiedText;
    }

    public JFreeChart getSentenceLengthsChart() {
        return sentenceLengthsChart;
    }

    public void setSentenceLengthsChart(JFreeChart sentenceLengthsChart) {
        this.sentenceLengthsChart = sentenceLengthsChart;
    }

    public JFreeChart getPhraseLengthsChart() {
        return phraseLengthsChart;
    }

    public void setPhraseLengthsChart(JFreeChart phraseLengthsChart) {
        this.phraseLengthsChart = phraseLengthsChart;
    } 
}
