package fi.weldania.cs.scientificwriting.util;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for matchings
 * 
 */
public class MatcherUtil {

	private Tagger tagger;
	private Morpher morpher;
	private boolean debug = false;
	/**
	 * Built eagerly when the class loads, so the tagger and morpher are fetched once and shared by
	 * every caller.
	 */
	private static final MatcherUtil SINGLETON = new MatcherUtil();

	private MatcherUtil() {
		tagger = NlpToolFactory.getTagger();
		morpher = NlpToolFactory.getMorpher();
	}

	/**
	 * Singleton method
	 * 
	 * @return MatcherUtil object
	 */
	public static MatcherUtil getInstance() {
		return SINGLETON;
	}

	/**
	 * Checks if given text is a sub-set of another text and returns the
	 * difference between these texts
	 * 
	 * @param text
	 *            text to check
	 * @param another
	 *            original text
	 * @return difference between these texts
	 */
	public List<String> isTextSubsetOfAnother(String text, String another) {
		List<List<TaggedWord>> taggedText = tagger.tagText(text);
		List<List<TaggedWord>> taggedAnother = tagger.tagText(another);

		List<String> difference = new ArrayList<String>();

		// Words of text absent from another are collected, compared case-insensitively and then by
		// stem; a repeated word appears once per occurrence, in text order.
		for (List<TaggedWord> sentence : taggedText) {
			for (TaggedWord taggedWord : sentence) {
				if (!isTaggedWordInATaggedText(taggedWord, taggedAnother)) {
					difference.add(taggedWord.word());
				}
			}
		}
		if (debug) {
			System.out.println(another + "\n-\n" + text + "\n=" + difference);
		}

		return difference;
	}

