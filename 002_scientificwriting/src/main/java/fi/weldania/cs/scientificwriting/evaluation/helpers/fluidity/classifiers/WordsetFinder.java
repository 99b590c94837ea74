package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceWordSet;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for stress and topic words in sentence.
 * Main method is fillWordsets
 * 
 *
 */
public class WordsetFinder {

	/**
	 * Built once per class. Gerunds count as nouns for topics and stress, while the verb checks
	 * use a tag set that excludes them.
	 */
	private static List<String> TAGS_NOUNS_WITH_GERUND_VERB = new ArrayList<String>();

	private boolean debug;

	static {
		TAGS_NOUNS_WITH_GERUND_VERB.addAll(Constants.TAGS_NOUNS);
		TAGS_NOUNS_WITH_GERUND_VERB.add("VBG"); // gerund and present participle verb (written in -ing)
	}

	public WordsetFinder() {
		// Read once when the instance is created, so a later settings change does not affect this
		// finder.
		debug = SystemSettings.getSystemSettings().isDeveloperVersion();
	}

	/**
	 * Fills the <code>wordsetOut</code> structure with the words found in the processed <code>sentence</code>,
	 * considering the words from the <code>searchWordset</code> as possible topics.
	 * 
	 *
	 * @param sentence the sentence to process
	 * @param searchWordset the wordset to compare against
	 * @param wordsetOut the wordset to fill
	 * @param invertedTopicOut the list to fill with inverted topics, or null to skip the inverted topic search
	 */
	public void fillWordsets(CachedSentence sentence, SentenceWordSet searchWordset, SentenceWordSet wordsetOut, List<Word> invertedTopicOut) {

		debugLn("searching for topics in respect to: " + searchWordset);

		// Strong topics, weak topics and stresses of the compared wordset are all matched alike.
		List<Word> searchList = new ArrayList<Word>();
		searchList.addAll(searchWordset.getStrongTopics());
		searchList.addAll(searchWordset.getWeakTopics());
		searchList.addAll(searchWordset.getStresses());

		// firstly subject of the main clause - is there a strong topic?
		debugLn(" firstly subject of the main clause - is there a strong topic?");
		List<Word> candidateStressWords = new ArrayList<Word>();

		// once a subject has matched, later subjects are no longer taken as stress candidates
		boolean matched = false;
		List<Integer> indicesToSkip = new ArrayList<Integer>();
		for (int i = 0; i < sentence.getMainClauseSubjects().size(); i++) {
			Word w = sentence.getMainClauseSubjects().get(i);
			for (Word w2 : searchList) {
				// The inner loop does not break, so a subject matching several search words is
				// added once per match.
				if (matches(w, w2)) {
					wordsetOut.getStrongTopics().add(w);

					matched = true;
					// Every subject is skipped in the pass below, whether it matched or not.
					// indexOf returns the first occurrence, so only the first position of a
					// repeated word is skipped.
					indicesToSkip.add(sentence.getPlainSentence().indexOf(w));
				}
			}
			if (!matched) {
				candidateStressWords.add(w);
				indicesToSkip.add(sentence.getPlainSentence().indexOf(w));
			}
		}
		debugLn("  found the following strong topic: " + wordsetOut.getStrongTopics());
		debugLn("    not strong topic=>stress candidate: " + candidateStressWords);

		debugLn(" Now lookng for the whole sentence..");
		boolean reachedTopicOrMainSentence = false;
		boolean reachedConjugatedVerb = false;
		// Each word falls into one of three states: before the first conjugated verb, after it
		// with a topic found, or after it with no topic (the inverted topic search).
		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);

			if (indicesToSkip.contains(i)) {
				continue; // we already did that word
			}

			StringBuilder debugStr = new StringBuilder();
			debugStr.append("  " + tw + ": ");

