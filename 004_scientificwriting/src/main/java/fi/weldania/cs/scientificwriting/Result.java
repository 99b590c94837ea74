package fi.weldania.cs.scientificwriting;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This class represents a single result made by an evaluator for certain aspect
 * of the document (document structure, fluidity of the text, etc...).
 *
 */
@XStreamAlias("result")
public class Result implements Serializable {

    //Constants:
    public enum Category {

        /**
         * Only three categories exist. The two-argument constructor and the Results methods
         * without a category produce NEGATIVE, so a positive or informative finding must pass its
         * category explicitly.
         */
        POSITIVE, NEGATIVE, INFORMATION;
    }
    //Fields:
    private Category category;
    /**
     * text is the short statement shown in the list, and extraInfo holds the longer explanation.
     * Either may be null, since no constructor or setter checks its argument.
     */
    private String text;
    private String extraInfo;

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Creates a new instance of a NEGATIVE result, containing the result
     * (statement) as a text in the first parameter.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     * @param explanation Explanation for this result, to be shown for example in
     * the details-panel of the app. Something like "The 'Conclusions' section is
     * missing from your document".
     */
    public Result(String text, String explanation) {
        // Defaulting to NEGATIVE here matches addResult(String, String) in Results, which
        // documents the same default.
        this.category = Category.NEGATIVE;
        this.text = text;
        this.extraInfo = explanation;
    }

    /**
     * Creates a new instance of a result, in a category that is given in the
     * first parameter.
     * @param category The Category tells if this Result is a POSITIVE one, a
     * NEGATIVE one or an INFORMATION.
     * @param text The text associated with this result in the GUI. Something like...
     * "You're missing the conclusions of this document!"
     * @param explanation Explanation for this result, to be shown for example in
     * the details-panel of the app. Something like "The 'Conclusions' section is
     * missing from your document".
     */
    public Result(Category category, String text, String explanation) {
        // The category is stored as given. A null category is accepted, and getCategory then
        // returns null.
        this.category = category;
        this.text = text;
        this.extraInfo = explanation;
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Accessors (getters/setters)">
    /**
     * @return Returns the Category in which this result resides in.
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Change the Category in which this result resides in.
     * @param category The Category in which this result resides in.
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * @return Returns the text associated with this result. Something like...
     * "You're missing the conclusions of this document!"
     */
    public String getText() {
        return text;
    }

    /**
     * Change the text associated with this result. The text looks like "You're
     * missing the conclusions of this document!".
     * @param result The text associated with this result.
     */
    public void setText(String result) {
        this.text = result;
    }

    /**
     * Returns an associated text, an explanation for this result. Could be shown
     * in the app's details-panel. Something like "The 'Conclusions'
     * section is missing from your document".
     * @return Returns the text associated with this result.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Sets an associated text, an explanation for this result. Could be shown
     * in the app's details-panel. Something like "The 'Conclusions'
     * section is missing from your document".
     * @param text The text associated with this result.
     */
    public void setExtraInfo(String text) {
        this.extraInfo = text;
    }// </editor-fold>
}
