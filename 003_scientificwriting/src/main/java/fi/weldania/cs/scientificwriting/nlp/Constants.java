/*
 * Holds the shared lookup data for the language checks: Penn Treebank part-of-speech and phrase
 * tags, dependency relation names, punctuation sets, and word lists for non-informative, hedging,
 * overstated, judgmental and transitional wording. Everything is static and is read through
 * membership tests. The Parser in this package compares its tree labels and dependency names
 * against SUBCLAUSE_TAGS, DEPENDENCIES_SUBJECT and DEPENDENCY_COORDINATING_CONJUNCTIONS. Most
 * lists come from Arrays.asList, so they are fixed-size, and add or remove throws
 * UnsupportedOperationException. VERB_PRESENT_TAGS is a growable ArrayList, and it and a few other
 * fields are not final.
 */
package fi.weldania.cs.scientificwriting.nlp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Constants related to linguistics
 *
 */
public class Constants
{

    /**
     * Noun tags: singular, plural and the two proper-noun forms. Membership uses equals, so it is
     * exact and case-sensitive, and a tag must be passed exactly as the tagger emits it.
     */
    public static final List<String> TAGS_NOUNS =
        Arrays.asList(new String[] { "NN", "NNS", "NNP", "NNPS" });

    /**
     * Phrase-level label for a noun phrase in a parse tree, unlike the word-level tags above;
     * Parser.findNounAndVerbPhrase compares against the same literal.
     */
    public static final String TAG_NOUN_PHRASE = "NP";

    public static final String TAG_ADJECTIVE = "JJ";

    public static final String TAG_ADJECTIVE_COMPARATIVE = "JJR";

    public static final String TAG_ADJECTIVE_SUPERLATIVE = "JJS";

    /**
     * Positive, comparative and superlative adjective tags: the same three values as the single
     * constants above, gathered in a list for contains tests.
     */
    public static final List<String> TAGS_ADJECTIVES =
        Arrays.asList(new String[] { "JJ", "JJR", "JJS" });

    public static final String TAG_VERB_BASE = "VB";

    public static final String TAG_VERB_PAST = "VBD";

    public static final String TAG_VERB_PAST_PARTICIPLE = "VBN";

    public static final String TAG_VERB_GERUND = "VBG";

    public static final String TAG_VERB_PRESENT_NON3RD = "VBP";

    public static final String TAG_VERB_PRESENT_3RD = "VBZ";

    /**
     * Every verb tag except VBG, so present participles and gerunds are left out;
     * TAGS_VERBS_WITH_GERUND below adds VBG back.
     */
    public static final List<String> TAGS_VERBS_WITHOUT_GERUND =
        Arrays.asList(new String[] {  "VB", "VBD", "VBN", "VBP", "VBZ" });

    public static final List<String> TAGS_VERBS_WITH_GERUND =
        Arrays.asList(new String[] { "VB", "VBD", "VBG", "VBN", "VBP", "VBZ"});

    /**
     * Present-tense forms including the base form VB; the next list drops VB and keeps only the
     * two finite present tags.
     */
    public static final List<String> TAGS_VERB_PRESENT =
        Arrays.asList(new String[] { "VB", "VBP", "VBZ" });

    public static final List<String> TAGS_VERB_PRESENT_WITHOUT_GERUNDS_AND_INFINITE =
        Arrays.asList(new String[] {  "VBP", "VBZ" });

    /**
     * Holds the same two tags as the list above, but in the order VBZ, VBP, as a growable
     * non-final ArrayList filled by the static block. Anything that adds to it changes the set for
     * every user of the class.
     */
    public static List<String> VERB_PRESENT_TAGS = new ArrayList<String>();
    static {
        VERB_PRESENT_TAGS.add(TAG_VERB_PRESENT_3RD);
        VERB_PRESENT_TAGS.add(TAG_VERB_PRESENT_NON3RD);
    }

    public static final List<String> TAGS_ADVERBS =
        Arrays.asList(new String[] { "RB", "RBR", "RBS" });

    public static final List<String> TAGS_NUMBERS =
        Arrays.asList(new String[] { "CD" });

    /**
     * Punctuation as tags, including the bracket tokens -LRB-, -RRB-, -LCB- and -RCB- that the
     * tokenizer emits in place of round and curly brackets, plus SYM.
     */
    public static final List<String> TAGS_PUNCTUATION =
        Arrays.asList(new String[] { "#", "$", ".", ",", ":", "''", ";", "?", "!", "-LRB-", "-RRB-", "-LCB-", "-RCB-", "SYM" });

    /**
     * Raw characters, not tags, held as boxed Character values; a char passed to contains is
     * autoboxed, so single characters can be tested directly. Only closing brackets are in the
     * set, not opening ones.
     */
    public static final List<Character> CHARS_PUNCTUATION =
        Arrays.asList(new Character[]{ '$', '.', ',', ':', ';', '?', '!', ')', '}', ']', '%' });