			// The flag is set before the branches below, so the verb that sets it is handled by
			// the after-verb branches.
			if (!reachedConjugatedVerb && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
				debugStr.append("(reachedConjugatedVerb=true) ");
				reachedConjugatedVerb = true;
			}
			// either main clause or topic can start this
			if (!reachedTopicOrMainSentence && sentence.isTheWordInMainClause(w)) {
				debugStr.append("(reachedTopicOrMainSentence=true) ");
				reachedTopicOrMainSentence = true;
			}
			//
			// no conjugated verb reached yet -> check nouns, and verbs once the main clause or topic is reached
			//
			if (!reachedConjugatedVerb) {
				if (TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag()) || (reachedTopicOrMainSentence && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {

					// check for topic match
					boolean foundMatch = false;
					for (Word w2 : searchList) {
						if (matches(w, w2)) {
							debugStr.append("found match with " + w2 + w2.beginPosition() + ", ");
							foundMatch = true;

							// Only nouns and gerunds become weak topics. A matching verb falls
							// through to the stress check.
							if (TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
								debugStr.append("this was noun so adding as topic");
								wordsetOut.getWeakTopics().add(w);
								reachedTopicOrMainSentence = true;
								break;
							}
						}
					}

					// if verb or nothing was found, add as stress
					if ((foundMatch && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) || (!foundMatch && !Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
						debugStr.append("either no match or this was verb so adding as stress");
						candidateStressWords.add(w);
					}
				} else {
					debugStr.append("skipped");
				}
			}//
			//	topic was found before verb -> nouns are stress, verbs only when matching
			//
			else if (wordsetOut.hasAnyTopic()) {

				debugStr.append("topic was found, ");
				if (TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
					debugStr.append("this is a noun so adding as stress with no check");
					candidateStressWords.add(w);
				} else if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {

					for (Word w2 : searchList) {
						if (matches(tw, w2)) {

							debugStr.append("match - this was verb so adding as stress");
							candidateStressWords.add(w);
							break;
						}
					}
				}
			}
			// inverted topic stuff
			else if (invertedTopicOut == null) {
				debugStr.append("no inverted topic search");

			} else if (TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag()) || (reachedTopicOrMainSentence && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {

				// check for topic match
				boolean foundMatch = false;
				for (Word w2 : searchList) {
					if (matches(w, w2)) {
						foundMatch = true;
						if (TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
							debugStr.append("this was noun so adding as inverted topic");
							invertedTopicOut.add(w);
							reachedTopicOrMainSentence = true;
						}
						break;
					}
				}

				// if verb or nothing was found, add as stress
				if ((foundMatch && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) || (!foundMatch && !Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
					debugStr.append("either no match or this was verb so adding as stress");
					candidateStressWords.add(w);
				}
			}
			// show
			debugLn();
			debugLn(debugStr.toString());
		}

		debugLn("Candidate stress words: " + candidateStressWords);

		// Rule 4 applies only when some topic was found.
		List<Word> stress = findStressFromCandidateStress(candidateStressWords, sentence, wordsetOut.hasAnyTopic());

		debugLn("Qualified stress words: " + stress);

		//put the found stress
		for (Word w : stress) {
			// Skips stresses already present, so words carried in from an earlier call are not
			// duplicated.
			if (!wordsetOut.getStresses().contains(w)) {
				wordsetOut.getStresses().add(w);
			}
		}

		debugLn("  ->new wordlist: " + wordsetOut);

	}

	/**
	 * Finds the topics and stress in a single sentence and returns them as a word set.
	 * The main clause subjects are the strong topics; the stress is found from the nouns and verbs
	 * using <code>findStressFromCandidateStress</code>.
	 * @param sentence cached sentence
	 * @return the word set of the sentence
	 */
	public SentenceWordSet findDefaultWordset(CachedSentence sentence) {
		SentenceWordSet wordset = new SentenceWordSet();

		wordset.getStrongTopics().addAll(sentence.getMainClauseSubjects());
		debugLn(" main clause subject: " + sentence.getMainClauseSubjects());

		// nouns and verbs are the stress candidates
		List<Word> nouns = findNouns(sentence);
		debugLn(" nouns: " + nouns);

		// The order of the candidates does not matter, because the selection walks the sentence in
		// word order and only tests membership.
		nouns.addAll(findVerbs(sentence));
		debugLn(" verbs: " + findVerbs(sentence));
		// Passes true, so rule 4 always applies to the default wordset.
		List<Word> stress = findStressFromCandidateStress(nouns, sentence, true);
		debugLn(" stress: " + stress);
		wordset.getStresses().addAll(stress);
		debugLn(" all stress: " + stress);

		// the main clause subjects are topics, not stress
		wordset.getStresses().removeAll(sentence.getMainClauseSubjects());

		debugLn(" wordlist: " + wordset);

		return wordset;
	}

	/**
	 * Selects the stress words among the candidate stress words of the sentence.
	 * A candidate is taken as stress if (checked in this order):
	 * <ol>
	 * <li>it follows a number (rule 5)</li>
	 * <li>it is in the main clause after a conjugated verb and the main clause contained the topic (rule 4)</li>
	 * <li>it is a verb in the main clause (rule 2)</li>
	 * <li>no punctuation was found before it (rule 1)</li>
	 * <li>it comes after the last punctuation or conjugated verb (rule 3)</li></ol>
	 * A punctuation at the end of the sentence is ignored.
	 */
	private List<Word> findStressFromCandidateStress(List<Word> candidateStressWords, CachedSentence sentence, boolean didMainClauseContainTheTopic) {

		List<Word> result = new ArrayList<Word>();

		boolean punctuationFound = false;
		boolean conjugatedVerbFound = false;
		boolean previousWordWasNumber = false;
		List<Word> nounsAfterLastPunctuationOrVerb = new ArrayList<Word>();

		// a punctuation at the end of sentence is skipped
		int correction = 0;
		// The sentence must not be empty. With size 0, get(-1) throws.
		if (Constants.TAGS_PUNCTUATION.contains(sentence.getTagged().get(sentence.size() - 1).tag())) {
			correction = 1;
		}
		for (int i = 0; i < sentence.size() - correction; i++) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);
			
			debugLn(" word: " + w);

			// Uses the fluidity punctuation set, which is separate from the end-of-sentence check
			// above.
			if (Constants.TAGS_PUNCTUATION_FOR_FLUIDITY.contains(tw.tag())) {
				punctuationFound = true;
				debugLn(" CLEARING (reason: punctuation): " + nounsAfterLastPunctuationOrVerb);
				nounsAfterLastPunctuationOrVerb.clear();
				continue;
			}
			// The flag survives non-candidate words and punctuation. In "3 large datasets", if
			// "large" is not a candidate, "datasets" still gets rule 5.
			if (Constants.TAGS_NUMBERS.contains(tw.tag())) {
				previousWordWasNumber = true;
				continue;
			}
			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
				// the base form (VB) does not clear the collected words
				if (!"VB".equals(tw.tag())) {
					conjugatedVerbFound = true;
					debugLn(" CLEARING (reason: conjugatedVerbFound): " + nounsAfterLastPunctuationOrVerb);
					nounsAfterLastPunctuationOrVerb.clear();
				}
			}
			// for checking the general eligibility for being a stress
			if (!candidateStressWords.contains(w)) {
				continue;
			}

			// 5. a word following a number is a stress
			if (previousWordWasNumber) {
				debugLn("Ad. 5 word: " + w);
				result.add(w);
				previousWordWasNumber = false;
				continue;
			}
			previousWordWasNumber = false;

			// 4. word in the main clause after a conjugated verb - only if the main clause contained the topic
			if (conjugatedVerbFound && didMainClauseContainTheTopic && sentence.isTheWordInMainClause(w)) {
				debugLn("Ad. 4 word: " + w);
				result.add(w);
				continue;
			}

			// 2. verb in the main clause
			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()) && sentence.isTheWordInMainClause(w)) {
				debugLn("Ad. 2 word: " + w);
				result.add(w);
				continue;
			}

			// 1. no punctuation before the word
			if (!punctuationFound) {
				debugLn("Ad. 1 word: " + w);
				result.add(w);
			} else if (punctuationFound) {
				debugLn("punctuationFound word: " + w);
				// 3. words after the last punctuation or verb - added at the end
				nounsAfterLastPunctuationOrVerb.add(w);
			}
		}
		debugLn("Ad. 3 words: " + nounsAfterLastPunctuationOrVerb);
		// Rule 3 words are appended last, so the result is not in sentence order.
		result.addAll(nounsAfterLastPunctuationOrVerb);
		return result;
	}

	/**
	 * Returns whether two words are quite similar based on the results of the
	 * tagger and morpher. With the same tag the morphemes must be equal ignoring case,
	 * otherwise one morpheme must be a prefix of the other.
	 * 
	 * @param w the first word
	 * @param w2 the second word
	 * @return true if the words match
	 */
	private boolean matches(Word w, Word w2) {

		// find out whether the word is the same or similar
		Morpher m = NlpToolFactory.getMorpher();
		Tagger t = NlpToolFactory.getTagger();
		// Each word is tagged on its own, so the tag can differ from the one it has in the
		// sentence.
		TaggedWord tw = t.tagWord(w);
		TaggedWord tw2 = t.tagWord(w2);
		String sw = m.stemWord(tw);
		String sw2 = m.stemWord(tw2);

		if (tw.tag().equals(tw2.tag())) {

			// if we have the same tag, find exact equality of morphemes
			if (sw.equalsIgnoreCase(sw2)) {
				return true;
			} else {
				return false;
			}
		}

		// whether one morpheme in the beginning is equal to the other word form
		else if (sw.startsWith(sw2) || sw2.startsWith(sw)) {

			return true;
		}

		return false;
	}

	/**
	 * Finds all nouns and gerunds of the sentence.
	 * @param sentence cached sentence
	 * @return list of the found nouns and gerunds
	 */
	private List<Word> findNouns(CachedSentence sentence) {

		List<Word> result = MatcherUtil.getInstance().findPartsOfSpeech(sentence.getPlainSentence(), sentence.getTagged(), TAGS_NOUNS_WITH_GERUND_VERB);

		return result;
	}

	/**
	 * Finds all verbs of the sentence, gerunds excluded.
	 * @param sentence cached sentence
	 * @return list of words that are verb words
	 */
	private List<Word> findVerbs(CachedSentence sentence) {
		List<Word> result = MatcherUtil.getInstance().findPartsOfSpeech(sentence.getPlainSentence(), sentence.getTagged(), Constants.TAGS_VERBS_WITHOUT_GERUND);
		return result;
	}

	/**
	 * Shortcut for displaying the debug output only in the developer version
	 */
	private void debugLn() {
		// Debug output goes to standard error, and only when the developer version was set when
		// this finder was created.
		if (debug) {
			System.err.println();
		}
	}

	/**
	 * Shortcut for displaying the debug output only in the developer version
	 */
	private void debugLn(String string) {
		if (debug) {
			System.err.println(string);
		}
	}
}
