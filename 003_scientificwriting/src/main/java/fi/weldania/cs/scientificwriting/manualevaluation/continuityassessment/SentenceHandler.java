/*
 * Splits a text into sentences of positioned words and walks through them one at a time, returning
 * character ranges as Points whose x is the start offset and y the end offset in the text.
 * tokenizeToSentences must run before any other lookup. getSentence tags the current sentence
 * lazily, so the search methods read the tags only after calling it. The three search-up-to
 * methods share currentWordIndex, so each call resumes after the last match. getNextSentence
 * clears the tags and the word cursor.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SentenceHandler {
	private String text;

	//for each sentence every word in an own list
	private List<List<Word>> splittedSentences;
	private ArrayList<TaggedWord> taggedSentence;
	private int currentSentenceIndex;

	private int currentWordIndex;

	public SentenceHandler(String text) {
		this.text = text;
	}
	public void tokenizeToSentences() {
		splittedSentences = NlpToolFactory.getSplitter().getSentences(this.text);
	}
	
	/**
	 * Finds the longest connector phrase that matches the opening tokens of the current sentence,
	 * comparing in lower case. For "To sum up, we..." the three-word "to sum up" wins, and the
	 * range runs from the first word's start to the third word's end. Returns null when nothing
	 * matches.
	 */
	public Point searchConnector() {
		List<String> connectorWords = Arrays.asList("after all", "to illustrate this point",
				"for example", "specifically", "then", "consequently", "first",
				"firstly", "secondly", "second", "in conclusion", "to summarise",
				"to sum up", "after all", "in short", "thirdly", "third",
			"in other words", "to put it another way", "to put it succinctly",
				"lastly", "nonetheless", "in the same way", "likewise",
				"similarly", "thus", "as a result", "hence", "so", "therefore");
		
		Point textPoints = null;
		List<Word> sentence = getSentence();
		int longest = 0;
		for (String connector : connectorWords) {
			String[] parts = connector.split(" ");
			// Skips phrases no longer than the best match so far, which also drops the repeated
			// "after all", and phrases longer than the sentence.
			if (parts.length <= longest || parts.length > sentence.size() || parts.length > taggedSentence.size()) {
				continue;
			}
			boolean matches = true;
			for (int i = 0; i < parts.length && matches; i++) {
				matches = parts[i].equals(taggedSentence.get(i).value().toLowerCase());
			}
			if (matches) {
				longest = parts.length;
				textPoints = new Point(sentence.get(0).beginPosition(), sentence.get(parts.length - 1).endPosition());
			}
		}
		
		return textPoints;
	}
	
	public Point searchUpToFirstNounPhrase() {
		Point textPoints = null;
		int start = getSentence().get(0).beginPosition();
		int end = -1;
		Word word;
		TaggedWord taggedWord;
		
		// Both lists are read with the same index, which relies on the tagger giving one tagged
		// word per word. Scanning starts at the cursor while the range always starts at the
		// sentence start, so repeated calls return growing prefixes of the sentence.
		for (int i = currentWordIndex; i < getSentence().size(); i++) {
			taggedWord = taggedSentence.get(i);
			word = getSentence().get(i);
			
			
			if ("NP".compareTo(taggedWord.tag()) == 0) {
				end = word.endPosition();
				currentWordIndex = i + 1;
				break;
			}
		}
		
		// end stays -1 when no word matches, so the result is null.
		if (start < end) {
			textPoints = new Point(start, end);
		}
		
		return textPoints;
	}
	
	public Point searchUpToFirstVerb() {		
		Point textPoints = null;
		int start = getSentence().get(0).beginPosition();
		int end = -1;
		Word word;
		TaggedWord taggedWord;
		
		for (int i = currentWordIndex; i < getSentence().size(); i++) {
			taggedWord = taggedSentence.get(i);
			word = getSentence().get(i);
			
			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(taggedWord.tag())) {
				end = word.endPosition();
				currentWordIndex = i + 1;
				break;
			}
		}
		
		if (start < end) {
			textPoints = new Point(start, end);
		}
		
		return textPoints;
	}
	
	public Point searchUpToFirstPunctuation() {
		Point textPoints = null;
		int start = getSentence().get(0).beginPosition();
		int end = -1;
		Word word;
		TaggedWord taggedWord;
		
		for (int i = currentWordIndex; i < getSentence().size(); i++) {
			taggedWord = taggedSentence.get(i);
			word = getSentence().get(i);
			
			// Matches on the token text itself, not on its tag.
			if (Constants.PHRASE_END_CHARS.contains(taggedWord.value())) {
				end = word.endPosition();
				currentWordIndex = i + 1;
				break;
			}
		}
		
		if (start < end) {
			textPoints = new Point(start, end);
		}
		
		return textPoints;
	}

	public Point getFullSentence() {
		Point textPoints = null;
		int start = getSentence().get(0).beginPosition();
		int end = getSentence().get(getSentence().size() - 1).endPosition();
		textPoints = new Point(start, end);
		
		return textPoints;
	}
	
	public Point getFullSentence(List<Word> sentence) {
		Point textPoints = null;
		int start = sentence.get(0).beginPosition();
		int end = sentence.get(sentence.size() - 1).endPosition();
		textPoints = new Point(start, end);
		
		return textPoints;
	}
	
	/**
	 * Returns null once the index has passed the last sentence.
	 */
	public List<Word> getSentence() {
		if (currentSentenceIndex >= splittedSentences.size())
			return null;
		
		if (taggedSentence == null) {
			taggedSentence = NlpToolFactory.getTagger().tagWords(splittedSentences.get(currentSentenceIndex));
		}
		
		return splittedSentences.get(currentSentenceIndex);
	}
	
	//returns the next sentence
	public List<Word> getNextSentence() {
		// Dropping the tags forces getSentence to tag the new sentence.
		taggedSentence = null;
		currentSentenceIndex++;
		currentWordIndex = 0;
		return getSentence();
	}
	
	public Point getPreviousSentence() {
		return getFullSentence(splittedSentences.get(currentSentenceIndex - 1));
	}
	
	public void next() {
		getNextSentence();
	}
	
	//returns true if there are more sentences to go through
	public boolean hasMoreSentences() {
		// True only when a sentence follows the current one, so the last sentence gives false even
		// though getSentence still returns it.
		if(currentSentenceIndex+1 < splittedSentences.size())
			return true;
		return false;
	}
	
	public String getText() {
		return text;
	}
	
	//returns previous and current sentence
	public Point[] getPreviousAndCurrent() {
		// Slot 0 holds the previous sentence and slot 1 the current one. For the first sentence,
		// slot 0 is an empty Point at (0, 0).
		Point[] points = new Point[2];
		if(currentSentenceIndex-1 >= 0)
			points[0] = getPreviousSentence();
		else
			points[0] = new Point();
		points[1] = getFullSentence();
		return points;
	}
	
	public int getCurrentSentenceIndex() {
		return currentSentenceIndex;
	}
	
	public int getSentenceCount() {
		return splittedSentences.size();
	}
}
