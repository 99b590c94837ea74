/*
 * Flags sentences that begin with a weak linking phrase such as "Moreover" or "However" and
 * returns a PLACEBO_TRANS category with no explanation, or null when none matches. Unlike the
 * fluid-word check, it passes the whole sentence to `MatcherUtil`'s starting-words matcher instead
 * of cutting it at the first verb.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceFluidityType;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;

import java.util.Arrays;
import java.util.List;

public class PlaceboTransitionSentenceClassifier extends SentenceClassifier{
	
	static final List<String> PLACEBO_TRANSITIONS = Arrays.asList("also", "another", "And", "The above mentioned", "The latter",
			"The former", "On the other hand", "Additionally", "The other", "Other", "Moreover", "Furthermore", "In addition",
			"To add", "However", "Besides", "meanwhile");
	
	public PlaceboTransitionSentenceClassifier() {
	}
	
	@Override
	public SentenceCategory checkSentence(CachedSentence sentence) {
		List<Word> placeboTrans = checkSentenceStartsWithPlaceboTrans(sentence);
		SentenceCategory sentenceCategory = null;
		if(placeboTrans != null) {
			sentenceCategory = new SentenceCategory(SentenceFluidityType.PLACEBO_TRANS, null, placeboTrans);
		}
		return sentenceCategory;
	}
	
	private List<Word> checkSentenceStartsWithPlaceboTrans(CachedSentence sentence) {
		List<Word> placeboTrans = null;
		// The first phrase in list order that matches the sentence start wins, and its matched
		// words become the category's words.
		for(String phrase : PLACEBO_TRANSITIONS) {
			placeboTrans = MatcherUtil.getInstance().getStartingWordsMatchingPhrase(
					sentence.getPlainSentence(), sentence.getTagged(), phrase, false);
			if(placeboTrans != null) {
				break;
			}
		}
		
		return placeboTrans;
	}
}
