/*
 * Holds the seven sections of a document, each starting as a fresh empty instance, so the getters
 * return non-null until a setter stores null. The plain-text methods and the Document accessors
 * read the text of the title, abstract, introduction and conclusions sections. The structure
 * section supplies the heading words and the full text. The class is Serializable and aliased
 * originalDocument for XStream XML output.
 */
package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("originalDocument")
public class OriginalDocument implements DocumentStructure, Serializable {

	private TitleSection titleSection = new TitleSection();
	private AbstractSection abstractSection = new AbstractSection();
	private IntroductionSection introductionSection = new IntroductionSection();
	private ConclusionsSection conclusionsSection = new ConclusionsSection();
	private StructureSection structureSection = new StructureSection();
	private FluiditySection fluiditySection = new FluiditySection();
	private VisualsSection visualsSection = new VisualsSection();

	public TitleSection getTitleSection() {
		return titleSection;
	}

	public void setTitleSection(TitleSection titleSection) {
		this.titleSection = titleSection;
	}

	public IntroductionSection getIntroductionSection() {
		return introductionSection;
	}

	public void setIntroductionSection(IntroductionSection introductionSection) {
		this.introductionSection = introductionSection;
	}
	
	
	public ConclusionsSection getConclusionsSection() {
		return conclusionsSection;
	}

	public void setConclusionsSection(ConclusionsSection conclusionsSection) {
		this.conclusionsSection = conclusionsSection;
	}

	
	public StructureSection getStructureSection() {
		return structureSection;
	}

	public void setStructureSection(StructureSection structureSection) {
		this.structureSection = structureSection;
	}

	public FluiditySection getFluiditySection() {
		return fluiditySection;
	}

	public void setFluiditySection(FluiditySection fluiditySection) {
		this.fluiditySection = fluiditySection;
	}

	public AbstractSection getAbstractSection() {
		return abstractSection;
	}

	public void setAbstractSection(AbstractSection abstractSection) {
		this.abstractSection = abstractSection;
	}

	public VisualsSection getVisualsSection() {
		return visualsSection;
	}

	public void setVisualsSection(VisualsSection visualsSection) {
		this.visualsSection = visualsSection;
	}

	/**
	 * Concatenates the four texts in reading order with no separator, so title "T" and abstract
	 * "A" with empty introduction and conclusions give "TA". A section whose getText returns null
	 * is appended by StringBuffer as the characters null.
	 */
	public String asPlainText() {
		StringBuffer text = new StringBuffer();
		
		text.append(getTitleSection().getText());
		text.append(getAbstractSection().getText());
		text.append(getIntroductionSection().getText());
		text.append(getConclusionsSection().getText());

		return text.toString();
	}

	/**
	 * Performs the same concatenation as asPlainText(), including only the sections whose flag is
	 * true; with all flags false it returns an empty string.
	 */
	public String asPlainText(boolean withTitle, boolean withAbstract,
			boolean withIntroduction, boolean withConclusions) {
		StringBuffer text = new StringBuffer();

		if (withTitle) {
			text.append(getTitleSection().getText());
		}
		if (withAbstract) {
			text.append(getAbstractSection().getText());
		}
		if (withIntroduction) {
			text.append(getIntroductionSection().getText());
		}
		if (withConclusions) {
			text.append(getConclusionsSection().getText());
		}

		return text.toString();
	}

	/**
	 * These accessors return null when the section itself was set to null. For the title, a
	 * present section with no text also gives null, because TitleSection.getText has no
	 * empty-string default.
	 */
	@Override
	public String getTitle() {
		if (getTitleSection() != null) {
			return getTitleSection().getText();
		}
		return null;
	}

	@Override
	public String getAbstract() {
		if (getAbstractSection() != null) {
			return getAbstractSection().getText();
		}
		return null;
	}

	@Override
	public String getConclusions() {
		if (getConclusionsSection() != null) {
			return getConclusionsSection().getText();
		}
		return null;
	}

	@Override
	public String getIntroduction() {
		if (getIntroductionSection() != null) {
			return getIntroductionSection().getText();
		}
		return null;
	}

	/**
	 * @return Returns a (kind of) bag-of-words: all the headers of this
	 * document in a one long String, where each header is followed by a white
	 * space.
	 */
	public String getStructureWords() {
		// For headings Introduction and Methods this yields "Introduction Methods ", trailing
		// space included. A null structure section or table of contents yields an empty string.
		StringBuilder structureWords = new StringBuilder();
		if (getStructureSection() != null && getStructureSection().getTableOfContents() != null) {
			for (String heading : this.getStructureSection().getTableOfContents()) {
				structureWords.append(heading + " ");
			}
		}
		return structureWords.toString();
	}

	/**
	 * Delegates to the structure section, which itself returns null when no full text was set.
	 */
	public String getFullText() {
		if (getStructureSection() != null) {
			return getStructureSection().getFullText();
		}
		return null;
	}

}
