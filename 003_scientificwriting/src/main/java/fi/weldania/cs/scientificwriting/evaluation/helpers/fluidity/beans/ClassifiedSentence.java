/*
 * Attaches fluidity categories to a CachedSentence, along with an optional topic/stress word set.
 * Categories are kept in the order they are added, and the lookup methods search them by type. It
 * also prints the sentence's words in full or cut short.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifiedSentence {

    /**
     * One shared instance with no words, index -1 and an empty word set. Its category list can
     * still be added to, and the addition is seen by everyone using it.
     */
    public static final ClassifiedSentence EMPTY_SENTENCE =  new ClassifiedSentence(new CachedSentence(new ArrayList<Word>(), -1), new SentenceWordSet());    	
    
	private CachedSentence sentence;
	private SentenceWordSet wordSet;	
	private List<SentenceCategory> assignedCategories;
	
	public ClassifiedSentence(CachedSentence originalSentence, SentenceWordSet wordset) {
		this.sentence = originalSentence;
		this.wordSet = wordset;
		this.assignedCategories = new ArrayList<SentenceCategory>();
	}
	
	/**
	 * The word set stays null until setWordset is called, and toString needs it set.
	 */
	public ClassifiedSentence(CachedSentence originalSentence) {
		this.sentence = originalSentence;
		this.assignedCategories = new ArrayList<SentenceCategory>();
	}
	
	public void addCategory(SentenceCategory category) {
		assignedCategories.add(category);
	}
	
	public List<SentenceCategory> getCategories() {
		return assignedCategories;
	}
	
	public String toString() {
		String str = sentence.getIndex() + ". SENTENCE: " + sentence + "\n";
		str += "  WORDSET: " + wordSet.toString() + "\n";
		str += "  SENTENCE_CATEGORIES: " + "\n";
		for(SentenceCategory sc : assignedCategories) {
			str += sc + "\n";
		}
		return str;
	}
	
	public SentenceWordSet getWordSet() {
		return wordSet;
	}

	public CachedSentence getSentence() {
		return sentence;
	}

	public List<Word> getMainClause() {
		return sentence.getMainClauseWords();
	}

	public int getSentenceIndex() {
		return sentence.getIndex();
	}

	public String prettyPrint() {
		StringBuilder strb = new StringBuilder();
		for(Word w : sentence.getPlainSentence()) {
			strb.append(StringUtils.normalizeWord(w)).append(" ");
		}		
		return strb.toString();
	}
	
	public String prettyPrintShort() {
		StringBuilder strb = new StringBuilder();
		for(Word w : sentence.getPlainSentence()) {
			strb.append(StringUtils.normalizeWord(w)).append(" ");
			// The length is checked after a word is added, so the result can run past 30
			// characters before "..." is appended. Text that never passes 30 gets no ellipsis.
			if(strb.length() > 30) {
				strb.append("...");
				break;
			}
		}		
		return strb.toString();
	}

	public void setWordset(SentenceWordSet wordSet) {
		this.wordSet = wordSet;
	}

	public boolean containsCategory(SentenceFluidityType type) {
		for(SentenceCategory sc : assignedCategories) {
			if(sc.getType().equals(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if any category matches any of the given types; with no types given, always false.
	 */
	public boolean containsCategory(SentenceFluidityType... types) {
		for(SentenceCategory sc : assignedCategories) {
			for(SentenceFluidityType type : types) {
				if(sc.getType().equals(type)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns a new list in the order categories were assigned; it is empty when none match.
	 */
	public List<SentenceCategory> findCategoriesByType(SentenceFluidityType type) {
		List<SentenceCategory> result = new ArrayList<SentenceCategory>();
		for(SentenceCategory sc : assignedCategories) {
			if(sc.getType().equals(type)) {
				result.add(sc);
			}
		}
		return result;
	}
	
	
}
