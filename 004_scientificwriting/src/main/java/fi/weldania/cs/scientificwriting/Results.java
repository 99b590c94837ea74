package fi.weldania.cs.scientificwriting;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.document.Section;

import java.util.List;

/**
 * Interface for collecting results from the evaluators. As the
 * evaluators make the evaluation, they gather all of their results
 * by using these methods.
 *
 */
@XStreamAlias("results")
public interface Results {

    /**
     * Adds a NEGATIVE result, containing the result (statement) as a text in the parameter.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     */
    void addResult(String text);

    /**
     * Adds a result, in the category that is given in the first parameter.
     * @param category The Category tells if this Result is a POSITIVE one, a NEGATIVE one
     * or an INFORMATION.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     */
    void addResult(Result.Category category, String text);

    /**
     * Adds a NEGATIVE result, containing the result (statement) as a text in the first parameter.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     * @param explanation Explanation for this result, to be shown for example in
     * the details-panel of the app. Something like "The 'Conclusions' section is
     * missing from your document".
     */
    void addResult(String text, String explanation);

    /**
     * Adds a result, in the category that is given in the first parameter.
     * @param category The Category tells if this Result is a POSITIVE one, a NEGATIVE one
     * or an INFORMATION.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     * @param explanation Explanation for this result, to be shown for example in
     * the details-panel of the app. Something like "The 'Conclusions' section is
     * missing from your document".
     */
    void addResult(Result.Category category, String text, String explanation);

    /**
     * @return Returns all (added) results as a list.
     */
    List<Result> getAll();

    /**
     *
     * @return The section of the document as modified during the evaluation.
     */
    Section getModifiedText();
}
