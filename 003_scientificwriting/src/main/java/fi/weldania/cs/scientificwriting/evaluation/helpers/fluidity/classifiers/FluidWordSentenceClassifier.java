/*
 * Decides whether a sentence opens fluently by looking only at its opening words, up to the first
 * verb that is not a gerund. Three kinds of test run in a fixed order, and the first hit wins:
 * fixed transition phrases, then pronoun tags, then regex patterns for numbering, ordinals and
 * "such". The private matcher hands back a two-slot array holding the matched words and an HTML
 * explanation. `checkSentence` turns a non-null match into a FLUID category and returns null
 * otherwise. All token matching goes through the `MatcherUtil` singleton.
 */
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

public class FluidWordSentenceClassifier extends SentenceClassifier{
	/**
	 * Phrases are tried in list order, so an earlier entry wins when several could match. The
	 * winning phrase is lowercased into the explanation text.
	 */
	static final List<String> FLUID_WORDS = Arrays.asList("Firstly", "The first", "First", "then", "Finally", "After", "Subsequently", "Eventually",
			"Lastly", "In the first", "initially", "Next", "The next", "The last", "Last", "Following", "Once", "Before", "During", "While", "Now",
			"Until", "Meanwhile", "Afterward", "As soon as", "Thus", "As a result", "Consequently", "The reason", "along these lines", "In a certain sense",
			"In a way", "So", "Then", "Unexpectedly", "As expected", "Interestingly", "Surprisingly", "Curiously", "it follows", "As a consequence", 
			"For this reason", "Because", "This is why", "That is why", "Yet", "Nevertheless", "In contrast", "But", "Admittedly", "Be that as it may",
			"Nonetheless", "Ultimately", "In comparison", "Although", "Whereas", "Regardless", "WHile", "Despite", "Even though", "Conversely", "Still",
			"In short", "In other words", "In summary", "To sum up", "To summarize", "To put it another way", "To put it succinctly", "to conclude", "In conclusion",
			"all in all", "Indeed", "So far", "Again", "Up\tto now", "In a similar", "To elaborate", "For example", "It is as if", "To illustrate",
			"In the same way", "Likewise", "Similarly", "To explain", "For instance", "figure", "Equally", "In particular", "Specifically", "this", "such");
			
	/**
	 * Patterns for enumeration markers such as "2)" or "(B)", spelled-out ordinals, and numeric
	 * ordinals such as "21st". The lookahead makes "such" count only when it is not followed by "
	 * as".
	 */
	static final List<String> FLUID_WORDS_REGEX = Arrays.asList("such(?!( as))", "[1-9]+\\)", "\\([1-9]+\\)", "[A-Z]+\\)", "\\([A-Z]+\\)", "first", "second", "third", "fourth",
			"[1-9]*1st", "[1-9]*2nd", "[1-9]*3rd", "[4-9]th", "[1-9]+0th");
	/**
	 * Filled once in the static block from the pronoun tag list. Any token carrying one of those
	 * tags at the start marks the sentence as fluid.
	 */
	static final List<String> FLUID_WORDS_TAGS = new ArrayList<>();
	static {
		FLUID_WORDS_TAGS.addAll(Constants.TAGS_PRONOUNS);
	}
	
	public FluidWordSentenceClassifier() {
	}
	
	@Override
	public SentenceCategory checkSentence(CachedSentence sentence) {
		Object[] fluidWordsArray = checkSentenceContainsFluidWords(sentence);
		// These unchecked casts depend on the array layout built by the matcher: slot 0 holds the
		// word list or null, and slot 1 holds the explanation string.
		List<Word> fluidWords = (List<Word>) fluidWordsArray[0];
		String fluidWordExplanation = (String) fluidWordsArray[1];
		SentenceCategory sentenceCategory = null;
		if(fluidWords != null) {
			sentenceCategory = new SentenceCategory(SentenceFluidityType.FLUID, fluidWordExplanation, fluidWords);
		}
		return sentenceCategory;
	}
	
	private Object[] checkSentenceContainsFluidWords(CachedSentence sentence) {
		List<TaggedWord> sentenceBeginningTagged = new ArrayList<>();
		List<Word> sentenceBeginning = new ArrayList<>();
		// Collects tokens until the first non-gerund verb tag. For "Then we ran tests" the
		// beginning is "Then we". If the sentence starts with such a verb, both lists stay empty.
		// The tagged and plain lists are read at the same index, so they must be aligned with
		// `size()`.
		for(int i = 0; i < sentence.size(); i++) {
			TaggedWord tw = sentence.getTagged().get(i);
			Word w = sentence.getPlainSentence().get(i);
			if(Constants.TAGS_VERBS_WITHOUT_GERUND.contains(tw.tag())) {
				break;
			}
			sentenceBeginningTagged.add(tw);
			sentenceBeginning.add(w);
		}
		String fluidWordExplanation = "";
		List<Word> fluidWords = null;
		// `fluidWords` is overwritten on each pass, so it is still null after the loop only if no
		// phrase matched.
		for(String phrase : FLUID_WORDS) {
			fluidWords = MatcherUtil.getInstance().
					getWordsMatchingPhrase(sentenceBeginning, sentenceBeginningTagged, phrase, false);
			if(fluidWords != null) {
				fluidWordExplanation = new StringBuilder("contains the following phrase <i>'")
						.append(phrase.toLowerCase())
						.append("'</i> at the beginning").toString();
				break;
			}
		}
		//second, check if sentence begins with a tag
		if(fluidWords == null) {
			for(String tag : FLUID_WORDS_TAGS) {
				fluidWords = MatcherUtil.getInstance().
						getWordsMatchingTag(sentenceBeginning, sentenceBeginningTagged, tag);
				if(fluidWords != null) {
					fluidWordExplanation = "contains a pronoun at the beginning";
					break;
				}
			}
		}
		// Runs only when neither the phrase pass nor the pronoun pass found anything.
		if(fluidWords == null) {
			for(String regex : FLUID_WORDS_REGEX) {
				fluidWords = MatcherUtil.getInstance().
						getWordsMatchingRegex(sentenceBeginning, sentenceBeginningTagged, regex, true);
				if(fluidWords != null) {
					fluidWordExplanation = "contains a number or a <i>'such'</i> word at the beginning";
					break;
				}
			}
		}
		
		// The explanation stays empty when `fluidWords` is null.
		return new Object[] {fluidWords, fluidWordExplanation};
	}
}
