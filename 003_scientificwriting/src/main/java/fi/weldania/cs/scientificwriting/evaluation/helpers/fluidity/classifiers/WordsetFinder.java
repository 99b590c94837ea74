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
 * TODO: Currently main subjects must be in one place in order to be recognized.
 * TODO: Sentences like "That is it" should include in-sentence topic since the main subjects are not there!
 * TODO: Default wordset when no topics
 * TODO: when are inverted topics? If this is just used for paragraph-level stress?
 */
public class WordsetFinder {

	/**
	 * Nonverbs which may or may not be topics
	 */
	private static List<String> TAGS_NOUNS_WITH_GERUND_VERB = new ArrayList<String>();

	/**
	 * Read once when the object is created; a change to the setting later does not affect an
	 * existing finder.
	 */
	private boolean debug = SystemSettings.getSystemSettings().isDeveloperVersion();

    static {
	    // The list is declared and initialised above this block, so it already exists when the
	    // static block fills it.
	    TAGS_NOUNS_WITH_GERUND_VERB.addAll(Constants.TAGS_NOUNS);
	    // VBG is added here, so every noun-tag check in this class also accepts gerunds.
	    TAGS_NOUNS_WITH_GERUND_VERB.add("VBG"); //this may be a topic (e.g. in response to "What is concentration camp?") just as well as it may be a main verb
    }


	/**
	 * TODO: There can be many strong topics in one sentence - this is incorrect!
	 * Finds the wordset given a search in relation to the (main clause + weak topics + stresses) of another sentence.
	 * If there are no topics in the given sentence, fills in inverted topics!
	 *
	 *
	 * @param sentence      The sentence where the wordset is to be searched
	 * @param searchWordset  A list of words in relation to which a wordset is found
	 * @param wordsetOut The wordset to be filled in
	 * @param invertedTopicOut a list of words which are words which are in search wordset and which are also in inverted topics, null if no inverted topics should be searched for
	 */
	public void fillWordsets(CachedSentence sentence, SentenceWordSet searchWordset, SentenceWordSet wordsetOut, List<Word> invertedTopicOut) {
		// The search list pools the other sentence's strong topics, weak topics and stresses. A
		// word here that matches any of them counts as related.
		debugLn("searching for topics in respect to: " + searchWordset);

		List<Word> searchList = new ArrayList<Word>();
		searchList.addAll(searchWordset.getStrongTopics());
		searchList.addAll(searchWordset.getWeakTopics());
		searchList.addAll(searchWordset.getStresses());

		debugLn(" firstly subject of the main clause - is there a strong topic?");
		// Candidates are matched later by membership against the sentence, not by position. Their
		// order and indices here carry no meaning.
		List<Word> candidateStressWords = new ArrayList<Word>(); //don't mix indices!!
		boolean matched = false;
		List<Integer> indicesToSkip = new ArrayList<Integer>();

		//SUBJECTS
		for(int i = 0; i<sentence.getMainClauseSubjects().size(); i++) {
			Word w = sentence.getMainClauseSubjects().get(i);
			for(Word w2 : searchList) {
				if(matches(w,w2)) {
					wordsetOut.getStrongTopics().add(w);
					matched = true;
					indicesToSkip.add(i);
				}
			}
			if(!matched) {
				candidateStressWords.add(w);
				indicesToSkip.add(i);
			}
		}
		debugLn("  found the following strong topic: " + wordsetOut.getStrongTopics());
		debugLn("    not strong topic=>stress candidate: " + candidateStressWords);

		//SENTENCES

		debugLn(" Now lookng for the whole sentence..");
		boolean reachedTopicOrMainSentence = false;
		boolean reachedConjugatedVerb = false;
		for(int i=0;i<sentence.size(); i++) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);
			int subjectIndex = sentence.getMainClauseSubjects().indexOf(w);
			// Subjects already classified in pass 1 are not examined again in the word-by-word
			// pass.
			if(subjectIndex >= 0 && indicesToSkip.contains(subjectIndex)) {
				continue;
			}
			StringBuilder debugStr = new StringBuilder("  " + tw + ": ");

			// Everything before the first conjugated (non-gerund) verb goes through the topic
			// search. After it, words go through the stress search if a topic exists, otherwise
			// through the inverted topic search.
			if(!reachedConjugatedVerb && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
				debugStr.append("(reachedConjugatedVerb=true) ");
				reachedConjugatedVerb = true;
			}
			if(!reachedTopicOrMainSentence && sentence.isTheWordInMainClause(w)) {
				debugStr.append("(reachedTopicOrMainSentence=true) ");
				reachedTopicOrMainSentence = true;
			}

