/*
 * Plain bean for one heading: its level, its text, its word count, its share of words and whether
 * it contains the contribution. It only has getters and setters, with no checks on the values.
 */
package fi.weldania.cs.scientificwriting.evaluation.beans;

public class StructureHeading {	

	/**
	 * The header level
	 */
	private int headingLevel;
	
	/**
	 * The text of the header
	 */
	private String headingText;
	
	/**
	 * Starts at 0 until the setter is called; nothing here keeps it in step with headingText.
	 */
	private int numberOfWords;
	
	/**
	 * Held as an int, so the percentage is a whole number.
	 */
	private int wordsPercentage;	

	private boolean containsContribution;

	public int getHeadingLevel() {
		return headingLevel;
	}

	public void setHeadingLevel(int headingLevel) {
		this.headingLevel = headingLevel;
	}

	public String getHeadingText() {
		return headingText;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
	}

	
	public int getNumberOfWords() {
		return numberOfWords;
	}

	
	public void setNumberOfWords(int numberOfWords) {
		this.numberOfWords = numberOfWords;
	}

	
	public int getWordsPercentage() {
		return wordsPercentage;
	}

	
	public void setWordsPercentage(int wordsPercentage) {
		this.wordsPercentage = wordsPercentage;
	}

	
	public boolean isContainsContribution() {
		return containsContribution;
	}

	
	public void setContainsContribution(boolean containsContribution) {
		this.containsContribution = containsContribution;
	}
	
}
