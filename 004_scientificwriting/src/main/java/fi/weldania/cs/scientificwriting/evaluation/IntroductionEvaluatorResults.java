package fi.weldania.cs.scientificwriting.evaluation;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.util.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;

/**
 * Class for holding the result of the evaluation done by evaluator
 * IntroductionEvaluator.
 */
@XStreamAlias("results")
public class IntroductionEvaluatorResults implements Results, Serializable {

    /**
     * The modified message if the original message has been altered in
     * the evaluation process.
     */
    private Section modifiedText;
    
    /**
	 * The chart holding the sentence lengths information of the
	 * original document. XStream cannot write charts: it is rebuilt from
	 * sentenceLengths and sentenceTypes after reading.
	 */
    @XStreamOmitField
    private JFreeChart sentenceLengthsChart;
    
    /**
	 * The chart holding the phrase lengths information of the
	 * original document. Rebuilt from phraseLengths after reading.
	 */
    @XStreamOmitField
    private JFreeChart phraseLengthsChart;

    /**
     * The bars of the charts (the sentence bars with their active or passive
     * sentence type), kept for rebuilding the charts.
     */
    private double[] sentenceLengths;
    /**
     * sentenceTypes runs parallel to sentenceLengths: entry i is the legend label of sentence bar
     * i.
     */
    private String[] sentenceTypes;
    private double[] phraseLengths;

	/**
	 * The positive results of the evaluation.
	 */
    private List<Result> suggestionsPositive = new ArrayList<Result>();

    /**
     * The negative results of the evaluation.
     */
    private List<Result> suggestionsNegative = new ArrayList<Result>();

    /**
     * Just information.
     */
    private List<Result> suggestionsInformation = new ArrayList<Result>();

    /**
     * Constructor.
     */
    public IntroductionEvaluatorResults() {
        // do nothing
    }

    /**
     * Add to the evaluation results a result with an empty explanation.
     *
     * @param suggestion Suggested result.
     */
    @Override
    public void addResult(String suggestion) {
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
        this.modifiedText = modifiedText;
    }
    
    public JFreeChart getSentenceLengthsChart() {
		// The chart fields are omitted by XStream, so after reading, the chart is rebuilt here
		// once and then cached. The method returns null if no lengths were ever recorded.
		if (sentenceLengthsChart == null && sentenceLengths != null) {
			sentenceLengthsChart = ImageUtils.createBarChart(sentenceLengths, sentenceTypes, "Sentence lengths", null, null);
		}
		return sentenceLengthsChart;
	}

	public void setSentenceLengthsChart(JFreeChart sentenceLengthsChart) {
		this.sentenceLengthsChart = sentenceLengthsChart;
		// The chart must be non-null with a CategoryPlot whose fixed legend has at least two
		// items. Otherwise this throws.
		CategoryPlot plot = sentenceLengthsChart.getCategoryPlot();
		// Storing the bar values here is what allows the getter to recreate the chart after the
		// chart field is dropped.
		sentenceLengths = barValues(plot.getDataset());
		sentenceTypes = new String[sentenceLengths.length];
		for (int i = 0; i < sentenceLengths.length; i++) {
			// a bar has the paint of its legend item: "Active sentence" or "Passive sentence"
			sentenceTypes[i] = plot.getRenderer().getItemPaint(0, i) == plot.getFixedLegendItems().get(1).getFillPaint()
					? plot.getFixedLegendItems().get(1).getLabel() : plot.getFixedLegendItems().get(0).getLabel();
		}
	}

	public JFreeChart getPhraseLengthsChart() {
		if (phraseLengthsChart == null && phraseLengths != null) {
			phraseLengthsChart = ImageUtils.createBarChart(phraseLengths, "Phrase lengths", null, null);
		}
		return phraseLengthsChart;
	}

	public void setPhraseLengthsChart(JFreeChart phraseLengthsChart) {
		this.phraseLengthsChart = phraseLengthsChart;
		// The chart must be non-null. Only its bar values are kept for rebuilding.
		phraseLengths = barValues(phraseLengthsChart.getCategoryPlot().getDataset());
	}

	private static double[] barValues(CategoryDataset bars) {
		// One value per column, read from row 0 only; any further series are ignored. Every column
		// needs a value in row 0. Example: row 0 of 12, 7, 20 gives {12.0, 7.0, 20.0}.
		double[] values = new double[bars.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = bars.getValue(0, i).doubleValue();
		}
		return values;
	}
}
