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
import java.util.List;
import java.util.Map;

/**
 * Abstract class from which all the used evaluators have to inherit.
 * It also provides several NLP processing methods to be used in the
 * inheriting evaluators.
 */
public abstract class Evaluator {
    /**
     * The used splitter.
     */
    protected Splitter splitter ;

    /**
     * The used POS tagger.
     */
    protected Tagger tagger ;

    /**
     * The used morpher.
     */
    protected Morpher morpher ;

    /**
     * The used parser.
     */
    protected Parser parser ;

    /**
     * The used calculator.
     */
    protected Calculator calculator ;

    /**
     * The used matcher.
     */
    protected MatcherUtil matcher ;

    /**
     * The used output tagger.
     */
    protected OutputTagger outputTagger ;

    /**
     * Instantiate all the objects needed for the inheriting evaluators
     * to work. Overwrite in the other evaluator if wanted to change
     * any of the objects.
     */
    public void init() {
        // Every tool field stays null until this runs, so tagText, stemText and the tense helpers
        // need init() called first. A subclass overriding init() must set any tool it still uses.
        splitter = NlpToolFactory.getSplitter() ;
        calculator = NlpToolFactory.getCalculator() ;
        outputTagger = OutputFactory.getHtmlOutputTagger() ;
        tagger = NlpToolFactory.getTagger() ;
        morpher = NlpToolFactory.getMorpher() ;
        matcher = MatcherUtil.getInstance() ;
        parser = NlpToolFactory.getParser() ;
    }

    /**
     * Keys for the pool of preprocessed texts. A pool is used to save
     * the NLP processing results so that they are not computed again.
     * The possible results are tagged or stemmed text of the different
     * document sections.
     */
    protected enum PoolKey {
        /**
         * TAGGED_* keys hold List<List<TaggedWord>> and STEMMED_* keys hold List<List<String>>.
         * The getters cast without a check, so a value of the wrong type stored under a key fails
         * only when its elements are read, not at the get call.
         */
        TAGGED_TITLE_TEXT, STEMMED_TITLE_TEXT, TAGGED_ABSTRACT_TEXT,
        STEMMED_ABSTRACT_TEXT, TAGGED_INTRODUCTION_TEXT, STEMMED_INTRODUCTION_TEXT,
        TAGGED_CONCLUSIONS_TEXT_WITHOUT_REF, TAGGED_STRUCTURE;
    }

    /**
     * Preprocessed reusable texts.
     */
    protected Map<PoolKey, Object> preProcessedTexts = new HashMap<PoolKey, Object>(100);

    /**
     * Tags the text using the tagger. If the text is already tagged, it
     * is picked up from the pool.
     *
     * @param text Text to tag.
     * @param poolkey Key for the pool.
     * @return Tagged text.
     */
    public List<List<TaggedWord>> tagText(String text, PoolKey poolkey) {
        // The pool is keyed by poolkey alone. Once a key is filled, a later call with different
        // text still returns the first result.
        if (preProcessedTexts.containsKey(poolkey)) {
            return getTaggedText(poolkey);
        }
        else {
            List<List<TaggedWord>> taggedText = tagger.tagText(text) ;
            preProcessedTexts.put(poolkey, taggedText);
            return taggedText;
        }            
    }

    /**
     * Returns the tagged text from the specified pool.
     *
     * @param poolkey Key for the pool.
     * @return Tagged text.
     */
    @SuppressWarnings("unchecked")
    public List<List<TaggedWord>> getTaggedText(PoolKey poolkey) {
        // Returns null for a key that has never been filled. StructureEvaluator relies on this to
        // decide whether tagging is still needed.
        return (List<List<TaggedWord>>) preProcessedTexts.get(poolkey);
    }

    /**
     * Stems the text using a morpher. If the text is already stemmed, it
     * is picked up from the pool.
     *
     * @param taggedText Tagged text to stem.
     * @param poolkey Key for the pool.
     * @return Stemmed text.
     */
    public List<List<String>> stemText(List<List<TaggedWord>> taggedText, PoolKey poolkey) {
        // As in tagText, taggedText is ignored once the key is present.
        if (preProcessedTexts.containsKey(poolkey)) {
            return getStemmedText(poolkey);
        }
        else {
            List<List<String>> stemmedText = morpher.stemSentences(taggedText) ;
            preProcessedTexts.put(poolkey, stemmedText);
            return stemmedText;
        }
    }

