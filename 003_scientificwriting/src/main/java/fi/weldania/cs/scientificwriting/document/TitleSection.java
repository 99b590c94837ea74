/*
 * Represents the title, keeping its own text plus keyword lists, keyword search categories and
 * four free-text fields read through the contribution, impact, application and methodology
 * accessors. The heading and subsection accessors inherited from Section throw a RuntimeException,
 * so code that handles sections generically must not call them on a title. clone copies the text
 * fields and builds new collections for every non-null keyword list and map.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleSection extends Section implements Cloneable {

	/**
	 * Hides the inherited text field: getText and setText use this one, and getText returns null
	 * until set instead of defaulting to an empty string.
	 */
	private String text;
	
	private List<Boolean> titleKeywordsAreRepresContrib;
	private List<Boolean> titleKeywordsAreUsedForSearch;
	private List<String> titleKeywords;
	private List<String> titleKeywordsJoinedByUser;
	
	private List<TitleTab.SearchCategory> titleKeywordsSearchCategories;
	private Map<String, TitleTab.SearchCategory> titleKeywordsSearchCategoriesUsersCombinations;
	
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
	 * Any call throws, and the same holds for getSubsection, setHeadingText and setSubsection;
	 * this is why clone below never touches the heading or subsection.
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
	 * Builds a new TitleSection field by field instead of using Section.clone, which would call
	 * the throwing heading and subsection accessors. Inherited values such as heading level, word
	 * counts and acronyms are not copied.
	 */
	public Object clone() throws CloneNotSupportedException {
		TitleSection section = new TitleSection();
		if (getText() != null) {
			section.setText(getText().toString());
		}
		section.setContributionText(getContributionText());
		section.setImpactText(getImpactText());
		section.setapplicationText(getapplicationText());
		section.setmethodologyText(getmethodologyText());
		// Each non-null collection is copied into a new ArrayList or HashMap, so adding or
		// removing entries on the copy leaves the original unchanged. The elements themselves are
		// shared, and null collections stay null in the copy.
		if (titleKeywords != null) section.setTitleKeywords(new ArrayList<String>(titleKeywords));
		if (titleKeywordsJoinedByUser != null) section.setTitleKeywordsJoinedByUser(new ArrayList<String>(titleKeywordsJoinedByUser));
		if (titleKeywordsAreRepresContrib != null) section.setTitleKeywordsAreRepresContrib(new ArrayList<Boolean>(titleKeywordsAreRepresContrib));
		if (titleKeywordsAreUsedForSearch != null) section.setTitleKeywordsAreUsedForSearch(new ArrayList<Boolean>(titleKeywordsAreUsedForSearch));
		if (titleKeywordsSearchCategories != null) section.setTitleKeywordsSearchCategories(new ArrayList<TitleTab.SearchCategory>(titleKeywordsSearchCategories));
		if (titleKeywordsSearchCategoriesUsersCombinations != null) section.setTitleKeywordsSearchCategoriesUsersCombinations(new HashMap<String, TitleTab.SearchCategory>(titleKeywordsSearchCategoriesUsersCombinations));

		return section;
	}

	public String getContributionText() {
		return contributionText;
	}

	public void setContributionText(String contributionText) {
		this.contributionText = contributionText;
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

	public void setapplicationText(String applicationText) {
		this.applicationText = applicationText;
	}
	
	public String getmethodologyText() {
		return methodologyText;
	}

	public void setmethodologyText(String methodologyText) {
		this.methodologyText = methodologyText;
	}
	
	public void setTitleKeywords(List<String> titleKeywords) {
		this.titleKeywords = titleKeywords;
	}
	/**
	 * Stores the given list itself, not a copy, as do the other keyword setters.
	 */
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
		return titleKeywords;
	}
	
	public List<String> getTitleKeywordsJoinedByUser() {
		return titleKeywordsJoinedByUser;
	}
	
	public List<Boolean> getTitleKeywordsAreRepresContrib() {
		return titleKeywordsAreRepresContrib;
	}
	
	public List<Boolean> getTitleKeywordsAreUsedForSearch() {
		return titleKeywordsAreUsedForSearch;
	}
	
	public void setTitleKeywordsSearchCategories(List<TitleTab.SearchCategory> titleKeywordsSearchCategories) {
		this.titleKeywordsSearchCategories = titleKeywordsSearchCategories;
	}
	
	public void setTitleKeywordsSearchCategoriesUsersCombinations(Map<String, TitleTab.SearchCategory> titleKeywordsSearchCategoriesUsersCombinations) {
		this.titleKeywordsSearchCategoriesUsersCombinations = titleKeywordsSearchCategoriesUsersCombinations;
	}
	
	public List<TitleTab.SearchCategory> getTitleKeywordsSearchCategories() {
		return titleKeywordsSearchCategories;
	}
	
	/**
	 * Returns the stored map itself, so changes made through it affect this section.
	 */
	public Map<String, TitleTab.SearchCategory> getTitleKeywordsSearchCategoriesUsersCombinations() {
		return titleKeywordsSearchCategoriesUsersCombinations;
	}
}
