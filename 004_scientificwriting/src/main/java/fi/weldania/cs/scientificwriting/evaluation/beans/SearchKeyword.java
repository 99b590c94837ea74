package fi.weldania.cs.scientificwriting.evaluation.beans;

import java.util.List;

/**
 * This is POJO class to hold search keyword information
 */
public class SearchKeyword {
	// search keyword
	public String searchKeyWord;
	// category of the keyword
	public int searchKeywordCategory;
	// list of the original indexes of the word
	public List<Integer> originalIndexes;	
}
