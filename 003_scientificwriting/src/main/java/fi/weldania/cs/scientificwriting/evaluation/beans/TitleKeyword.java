/*
 * Mutable holder for one keyword from a title: the word, a position, three enum judgements and a
 * list of integer indexes. The enums record whether the keyword represents the contribution,
 * whether it is attractive, and whether it was found in the abstract, the headings, both or
 * neither; values are only set and read here.
 */
package fi.weldania.cs.scientificwriting.evaluation.beans;

import java.util.List;

public class TitleKeyword {

    public enum ContributionType {
        NOT_REPRESENTING_CONTRIBUTION, REPRESENTS_CONTRIBUTION, NOT_DEFINED;
    }

    public enum AttractionType {
        NOT_ATTRACTIVE, ATTRACTIVE, NOT_DEFINED;
    }

    public enum LocationType {
        KEYWORD_NOT_FOUND, KEYWORD_FOUND_IN_ABSTRACT, KEYWORD_FOUND_IN_HEADINGS, KEYWORD_FOUND_IN_ABSTRACT_AND_HEADINGS;
    }

    private String keyWord;

    /**
     * Defaults to 0 until setPositionIndex runs, which cannot be told apart from an explicit index
     * of 0.
     */
    private int positionIndex;

    /**
     * Accessed through getContributionType and setContributionType; like the other enum fields it
     * is null, not NOT_DEFINED, until its setter runs.
     */
    private ContributionType reflectsContribution;

    private AttractionType attractive;

    private LocationType locationType;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * here.
     */
    private List<Integer> originalIndexes;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public ContributionType getContributionType() {
        return reflectsContribution;
    }

    public void setContributionType(ContributionType reflectsContribution) {
        this.reflectsContribution = reflectsContribution;
    }

    public AttractionType getAttractionType() {
        return attractive;
    }

    public void setAttractionType(AttractionType attractive) {
        this.attractive = attractive;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public List<Integer> getOriginalIndexes() {
        return originalIndexes;
    }

    public void setOriginalIndexes(List<Integer> originalIndexes) {
        this.originalIndexes = originalIndexes;
    }
}
