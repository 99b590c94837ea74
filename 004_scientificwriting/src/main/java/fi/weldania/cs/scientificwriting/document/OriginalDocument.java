package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import fi.weldania.cs.scientificwriting.DocumentStructure;

import java.io.Serializable;
import java.util.List;

/**
 * Represents the original document (in hierarchical document structure).
 *
 */
@XStreamAlias("originalDocument")
public class OriginalDocument implements DocumentStructure, Serializable{

    private TitleSection titleSection;
    private AbstractSection abstractSection;
    private IntroductionSection introductionSection;
    private ConclusionsSection conclusionsSection;
    private StructureSection structureSection;
    private FluiditySection fluiditySection;

    /**
     * All six sections start non-null and empty, so a new document's getTitle and similar return
     * "" and asPlainText returns "". The setters accept null, after which those getters return
     * null.
     */
    public OriginalDocument() {
        this.titleSection = new TitleSection();
        this.abstractSection = new AbstractSection();
        this.introductionSection = new IntroductionSection();
        this.conclusionsSection = new ConclusionsSection();
        this.structureSection = new StructureSection();
        this.fluiditySection = new FluiditySection();
    }
    
    // <editor-fold defaultstate="collapsed" desc="Accessors (getters/setters)">
    @Override
    public TitleSection getTitleSection() {
        return titleSection;
    }

    /**
    * Sets the logical level (hierarchical model) of the document's title section.
    * @param titleSection Logical level (hierarchical model) of the document's
    * title section.
    */
    public void setTitleSection(TitleSection titleSection) {
        this.titleSection = titleSection;
    }

    @Override
    public IntroductionSection getIntroductionSection() {
        return introductionSection;
    }

    /**
    * Sets the logical level (hierarchical model) of the document's introduction section.
    * @param introductionSection Logical level (hierarchical model) of the document's
    * introduction section.
    */
    public void setIntroductionSection(IntroductionSection introductionSection) {
        this.introductionSection = introductionSection;
    }

    @Override
    public ConclusionsSection getConclusionsSection() {
        return conclusionsSection;
    }

    /**
    * Sets the logical level (hierarchical model) of the document's conclusions section.
    * @param conclusionsSection Logical level (hierarchical model) of the document's
    * conclusions section.
    */
    public void setConclusionsSection(ConclusionsSection conclusionsSection) {
        this.conclusionsSection = conclusionsSection;
    }

    @Override
    public StructureSection getStructureSection() {
        return structureSection;
    }
    
    /**
    * Sets the logical level (hierarchical model) of the document's structure section.
    * @param structureSection Logical level (hierarchical model) of the whole document,
    * i.e. the place for table of contents and such.
    */
    public void setStructureSection(StructureSection structureSection) {
        this.structureSection = structureSection;
    }

    @Override
    public FluiditySection getFluiditySection() {
        return fluiditySection;
    }

    /**
    * Sets the logical level (hierarchical model) of the document's fluidity section.
    * @param fluiditySection Logical level (hierarchical model) of the article's
    * whole text, split into paragraphs.
    */
    public void setFluiditySection(FluiditySection fluiditySection) {
        this.fluiditySection = fluiditySection;
    }

    @Override
    public AbstractSection getAbstractSection() {
        return abstractSection;
    }

    /**
    * Sets the logical level (hierarchical model) of the document's abstract section.
    * @param abstractSection Logical level (hierarchical model) of the document's
    * abstract section.
    */
    public void setAbstractSection(AbstractSection abstractSection) {
        this.abstractSection = abstractSection;
    }// </editor-fold>
    
    @Override
    public String asPlainText() {
        // Sections are joined with no separator: a title "Results" and an abstract "We show" give
        // "ResultsWe show". Structure and fluidity sections are not included.
        StringBuffer text = new StringBuffer();
        text.append(this.getTitleSection().getText());
        text.append(this.getAbstractSection().getText());
        text.append(this.getIntroductionSection().getText());
        text.append(this.getConclusionsSection().getText());
        return text.toString();
    }

    /**
     *
     * @param withTitle If true, title is included in the full text.
     * @param withAbstract If true, the abstract is included in the full text.
     * @param withIntroduction If true, the introduction is included in the full text.
     * @param withConclusions If true, conclusions is included in the full text.
     * @return The selected parts of the original document in a single string.
     */
    public String asPlainText(boolean withTitle, boolean withAbstract, boolean withIntroduction,
            boolean withConclusions) {
        // Parts are appended in the fixed order title, abstract, introduction, conclusions,
        // whichever flags are set. All flags false gives "".
        StringBuffer text = new StringBuffer();
        if (withTitle) {
            text.append(this.getTitleSection().getText());
        }
        if (withAbstract) {
            text.append(this.getAbstractSection().getText());
        }
        if (withIntroduction) {
            text.append(this.getIntroductionSection().getText());
        }
        if (withConclusions) {
            text.append(this.getConclusionsSection().getText());
        }
        return text.toString();
    }
    
    @Override
    public String getTitle() {
        // A null section yields null. A section with unset text yields "", because Section.getText
        // fills it in.
        if (this.getTitleSection() != null) {
            return this.getTitleSection().getText();
        }
        return null;
    }

    @Override
    public String getAbstract() {
        if (this.getAbstractSection() != null) {
            return this.getAbstractSection().getText();
        }
        return null;
    }

    @Override
    public String getConclusions() {
        if (this.getConclusionsSection() != null) {
            return this.getConclusionsSection().getText();
        }
        return null;
    }
    
    @Override
    public String getIntroduction() {
        if (this.getIntroductionSection() != null) {
            return this.getIntroductionSection().getText();
        }
        return null;
    }

    /**
     * @return Returns all headings of the original document as a list of strings
     * or null, if the original document's structure section is null.
     */
    public List<String> getTableOfContents() {
        // Returns the structure section's own list, not a copy, so changes to it change the
        // document's table of contents.
        if (this.getStructureSection() != null) {
            return this.getStructureSection().getTableOfContents();
        }
        return null;
    }
    
    /**
     * @return Returns a (kind of) bag-of-words: all the headers of this
     * document in a one long String, where each header is followed by a white
     * space.
     */
    public String getStructureWords() {
        // Each heading is followed by one space, so ["Introduction", "Methods"] gives
        // "Introduction Methods " with a trailing space, and a null heading is appended as "null
        // ". With no structure section or no table of contents the result is "".
        StringBuilder structureWords = new StringBuilder();
        if (getStructureSection() != null && getStructureSection().getTableOfContents() != null) {
            for (String heading : this.getStructureSection().getTableOfContents()) {
                structureWords.append(heading + " ");
            }
        }
        return structureWords.toString();
    }

    /**
    * Retrieves the full text of the document, as stored in the structure section.
    * @return The full text of the document, or null if the structure section is
    * null or has no full text set.
    */
    public String getFullText() {
        if (this.getStructureSection() != null) {
            return this.getStructureSection().getFullText();
        }
        return null;
    }
}
