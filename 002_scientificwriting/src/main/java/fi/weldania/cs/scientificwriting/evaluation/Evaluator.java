package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Calculator;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Parser;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;
import fi.weldania.cs.scientificwriting.output.OutputFactory;
import fi.weldania.cs.scientificwriting.output.OutputTagger;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class that that stores (especially text pre-processing) common methods
 * applied by all the evaluator classes ant their subclasses.
 */
public abstract class Evaluator {

	/**
	 * Each key caches one result per evaluator instance. TITLE, ABSTRACT and INTRODUCTION keys
	 * come in tagged and stemmed pairs.
	 */
	protected enum PoolKey {
		TAGGED_TITLE_TEXT, STEMMED_TITLE_TEXT,
		TAGGED_ABSTRACT_TEXT, STEMMED_ABSTRACT_TEXT,
		TAGGED_INTRODUCTION_TEXT, STEMMED_INTRODUCTION_TEXT,
		TAGGED_CONCLUSIONS_TEXT_WITHOUT_REF, TAGGED_STRUCTURE;
	}

	/** A list containing POS tags of prepositions, articles and conjunctions. */
	private static final List<String> PREPOSITIONS_AND_ARTICLES = new ArrayList<String>();

	/** Sentence splitting service. */
	protected Splitter splitter;

	/** Part of speech tagging service. */
	protected Tagger tagger;

	/** Morphological stemmer service. */
	protected Morpher morpher;

	/** Syntactic parser service. */
	protected Parser parser;

	/** Mathematical calculator service. */
	protected Calculator calculator;

	/** Utility for regular expression pattern matching. */
	protected MatcherUtil matcher;

	/** A HTML output tagger. */
	protected OutputTagger outputTagger;

