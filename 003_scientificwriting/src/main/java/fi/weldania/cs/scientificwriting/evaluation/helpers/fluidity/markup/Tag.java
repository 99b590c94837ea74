package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup;

/**
 * Representation of a paired markup construct.
 * 
 * 
 */
class Tag {
	//tag position and initial markup tag
	/** Position where start tag must be inserted in a string */
	private int beginPosition;
	/** The start markup tag */
	private String beginTag;
	/** Position where end tag must be inserted in a string */
	private int endPosition;
	/** The end markup tag */
	private String endTag;

	/** Constructor */
	  public Tag(int beginPosition, String beginTag, int endPosition, String endTag) {
		// Positions are character offsets into the unmarked text. Nothing here checks that begin
		// is not after end.
		this.beginPosition = beginPosition;
		this.beginTag = beginTag;
		this.endPosition = endPosition;
		this.endTag = endTag;
	  }

	  /** @return the start tag */
	  public String getStartTag() {
	    // Returns the same field as getBeginTag.
	    return beginTag;
	  }

	  /** @return the end tag */
	  public String getEndTag() {
	    return endTag;
	  }
	  
	  /** @return the end tag position */
	  public int getEndPosition() {
	    return endPosition;
	  }
	  
	  /** @return the start tag */
	  public String getBeginTag() {
	    return beginTag;
	  }
	  
	  /** @return the start tag position */
	  public int getBeginPosition() {
	    return beginPosition;
	  }
}
