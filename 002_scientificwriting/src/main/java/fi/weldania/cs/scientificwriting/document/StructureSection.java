/*
 * Holds a whole document's structure: its full text, title, abstract, introduction and conclusions
 * texts, a reference-check flag and the ordered list of sections. A heading list and the deepest
 * heading level are derived from that list. Only setSections fills the table of contents, so it
 * must run before the headings can be read. clone builds a new instance field by field rather than
 * relying on Object.clone.
 */
package fi.weldania.cs.scientificwriting.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StructureSection extends Section {

	private String fullText;
	private String titleText;
	private String abstractText;
	private String introductionText;
	private String conclusionsText;
	/**
	 * Section headings in list order; stays null until setSections receives a non-null list, so
	 * the initial empty sections list has no table of contents.
	 */
	private List<String> tableOfContents;
	private List<Section> sections = new LinkedList<Section>();
	public Boolean checkReferencesCheckBox;
	
	public List<Section> getSections() {
		return sections;
	}

	/**
	 * Rebuilds the table of contents from each section's heading text in iteration order. A null
	 * argument clears sections but leaves the previous tableOfContents in place. The list is kept
	 * by reference, so later additions to it do not update the headings.
	 */
	public void setSections(List<Section> sections) {
		this.sections = sections;
		if (sections != null) {
			this.tableOfContents = new ArrayList<>(sections.size());
			for (Section section : this.sections) {
				this.tableOfContents.add(section.getHeadingText());
			}
		}
	}

	/**
	 * @return The headings of the document's sections as a list.
	 */
	public List<String> getTableOfContents() {
		return tableOfContents;
	}

	/**
	 * @return The headings of the document's sections as a single text, each
	 * heading followed by a "\n" -character (new line).
	 */
	public String getTableOfContentsAsString() {
		// Headings ["Intro", "Methods"] give "Intro\nMethods\n"; with no table of contents the
		// result is the empty string.
		StringBuilder tableOfContentsAsString = new StringBuilder();
		if (this.tableOfContents != null) {
			for (String heading : this.tableOfContents) {
				tableOfContentsAsString.append(heading + "\n");
			}
		}
		return tableOfContentsAsString.toString();
	}
	
	public Boolean getCheckReferenceBoxSelected() {
		return checkReferencesCheckBox;
	}
	public void setCheckReferenceBoxSelected(Boolean checkReferencesCheckBox) {
		this.checkReferencesCheckBox = checkReferencesCheckBox;
	}
	
	public String getFullText() {
		return fullText;
	}
	public void setFullText(String fullText) {
		this.fullText = fullText;
	}

	/**
	 * Returns one more than the highest heading level among the sections, so levels 0, 1 and 2
	 * give 3; null or empty sections give 0 because the search starts from -1.
	 */
	public int getDeepestLevelOfIndentation() {
		int deepestLevel = -1;
		if (sections != null) {
			Iterator<Section> sectionItr = sections.iterator();
			Section section;
			while (sectionItr.hasNext()) {
				section = sectionItr.next();
				if (section.getHeadingLevel() > deepestLevel) {
					deepestLevel = section.getHeadingLevel();
				}
			}
		}
		
		// The deepest section heading level number counts from zero -> need to increment by one
		return deepestLevel + 1;
		
	}

	/**
	 * Each text getter replaces a null field with the empty string and stores it, so these getters
	 * never return null.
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

	/**
	 * Strings are shared and the subsection is cloned. The sections list is copied, but its
	 * Section elements are shared. Passing the copy through setSections rebuilds the copy's table
	 * of contents.
	 */
	@Override
	public StructureSection clone() throws CloneNotSupportedException {
		
		StructureSection clonedSection = new StructureSection();
		
		if (getHeadingText() != null) {
			clonedSection.setHeadingText(getHeadingText().toString());
		}
		clonedSection.setHeadingLevel(getHeadingLevel());
		clonedSection.setNumberOfSectionWords(getNumberOfSectionWords());
		clonedSection.setPercentageOfDocumentWords(getPercentageOfDocumentWords());
		clonedSection.setContainsContribution(getContainsContribution());
		if (getText() != null) {
			clonedSection.setText(getText().toString());
		}
		if (getSubsection() != null) {
			clonedSection.setSubsection((Section) getSubsection().clone());
		}
		clonedSection.setFullText(getFullText());
		// Raw fields are passed instead of getters, so null texts stay null in the copy rather
		// than turning into empty strings.
		clonedSection.setTitleText(titleText);
		clonedSection.setAbstractText(abstractText);
		clonedSection.setIntroductionText(introductionText);
		clonedSection.setConclusionsText(conclusionsText);
		clonedSection.setCheckReferenceBoxSelected(checkReferencesCheckBox);
		clonedSection.setSections(sections != null ? new LinkedList<Section>(sections) : null);

		return clonedSection;
	}

}
