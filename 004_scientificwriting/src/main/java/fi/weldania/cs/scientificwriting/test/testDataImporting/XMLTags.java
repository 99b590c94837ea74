package fi.weldania.cs.scientificwriting.test.testDataImporting;

/**
 * A class for holding the XML tags used in the test document file.
 */
public enum XMLTags {
	/**
	 * These are attribute names; Attributes.getValue matches them case-sensitively.
	 */
	IDENTIFIER("Identifier"),
	TITLE("Title"),
	ABSTRACT("Abstract"),
	INTRODUCTION("Introduction"),
	CONCLUSIONS("Conclusions");

	private String tag;

	XMLTags(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}
}
