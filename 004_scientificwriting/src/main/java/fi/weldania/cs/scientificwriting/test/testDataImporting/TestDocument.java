/*
 * Holds the four text parts of one test document, each starting as an empty string. Setters return
 * this so calls can be chained when building from XML attributes. A missing attribute passes null,
 * which is stored as is and printed as "null" by toString.
 */
package fi.weldania.cs.scientificwriting.test.testDataImporting;

/**
 * An internal test document representation in ScientificWriting Tool.
 */
public class TestDocument {
	private String title = "";
	private String abstrac = "";
	private String introduction = "";
	private String conclusions = "";

	public String getTitle() {
		return this.title;
	}

	public TestDocument setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getAbstrac() {
		return this.abstrac;
	}

	public TestDocument setAbstrac(String abstrac) {
		this.abstrac = abstrac;
		return this;
	}

	public String getIntroduction() {
		return this.introduction;
	}

	public TestDocument setIntroduction(String introduction) {
		this.introduction = introduction;
		return this;
	}

	public String getConclusions() {
		return this.conclusions;
	}

	public TestDocument setConclusions(String conclusions) {
		this.conclusions = conclusions;
		return this;
	}

	@Override
	public String toString() {
		return "Title: " + this.title + "\n" +
				"Abstract: " + this.abstrac + "\n" +
				"Introduction: " + this.introduction + "\n" +
				"Conclusions: " + this.conclusions + "\n";
	}
}
