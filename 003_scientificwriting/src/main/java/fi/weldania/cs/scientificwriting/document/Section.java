/*
 * Base type for document sections: heading text and level, body text, word statistics, flags,
 * acronyms, character offsets, and either a single subsection or a list of subsections. getText
 * here never returns null, because it stores an empty string on first read, though subclasses may
 * override it. clone builds a new Section and recurses into the single subsection, so a chain of
 * subsections is copied to any depth.
 */
package fi.weldania.cs.scientificwriting.document;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@XStreamAlias("section")
public class Section implements Serializable {

	protected int headingLevel;
	protected String headingText;
	protected int numberOfSectionWords;
	protected int percentageOfDocumentWords;
	protected boolean containsContribution;
	/**
	 * Starts as an empty list, while subsections starts as null.
	 */
	protected List<String> acronyms = new LinkedList<String>();
	protected boolean containsNonInformativekeywords;
	protected String text;
	protected Section subsection;
	/**
	 * Both offsets are -1 until set.
	 */
	protected int startIndex = -1;
	protected int endIndex = -1;

	protected List<Section> subsections;

	public String getHeadingText() {
		return headingText;
	}

	/**
	 * A null text is replaced with "" in the field itself, so every later read also sees an empty
	 * string.
	 */
	public String getText() {
		if (text == null) {
			text = "";
		}
		return text;
	}

	public Section getSubsection() {
		return subsection;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSubsection(Section subsection) {
		this.subsection = subsection;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	/**
	 * Copies the heading text, level, word counts, percentage, contribution flag, text and a
	 * cloned subsection. Acronyms, the non-informative keywords flag, the offsets and the
	 * subsections list are not carried over. Because it never calls super.clone, no
	 * CloneNotSupportedException arises even though Section does not implement Cloneable.
	 */
	public Object clone() throws CloneNotSupportedException {
		Section section = new Section();
		if (getHeadingText() != null) {
			section.setHeadingText(getHeadingText().toString());
		}
		section.setHeadingLevel(getHeadingLevel());
		section.setNumberOfSectionWords(getNumberOfSectionWords());
		section.setPercentageOfDocumentWords(getPercentageOfDocumentWords());
		section.setContainsContribution(getContainsContribution());

		if (getText() != null) {
			section.setText(getText().toString());
		}

		if (getSubsection() != null) {
			section.setSubsection((Section) getSubsection().clone());
		}

		return section;
	}

	public int getHeadingLevel() {
		return headingLevel;
	}

	public void setHeadingLevel(int headingLevel) {
		this.headingLevel = headingLevel;
	}

	public int getNumberOfSectionWords() {
		return numberOfSectionWords;
	}

	public void setNumberOfSectionWords(int numberOfSectionWords) {
		this.numberOfSectionWords = numberOfSectionWords;
	}

	public int getPercentageOfDocumentWords() {
		return percentageOfDocumentWords;
	}

	public void setPercentageOfDocumentWords(int percentageOfDocumentWords) {
		this.percentageOfDocumentWords = percentageOfDocumentWords;
	}

	public boolean getContainsContribution() {
		return containsContribution;
	}

	public void setContainsContribution(boolean containsContribution) {
		this.containsContribution = containsContribution;
	}

	public boolean getContainsNonInformativekeywords() {
		return containsNonInformativekeywords;
	}

	public void setContainsNonInformativekeywords(
			boolean containsNonInformativekeywords) {
		this.containsNonInformativekeywords = containsNonInformativekeywords;
	}

	public List<Section> getSubsections() {
		return this.subsections;
	}

	public void setSubsections(List<Section> subsections) {
		this.subsections = subsections;
	}

	public List<String> getAcronyms() {
		return acronyms;
	}

	public void setAcronyms(List<String> acronyms) {
		this.acronyms = acronyms;
	}

}
