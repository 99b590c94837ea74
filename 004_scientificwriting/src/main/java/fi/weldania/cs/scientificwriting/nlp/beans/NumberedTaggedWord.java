/*
 * Extends a tagged word with its position in the text (paragraph, sentence within the paragraph,
 * word within the sentence) and a growing list of integer modifiers. It offers two comparisons:
 * matches needs identical word text and tag, while matchesIgnoreExactTag compares stems from one
 * Morpher shared by every instance and only the first two letters of the tags.
 */
package fi.weldania.cs.scientificwriting.nlp.beans;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NumberedTaggedWord extends TaggedWord implements Serializable {
	/** Number of the word inside sentence */
	private int wordNumberInSentence;
	/** Number of the sentence inside paragraph */
	private int sentenceNumberInParagraph;
	private int paragraphNumber;
	private List<Integer> modifiers;
	
	/**
	 * Returns the stored list itself, so values a caller adds show up in this word too.
	 */
	public List<Integer> getModifiers() {
		return modifiers;
	}

	/**
	 * Only the word text and tag are taken from the given word; the arguments come in paragraph,
	 * sentence, word order.
	 */
	public NumberedTaggedWord(TaggedWord tw,
			int parNo, int senNo, int worNo) {
		super(tw.word(), tw.tag());
		this.wordNumberInSentence = worNo;
		this.sentenceNumberInParagraph = senNo;
		this.paragraphNumber = parNo;
		modifiers = new ArrayList<Integer>();
	}
	
	public int getWordNumber() {
		return wordNumberInSentence;
	}
	
	public int getSentenceNumber() {
		return sentenceNumberInParagraph;
	}
	
	public int getParagraphNumber() {
		return paragraphNumber;
	}
	
	public void addModifications(int ... wordModifiers) {
		for(int mod : wordModifiers) {
			modifiers.add(mod);
		}
	}
	
	public boolean matches(NumberedTaggedWord other) {
		if(this.word().equals(other.word())
				&& this.tag().equals(other.tag())) {
			return true;
		}
		return false;
	}

	/**
	 * One Morpher instance shared by all words.
	 */
	private static Morpher morpher = new Morpher();

	/**
	 * Example: "ran" tagged VBD and "runs" tagged VBZ both stem to "run" and share the prefix VB,
	 * so they match; a tag shorter than two letters must equal the other tag exactly.
	 */
	public boolean matchesIgnoreExactTag(NumberedTaggedWord other) {
		boolean result = morpher.stemWord(this).equals(morpher.stemWord(other))
				&& (tag().length() < 2
						? tag().equals(other.tag())
						: (tag().substring(0, 2)).equals(other.tag().substring(0, 2)));
		return result;
	}
	
	@Override
	public String toString() {
		return word() + " (" + tag() + ")";
	}
}