			//topic search
			if(!reachedConjugatedVerb) {
				if(TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag()) || (reachedTopicOrMainSentence && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
					boolean foundMatch = false;
					for(Word w2 : searchList) {
						if(matches(w,w2)) {
							debugStr.append("found match with " + w2+w2.beginPosition()+", ");
							foundMatch = true;
							//if this is not a verb it is a topic. If this is a verb, it is regarded as stress
							if(TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
								//we found an exact string match. this is a topic.
								debugStr.append("this was noun so adding as topic");
								// A matched noun or gerund becomes a weak topic. The break keeps
								// it from being added once per matching search word.
								wordsetOut.getWeakTopics().add(w);
								reachedTopicOrMainSentence = true;
								break;
							}
						}
					}
					// Matched verbs and unmatched non-verbs become stress candidates. A matched
					// noun is a topic instead, so it is not listed here.
					if((foundMatch && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) || (!foundMatch && !Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
						debugStr.append("either no match or this was verb so adding as stress");
						candidateStressWords.add(w); //don't mix indices!
					}
				} else {
					debugStr.append("skipped");
				}
			}
			//stress search
			else if(wordsetOut.hasAnyTopic()) {
				debugStr.append("topic was found, ");
				// Once a topic is known, every noun after the conjugated verb is a candidate with
				// no match check. Verbs must still match the search list.
				if(TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
					debugStr.append("this is a noun so adding as stress with no check");
					candidateStressWords.add(w); //don't mix indices!
				} else if(Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
					for(Word w2 : searchList) if(matches(tw,w2)) {
						debugStr.append("match - this was verb so adding as stress");
						candidateStressWords.add(w);  //don't mix indices!!
						break;
					}
				}
			} else {
				//inverted topic search
				if(invertedTopicOut==null) {
					debugStr.append("no inverted topic search");
				}
				else if(TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag()) || (reachedTopicOrMainSentence && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
					boolean foundMatch = false;
					for(Word w2 : searchList) {
						if(matches(w,w2)) {
							foundMatch = true;
							//if this is not a verb it is a topic. If this is a verb, it is regarded as stress
							if(TAGS_NOUNS_WITH_GERUND_VERB.contains(tw.tag())) {
								//we found an exact string match. this is a topic.
								debugStr.append("this was noun so adding as inverted topic");
								invertedTopicOut.add(w);
								reachedTopicOrMainSentence = true;
							}
							// Stops at the first matching search word, whether or not it was a
							// noun.
							break;
						}
					}
					if((foundMatch && Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) || (!foundMatch && !Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()))) {
						debugStr.append("either no match or this was verb so adding as stress");
						candidateStressWords.add(w); //don't mix indices!
					}
				}
			}
			debugLn();
			debugLn(debugStr.toString());

		}

		debugLn("Candidate stress words: " + candidateStressWords);

		// Whether any topic was found decides if main-clause words after a conjugated verb qualify
		// directly as stress.
		List<Word> stress = findStressFromCandidateStress(candidateStressWords, sentence, wordsetOut.hasAnyTopic());

		debugLn("Qualified stress words: " + stress);

		for(Word w : stress) {
			// Keeps stresses already in the output and skips duplicates.
			if(!wordsetOut.getStresses().contains(w)) wordsetOut.getStresses().add(w);
		}

		debugLn("  ->new wordlist: " + wordsetOut);
	}


	/**
	 * Builds a wordset without a reference sentence. The main-clause subjects are the strong
	 * topics, and the qualified nouns, gerunds and verbs, minus those subjects, are the stresses.
	 */
	public SentenceWordSet findDefaultWordset(CachedSentence sentence) {
		SentenceWordSet wordset = new SentenceWordSet();
		wordset.getStrongTopics().addAll(sentence.getMainClauseSubjects());

		List<Word> nouns = findNouns(sentence);
		nouns.addAll( findVerbs(sentence));

		List<Word> stress = findStressFromCandidateStress(nouns, sentence,true);

		wordset.getStresses().addAll(stress);
		wordset.getStresses().removeAll(sentence.getMainClauseSubjects());

		debugLn(" wordlist: "+ wordset);
		return wordset;
	}

	/**
	 *
	 * @param candidateStressWords the candidate stresses, ordered in position from left to right in the sentence.
	 * @param didMainClauseContainTheTopic if we know that the main clause really did contain the topic
	 */
	private List<Word> findStressFromCandidateStress(List<Word> candidateStressWords, CachedSentence sentence, boolean didMainClauseContainTheTopic) {
		List<Word> result = new ArrayList<Word>();
		boolean punctuationFound = false;
		boolean conjugatedVerbFound= false;
		boolean previousWordWasNumber = false; //Numbers have a strong tendency to be at sentence ends

		List<Word> nounsAfterLastPunctuationOrVerb = new ArrayList<Word>();
		// A final punctuation token is left out of the scan, so a closing period neither sets
		// punctuationFound nor clears the trailing list. The sentence must be non-empty, or
		// get(size()-1) fails.
		int correction = Constants.TAGS_PUNCTUATION.contains(sentence.getTagged().get(sentence.size()-1).tag()) ? 1 : 0;


		//NOT main subject of the sentence & word in sentence: last part of stress sentence
		//TODO: If there were no topics in the main clause just take ALL words from the sentence as candidate stress words!!!!
		for(int i=0;i<sentence.size()-correction; i++ ) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);
			if(Constants.TAGS_PUNCTUATION.contains(tw.tag())) {
				punctuationFound = true;
				nounsAfterLastPunctuationOrVerb.clear();
			} else if(Constants.TAGS_NUMBERS.contains(tw.tag())) {
				previousWordWasNumber = true;
			}
			else {
				// Base-form VB does not count as a conjugated verb, so infinitives neither enable
				// main-clause stress nor clear the trailing list.
				if(Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()) && !"VB".equals(tw.tag())) {
					conjugatedVerbFound = true;
					nounsAfterLastPunctuationOrVerb.clear();
				}

				if(candidateStressWords.contains(w) ) {
					// A candidate right after a number is always accepted, whatever clause or
					// punctuation state applies.
					if(previousWordWasNumber) {
						result.add(w);
						previousWordWasNumber = false;
					} else {
						//FIXME: Currently Multiple clauses and topics does not work
                        previousWordWasNumber = false;
						if(conjugatedVerbFound && didMainClauseContainTheTopic && sentence.isTheWordInMainClause(w)) {
							//It is quite safe to consider this word a stress since a topic was encountered previously and we are now in the main clause (edge case could be if there was a hanging clause working like a topic
							result.add(w);
						} else if(Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag()) && sentence.isTheWordInMainClause(w)) {
							//In main clause: verbs are accepted as stress.
                            //this is questionable.
							result.add(w);
						} else if(!punctuationFound) {
							//We are not past a punctuation. This could be a small word or inverted word, e.g. "A duck: why did they come here?"
							result.add(w);
						} else if(punctuationFound) {
							//To support small and large stress candidates, save all candidates AFTER last punctuation or verb. If no punctuations added at the end; if punctuations append all.
							nounsAfterLastPunctuationOrVerb.add(w);
						}
					}
				}

			}
		}

		// Candidates after the last non-final punctuation or conjugated verb come last. Because of
		// this, the result is not strictly in sentence order.
		result.addAll(nounsAfterLastPunctuationOrVerb);

		return result;
	}


	/**
	 * If no part of word a equals part of word b  => nomatch
	 * If full word a equals full word b => match
	 * If different & part of a in part of b   =>  partialmatch
	 */
	private boolean matches(Word a, Word b) {
		Morpher m = NlpToolFactory.getMorpher();
		Tagger t = NlpToolFactory.getTagger();
		TaggedWord tw = t.tagWord(a);
		TaggedWord tw2 = t.tagWord(b);
		String sw = m.stemWord(tw);
		String sw2 = m.stemWord(tw2);

		// Equal tags require equal stems, ignoring case. Different tags accept either stem as a
		// prefix of the other, so "topic" and "topical" match when they are tagged differently.
		if(tw.tag().equals(tw2.tag())) {
			//string match! always requires a tag match (topic + eat/ate does not match while student/students does)
			//requires also a stem match (topic + topical does not match)
			return sw.equalsIgnoreCase(sw2);
		} else if(sw.startsWith(sw2) || sw2.startsWith(sw)) {
			//partial string match! requires only stem match
			return true;
		} else{
			//nomatch
			return false;
		}
	}


	private List<Word> findNouns(CachedSentence sentence) {
		List<Word> result = MatcherUtil.getInstance().findPartsOfSpeech(sentence.getPlainSentence(), sentence.getTagged(), TAGS_NOUNS_WITH_GERUND_VERB);
		return result;
	}

	private List<Word> findVerbs(CachedSentence sentence) {
		List<Word> result = MatcherUtil.getInstance().findPartsOfSpeech(sentence.getPlainSentence(), sentence.getTagged(), Constants.TAGS_VERBS_WITHOUT_GERUND);
		return result;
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


}
