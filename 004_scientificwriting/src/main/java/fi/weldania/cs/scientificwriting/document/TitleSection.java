/*
 * Holds a document's title as a section whose only text is the title itself, together with keyword
 * data about it: the keywords, user-joined keywords, two Boolean flag lists, a list of search
 * categories and a map from strings to search categories. The heading and subsection accessors
 * inherited from Section throw a RuntimeException, so code that walks sections generically must
 * not call them on a title. Each keyword setter stores the collection reference it is given, and
 * each getter returns that same reference, so edits made through either side are shared. Cloning
 * copies the text only.
 */
package fi.weldania.cs.scientificwriting.document;

import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;

import java.util.List;
import java.util.Map;

/**
 * Represents the title section of a document.
 */
public class TitleSection extends Section
                          implements Cloneable {

    /** Title text. */
    private String text;
    /**
     * None of the keyword lists are checked against one another here; their lengths and index
     * order are whatever the caller sets.
     */
    private List<Boolean> titleKeywordsAreRepresContrib;
    private List<Boolean> titleKeywordsAreUsedForSearch;
    private List<String> titleKeywords;
    private List<String> titleKeywordsJoinedByUser;
    private List<TitleTab.SearchCategory> titleKeywordsSearchCategories;
    private Map<String, TitleTab.SearchCategory> titleKeywordsSearchCategoriesUsersCombinations;
    
    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * A title has no heading, so this override and the other three heading and subsection
     * overrides throw unconditionally instead of returning a value.
     */
    @Override
    public String getHeadingText() {
        throw new RuntimeException("Method not available for title");
    }
    
    @Override
    public Section getSubsection() {
        throw new RuntimeException("Method not available for title");
    }
    
    @Override
    public void setHeadingText(String headingText) {
        throw new RuntimeException("Method not available for title");
    }
    
    @Override
    public void setSubsection(Section subsection) {
        throw new RuntimeException("Method not available for title");
    }

    /**
     * The copy gets only the title text; every keyword list and the category map stay null in it,
     * and a null text stays null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TitleSection section = new TitleSection();
        if (getText() != null) {
            section.setText(getText().toString());
        }
        return section;
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTitleKeywords.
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
    
    public void setTitleKeywordsSearchCategories (List<TitleTab.SearchCategory> titleKeywordsSearchCategories) {
        this.titleKeywordsSearchCategories = titleKeywordsSearchCategories;
    }
    
    public void setTitleKeywordsSearchCategoriesUsersCombinations(Map<String,TitleTab.SearchCategory> titleKeywordsSearchCategoriesUsersCombinations) {
    	this.titleKeywordsSearchCategoriesUsersCombinations = titleKeywordsSearchCategoriesUsersCombinations;
    }

    public List<TitleTab.SearchCategory> getTitleKeywordsSearchCategories() {
        return titleKeywordsSearchCategories;
    }
    
    public Map<String,TitleTab.SearchCategory> getTitleKeywordsSearchCategoriesUsersCombinations () {
    	return titleKeywordsSearchCategoriesUsersCombinations;
    }
    
}