	static {
		// Built once per class load. It is the tag set used by isPrepositionEtc together with the
		// punctuation and number tags.
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_PREPOSITIONS);
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_ARTICLES);
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_CONJUNCTIONS);
	}

	/** Create and initialize the underlying natural language processing tools. */
	public void init() {
		// Must run before any tagging, stemming or output method, since the tool fields stay null
		// until then.
		splitter = NlpToolFactory.getSplitter();
		calculator = NlpToolFactory.getCalculator();
		outputTagger = OutputFactory.getHtmlOutputTagger();
		tagger = NlpToolFactory.getTagger();
		morpher = NlpToolFactory.getMorpher();
		matcher = MatcherUtil.getInstance();
		parser = NlpToolFactory.getParser();
	}

	/** A pool for storing pre-processed texts. */
	protected Map<PoolKey, Object> preProcessedTexts = new HashMap<PoolKey, Object>(
			100);

	/**
	 * Tag sentences with part-of-speech of the text and store them in a pool
	 * with a key.
	 * 
	 * @param text
	 *            the text to process
	 * @param poolkey
	 *            the key which identifies the processed text
	 * @return the processed text
	 */
	public List<List<TaggedWord>> tagText(String text, PoolKey poolkey) {
		// The cache is keyed only by poolkey. Once a key is present, text is ignored and the
		// earlier result is returned, even for different text.
		if (preProcessedTexts.containsKey(poolkey)) {
			return getTaggedText(poolkey);
		}
		List<List<TaggedWord>> taggedText = tagger.tagText(text);
		preProcessedTexts.put(poolkey, taggedText);
		return taggedText;
	}

	/**
	 * Retrieve part-of-speech tagged sentences.
	 * 
	 * @param poolkey
	 *            the key which identifies the text to process
	 * @return the parts of speech of the processed
	 */
	public List<List<TaggedWord>> getTaggedText(PoolKey poolkey) {
		// Returns null if the key was never stored. A key holding the other value type fails only
		// when elements are used.
		return (List<List<TaggedWord>>) preProcessedTexts.get(poolkey);
	}

	/**
	 * Stem tagged sentences and store them in a pool sequentially with a key.
	 * 
	 * @param taggedText
	 *            the tagged text to process
	 * @param poolkey
	 *            the key which identifies the processed text
	 * @return the stemmed text
	 */
	public List<List<String>> stemText(List<List<TaggedWord>> taggedText,
			PoolKey poolkey) {
		// As with tagging, taggedText is not consulted once the key is cached.
		if (preProcessedTexts.containsKey(poolkey)) {
			return getStemmedText(poolkey);
		}
		List<List<String>> stemmedText = morpher.stemSentences(taggedText);
		preProcessedTexts.put(poolkey, stemmedText);
		return stemmedText;
	}

	/**
	 * Retrieve morphologically stemmed sentences.
	 * 
	 * @param poolkey
	 *            the key which identifies the text to process
	 * @return the stemmed text
	 */
	public List<List<String>> getStemmedText(PoolKey poolkey) {
		return (List<List<String>>) preProcessedTexts.get(poolkey);
	}

	/**
	 * Tests if the verb is used in present perfect tense.
	 * 
	 * @param wordToCheck
	 *            word to check the use of
	 * @param sentence
	 *            the sentence in which the word is examined
	 * @param indexOfWordToCheck
	 *            location of the word in the sentence
	 * @return true - the verb is used in present perfect tense, false otherwise
	 */
	public boolean verbInPresentPerfectTense(TaggedWord wordToCheck,
			List<TaggedWord> sentence, int indexOfWordToCheck) {
		// Only the exact lowercase words "have" and "has" qualify, so a capitalised "Has" at a
		// sentence start returns false.
		if (wordToCheck.value().compareTo("have") != 0
				&& wordToCheck.value().compareTo("has") != 0) {
			return false;
		}

		// Scans forward: the first VBN means perfect tense. Any other verb tag from
		// TAGS_VERBS_WITHOUT_GERUND seen earlier ends the search with false. Words with other tags
		// are skipped, e.g. "has recently shown" returns true at "shown".
		for (int i = indexOfWordToCheck + 1; i < sentence.size(); i++) {

			TaggedWord word = sentence.get(i);
			if (word.tag().equals("VBN")) {
				return true;
			}

			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(word.tag())) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Tests if the verb is used in past perfect tense.
	 * 
	 * @param wordToCheck
	 *            word to check the use of
	 * @param sentence
	 *            the sentence in which the word is examined
	 * @param indexOfWordToCheck
	 *            location of the word in the sentence
	 * @return true - the verb is used in past perfect tense, false otherwise
	 */
	public boolean verbInPastPerfectTense(TaggedWord wordToCheck,
			List<TaggedWord> sentence, int indexOfWordToCheck) {
		// Same forward scan as for present perfect, but triggered only by the exact word "had".
		if (wordToCheck.value().compareTo("had") != 0) {
			return false;
		}

		for (int i = indexOfWordToCheck + 1; i < sentence.size(); i++) {

			TaggedWord word = sentence.get(i);
			if (word.tag().equals("VBN")) {
				return true;
			}

			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(word.tag())) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Gather present tense verbs from a list of sentences.
	 * 
	 * @param sentences
	 *            the set of sentences to process
	 * @return extracted verbs
	 */
	public List<String> getPresentVerbs(List<List<TaggedWord>> sentences) {
		List<String> presentVerbs = new ArrayList<String>();

		// Empty input gives an empty list, never null. The same holds for the other gather and
		// extract methods.
		if (CollectionUtil.isEmpty(sentences)) {
			return presentVerbs;

		}
		for (List<TaggedWord> listOfWords : sentences) {
			presentVerbs.addAll(getPresentVerbsForSentence(listOfWords));
		}
		return presentVerbs;

	}

	/**
	 * Extract present tense verbs from a sentence.
	 * 
	 * @param sentence
	 *            the tagged sentence to process
	 * @return extracted verbs
	 */
	public List<String> getPresentVerbsForSentence(List<TaggedWord> sentence) {
		List<String> presentVerbs = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentence)) {
			return presentVerbs;
		}

		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord word = sentence.get(i);

			if (Constants.VERB_PRESENT_TAGS.contains(word.tag())) {
				// A "have"/"has" that starts a present perfect is left out here, because
				// getPresentPerfectVerbs reports it instead.
				if (!verbInPresentPerfectTense(word, sentence, i)) {
					presentVerbs.add(word.word());
				}
			}
		}
		return presentVerbs;
	}

	/**
	 * Extract adjectives from a sentence.
	 * 
	 * @param sentence
	 *            the tagged sentence to process
	 * @return extracted adjectives
	 */
	public List<String> getAdjectivesForSentence(List<TaggedWord> sentence) {
		List<String> Adjectives = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentence)) {
			return Adjectives;
		}

		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord word = sentence.get(i);

			// Matches a tag that is a substring of "JJ". Comparative "JJR" and superlative "JJS"
			// tags are not matched.
			if ("JJ".contains(word.tag())) {
				Adjectives.add(word.word());
			}
		}
		return Adjectives;
	}

	/**
	 * Gather adjectives from a list of sentences.
	 * 
	 * @param sentences
	 *            the set of sentences to process
	 * @return extracted adjectives
	 */
	public List<String> getAdjectives(List<List<TaggedWord>> sentences) {
		List<String> adjectives = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentences)) {
			return adjectives;
		}

		for (List<TaggedWord> listOfWords : sentences) {
			adjectives.addAll(getAdjectivesForSentence(listOfWords));
		}
		return adjectives;
	}

	/**
	 * Gather present perfect verbs from a list of sentences.
	 * 
	 * @param sentences
	 *            the set of sentences to process
	 * @return extracted verbs
	 */
	public List<String> getPresentPerfectVerbs(List<List<TaggedWord>> sentences) {
		List<String> presentPerfectVerbs = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentences)) {
			return presentPerfectVerbs;
		}

		for (List<TaggedWord> listOfWords : sentences) {
			presentPerfectVerbs
					.addAll(getPresentPerfectVerbsForSentence(listOfWords));
		}
		return presentPerfectVerbs;
	}

	/**
	 * Extract present perfect verbs from a sentence.
	 * 
	 * @param sentence
	 *            the sentence to process
	 * @return extracted verbs
	 */
	public List<String> getPresentPerfectVerbsForSentence(
			List<TaggedWord> sentence) {
		List<String> presentPerfectVerbs = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentence)) {
			return presentPerfectVerbs;
		}

		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord word = sentence.get(i);

			if (verbInPresentPerfectTense(word, sentence, i)) {
				String presentPerfectVerb = word.word();

				// Appends the first VBN after the auxiliary, so "have recently shown" yields "have
				// shown". Starting at i is harmless because the auxiliary itself was checked in
				// verbInPresentPerfectTense.
				for (int ii = i; ii < sentence.size(); ii++) {
					TaggedWord word2 = sentence.get(ii);
					if (word2.tag().equals("VBN")) {
						presentPerfectVerb += " " + word2.word();
						break;
					}
				}
				presentPerfectVerbs.add(presentPerfectVerb);
			}
		}
		return presentPerfectVerbs;
	}

	/**
	 * Gather past tense verbs from a list of sentences.
	 * 
	 * @param sentences
	 *            the set of sentences to process
	 * @return extracted verbs
	 */
	public List<String> getPastVerbs(List<List<TaggedWord>> sentences) {
		List<String> pastVerbs = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentences)) {
			return pastVerbs;
		}

		for (List<TaggedWord> listOfWords : sentences) {
			pastVerbs.addAll(getPastVerbsForSentence(listOfWords));
		}
		return pastVerbs;
	}

	/**
	 * Extract past tense verbs from a sentence.
	 * 
	 * @param sentence
	 *            the sentence to process
	 * @return extracted verbs
	 */
	public List<String> getPastVerbsForSentence(List<TaggedWord> sentence) {
		List<String> pastVerbs = new ArrayList<String>();

		if (CollectionUtil.isEmpty(sentence)) {
			return pastVerbs;
		}

		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord word = sentence.get(i);

			if ("VBD".equals(word.tag())) {

				// A "had" that starts a past perfect is left out, so only simple past verbs
				// remain.
				if (!verbInPastPerfectTense(word, sentence, i)) {
					pastVerbs.add(word.word());
				}
			}
		}
		return pastVerbs;
	}

	/**
	 * Remove linguistic components such as prepositions, articles, conjunctions
	 * etc. from a list of sentences.
	 * 
	 * @param text
	 *            the text to process
	 */
	public void removePrepositionsEtcFrom(List<List<TaggedWord>> text) {
		// Modifies the sentences in place. Text obtained from tagText is the pooled list itself,
		// so the cached tagged text changes too.
		for (List<TaggedWord> sentence : text) {
			removePrepositionsEtcFromList(sentence);
		}
	}

	/**
	 * Remove linguistic components such as prepositions, articles, conjunctions
	 * etc. from a sentence.
	 * 
	 * @param text
	 *            the text to process
	 */
	public void removePrepositionsEtcFromList(List<TaggedWord> text) {
		// Matches are collected first and removed afterwards. Removing inside the for-each loop
		// would throw ConcurrentModificationException.
		List<TaggedWord> prepositionsEtcToBeRemoved = new LinkedList<TaggedWord>();
		for (TaggedWord word : text) {

			if (isPrepositionEtc(word)) {
				prepositionsEtcToBeRemoved.add(word);
			}
		}

		// removeAll compares with equals, so every word equal to a collected one is removed,
		// including duplicates.
		text.removeAll(prepositionsEtcToBeRemoved);

	}

	/**
	 * Check if the word is a POS tag shared between some linguistic component
	 * such as prepositions, articles, conjunctions, numbers etc.
	 * 
	 * @param taggedWord
	 *            the word to compare
	 * @return true - word corresponds to any of these POS tags
	 */
	public boolean isPrepositionEtc(TaggedWord taggedWord) {
		// A word matches if its tag is a preposition, article, conjunction, punctuation or number
		// tag, or if the word is "using" or "based on", ignoring case.
		if (!PREPOSITIONS_AND_ARTICLES.contains(taggedWord.tag())
				&& !"using".equalsIgnoreCase(taggedWord.word())
				&& !"based on".equalsIgnoreCase(taggedWord.word())
				&& !Constants.TAGS_PUNCTUATION.contains(taggedWord.tag())
				&& !Constants.TAGS_NUMBERS.contains(taggedWord.tag())) {
			return false;
		}

		return true;
	}

}
