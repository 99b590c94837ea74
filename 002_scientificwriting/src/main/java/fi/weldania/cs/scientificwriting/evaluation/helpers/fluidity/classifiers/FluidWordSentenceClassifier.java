package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceFluidityType;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks whether the sentence contains a fluid word at the beginning.
 * The fluid word must be situated at the beginning of the sentence, i.e. it must be found before the first verb.
 * The beginning of the sentence is matched against fluid phrases, pronoun tags and regular expressions, in this order.
 * The fluid word categories include:
 * Counting - first, second, third,...,1st, 2nd,..., 1), 2), 3)... etc.
 * 
 */
public class FluidWordSentenceClassifier extends SentenceClassifier {

	/**
	 * Phrases are tried in list order, and the first one that matches wins. The explanation
	 * therefore reports the earliest listed phrase, not the longest one.
	 */
	final static List<String> FLUID_WORDS = Arrays.asList("Firstly", "The first", "First", "Second", "then", "Finally", "After", "Subsequently", "Eventually",
			"Lastly", "In the first", "initially", "Next", "The next", "The last", "Last", "Following", "Once", "Before", "During", "While", "Now", "Until", "Meanwhile",
			"Afterward", "As soon as", "Thus", "As a result", "Consequently", "The reason", "along these lines",
			"In a certain sense", "In a way", "So", "Then", "Unexpectedly", "As expected", "Interestingly", "Surprisingly", "Curiously", "it follows", "As a consequence", "For this reason",
			"Because", "This is why", "That is why", "Yet", "Nevertheless", "In contrast", "But", "Admittedly"
			, "Be that as it may", "Nonetheless", "Ultimately", "In comparison", "Although", "Whereas", "Regardless", "While", "Despite", "Even though", "Conversely", "Still",
			"In short", "In other words", "In summary", "To sum up", "To summarize", "To put it another way", "To put it succinctly", "to conclude", "In conclusion", "all in all", "Indeed",

			"So far", "Again", "Up\tto now", "In a similar", "To elaborate", "For example", "It is as if", "To illustrate", "In the same way", "Likewise", "Similarly", "To explain",

			"For instance", "figure", "Equally", "In particular", "Specifically",

			"this", "such", "these"

	);

	/**
	 * Regexes are tried only after both the phrases and the pronoun tags have failed. For example,
	 * "[1-9]*1st" covers 1st and 21st, and "[1-9]+0th" covers 10th and 90th.
	 */
	final static List<String> FLUID_WORDS_REGEX = Arrays.asList("such(?!( as))", // "such" not followed by " as"
			"[1-9]+\\)", "\\([1-9]+\\)", "[A-Z]+\\)", "\\([A-Z]+\\)", // number or character followed by closing or enclosed by both brackets
			"first", "second", "third", "fourth", "[1-9]*1st", "[1-9]*2nd", "[1-9]*3rd", "[4-9]th", "[1-9]+0th" // ordinals, as words or numbers followed by th, st, nd, or rd
	);
	final static List<String> FLUID_WORDS_TAGS = new ArrayList<String>();

	static {
		// pronouns are sentence starters that are most easily fluidity creating
		FLUID_WORDS_TAGS.addAll(Constants.TAGS_PRONOUNS);

	}

	/**
	 * Returns null when nothing fluid is found before the first conjugated verb, so callers must
	 * handle a null category.
	 */
	@Override
	public SentenceCategory checkSentence(CachedSentence sentence) {

		// Element 0 holds the matched words, or null if none matched. Element 1 holds the HTML
		// explanation, which stays empty when nothing matched.
		Object[] fluidWordsArray = checkSentenceContainsFluidWords(sentence);
		List<Word> fluidWords = (List<Word>) fluidWordsArray[0];
		String fluidWordExplanation = (String) fluidWordsArray[1];
		SentenceCategory sentenceCategory = null;
		if (fluidWords != null) {

			sentenceCategory = new SentenceCategory(SentenceFluidityType.FLUID, fluidWordExplanation, fluidWords);
		}

		return sentenceCategory;
	}

	private Object[] checkSentenceContainsFluidWords(CachedSentence sentence) {

		// firstly get the words until the first verb
		List<TaggedWord> sentenceBeginningTagged = new ArrayList<TaggedWord>();
		List<Word> sentenceBeginning = new ArrayList<Word>();

		// The tagged and plain word lists must be aligned index by index and hold sentence.size()
		// entries each.
		for (int i = 0; i < sentence.size(); i++) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);

			// check if the beginning is over
			if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
				// A sentence that starts with a conjugated verb gets an empty beginning, so
				// nothing can match. A sentence without one is searched in full.
				break;
			}
			sentenceBeginningTagged.add(tw);
			sentenceBeginning.add(w);
		}

		String fluidWordExplanation = "";
		List<Word> fluidWords = null;

		// check whether these words contain first fluid words (phrases will also work)
		for (String phrase : FLUID_WORDS) {
			fluidWords = MatcherUtil.getInstance().getWordsMatchingPhrase(sentenceBeginning, sentenceBeginningTagged, phrase, false);
			if (fluidWords != null) {
				// The text contains HTML markup, and the phrase is lowercased only for display.
				fluidWordExplanation = "contains the following phrase <i>'" + phrase.toLowerCase() + "'</i> at the beginning";
				break;
			}
		}

		// look for pronoun at beginning
		if (fluidWords == null) {
			for (String tag : FLUID_WORDS_TAGS) {
				fluidWords = MatcherUtil.getInstance().getWordsMatchingTag(sentenceBeginning, sentenceBeginningTagged, tag);
				if (fluidWords != null) {
					fluidWordExplanation = "contains a pronoun at the beginning";
					break;
				}
			}
		}

		// look fluid counting fillers (first, second, third, 1st, 2nd etc)
		if (fluidWords == null) {
			for (String regex : FLUID_WORDS_REGEX) {
				fluidWords = MatcherUtil.getInstance().getWordsMatchingRegex(sentenceBeginning, sentenceBeginningTagged, regex, true);
				if (fluidWords != null) {
					fluidWordExplanation = "contains a number or a <i>'such'</i> word at the beginning";
					break;
				}
			}
		}

		return new Object[] { fluidWords, fluidWordExplanation };
	}
}