    public static final List<String> TAGS_PRONOUNS =
        Arrays.asList(new String[] { "PRP", "PRP$", "WP", "WP$" });

    public static final List<String> TAGS_PREPOSITIONS =
        Arrays.asList(new String[] { "IN" });

    public static final List<String> TAGS_CONJUNCTIONS =
        Arrays.asList(new String[] { "CC" });

    /**
     * The article set: the determiner tags DT and WDT, plus TO and the wh-tags WP, WP$ and WRB. WP
     * and WP$ are also in TAGS_PRONOUNS, so a word with either tag belongs to both sets.
     */
    public static final List<String> TAGS_ARTICLES =
        Arrays.asList(new String[] { "DT", "WDT", "TO", "WP", "WP$", "WRB" });

    /**
     * Lower-case forms of figure and table references; the abbreviation keeps its period.
     */
    public static final List<String> REF_FIG_TAB =
        Arrays.asList(new String[] { "fig.", "figure", "table" });

    /**
     * Lower-case section names held in an array, so searches compare elements rather than call
     * contains; multi-word headings such as materials and methods are single entries.
     */
    public static final String[] STANDARD_HEADING_IDENTIFIERS =
        new String[] { "abstract", "reference", "introduction", "background", "methodology", "related works", "results", "result", "discussion", "conclusion", "conclusions", "materials and methods", "reference" };



    /**
     * Single words and multi-word phrases share one lower-case array; entries with spaces, such as
     * each other or a great deal of, can only equal a whole phrase, never one token.
     */
    public final static String[] nonInformativeWordslist = new String[] { "like",
        "round", "save", "all", "any", "another", "anybody", "anything",
        "both", "each", "each other", "either", "everybody", "everyone",
        "everything", "few", "many", "most", "much", "neither", "no",
        "no one", "nobody", "none", "nothing", "other", "several", "some",
        "those", "this", "these", "that", "what", "which", "who", "good",
        "a bit", "bit", "all of", "a great deal of", "most of", "enough",
        "lots of", "plenty of", "a lack of", "acquisition", "activity",
        "application", "approach", "architecture", "capability", "comparison",
        "computer", "concept", "condition", "configuration", "demonstration",
        "development", "discussion", "effect", "estimation", "evaluation",
        "example", "experiment", "formulation", "framework", "generation",
        "investigation", "literature review", "material", "measurement",
        "model", "modification", "overview", "parameter", "preparation",
        "principle", "problem", "procedure", "process", "quantification",
        "related works", "results", "section", "set", "significance",
        "significant", "setup", "statement", "statistical", "strategy",
        "study", "system", "test", "technique", "theoretical", "verification",
        "self", "estimate", "review" };
    /**
     * Auxiliary verbs with their negated forms written as separate words, such as can not, plus a
     * few general nouns. Entries are matched as written: the first is capitalised and the rest are
     * lower case.
     */
    public final static String generalWordsandAuxiliaryVerbs[] = { "Could", "can",
        "be", "data", "method", "source", "summary", "might", "am", "am not",
        "are", "are not", "is", "is not", "will", "will not", "would",
        "would not", "been", "can not", "could not", "do", "do not", "must",
        "must not", "should", "should not", "might not", "shall", "shall not",
        "was", "was not", "were", "were not"

    };
    /**
     * Grouped by the inline headings into hedges, vague quantifiers, approximators and uncertainty
     * expressions. Some words, such as can, many and most, appear in more than one group.
     */
    public final static String[] IMPRECISE_HEDGE_WORDS = new String[] {
        // HEDGES
        "typically", "generally", "overall", "commonly", "can", "may",
        "a number of", "the majority of",

        // VAGUE QUANTIFIERS

        "substantial", "probably", "several", "less", "various", "frequent",
        "many", "others", "more", "often", "most", "a few", "the main", "widely", "mainly", "few", "some", "major", "largely",

        // APPROXIMATORS

        "about", "almost",

        // UNCERTAINTY EXPRESSIONS

        "apparent", "apparently",
        "apparently", "appear", "appearance", "appeared", "appears",
        "approximately",
        "arguably", "around", "assume", "assumed", "assumes", "assumption",
        "barely", "basically",
        "believed", "can", "certain", "certainly", "certainty",
        "conceivably",
        "consistent with",  "could", "doubtful", "estimate", "estimated",
        "estimates", "estimation", "fairly", "few", "frequent",
        "frequently", "generally", "hopefully", "hopefully", "improbable", "in general",
        "indicate", "indicated", "indicates", "indication",
        "inferred", "infrequent", "kind of", "largely",
        "likelihood", "likely", "look like", "looked like", "looks like", "mainly",
        "many", "may", "maybe", "might", "more or less",
        "most", "mostly", "occasional", "occasionally",
        "often", "overall", "partly", "perhaps",
        "plausible", "possibility", "possible", "possibly",
        "presumably", "presume", "presumed", "presumes", "probability",
        "probable", "probably",
        "putative", "quite", "quite clearly",
        "rare", "rather", "really",
        "reasonably", "seem", "seemingly", "seems", "seldom",
        "should", "sometimes", "somewhat", "sort of",
        "speculate", "speculated", "speculates",  "speculation",
        "suggest", "suggested", "suggestion",  "suggests", "suppose", "supposed",
        "supposedly", "supposes", "tend", "tended", "tendency", "tends", "think that", "thought that", "to be expected", "to my knowledge", "to our knowledge", "to the best of our knowledge",
        "uncertain", "unlikely", "usually",
        "very", "very", "would"

    };

