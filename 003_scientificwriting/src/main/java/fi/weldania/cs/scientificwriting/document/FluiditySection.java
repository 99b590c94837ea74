/*
 * A section that also keeps its text split into paragraphs, filled either directly or by running
 * the shared splitter over a full text.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;

import java.util.List;

public class FluiditySection extends Section {

	private List<String> paragraphs;
	
	public List<String> getParagraphs() {
		return paragraphs;
	}

	public void setParagraphs(List<String> paragraphs) {
		this.paragraphs = paragraphs;
	}

	
	/**
	 * Replaces any existing paragraph list with the output of the splitter's splitToParagraphs2.
	 */
	public void readParagraphsFromFullText(String text) {
		Splitter splitter = NlpToolFactory.getSplitter();
		setParagraphs(splitter.splitToParagraphs2(text));
	}
	
	public Object clone() throws CloneNotSupportedException {
		FluiditySection section = new FluiditySection();
		if (getHeadingText() != null) {
			section.setHeadingText(getHeadingText().toString());
		}
		if (getSubsection() != null) {
			section.setSubsection((Section) getSubsection().clone());
		}
		if (getText() != null) {
			section.setText(getText().toString());
		}
		// The paragraph list is shared with the copy, not duplicated.
		section.setParagraphs(getParagraphs());
		return section;
	}

}
