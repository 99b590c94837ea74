package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.util.List;

/**
 * Represents all contents of the whole document - the whole document in a way -
 * for evaluating fluidity of the "whole document".
 *
 */
public class FluiditySection extends Section {

    //Fields:
    private List<String> paragraphs;

    /**
     * @return Returns the paragraphs in all document sections.
     */
    public List<String> getParagraphs() {
        return paragraphs;
    }

    /**
     * Sets the paragraphs in all document sections.
     * @param paragraphs The paragraphs in all document sections.
     */
    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    /**
     * Splits the given text to paragraphs and stores these.
     * @param fullText The text to be split.
     */
    public void readParagraphsFromFullText(String fullText) {
        // A splitter is fetched from NlpToolFactory on each call. The stored list is replaced by
        // its output rather than appended to.
        Splitter splitter = NlpToolFactory.getSplitter();
        setParagraphs(splitter.splitToParagraphs(fullText));
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
        FluiditySection cloned = new FluiditySection();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        // The clone receives the same paragraph list object, so adding to or removing from it
        // shows in both sections.
        cloned.setParagraphs(this.getParagraphs());
        return cloned;
    }
}
