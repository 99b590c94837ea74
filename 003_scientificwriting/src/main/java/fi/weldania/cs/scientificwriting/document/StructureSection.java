/*
 * A section holding the whole document layout: the full text, separate title, abstract,
 * introduction and conclusions texts, and the ordered list of heading sections. Its four text
 * getters turn null into an empty string on read. getDeepestLevelOfIndentation derives the nesting
 * depth from the heading levels.
 */
package fi.weldania.cs.scientificwriting.document;

import java.util.LinkedList;
import java.util.List;

public class StructureSection extends Section {
	
	private String fullText;
	private String titleText;
	private String abstractText;
	private String introductionText;
	private String conclusionsText;
	
	private List<Section> sections = new LinkedList<Section>();

	public List<Section> getSections() {
		return sections;
	}

	public void setSections(List<Section> sections) {
		this.sections = sections;
	}

	public String getFullText() {
		return fullText;
	}
	
	public void setFullText(String fullText) {
		this.fullText = fullText;
	}
	
	/**
	 * Takes the highest heading level and adds one. With levels 0, 2 and 1 it returns 3; with a
	 * null or empty list it returns 0.
	 */
	public int getDeepestLevelOfIndentation() {
		int deepestLevel = -1;
		if (sections != null) {
			for (Section section : sections) {
				if (section.getHeadingLevel() > deepestLevel) {
					deepestLevel = section.getHeadingLevel();
				}
			}
		}
		return deepestLevel+1;
	}

	
	/**
	 * Like the other three text getters, stores "" in the field when it is null, so it never
	 * returns null.
	 */
	public String getTitleText() {
		if (titleText == null) {
			titleText = "";
		}
		return titleText;
	}
	
	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getAbstractText() {
		if (abstractText == null) {
			abstractText = "";
		}
		return abstractText;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public String getIntroductionText() {
		if (introductionText == null) {
			introductionText = "";
		}
		return introductionText;
	}

	public void setIntroductionText(String introductionText) {
		this.introductionText = introductionText;
	}

	public String getConclusionsText() {
		if (conclusionsText == null) {
			conclusionsText = "";
		}
		return conclusionsText;
	}

	public void setConclusionsText(String conclusionsText) {
		this.conclusionsText = conclusionsText;
	}

	public StructureSection clone() throws CloneNotSupportedException {
		StructureSection section = new StructureSection();

		if (this.getHeadingText() != null) {
			section.setHeadingText(this.getHeadingText().toString());
		}
		section.setHeadingLevel(this.getHeadingLevel());
		section.setNumberOfSectionWords(this.getNumberOfSectionWords());
		section.setPercentageOfDocumentWords(this.getPercentageOfDocumentWords());
		section.setContainsContribution(this.getContainsContribution());
		if (this.getText() != null) {
			section.setText(this.getText().toString());
		}
		if (this.getSubsection() != null) {
			section.setSubsection((Section) this.getSubsection().clone());
		}
		
		section.setFullText(getFullText());
		// Reads the fields directly rather than through the getters, so null texts stay null in
		// the copy instead of becoming empty strings.
		section.setTitleText(this.titleText);
		section.setAbstractText(this.abstractText);
		section.setIntroductionText(this.introductionText);
		section.setConclusionsText(this.conclusionsText);
		// The new list holds the same Section objects, so the copy can add or remove entries but
		// shares each section.
		section.setSections(getSections() != null ? new LinkedList<Section>(getSections()) : null);
		
		return section;
	}


}