    /**
     * Returns the stemmed text from the specified pool.
     *
     * @param poolkey Key for the pool.
     * @return Stemmed text.
     */
    @SuppressWarnings("unchecked")
    public List<List<String>> getStemmedText(PoolKey poolkey) {
        return (List<List<String>>) preProcessedTexts.get(poolkey);
    }

    /**
     * Checks whether given word is in the present perfect tense.
     *
     * @param wordToCheck Word to check.
     * @param sentence Sentence that the given word is in.
     * @param indexOfWordToCheck Index of the word to check.
     * @return True if on the present perfect tense, false otherwise.
     */
    public boolean verbInPresentPerfectTense(TaggedWord wordToCheck, List<TaggedWord> sentence, int indexOfWordToCheck) {
        // The match is exact and case-sensitive, so "Has" or "HAVE" does not start a present
        // perfect.
        if (wordToCheck.value().compareTo("have") != 0 && wordToCheck.value().compareTo("has") != 0) {
            return false;
        }
        
        TaggedWord secondWordInQuery;
        // Scans forward from the next word. Words outside Constants.TAGS_VERBS (e.g. "not",
        // "already") are skipped. The first VBN gives true; any other verb met first gives false.
        // Example: "has not yet shown" is true. The VBN test must stay before the set test, or a
        // set containing VBN would turn true into false.
        int index = indexOfWordToCheck+1;
        for (;index < sentence.size(); index++) {
            secondWordInQuery = sentence.get(index);
            if (secondWordInQuery.tag().equals("VBN")) {
                return true;
            }
            if (Constants.TAGS_VERBS.contains(secondWordInQuery.tag())) {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks whether given word is in the past perfect tense.
     *
     * @param wordToCheck Word to check.
     * @param sentence Sentence that the given word is in.
     * @param indexOfWordToCheck Index of the word to check.
     * @return True if on the past perfect tense, false otherwise.
     */
    public boolean verbInPastPerfectTense(TaggedWord wordToCheck, List<TaggedWord> sentence, int indexOfWordToCheck) {
        // Only the exact, lower-case "had" qualifies. The forward scan follows the same rules as
        // in the present perfect check.
        if (wordToCheck.value().compareTo("had") != 0) {
            return false;
        }
        
        TaggedWord secondWordInQuery;
        int index = indexOfWordToCheck+1;
        for (;index < sentence.size(); index++) {
            secondWordInQuery = sentence.get(index);
            if (secondWordInQuery.tag().equals("VBN")) {
                return true;
            }
            if (Constants.TAGS_VERBS.contains(secondWordInQuery.tag())) {
                return false;
            }
        }

        return false;
    }

    /**
     * Returns the present tense verbs in text. Verbs in the present
     * perfect tense are not included.
     *
     * @param sentences Text to search in.
     * @return All the present tense verbs in text (present perfect not included).
     */
    public List<String> getPresentVerbs(List<List<TaggedWord>> sentences) {
        List<String> presentVerbs = new ArrayList<String>();
        // Input that CollectionUtil.isEmpty treats as empty yields a new empty list, never null.
        if (!CollectionUtil.isEmpty(sentences)) {
            for(List<TaggedWord> listOfWords : sentences) {
                presentVerbs.addAll(getPresentVerbsForSentence(listOfWords));
            }
            return presentVerbs;
        }
        return presentVerbs;
    }

    /**
     * Returns the present tense verbs in sentence. Verbs in the present
     * perfect tense are not included.
     *
     * @param sentence Sentence to search in.
     * @return All the present tense verbs in sentence (present perfect not included).
     */
    public List<String> getPresentVerbsForSentence(List<TaggedWord> sentence) {
        List<String> presentVerbs = new ArrayList<String>();
        if (!CollectionUtil.isEmpty(sentence)) {
            TaggedWord word;
            for (int i=0; i < sentence.size(); i++) {
                word = sentence.get(i);
                if (Constants.VERB_PRESENT_TAGS.contains(word.tag())) {
                    // A has/have that heads a present perfect is excluded even when its tag is a
                    // present tag. Example: in "has shown", "has" is not listed.
                    if (!verbInPresentPerfectTense(word, sentence, i)) {
                        presentVerbs.add(word.word());
                    }
                }
            }
            return presentVerbs;
        }
        return presentVerbs;
    }

    /**
     * Returns the present perfect verbs in text. Present perfect verb
     * formations are "has/have X" -structures that comprise of the
     * conjugation "has" or "have" followed by the verb in its past participle
     * form.
     *
     * @param sentences Text to search in.
     * @return All the present perfect verbs in text.
     */
    public List<String> getPresentPerfectVerbs(List<List<TaggedWord>> sentences) {
        List<String> presentPerfectVerbs = new ArrayList<String>();
        if (!CollectionUtil.isEmpty(sentences)) {
            for(List<TaggedWord> listOfWords : sentences) {
                presentPerfectVerbs.addAll(getPresentPerfectVerbsForSentence(listOfWords));
            }
            return presentPerfectVerbs;
        }
        return presentPerfectVerbs;
    }

    /**
     * Returns the present perfect verbs in sentence. Present perfect
     * verb formations are "has/have X" -structures that comprise of
     * the conjugation "has" or "have" followed by the verb in its past
     * participle form.
     *
     * @param sentence Sentence to search in.
     * @return All the present perfect verbs in sentence.
     */
    public List<String> getPresentPerfectVerbsForSentence(List<TaggedWord> sentence) {
        List<String> presentPerfectVerbs = new ArrayList<String>();

        if (!CollectionUtil.isEmpty(sentence)) {
            TaggedWord word;
            TaggedWord wordInPhrase;
            for (int i=0; i < sentence.size(); i++) {
                word = sentence.get(i);
                if (verbInPresentPerfectTense(word, sentence, i)) {
                    String presentPerfectVerb = word.word();
                    // The scan starts at the has/have itself and appends the first VBN. This is
                    // the same participle the tense check found, so intervening words are dropped.
                    // Example: "has not shown" gives "has shown".
                    for (int ii=i; ii < sentence.size(); ii++) {
                        wordInPhrase = sentence.get(ii);
                        if (wordInPhrase.tag().equals("VBN")) {
                            presentPerfectVerb += " " + wordInPhrase.word();
                            break;
                        }
                    }
                    presentPerfectVerbs.add(presentPerfectVerb);
                }
            }
            return presentPerfectVerbs;
        }
        return presentPerfectVerbs;
    }

    /**
     * Returns the past tense verbs (VBD) in text.
     *
     * @param sentences Text to search in
     * @return All the past tense verbs in text.
     */
    public List<String> getPastVerbs(List<List<TaggedWord>> sentences) {
        List<String> pastVerbs = new ArrayList<String>();
        if (!CollectionUtil.isEmpty(sentences)) {
            for(List<TaggedWord> listOfWords : sentences) {
                pastVerbs.addAll(getPastVerbsForSentence(listOfWords));
            }
            return pastVerbs;
        }
        return pastVerbs;
    }

    /**
     * Returns the past verbs (VBD) in sentence. Verbs in the past
     * perfect tense are not included.
     *
     * @param sentence Sentence to search in.
     * @return All the past tense verbs in sentence (past perfect not
     * included).
     */
    public List<String> getPastVerbsForSentence(List<TaggedWord> sentence) {
        List<String> pastVerbs = new ArrayList<String>();
        if (!CollectionUtil.isEmpty(sentence)) {
            TaggedWord word;

            for (int i=0; i < sentence.size(); i++) {
                word = sentence.get(i);
                // Only VBD counts. A "had" that opens a past perfect is skipped, and its
                // participle is VBN, so "had shown" adds nothing while "showed" adds "showed".
                if ("VBD".equals(word.tag()) && !verbInPastPerfectTense(word, sentence, i)) {
                    pastVerbs.add(word.word());
                }
            }
            return pastVerbs;
        }
        return pastVerbs;
    }
}
