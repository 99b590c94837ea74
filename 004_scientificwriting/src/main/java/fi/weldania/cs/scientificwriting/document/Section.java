package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This section/subsection can contain headingText (title, e.g. 1 Introduction)
 * and text (content, e.g. In digital forensic evidence collection process, ...)
 * Sections can also have subsections, which have their own headings.
 *
 */
@XStreamAlias("section")
public class Section implements Serializable {

    //Fields:
    /**
     * The heading-level of this section:
     * 1: (if this is a section like 2.2 Methods in a regular document)
     * 2: (if subsection of a parent section, e.g. 2.2.1 Materials)
     * 3: (if subsubsection of a parent subsection and a parent section)
     * 0: (if this is the whole document in a structure section)
     */
    protected int headingLevel;
    /**
     * Heading of this section, e.g. Introduction
     */
    protected String headingText;
    /**
     * The section words in this section (including the number of its subsections,
     * children, children's children, etc).
     */
    protected int numberOfSectionWords;
    /**
     * The percentage of this section's words compared to the whole document's
     * word count (i.e. to the number of the words in this document's structure
     * Section).
     */
    protected int percentageOfDocumentWords;
    /**
     * If this section contains text about the contributions and/or main results presented in
     * the paper.
     */
    protected boolean containsContribution;
    /**
     * The text content, headingText not included.
     */
    protected String text;
    /**
     * The subsection of this section.
     */
    protected Section subsection;

    // <editor-fold defaultstate="collapsed" desc="Accessors (getters/setters)">
    /**
     * @return Returns the heading text of this section, or null if the heading
     * is not set.
     */
    public String getHeadingText() {
        return this.headingText;
    }
    
    /**
     * If no text is set, the text is set to an empty string rather than
     * returning null.
     * @return Returns the text of this section.
     */
    public String getText() {
        // This getter writes: a null text is replaced with "" and stays that way, so calling it
        // changes what is stored and later serialized. Callers can rely on a non-null result.
        if (this.text == null) {
            this.text = "";
        }
        return this.text;
    }

    /**
     * A subsection's level should always be one level deeper than this.
     * @return Returns this section's subsection, or null if a section doesn't
     * have subsections.
     */
    public Section getSubsection() {
        // Only one subsection per section is held, so a hierarchy is a chain with each link one
        // level deeper. Nothing here checks the level rule.
        return this.subsection;
    }

    /**
     * Sets a heading for this section.
     * @param headingText The heading of this section.
     */
    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }
    /**
     * Sets a text for this section.
     * @param text This section's text.
     */
    public void setText(String text) {
        this.text = text;
    }
    /**
     * A subsection's level should always be one level deeper than this!
     * @param subsection A subsection for this section (one level deeper than
     * this section's level).
     */
    public void setSubsection(Section subsection) {
        // No level is set or checked here, so the caller must set the subsection's headingLevel
        // itself.
        this.subsection = subsection;
    }// </editor-fold>

    @Override
    public Object clone() throws CloneNotSupportedException{
        // Builds a new Section rather than calling super.clone, so it works although Section does
        // not implement Cloneable. Primitive fields are copied, and strings are shared because
        // they are immutable.
        Section cloned = new Section();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        cloned.setHeadingLevel(this.getHeadingLevel());
        cloned.setNumberOfSectionWords(this.getNumberOfSectionWords());
        cloned.setPercentageOfDocumentWords(this.getPercentageOfDocumentWords());
        cloned.setContainsContribution(this.getContainsContribution());
        // getText never returns null, so this branch always runs. As a side effect it also sets
        // this section's own null text to "".
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        // The subsection is cloned through its own clone, so a subclass keeps its type and the
        // whole chain is copied. A chain that loops back to an earlier section would recurse until
        // the stack overflows.
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        return cloned;
    }

    /**
     * The heading-level (hierarchy level) of this section.
     * @return The heading-level of this section:
     * 1: (if this is a section like 2.2 Methods in a regular document)
     * 2: (if subsection of a parent section, e.g. 2.2.1 Materials)
     * 3: (if subsubsection of a parent subsection and a parent section)
     * 0: (if this is the whole document in a structure section)
     */
    public int getHeadingLevel() {
        return headingLevel;
    }
    
    /**
     * Sets the heading-level (hierarchy level) of this section.
     * @param headingLevel 1: (if this is a section like 2.2 Methods in a regular document),
     * 2: (if subsection of a parent section, e.g. 2.2.1 Materials),
     * 3: (if subsubsection of a parent subsection and a parent section),
     * 0: (if this is the whole document in a structure section).
     */
    public void setHeadingLevel(int headingLevel) {
        this.headingLevel = headingLevel;
    }
    
    /**
     * @return The section words in this section (including the number of its
     * subsections, children, children's children, etc).
     */
    public int getNumberOfSectionWords() {
        return numberOfSectionWords;
    }

    /**
     * Sets the number of the words in this section (parent sections have the
     * sum of the childrens' words plus their own words).
     * @param numberOfSectionWords The section words in this section (including
     * the number of its subsections, children, children's children, etc).
     */
    public void setNumberOfSectionWords(int numberOfSectionWords) {
        // For example, a section with 100 words of its own and one subsection of 40 words holds
        // 140. The value is only stored here, not counted.
        this.numberOfSectionWords = numberOfSectionWords;
    }

    /**
     * The percentage of this section's words compared to the whole document's
     * word count (i.e. to the number of the words in this document's structure
     * Section).
     * @return The percentage of this section's words compared to the whole
     * document's word count.
     */
    public int getPercentageOfDocumentWords() {
        return percentageOfDocumentWords;
    }

    /**
     * Sets the percentage of this section's words compared to the whole document's
     * word count (i.e. to the number of the words in this document's structure
     * Section).
     * @param percentageOfDocumentWords The percentage of this section's words
     * compared to the whole document's word count.
     */
    public void setPercentageOfDocumentWords(int percentageOfDocumentWords) {
        // Stored as a whole number: 250 words in a 1000-word document is 25. The value is only
        // held here, not computed.
        this.percentageOfDocumentWords = percentageOfDocumentWords;
    }

    /**
     * @return Returns whether this section contains a contribution (a sentence)
     * of some kind (e.g. a partial contribution or full description of the whole
     * results).
     */
    public boolean getContainsContribution() {
        return containsContribution;
    }

    /**
     * @param containsContribution Whether this section contains a contribution
     * (a sentence) of some kind (e.g. a partial contribution or full description
     * of the whole results).
     */
    public void setContainsContribution(boolean containsContribution) {
        this.containsContribution = containsContribution;
    }
}
