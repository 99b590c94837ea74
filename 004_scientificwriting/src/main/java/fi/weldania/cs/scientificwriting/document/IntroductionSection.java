package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.util.List;

/**
 * Represents the Introduction in the original document.
 *
 */
public class IntroductionSection extends Section implements Cloneable {

    //Fields:
    private List<String> paragraphs;
    /**
     * Starts at 0 for a new section, which by the rule on the setter reads as no index set.
     */
    private int indexOfFirstUnCommonKnowledgeSentence;
    private String characterizePurposeSelection;//what is the purpose of this paper?

    /**
     * @return Returns the paragraphs in the introduction section.
     */
    public List<String> getParagraphs() {
        return paragraphs;
    }

    /**
     * Sets the paragraphs in the introduction section.
     * @param paragraphs The paragraphs in the introduction section.
     */
    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    /**
     * Splits the given text to paragraphs and stores these.
     * @param fullText The text to be split.
     */
    public void readParagraphsFromFullText(String fullText) {
        // A splitter is fetched on each call, and its output replaces the stored paragraph list
        // instead of adding to it.
        Splitter splitter = NlpToolFactory.getSplitter();
        setParagraphs(splitter.splitToParagraphs(fullText));
    }

    public String getCharacterizePurposeSelection() {
        return characterizePurposeSelection;
    }

    public void setCharacterizePurposeSelection(String characterizePurposeSelection) {
        this.characterizePurposeSelection = characterizePurposeSelection;
    }
    
    /**
     * @param index If this is larger than 0, shows that at this index (sentence)
     * the first paragraph of the Introduction is assumed to end and from there on
     * (in this sentence, too) the uncommon knowledge about the current science
     * field is expected to be found.
     */
    public void setIndexOfFirstUnCommonKnowledgeSentence(int index) {
        indexOfFirstUnCommonKnowledgeSentence = index;
    }

    /**
     * @return If this is larger than 0, shows that at this index (sentence)
     * the first paragraph of the Introduction is assumed to end and from there on
     * (in this sentence, too) the uncommon knowledge about the current science
     * field is expected to be found.
     */
    public int indexOfFirstUnCommonKnowledgeSentence() {
        return indexOfFirstUnCommonKnowledgeSentence;
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
        // Builds a fresh instance. The subsection chain is cloned recursively, and the text comes
        // out as "" when unset, since getText never returns null.
        IntroductionSection cloned = new IntroductionSection();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        // The paragraph list object is shared with the clone, so structural changes to it show in
        // both. The index is an int and is copied by value.
        cloned.setParagraphs(this.getParagraphs());
        cloned.setCharacterizePurposeSelection(this.getCharacterizePurposeSelection());
        cloned.setIndexOfFirstUnCommonKnowledgeSentence(this.indexOfFirstUnCommonKnowledgeSentence());
        
        return cloned;
    }
}
