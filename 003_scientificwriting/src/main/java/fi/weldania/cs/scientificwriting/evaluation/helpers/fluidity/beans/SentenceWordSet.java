/*
 * Holds a sentence's strong-topic, weak-topic and stress words as three lists, returned by the
 * getters themselves rather than copies.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

import edu.stanford.nlp.ling.Word;

import java.util.ArrayList;
import java.util.List;

public class SentenceWordSet {

	List<Word> strongTopic = new ArrayList<Word>();
	List<Word> weakTopic = new ArrayList<Word>();
	List<Word> stress = new ArrayList<Word>();
		
	public String toString() {
		return "topic=" + printWordsWithIndices(strongTopic) + ", " + 
			   "weaktopic=" + printWordsWithIndices(weakTopic) + ", " + 
			   "stress=" + printWordsWithIndices(stress);
	}
	
	private String printWordsWithIndices(List<Word> words) {
		StringBuilder str = new StringBuilder();
		for(Word word : words) {
			// Each word is followed by its begin position in parentheses and then ", ", even the
			// last one.
			str.append(word.toString() + "("+ word.beginPosition() + "), ");
		}
		return "[" + str.toString() + "]";
	}

	public List<Word> getStrongTopics() {
		return strongTopic;
	}
	
	public List<Word> getWeakTopics() {
		return weakTopic;
	}

	public List<Word> getStresses() {
		return stress;
	}

	public boolean hasAnyTopic() {
		// Stress words do not count here; only strong or weak topics do.
		if(strongTopic.size() > 0 || weakTopic.size() > 0) {
			return true;
		}
		return false;
	}
	
}
