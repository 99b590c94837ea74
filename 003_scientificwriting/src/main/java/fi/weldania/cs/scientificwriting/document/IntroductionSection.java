/*
 * Describes the introduction: its text, its paragraphs, an index into its sentences, and three
 * free-text fields for contribution, methodology and the selected purpose characterization.
 * Paragraphs come either from setParagraphs or from readParagraphsFromFullText, which runs the
 * shared splitter. clone carries all of these values into a new section.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.util.List;

public class IntroductionSection extends Section implements Cloneable {

	private List<String> paragraphs;
	/**
	 * Defaults to 0 until set, and is read back through indexOfFirstUnCommonKnowledgeSentence().
	 */
	private int indexOfFirstUnCommonKnowledgeSentence;
	
	private String contributionText;
	private String methodologyText;
	private String characterizePurposeSelection;

	
	/**
	 * Returns the raw field, so unlike Section.getText it yields null when no text was set.
	 */
	public String getText() {
		return text;
	}	
	
	public List<String> getParagraphs() {
		return paragraphs;
	}

	public void setParagraphs(List<String> paragraphs) {
		this.paragraphs = paragraphs;
	}

	/**
	 * Uses splitToParagraphs, not the splitToParagraphs2 variant, and overwrites any earlier list.
	 */
	public void readParagraphsFromFullText(String text) {
		Splitter splitter = NlpToolFactory.getSplitter();
		setParagraphs(splitter.splitToParagraphs(text));
	}

	public String getCharacterizePurposeSelection() {
		return characterizePurposeSelection;
	}

	public void setCharacterizePurposeSelection(String characterizePurposeSelection) {
		this.characterizePurposeSelection = characterizePurposeSelection;
	}
	
	
	public void setIndexOfFirstUnCommonKnowledgeSentence(int index) {
		indexOfFirstUnCommonKnowledgeSentence = index;
	}
	
	
	public int indexOfFirstUnCommonKnowledgeSentence() {
		return indexOfFirstUnCommonKnowledgeSentence;
	}

	
	public Object clone() throws CloneNotSupportedException {
		IntroductionSection section = new IntroductionSection();
		if (getHeadingText() != null) {
			section.setHeadingText(getHeadingText().toString());
		}
		if (getSubsection() != null) {
			section.setSubsection((Section) getSubsection().clone());
		}
		if (getText() != null) {
			section.setText(getText().toString());
		}
		// Paragraphs are shared by reference. The other values are strings or an int, so later
		// setter calls on the original do not change the copy.
		section.setParagraphs(getParagraphs());
		section.setCharacterizePurposeSelection(getCharacterizePurposeSelection());
		section.setIndexOfFirstUnCommonKnowledgeSentence(indexOfFirstUnCommonKnowledgeSentence());
		section.setContributionText(getContributionText());
		section.setmethodologyText(getmethodologyText());
		
		
		return section;
	}
	
	
	public String getContributionText() {
		return contributionText;
	}
	public void setContributionText(String contributionText) {
		this.contributionText = contributionText;
	}
	
	
	public String getmethodologyText() {
		return methodologyText;
	}
	
	public void setmethodologyText(String methodologyText) {
		this.methodologyText = methodologyText;
	}
}
