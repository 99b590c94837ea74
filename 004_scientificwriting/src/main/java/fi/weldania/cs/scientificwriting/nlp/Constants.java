package fi.weldania.cs.scientificwriting.nlp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tag strings are Penn Treebank part-of-speech tags, as produced by the Stanford tagger and
 * parser. Lists built with Arrays.asList are fixed-size, so add or remove throws.
 */
@SuppressWarnings("nls")
public class Constants {
	// ********** Noun types **********
	public static final List<String> TAGS_NOUNS = Arrays.asList(
			/** Single or mass noun */
			"NN",
			/** Plural noun */
			"NNS",
			/** Proper single noun */
			"NNP",
			/** Proper plural noun */
			"NNPS");
	/**
	 * Phrase-level label, not a word tag, so it appears in none of the tag lists.
	 */
	public static final String TAG_NOUN_PHRASE = "NP";
	// ********** Adjective types **********
	public static final String TAG_ADJECTIVE = "JJ";
	public static final String TAG_ADJECTIVE_COMPARATIVE = "JJR";
	public static final String TAG_ADJECTIVE_SUPERLATIVE = "JJS";
	public static final List<String> TAGS_ADJECTIVES = Arrays.asList(
			/** Adjective */
			TAG_ADJECTIVE,
			/** Comparative adjective */
			TAG_ADJECTIVE_COMPARATIVE,
			/** Superlative adjective */
			TAG_ADJECTIVE_SUPERLATIVE);
	// ********** Verb types **********
	public static final String TAG_VERB_BASE = "VB";
	/** Verb, past tense */
	public static final String TAG_VERB_PAST = "VBD";
	/** Verb, past participle */
	public static final String TAG_VERB_PAST_PARTICIPLE = "VBN";
	/** Verb, gerund or present participle */
	public static final String TAG_VERB_GERUND = "VBG";
	/** Verb, non-3rd person singular present */
	public static final String TAG_VERB_PRESENT_NON3RD = "VBP";
	/** Verb, 3rd person singular present */
	public static final String TAG_VERB_PRESENT_3RD = "VBZ";
	/**
	 * VBG has a constant but is not in this list, so gerund-tagged words do not match here.
	 */
	public static final List<String> TAGS_VERBS = Arrays.asList(TAG_VERB_BASE,
			TAG_VERB_PAST, TAG_VERB_PAST_PARTICIPLE,
			TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
	/**
	 * Includes the base form VB, unlike the two lists below.
	 */
	public static final List<String> TAGS_VERB_PRESENT = Arrays.asList(
			"VB", "VBP", "VBZ");
	/**
	 * Holds the same tags as VERB_PRESENT_TAGS, in the opposite order.
	 */
	public static final List<String> TAGS_VERB_PRESENT_WITHOUT_GERUNDS_AND_INFINITE = Arrays.asList(
			"VBP", "VBZ");
	/** strict version for present */
	public static List<String> VERB_PRESENT_TAGS = new ArrayList<String>();
	static {
		// This list is public, mutable and not final, so any caller can change what counts as
		// present tense.
		VERB_PRESENT_TAGS.add(TAG_VERB_PRESENT_3RD);
		VERB_PRESENT_TAGS.add(TAG_VERB_PRESENT_NON3RD);
	}
	// ********** Adverb types **********
	public static final List<String> TAGS_ADVERBS = Arrays.asList(
			"RB", "RBR", "RBS");
	/** Cardinal number */
	public static final List<String> TAGS_NUMBERS = Arrays.asList("CD");
	/** Punctuation */
	public static final List<String> TAGS_PUNCTUATION = Arrays.asList(
			// pound sign
			"#",
			// dollar sign
			"$",
			// sentence-final punctuation
			".",
			// comma
			",",
			// colon, semi-colon
			":",
			// right quotation mark
			"''",
			";",
			"?",
			"!",
			"-LRB-",
			"-RRB-",
			"-LCB-",
			"-RCB-",
			"SYM");
	/**
	 * Single characters, checked separately from the tag lists; only closing brackets are
	 * included, not opening ones.
	 */
	public static final List<Character> CHARS_PUNCTUATION = Arrays.asList(
			'$', '.', ',', ':', ';', '?', '!',	')', '}', ']', '%');
	/** Pronouns */
	public static final List<String> TAGS_PRONOUNS = Arrays.asList(
			// personal pronoun
			"PRP",
			// possessive pronoun
			"PRP$",
			// Wh-pronoun
			"WP",
			// Possessive wh-pronoun
			"WP$");
	/** Preposition or subordinating conjunction */
	public static final List<String> TAGS_PREPOSITIONS = Arrays.asList("IN");
	/** Coordinating conjunction */
	public static final List<String> TAGS_CONJUNCTIONS = Arrays.asList("CC");
	/** Behaves more like articles */
	public static final List<String> TAGS_ARTICLES = Arrays.asList(
			/** Determiner */
			"DT",
			/** Wh-determiner */
			"WDT",
			"TO",
			/** Wh-pronoun */
			"WP",
			/** Possesive wh-pronoun */
			"WP$",
			/** Wh-adverb */
			"WRB");
	/**
	 * Lowercase, and "fig." keeps its period, so the text must be lowercased and tokenised with
	 * the period attached before comparing.
	 */
	public static final List<String> REF_FIG_TAB = Arrays.asList(
			"fig.",
			"figure",
			"table");
	/**
	 * Entries are lowercase and some span several words, such as "a number of", so matching cannot
	 * work token by token.
	 */
	public static final String[] IMPRECISE_WORDS = new String[] {
			"typically",
			"generally",
			"overall",
			"commonly",
			"can",
			"may",
			"a number of",
			"the majority of",
			"substantial",
			"probably",
			"several",
			"less",
			"various",
			"frequent",
			"many",
			"others",
			"more",
			"often",
			"most",
			"a few",
			"the main",
			"widely",
			"mainly",
			"few",
			"some",
			"major",
			"largely"
	};
	/**
	 * Negated forms are listed as separate phrases, such as "not reliable" next to "unreliable".
	 */
	public static final String[] JUDGMENTAL_WORDS = new String[] {
			"fail",
			"suffer",
			"not well",
			"slow",
			"limited",
			"unreliable",
			"not reliable",
			"not robust",
			"not efficient",
			"inefficient",
			"incapable of",
			"not capable of",
			"not able to",
			"unable to",
			"naive",
			"cannot"
	};
	/**
	 * Capitalised and ending with a comma, so only sentence-initial forms match; "Additionally"
	 * has no comma.
	 */
	public static final String[] TRANSITIONAL_WORDS = new String[] {
		"On the other hand,",
		"And,",
		"Also,",
		"Moreover,",
		"In addition,",
		"At the same time,",
		"Besides,",
		"Furthermore,",
		"Additionally"
	};
	/**
	 * Strings rather than characters, so they compare against token text.
	 */
	public static final List<String> PHRASE_END_CHARS = Arrays.asList(
		".",
		",",
		";",
		"!",
		"?",
		":");
}