	/**
	 * Checks is tagged word is part of the tagged text
	 * 
	 * @param taggedWord
	 *            tagged word to check
	 * @param taggedText
	 *            tagged text ot check
	 * @return true if tagged word exists in tagged text
	 */
	public boolean isTaggedWordInATaggedText(TaggedWord taggedWord,
			List<List<TaggedWord>> taggedText) {
		for (List<TaggedWord> sentence : taggedText) {
			for (TaggedWord anotherWord : sentence) {
				// Always case-insensitive here, with stemming as the fallback.
				if (areTaggedWordsEqual(taggedWord, anotherWord, false)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks if the sub-set text is a part of the text
	 * 
	 * @param subsetText
	 *            sub-set text to check
	 * @param text
	 *            original text
	 * @return true if sub-set text is a part of the text, false otherwise
	 */
	public boolean isTaggedTextSubsetOfTheTaggedText(
			List<List<TaggedWord>> subsetText, List<List<TaggedWord>> text) {

		// look for the first word of the text
		// if found check whether the text will fit to the end of the original
		// text

		TaggedWord firstWordOfTheSentence = subsetText.get(0).get(0);

		// subsetText must have a non-empty first sentence, since its first word is read unchecked.
		// Positions are counted by hand because the for-each loops give no indexes.
		int sentenceIndex = 0, wordIndexInTheSentence = 0;

		for (List<TaggedWord> sentence : text) {
			for (TaggedWord word : sentence) {
				if (areTaggedWordsEqual(firstWordOfTheSentence, word, false)) {
					// Only starts whose word matches the subset's first word are checked in full;
					// a failed attempt moves on to the next position.
					if (isThereTheWholeText(subsetText, text, sentenceIndex,
							wordIndexInTheSentence)) {
						return true;
					}
				}
				wordIndexInTheSentence += 1;
			}
			wordIndexInTheSentence = 0;
			sentenceIndex += 1;
		}

		return false;
	}

	/**
	 * Checks if the whole sub-set text fits in the text
	 * 
	 * @param subsetText
	 *            sub-set text to check
	 * @param text
	 *            original text
	 * @param sentenceIndex
	 *            index of sentence to start checking
	 * @param wordIndexInTheSentence
	 *            index of word in sentence to start checking
	 * @return true if whole sub-set text fits in the text, false otherwise
	 */
	private boolean isThereTheWholeText(List<List<TaggedWord>> subsetText,
			List<List<TaggedWord>> text, int sentenceIndex,
			int wordIndexInTheSentence) {
		// Early exit: a subset with more sentences than the whole text can never fit.
		if (subsetText.size() > text.size()) {
			return false;
		}
		for (List<TaggedWord> subsetTextSentence : subsetText) { // lauseet
			if (sentenceIndex >= text.size()) {
				return false;
			}
			for (TaggedWord subsetTextWord : subsetTextSentence) { // sanat
				if (wordIndexInTheSentence >= text.get(sentenceIndex).size()) {
					return false;
				}
				if (!areTaggedWordsEqual(subsetTextWord,
						text.get(sentenceIndex).get(wordIndexInTheSentence),
						false)) {
					return false;
				}
				wordIndexInTheSentence += 1;
			}
			// Each later subset sentence must begin at word 0 of the next text sentence, so a
			// match across sentences needs the same sentence breaks in both texts.
			wordIndexInTheSentence = 0;
			sentenceIndex += 1;
		}
		return true;
	}

	/**
	 * Tags text with Tagger
	 * 
	 * @param text
	 *            text to tag
	 * @return tagged text
	 */
	public List<List<TaggedWord>> tagText(String text) {
		List<List<TaggedWord>> taggedText = new ArrayList<List<TaggedWord>>();
		// null yields a fresh empty list instead of being tagged.
		if (text == null) {
			return taggedText;
		}
		taggedText = tagger.tagText(text);
		return taggedText;
	}

	/**
	 * Checks whether two tagged words are equal
	 * 
	 * @param wordOne
	 *            first tagged word to check
	 * @param wordTwo
	 *            second tagged word to check
	 * @param caseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return true if tagged words are equal, false otherwise
	 */
	public boolean areTaggedWordsEqual(TaggedWord wordOne, TaggedWord wordTwo,
			boolean caseSensitive) {

		if (wordOne == null && wordTwo == null) {
			return true;
		}
		if (wordOne == null) {
			return false;
		}
		if (wordTwo == null) {
			return false;
		}

		// Surface forms are compared first; stemming runs only when they differ, so two inflected
		// forms still count as equal if their stems match.
		if (areWordsEqual(wordOne.word(), wordTwo.word(), caseSensitive)) {
			return true;
		}
		// morphing
		String rootWordOne = morpher.stemWord(wordOne);
		String rootWordTwo = morpher.stemWord(wordTwo);
		if (debug) {
			System.out.println("Original words: " + wordOne + " " + wordTwo
					+ "\n" + "Morphed: " + rootWordOne + " " + rootWordTwo);
		}
		return areWordsEqual(rootWordOne, rootWordTwo, caseSensitive);
	}

	/**
	 * Checks whether two words are equal
	 * 
	 * @param wordOne
	 *            first word to check
	 * @param wordTwo
	 *            second word to check
	 * @param caseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return true if words are equal, false otherwise
	 */
	public boolean areWordsEqual(String wordOne, String wordTwo,
			boolean caseSensitive) {

		if (wordOne == null && wordTwo == null) {
			return true;
		}
		if (wordOne == null) {
			return false;
		}
		if (wordTwo == null) {
			return false;
		}

		// Strings of different length can never be equal in either case mode.
		if (wordOne.length() != wordTwo.length()) {
			return false;
		}

		if (caseSensitive) {
			return wordOne.equals(wordTwo);
		} else {
			return wordOne.equalsIgnoreCase(wordTwo);
		}
	}

	/**
	 * Checks whether sentence starts with phrase
	 * 
	 * @param sentence
	 *            sentence to check
	 * @param phrase
	 *            phrase to use in check
	 * @param caseSensivtive
	 *            if true the check is case sensitive, false otherwise
	 * @return true if the tagged sentence starts with another tagged sentence,
	 *         false otherwise
	 */
	public boolean doesSentenceStartWith(List<? extends TaggedWord> sentence,
			String phrase, boolean caseSensivtive) {
		// All sentences of the tagged phrase are flattened into one word list.
		List<List<TaggedWord>> taggedList = tagText(phrase);
		List<TaggedWord> taggedPhrase = new ArrayList<TaggedWord>();
		for (List<TaggedWord> sent : taggedList) {
			taggedPhrase.addAll(sent);
		}
		return doesSentenceStartWith(sentence, taggedPhrase, caseSensivtive);
	}

	/**
	 * Checks whether tagged sentence starts with another tagged sentence
	 * 
	 * @param sentence
	 *            sentence to check
	 * @param phrase
	 *            tagged phrase to use in check
	 * @param caseSensivtive
	 *            if true the check is case sensitive, false otherwise
	 * @return true if the tagged sentence starts with another tagged sentence,
	 *         false otherwise
	 */
	private boolean doesSentenceStartWith(
			List<? extends TaggedWord> sentence,
			List<? extends TaggedWord> phrase, boolean caseSensivtive) {
		int i = 0;
		// phrase must not be empty. The first mismatch returns false, and a sentence shorter than
		// the phrase also gives false.
		TaggedWord word0 = phrase.get(i);
		for (TaggedWord word : sentence) {
			if (areTaggedWordsEqual(word, word0, caseSensivtive)) {
				i++;
				if (i >= phrase.size()) {
					return true;
				}
				word0 = phrase.get(i);
			} else {
				return false;
			}

		}
		return false;
	}

	/**
	 * Checks whether tagged sentence contains tag
	 * 
	 * @param sentence
	 *            sentence to check
	 * @param tag
	 *            tag to use in check
	 * @return true if tagged sentence contains tag, false otherwise
	 */
	public boolean doesSentenceContainPartOfSpeech(
			List<? extends TaggedWord> sentence, String tag) {

		for (int i = 0; i < sentence.size(); i++) {
			if (tag.equals(sentence.get(i).tag())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether tagged sentence matches regex
	 * 
	 * @param theSentence
	 *            sentence to check
	 * @param regex
	 *            regex to match to sentence
	 * @param wordCaseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return true if tagged sentence matches regex, false otherwise
	 */
	public boolean doesSentenceContainRegex(
			List<? extends TaggedWord> theSentence, String regex,
			boolean wordCaseSensitive) {

		// Matching runs on the list's string form, and Pattern.matches must cover that whole
		// string. Without case sensitivity only the sentence is lowercased, so regex literals must
		// be lowercase.
		String sentence = theSentence.toString();

		if (wordCaseSensitive) {
			return java.util.regex.Pattern.matches(regex, sentence);
		} else {
			return java.util.regex.Pattern.matches(regex, sentence
					.toLowerCase());
		}
	}

	/**
	 * Returns Matcher for given pattern in given text
	 * 
	 * @param words
	 *            words to use in regex
	 * @param text
	 *            text to run match
	 * @param wordCaseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return Matcher for pattern in text
	 */
	public Matcher getMatcherForWords(String[] words, String text,
			boolean wordCaseSensitive) {
		StringBuffer patternStr = new StringBuffer(100);
		if (!wordCaseSensitive) {
			// (?i) applies to the whole alternation.
			patternStr.append("(?i)");
		}
		for (int i = 0; i < words.length; i++) {
			// Words are inserted as regex, not quoted. A trailing comma drops the closing \b,
			// because \b right after a comma would need a word character next: "however," then
			// matches in "however, the".
			String endOfRegex = words[i].endsWith(",") ? "" : "\\b";
			if (i == 0) {
				patternStr.append("\\b" + words[i] + endOfRegex);
			} else {
				patternStr.append("|\\b" + words[i] + endOfRegex);
			}
		}
		Pattern pattern = Pattern.compile(patternStr.toString());
		Matcher matcher = pattern.matcher(text);
		return matcher;
	}

	/**
	 * Returns regex as string for given pattern
	 * 
	 * @param word
	 *            word to build regex
	 * @param wordCaseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return regex for the word
	 */
	public String getRegexForWord(String word, boolean wordCaseSensitive) {
		StringBuffer patternStr = new StringBuffer(100);
		if (!wordCaseSensitive) {
			patternStr.append("(?i)");
		}
		// Same boundary rule as getMatcherForWords.
		String endOfRegex = word.endsWith(",") ? "" : "\\b";
		patternStr.append("\\b" + word + endOfRegex);
		return patternStr.toString();
	}

	/**
	 * Counts the occurrences of the given word in the text
	 * 
	 * @param word
	 *            word to check
	 * @param text
	 *            text to check
	 * @param wordCaseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return occurrences of the given word in the text
	 */
	public int countOccurrences(String word, String text,
			boolean wordCaseSensitive) {
		Matcher m = getMatcherForWords(new String[] { word }, text,
				wordCaseSensitive);
		int occurrences = 0;
		// find() counts non-overlapping matches from left to right.
		while (m.find()) {
			occurrences++;
		}
		return occurrences;
	}

	/**
	 * Counts the occurrences of the given words in the text
	 * 
	 * @param words
	 *            words to check
	 * @param text
	 *            text to check
	 * @param wordCaseSensitive
	 *            if true the check is case sensitive, false otherwise
	 * @return occurrences of the given words in the text
	 */
	public int countOccurrences(String[] words, String text,
			boolean wordCaseSensitive) {
		Matcher m = getMatcherForWords(words, text, wordCaseSensitive);
		int occurrences = 0;
		while (m.find()) {
			occurrences++;
		}
		return occurrences;
	}

	/**
	 * Returns start index of phrase in sentence
	 * 
	 * @param sentence
	 * @param phrase
	 * @param wordCaseSensitive
	 * @return -1 if not found, otherwise start index of the phrase in the
	 *         sentence
	 */
	public int indexOf(List<NumberedTaggedWord> sentence, String phrase,
			boolean wordCaseSensitive) {

		// Only the first tagged sentence of phrase is used; phrase must tag into at least one
		// sentence.
		List<TaggedWord> subsetText = tagText(phrase).get(0);
		boolean matches = false;
		int i;
		for (i = 0; i < sentence.size(); i++) {
			matches = true;
			int k = i;
			for (TaggedWord word2 : subsetText) {
				// Running past the end of the sentence counts as a mismatch for this start.
				if (sentence.size() < k + 1
						|| !areTaggedWordsEqual(sentence.get(k), word2,
								wordCaseSensitive)) {
					matches = false;
					break;
				}
				k++;
			}
			if (matches) {
				break;
			}
		}
		// An empty sentence gives -1; an empty first phrase sentence matches at 0 when the
		// sentence is not empty.
		return matches ? i : -1;
	}

}
