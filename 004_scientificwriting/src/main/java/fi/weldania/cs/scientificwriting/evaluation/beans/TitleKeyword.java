package fi.weldania.cs.scientificwriting.evaluation.beans;

import java.util.List;

/**
 * Fields are public and may be set directly. reflectsContribution and attractive are ints, not
 * booleans.
 */
public class TitleKeyword {	
	// keyword
	public String keyWord;
	// position of the keyword
	public int positionIndex;
	// does the word reflect the contribution of the document
	public int reflectsContribution;
	// is the word attractive
	public int attractive;
	// location of the word
	public int location;
	// list of original indexes of the keyword
	public List<Integer> originalIndexes;	

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
