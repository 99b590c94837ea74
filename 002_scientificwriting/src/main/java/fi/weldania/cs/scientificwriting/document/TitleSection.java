/*
 * Holds a title's text and four further texts (contribution, impact, application, methodology). It
 * also holds keyword-analysis data: keyword lists, Boolean flag lists, a list of search categories
 * and a string-keyed map of categories. The heading and subsection accessors inherited from
 * Section are disabled by throwing, so a title cannot serve as a structured section. All
 * collections are stored and returned by reference; only clone makes copies of them.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.evaluation.beans.SearchKeywordCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleSection extends Section implements Cloneable {

	/**
	 * Read and written only through this class's getText and setText, which override the inherited
	 * ones.
	 */
	private String text;

	private List<Boolean> titleKeywordsAreRepresContrib;
	private List<Boolean> titleKeywordsAreUsedForSearch;
	private List<String> titleKeywords;
	private List<String> titleKeywordsJoinedByUser;
	private List<SearchKeywordCategory> titleKeywordsSearchCategories;
	private Map<String, SearchKeywordCategory> titleKeywordsSearchCategoriesUsersCombinations;
	
	private String contributionText;
	private String scopeText;
	private String applicationText;
	private String methodologyText;

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Each of these four accessors throws a RuntimeException on any call. Code that walks sections
	 * and reads their heading texts, such as StructureSection.setSections, fails if given a
	 * TitleSection.
	 */
	public String getHeadingText() {
		throw new RuntimeException("Method not available for title");
	}
	public Section getSubsection() {
		throw new RuntimeException("Method not available for title");
	}
	public void setHeadingText(String headingText) {
		throw new RuntimeException("Method not available for title");
	}
	public void setSubsection(Section subsection) {
		throw new RuntimeException("Method not available for title");
	}
	
	/**
	 * Builds a new TitleSection field by field instead of calling super.clone, so inherited
	 * Section values such as heading level are not carried over. Lists and the map are copied into
	 * new ArrayList and HashMap instances, but their elements, including SearchKeywordCategory
	 * objects, are shared. Null collections stay null.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		TitleSection clonedTitle = new TitleSection();
		if (getText() != null) {
			clonedTitle.setText(getText().toString());
		}

		// Plain texts are copied by reference, which is enough because strings are immutable;
		// nulls pass through unchanged.
		clonedTitle.setContributionText(getContributionText());
		clonedTitle.setImpactText(getImpactText());
		clonedTitle.setapplicationText(getapplicationText());
		clonedTitle.setmethodologyText(getmethodologyText());
		if (titleKeywords != null) clonedTitle.setTitleKeywords(new ArrayList<String>(titleKeywords));
		if (titleKeywordsJoinedByUser != null) clonedTitle.setTitleKeywordsJoinedByUser(new ArrayList<String>(titleKeywordsJoinedByUser));
		if (titleKeywordsAreRepresContrib != null) clonedTitle.setTitleKeywordsAreRepresContrib(new ArrayList<Boolean>(titleKeywordsAreRepresContrib));
		if (titleKeywordsAreUsedForSearch != null) clonedTitle.setTitleKeywordsAreUsedForSearch(new ArrayList<Boolean>(titleKeywordsAreUsedForSearch));
		if (titleKeywordsSearchCategories != null) clonedTitle.setTitleKeywordsSearchCategories(new ArrayList<SearchKeywordCategory>(titleKeywordsSearchCategories));
		if (titleKeywordsSearchCategoriesUsersCombinations != null) clonedTitle.setTitleKeywordsSearchCategoriesUsersCombinations(new HashMap<String, SearchKeywordCategory>(titleKeywordsSearchCategoriesUsersCombinations));
		
		return clonedTitle;
	}
	
	public String getContributionText() {
		return contributionText;
	}
	public void setContributionText(String claimsText) {
		this.contributionText = claimsText;
	}
	/**
	 * The impact accessors read and write the scopeText field.
	 */
	public String getImpactText() {
		return scopeText;
	}
	public void setImpactText(String scopeText) {
		this.scopeText = scopeText;
	}
	public String getapplicationText() {
		return applicationText;
	}
	public void setapplicationText(String qualifierText) {
		this.applicationText = qualifierText;
	}
	public String getmethodologyText() {
		return methodologyText;
	}
	public void setmethodologyText(String qualifierText) {
		this.methodologyText = qualifierText;
	}

	/**
	 * Setters keep the caller's list or map itself, and getters hand the same object back, so
	 * changes made on either side show in this object.
	 */
	public void setTitleKeywords(List<String> titleKeywords) {
		this.titleKeywords = titleKeywords;
	}
	public void setTitleKeywordsJoinedByUser(List<String> titleKeywords) {
		this.titleKeywordsJoinedByUser = titleKeywords;
	}
	public void setTitleKeywordsAreRepresContrib(List<Boolean> titleKeywordsAreRepresContrib) {
		this.titleKeywordsAreRepresContrib = titleKeywordsAreRepresContrib;
	}
	public void setTitleKeywordsAreUsedForSearch(List<Boolean> titleKeywordsAreUsedForSearch) {
		this.titleKeywordsAreUsedForSearch = titleKeywordsAreUsedForSearch;
	}
	public List<String> getTitleKeywords() {
		return this.titleKeywords;
	}
	public List<String> getTitleKeywordsJoinedByUser() {
		return this.titleKeywordsJoinedByUser;
	}
	public List<Boolean> getTitleKeywordsAreRepresContrib() {
		return titleKeywordsAreRepresContrib;
	}
	public List<Boolean> getTitleKeywordsAreUsedForSearch() {
		return titleKeywordsAreUsedForSearch;
	}
	
	public void setTitleKeywordsSearchCategories(List<SearchKeywordCategory> searchedResultsOfInitialCategories) {
		this.titleKeywordsSearchCategories = searchedResultsOfInitialCategories;
	}
	public void setTitleKeywordsSearchCategoriesUsersCombinations(Map<String, SearchKeywordCategory> searchedResultsOfUsersCombinations) {
		this.titleKeywordsSearchCategoriesUsersCombinations = searchedResultsOfUsersCombinations;
	}
	public List<SearchKeywordCategory> getTitleKeywordsSearchCategories() {
		return titleKeywordsSearchCategories;
	}
	public Map<String, SearchKeywordCategory> getTitleKeywordsSearchCategoriesUsersCombinations() {
		return titleKeywordsSearchCategoriesUsersCombinations;
	}
}
