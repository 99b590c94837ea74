/*
 * Records one fluidity finding for a sentence: its type and optionally the related sentence. It
 * also holds the words that point to the finding, a readable comment and a word set. The
 * constructors chain, each adding one field to the shorter one.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

import edu.stanford.nlp.ling.Word;

import java.util.List;

public class SentenceCategory {
	
	/**
	 * Shared instance whose comment and words are null, so toString prints "null" for both.
	 */
	public static final SentenceCategory NOT_APPLICABLE_CATEGORY = new SentenceCategory(SentenceFluidityType.NOT_APPLICABLE, null, null);

    private SentenceFluidityType type;
    private ClassifiedSentence relatedSentence; //potential related sentence (may be null)
    private List<Word> indicatingWords; //for example, similar words, hyponyms, etc.
    private String comment; //additional human-readable explanation
    
    /**
     * Only the five-argument constructor or the setter sets this; otherwise it is null.
     */
    private SentenceWordSet relativeWordSet;
    
	public SentenceCategory(SentenceFluidityType type, String comment, List<Word> indicatingWords) {
		this.comment = comment;
		this.type = type;
		this.indicatingWords = indicatingWords;
	}
	
	public SentenceCategory(SentenceFluidityType type, String comment, List<Word> indicatingWords, ClassifiedSentence relatedSentence) {
		this(type, comment, indicatingWords);
				
		this.relatedSentence = relatedSentence;
	}
	
	public SentenceCategory(SentenceFluidityType type, String comment, List<Word> indicatingWords, ClassifiedSentence relatedSentence, SentenceWordSet indicatingWordSet) {
		this(type, comment, indicatingWords, relatedSentence);

		this.relativeWordSet = indicatingWordSet;
	}
	
	public String toString() {
		// The related-sentence line appears only when one is set. No line break comes between the
		// related words and the comment.
		return "    SENTENCE_TYPE: " + type + "\n" +
			   ((relatedSentence != null) ? "    SENTENCE_RELATED: " + relatedSentence.getSentenceIndex() + "\n" : "") +
			   "    RELATED WORDS: " + indicatingWords +
			   "    COMMENT: " + comment;
	}

	public SentenceFluidityType getType() {
		return type;
	}

	public void setType(SentenceFluidityType type) {
		this.type = type;
	}

	public ClassifiedSentence getRelatedSentence() {
		return relatedSentence;
	}

	public void setRelatedSentence(ClassifiedSentence relatedSentence) {
		this.relatedSentence = relatedSentence;
	}

	public void setRelatedWords(List<Word> relatedWords) {
		this.indicatingWords = relatedWords;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Returns the String field typed as Object, so callers must cast it or call toString on it.
	 */
	public Object getComment() {
		return comment;
	}

	public List<Word> getRelatedWords() {
		return indicatingWords;
	}

	public SentenceWordSet getRelativeWordSet() {
		return relativeWordSet;
	}

	public void setRelativeWordSet(SentenceWordSet relativeWordSet) {
		this.relativeWordSet = relativeWordSet;
	}

}