    /**
     * Absolute or emphatic words and phrases in lower case, including long entries such as there
     * can be no question that. Certainly also appears in IMPRECISE_HEDGE_WORDS, so it belongs to
     * both lists.
     */
    public final static String[] OVERSTATEMENT_WORDS= new String[] {
        "absolutely", "absolute", "abundantly", "acute", "acutely", "assuredly", "certainly", "clear", "clearly", "completely", "conclusive",
        "conclusively", "decidedly", "definite", "definitely",
        "diametrically", "doubtlessly", "effectively", "eminently",
        "emphatically", "evidently", "exact", "exactly", "extremely",
        "inconceivable", "incredibly", "indisputable", "indisputably",
        "indubitable", "inevitable", "inevitably", "inherently",
        "interestingly", "it is obvious that", "must", "necessarily",
        "necessary", "never", "no doubt", "obvious", "obviously",
        "of course", "pure", "purely", "sure", "surely", "there can be no question that",
        "total", "totally", "true", "truly", "unavoidable",
        "unavoidably", "unduly", "unequivocally", "unmistakably",
        "unquestionably", "without doubt" };

    /**
     * Negative evaluation words. Inflected forms are listed one by one (fail, fails, failed), time
     * consuming appears with and without the hyphen, and the phrases beginning with not cover
     * negated forms.
     */
    public final static String JUDGMENTAL_WORDS[] = new String[] { "fail", "fails", "failed", "suffer",   "slow", "limited",
        "unreliable",
        "inefficient", "incapable of", "unable to", "naive", "cannot",
        "tedious", "lack", "lacks", "lacked", "time-consuming", "time consuming",
        "ignore", "overlook",
        "is obvious", "plainly see",
        "not well", "not reliable", "not robust", "not efficient", "not capable of", "not able to",
        "not perfect", "not smart",
        "not coherent", "not detailed", "not good", "not plausible"

    };


    /**
     * Sentence openers stored with their capital letter and, for all but Additionally and
     * Alternatively, the comma that follows them.
     */
    public final static String TRANSITIONAL_WORDS[] = new String[] { "On the other hand,", "And,", "Also,", "Moreover,", "In addition,",
        "At the same time,", "Besides,", "Furthermore,", "Additionally", "Alternatively"
    };






    /**
     * Punctuation strings that end a phrase, given as token text rather than tags.
     */
    public static final List<String> PHRASE_END_CHARS =
        Arrays.asList(new String[] { ".", ",", ";", "!", "?", ":", });

    /**
     * Clause label that Parser's filter rejects before main clauses are sought; each SBAR is
     * pruned together with everything under it.
     */
    public static List<String> SUBCLAUSE_TAGS = Arrays.asList(new String[] { "SBAR" });

    public static List<String> PREPOSITIONAL_CLAUSE_TAGS = Arrays.asList(new String[] { "PP" });

    public static final List<String> VERB_PHRASE_TAGS =
        Arrays.asList(new String[] { "VP", });

    public static final List<String> VERB_PHRASE_GERUND_TAGS =
        Arrays.asList(new String[] { "VBG", });

    /**
     * Punctuation as token text, not tags; unlike TAGS_PUNCTUATION, it holds raw round brackets
     * and a hyphen.
     */
    public static final List<String> PUNCTUATION_TAGS =
        Arrays.asList(new String[] { ",", ":", ";", "(", ")", "-", "." });

    /**
     * Dependency names whose dependent Parser.getSubjects takes as a subject word: active and
     * passive nominal subjects and, as listed, direct objects.
     */
    public static List<String> DEPENDENCIES_SUBJECT = Arrays.asList(new String[] {
        "nsubj", "nsubjpass", "dobj",
    });

    /** Conjunctions that join the subject dependencies (eg."The grass is green and the sky is blue") */
    public static List<String> DEPENDENCY_COORDINATING_CONJUNCTIONS = Arrays.asList(new String[] {
        "conj",
    });

}
