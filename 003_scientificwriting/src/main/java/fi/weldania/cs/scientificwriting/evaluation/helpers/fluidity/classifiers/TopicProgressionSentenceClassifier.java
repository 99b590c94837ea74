/*
 * Classifies a sentence by how it relates to an earlier sentence a set offset back in a paragraph
 * list shared with the caller. The caller must set the offset, the word set and the inverted-topic
 * candidate before each `checkSentence` call. The list is read by index, so it must already hold
 * classified sentences up to the current index. The result is FLUID when every sentence in between
 * is fluid, inverted-topic or not applicable and the word set has topics. It is INVERTEDTOPIC when
 * the offset is 1, there are no topics and a candidate exists. It is OUTOFSYNC when the chain is
 * broken but topics exist. Otherwise it is null.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.ClassifiedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceFluidityType;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceWordSet;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;

import java.util.ArrayList;
import java.util.List;

public class TopicProgressionSentenceClassifier extends SentenceClassifier{
	
	private boolean debug;
	
	private List<ClassifiedSentence> outputParagraph;
	/**
	 * Defaults to 0. With 0, the in-between loop is empty and the reference sentence is the
	 * current index itself.
	 */
	private int currentSentenceOffset = 0;
	private SentenceWordSet relativeWordset;
	private List<Word> invertedTopicCandidate;
	
	public TopicProgressionSentenceClassifier(List<ClassifiedSentence> outputParagraphReference) {
		this.outputParagraph = outputParagraphReference;
		debug = SystemSettings.getSystemSettings().isDeveloperVersion();
	}
	
	public void setOffset(int offset) {
		// Only offsets from 1 to the current list size are accepted. Any other value is logged,
		// and the previous offset is kept.
		if(offset <= outputParagraph.size() && offset > 0) {
			currentSentenceOffset = offset;
		}
		else {
			System.err.println("WARNING tried to set offset = " + offset + ", while sentence count: " + outputParagraph.size());
		}
	}
	
	/**
	 * Assigns the same field as `setRelativeWordset`.
	 */
	public void setWordSet(SentenceWordSet wordset) {
		relativeWordset = wordset;
	}
	
	public void setInvertedTopicCandidate(List<Word> invertedTopicCandidate) {
		this.invertedTopicCandidate = invertedTopicCandidate;
	}
	
	@Override
	public SentenceCategory checkSentence(CachedSentence inputSentence) {
		int sentenceIndex = inputSentence.getIndex();
		int curr = inputSentence.getIndex();
		
		int currBack = inputSentence.getIndex() - currentSentenceOffset;
		boolean allFluidOrInvTopic = true;
		// Checks only the sentences strictly between the reference and the current one. For index
		// 5 with offset 3, it checks sentences 3 and 4, and sentence 2 is the reference. With
		// offset 1, the loop is empty and the flag stays true.
		for(int i = curr - currentSentenceOffset + 1; i < curr; i++) {
			if(!outputParagraph.get(i).containsCategory(SentenceFluidityType.FLUID
					, SentenceFluidityType.INVERTEDTOPIC, SentenceFluidityType.NOT_APPLICABLE)) {
				allFluidOrInvTopic = false;
				break;
			}
		}
		if(allFluidOrInvTopic) {
			if(relativeWordset.hasAnyTopic()) {				
				List<Word> relatedWords = new ArrayList<>();
				relatedWords.addAll(relativeWordset.getStrongTopics());
				relatedWords.addAll(relativeWordset.getWeakTopics());
				SentenceCategory sentenceCategory = new SentenceCategory(
						SentenceFluidityType.FLUID, null, relatedWords, outputParagraph.get(sentenceIndex - currentSentenceOffset), relativeWordset);
				return sentenceCategory;
			}
			else if(currentSentenceOffset == 1 && invertedTopicCandidate.size() > 0) {
				// Changes the caller's word set in place: the candidate words become the only
				// strong topics and are removed from weak topics and stresses. The category built
				// below therefore carries the rewritten set.
				relativeWordset.getStrongTopics().clear();
				relativeWordset.getStrongTopics().addAll(invertedTopicCandidate);
				relativeWordset.getWeakTopics().removeAll(invertedTopicCandidate);
				relativeWordset.getStresses().removeAll(invertedTopicCandidate);
				List<Word> relatedWords = new ArrayList<>();
				relatedWords.addAll(relativeWordset.getStrongTopics());
				relatedWords.addAll(relativeWordset.getWeakTopics());
				SentenceCategory sentenceCategory = new SentenceCategory(
						SentenceFluidityType.INVERTEDTOPIC, null, relatedWords, outputParagraph.get(sentenceIndex - currentSentenceOffset), relativeWordset);
				return sentenceCategory;
			}
		}
		//out of sync
		else {
			if(relativeWordset.hasAnyTopic()) {
				List<Word> relatedWords = new ArrayList<>();
				relatedWords.addAll(relativeWordset.getStrongTopics());
				relatedWords.addAll(relativeWordset.getWeakTopics());
				SentenceCategory sentenceCategory = new SentenceCategory(SentenceFluidityType.
						OUTOFSYNC, null, relatedWords, outputParagraph.get(sentenceIndex - currentSentenceOffset), relativeWordset);
				return sentenceCategory;
			}
		}
		return null;
	}
	
	/**
	 * The debug helpers write to stderr only when the developer-version flag was set at
	 * construction.
	 */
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
		if(debug) {
			System.err.println(string);
		}
	}
	public void setRelativeWordset(SentenceWordSet wordset) {
		this.relativeWordset = wordset;
	}

}
