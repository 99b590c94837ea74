/*
 * Plain bean holding a search keyword, its category and the positions where it occurs; the fields
 * are public, so they can be set directly or through the accessors.
 */
package fi.weldania.cs.scientificwriting.evaluation.beans;

import java.util.List;

public class SearchKeyword {

	public String searchKeyWord;
	/**
	 * Starts as null, because no default category is assigned.
	 */
	public SearchKeywordCategory searchKeywordCategory;

	public List<Integer> originalIndexes; // all indexes of the keyword inside the document

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}

	public SearchKeywordCategory getSearchKeywordCategory() {
		return searchKeywordCategory;
	}

	public void setSearchKeywordCategory(SearchKeywordCategory searchKeywordCategory) {
		this.searchKeywordCategory = searchKeywordCategory;
	}

}
