/*
 * Wraps one sentence's word list and computes its tag list, parse tree, main-clause words and
 * main-clause subjects only when first asked for. Each result is then kept for later calls.
 * Subjects are built from the main-clause words and the tree, which are built from the tree. Debug
 * output goes to standard error in developer versions.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.trees.Tree;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;

import java.util.ArrayList;
import java.util.List;

public class CachedSentence {
	
	List<Word> plainSentence; //the plain sentence word list
	List<TaggedWord> taggedSentence; //the same sentence as word-tag pairs (POS tags)
	Tree sentenceTree; //sentence parse tree
	List<Word> mainClauseWords; //words which belong to the main clause of this sentence
	List<Word> mainClauseSubjects; //subjects (lexical) of the main clause of this sentence
	/**
	 * Zero-based position within the paragraph.
	 */
	int sentenceIndex;
	private boolean debug;
	
	public CachedSentence(List<Word> sentence, int indexInParagraph) {
		this.plainSentence = sentence;
		this.sentenceIndex = indexInParagraph;
		// The developer flag is read once here. The one-argument debugLn reads the setting again
		// on every call instead.
		this.debug = SystemSettings.getSystemSettings().isDeveloperVersion();
	}
	
	public int size() {
		return plainSentence.size();
	}
	
	public List<Word> getPlainSentence() {
		return plainSentence;
	}

	public Tree getTree() {
		if(sentenceTree == null) {
			debugLn("----------------------");
			// The printed sentence number is one-based.
			debug("#parsing " + (sentenceIndex+1) + ": " + printSent(this) + "...");			
			sentenceTree = NlpToolFactory.getParser().parseSentence(this.plainSentence);
			debugLn("...done.");
		}
		return sentenceTree;
	}
	
	public List<TaggedWord> getTagged() {
		if(taggedSentence == null) {
			taggedSentence = NlpToolFactory.getTagger().tagWords(plainSentence);
		}
		return taggedSentence;
	}
	
	/**
	 * The tree is cleared and then rebuilt from the new words at once. The tag list is taken from
	 * the caller, not re-tagged. Cached main-clause words and subjects are left as they were.
	 */
	public void setSentence(List<Word> newSentence, List<TaggedWord> newSentenceTagged) {
		this.plainSentence = newSentence;
		this.sentenceTree = null;
		this.sentenceTree = getTree();
		this.taggedSentence = newSentenceTagged;		
	}
	
	public List<Word> getMainClauseSubjects() {
		if(mainClauseSubjects == null) {
			mainClauseSubjects = getSentenceMainClaseSubjects(getMainClauseWords());
			debugLn(" subjects of the main clause: " + mainClauseSubjects);
		}
		return mainClauseSubjects;
	}
	
	public List<Word> getMainClauseWords() {
		if(mainClauseWords == null) {
			mainClauseWords = getSentenceMainClause();
			debugLn(" main clause: " + mainClauseWords);
		}
		return mainClauseWords;
	}
	
	/**
	 * Keeps the main-clause words that appear among the parser's subjects for the whole tree,
	 * using equals and keeping main-clause order.
	 */
	private List<Word> getSentenceMainClaseSubjects(List<Word> mainClause) {
		List<Word> subjectOfTheMainClause = new ArrayList<Word>();
		List<Word> sentenceSubjects = NlpToolFactory.getParser().getSubjects(getTree());
		for(Word w: mainClause) {
			if(sentenceSubjects.contains(w)) {
				subjectOfTheMainClause.add(w);
			}
		}
		return subjectOfTheMainClause;
	}
	
	private List<Word> getSentenceMainClause() {
		List<List<Word>> mainClauses = NlpToolFactory.getParser().getMainClauses(this.getTree());
		// When the parser finds no main clause, the whole sentence counts as one.
		if(mainClauses.size() == 0) {
			mainClauses.add(plainSentence);
		}
		List<Word> mainClauseWordList = new ArrayList<Word>();
		// Clauses are joined in order, so [A, B] and [C] give [A, B, C].
		for(List<Word> mainClause : mainClauses) {
			mainClauseWordList.addAll(mainClause);
		}
		return mainClauseWordList;
	}
	
	public Word getFirstWordOfMainClause() {
		// Null only when the main-clause list is empty.
		return (getMainClauseWords().size() > 0) ?  getMainClauseWords().get(0) : null;
	}
	
	private String printSent(CachedSentence list) {
		StringBuilder str = new StringBuilder();
		for(Word tw : list.getPlainSentence()) {
			str.append(tw.word()).append(" ");
		}
		return str.toString();
	}

	private void debug(String string) {
		if(debug) {
			System.err.print(string);
		}
	}

	private void debugLn() {
		if(debug) {
			System.err.println();
		}
	}
	
	private void debugLn(String string) {
		if(SystemSettings.getSystemSettings().isDeveloperVersion()) {
			System.err.println(string);
		}
	}

	public int getIndex() {
		return sentenceIndex;
	}

	public String toString() {
		// Prints "[]" until getTagged or setSentence has filled the tag list.
		if(taggedSentence == null) {
			return new ArrayList<TaggedWord>().toString();
		}
		return taggedSentence.toString();
	}

	public boolean isTheWordInMainClause(Word w) {
		boolean result = false;
		// Reads the field directly, so getMainClauseWords must have been called first. Matching
		// also needs the same begin position, which tells repeated occurrences of one word apart.
		for(Word ww : mainClauseWords) {
			if(ww.equals(w) && (ww.beginPosition() == w.beginPosition())) {
				result = true;
				break;
			}
		}
		return result;
	}

}
