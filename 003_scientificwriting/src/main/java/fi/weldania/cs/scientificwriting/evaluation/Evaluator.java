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

public abstract class Evaluator {

  protected static enum PoolKey {
    TAGGED_TITLE_TEXT, STEMMED_TITLE_TEXT, TAGGED_ABSTRACT_TEXT, STEMMED_ABSTRACT_TEXT,
    TAGGED_INTRODUCTION_TEXT, STEMMED_INTRODUCTION_TEXT, TAGGED_CONCLUSIONS_TEXT_WITHOUT_REF
  };

  /**
   * Prepositions, articles and conjunctions are merged into one list so isPrepositionEtc needs a
   * single contains check for all of them.
   */
  private static final List<String> PREPOSITIONS_AND_ARTICLES = new ArrayList<String>();
  static {
    PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_PREPOSITIONS);
    PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_ARTICLES);
    PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_CONJUNCTIONS);
  }

  protected Splitter splitter;
  protected Tagger tagger;
  protected Morpher morpher;
  protected Parser parser;
  protected Calculator calculator;
  protected MatcherUtil matcher;
  protected OutputTagger outputTagger;

  /**
   * This must run before tagText, stemText or any subclass use of the tools, because the fields
   * stay null until then.
   */
  public void init() {
    splitter = NlpToolFactory.getSplitter();
    calculator = NlpToolFactory.getCalculator();
    outputTagger = OutputFactory.getHtmlOutputTagger();
    tagger = NlpToolFactory.getTagger();
    morpher = NlpToolFactory.getMorpher();
    matcher = MatcherUtil.getInstance();
    parser = NlpToolFactory.getParser();
  }

  /**
   * Nothing in this class removes entries, so results live as long as the instance. Processing a
   * new document with the same instance returns the earlier document's tagging.
   */
  protected Map<PoolKey, Object> preProcessedTexts = new HashMap<PoolKey, Object>(100);

  /**
   * Tag <code>text</code> using the tagger and cache the result
   * using <code>poolkey</code> as key so it can be accessed using
   * getTaggedText().  If the text is in the cache already, result is
   * retrieved from there instead.
   *
   * @param text a paragraph, for example
   * @param poolkey used as key in the cache
   * @return the tagged <code>text</code>
   * @see #getTaggedText(PoolKey)
   */
  public List<List<TaggedWord>> tagText(String text, PoolKey poolkey) {
    // The cache is keyed only by poolkey, so on a hit the text argument is ignored. A second call
    // with different text under the same key returns the first result.
    if (preProcessedTexts.containsKey(poolkey)) {
      return getTaggedText(poolkey);
    }
    List<List<TaggedWord>> taggedText = tagger.tagText(text);
    preProcessedTexts.put(poolkey,taggedText);
    return taggedText;
  }

  /**
   * Get the <code>taggedText</code> corresponding to the
   * <code>poolkey</code> from the cache.
   *
   * @param poolkey a key used to store the results
   * @return tagged text corresponding to PoolKey <code>poolkey</code>
   * @see #tagText(String, PoolKey)
   */
  public List<List<TaggedWord>> getTaggedText(PoolKey poolkey) {
    // This is an unchecked cast. Store each key through tagText only, never through stemText. A
    // mismatch fails only later, when elements are read as TaggedWord.
    return (List<List<TaggedWord>>)preProcessedTexts.get(poolkey);
  }

  /**
   * Stem <code>taggedText</code> using the morpher and cache the result
   * using <code>poolkey</code> as key so it can be accessed using
   * getStemmedText().  If the text is in the cache already, result is
   * retrieved from there instead.
   *
   * @param taggedText tagged sentences of a paragraph, for example
   * @param poolkey used as key in the cache
   * @return the stemmed <code>taggedText</code>
   * @see #getStemmedText(PoolKey)
   */
  public List<List<String>> stemText(List<List<TaggedWord>> taggedText, PoolKey poolkey) {
    if (preProcessedTexts.containsKey(poolkey)) {
      return getStemmedText(poolkey);
    }
    List<List<String>> stemmedText = morpher.stemSentences(taggedText);
    preProcessedTexts.put(poolkey, stemmedText);
    return stemmedText;
  }


  /**
   * Get the <code>stemmedText</code> corresponding to the
   * <code>poolkey</code> from the cache.
   *
   * @param poolkey a key used to store the results
   * @return stemmed text corresponding to PoolKey <code>poolkey</code>
   * @see #stemText(List, PoolKey)
   */
  public List<List<String>> getStemmedText(PoolKey poolkey) {
    return (List<List<String>>)preProcessedTexts.get(poolkey);
  }

  /**
   * Return true, if <code>wordToCheck</code> has the value 'have' or 'has'
   * and, after its index <code>indexOfWordToCheck</code> in
   * <code>sentence</code>, a word with the tag VBN comes before any
   * other non-gerund verb.
   *
   * @param wordToCheck the word to check whether it's in a present perfect tense
   * @param sentence the sentence containing <code>wordToCheck</code>
   * @param indexOfWordToCheck the index of <code>wordToCheck</code> in <code>sentence</code>
   * @return true, if <code>wordToCheck</code> is in a present perfect tense
   */
  public boolean verbInPresentPerfectTense(TaggedWord wordToCheck, List<TaggedWord> sentence, int indexOfWordToCheck) {
    if (wordToCheck.value().compareTo("have") == 0 ||
        wordToCheck.value().compareTo("has")  == 0) {
      // The scan stops at the first verb tag outside TAGS_VERBS_WITHOUT_GERUND, while adverbs and
      // gerunds are skipped. For "has clearly improved", improved is VBN, so the result is true.
      // Only lowercase "have" and "has" are checked.
      for (int i = indexOfWordToCheck + 1; i < sentence.size(); i++) {
        TaggedWord word = sentence.get(i);
        if (word.tag().equals("VBN")) {
          return true;
        }
        else if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(word.tag())) {
          return false;
        }
      }
    }
    return false;
  }

  public boolean verbInPastPerfectTense(TaggedWord wordToCheck, List<TaggedWord> sentence, int indexOfWordToCheck) {
    if (wordToCheck.value().compareTo("had") == 0) {
      for (int i = indexOfWordToCheck + 1; i < sentence.size(); i++) {
        TaggedWord word = sentence.get(i);
        if (word.tag().equals("VBN")) {
          return true;
        }
        else if (Constants.TAGS_VERBS_WITHOUT_GERUND.contains(word.tag())) {
          return false;
        }
      }
    }
    return false;
  }

  /**
   * A null or empty input gives an empty list, never null. The same holds for the other verb
   * collectors.
   */
  public List<String> getPresentVerbs(List<List<TaggedWord>> sentences) {
    List<String> presentVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentences)) {
      for (List<TaggedWord> sentence : sentences) {
        presentVerbs.addAll(getPresentVerbsForSentence(sentence));
      }
    }
    return presentVerbs;
  }

  public List<String> getPresentVerbsForSentence(List<TaggedWord> sentence) {
    List<String> presentVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentence)) {
      for (int i = 0; i < sentence.size(); i++) {
        TaggedWord word = sentence.get(i);
        // A "have" or "has" that starts a present perfect is left out here.
        // getPresentPerfectVerbsForSentence reports it instead.
        if (Constants.VERB_PRESENT_TAGS.contains(word.tag()) && !verbInPresentPerfectTense(word,sentence,i)) {
          presentVerbs.add(word.word());
        }
      }
    }
    return presentVerbs;
  }

  public List<String> getPresentPerfectVerbs(List<List<TaggedWord>> sentences) {
    List<String> presentPerfectVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentences)) {
      for (List<TaggedWord> sentence : sentences) {
        presentPerfectVerbs.addAll(getPresentPerfectVerbsForSentence(sentence));
      }
    }
    return presentPerfectVerbs;
  }

  public List<String> getPresentPerfectVerbsForSentence(List<TaggedWord> sentence) {
    List<String> presentPerfectVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentence)) {
      for (int i = 0; i < sentence.size(); i++) {
        TaggedWord word = sentence.get(i);
        if (verbInPresentPerfectTense(word,sentence,i)) {
          String presentPerfectVerb = word.word();
          // This finds the same first VBN that verbInPresentPerfectTense found, then stops. "has
          // been shown" therefore yields "has been", not "has been shown".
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
    }
    return presentPerfectVerbs;
  }

  public List<String> getPastVerbs(List<List<TaggedWord>> sentences) {
    List<String> pastVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentences)) {
      for (List<TaggedWord> sentence : sentences) {
        pastVerbs.addAll(getPastVerbsForSentence(sentence));
      }
    }
    return pastVerbs;
  }

  public List<String> getPastVerbsForSentence(List<TaggedWord> sentence) {
    List<String> pastVerbs = new ArrayList<String>();
    if (!CollectionUtil.isEmpty(sentence)) {
      for (int i = 0; i < sentence.size(); i++) {
        TaggedWord word = sentence.get(i);
        // A "had" that starts a past perfect is excluded, so it is not counted as simple past.
        if ("VBD".equals(word.tag()) &&
            !verbInPastPerfectTense(word,sentence,i)) {
          pastVerbs.add(word.word());
        }
      }
    }
    return pastVerbs;
  }

  /**
   * This changes the given sentence lists in place. A list returned by tagText is the cached
   * object itself, so stripping it also changes what getTaggedText returns later.
   */
  public void removePrepositionsEtcFrom(List<List<TaggedWord>> text) {
    for (List<TaggedWord> sentence : text) {
      List<TaggedWord> prepositionsEtcToBeRemoved = new LinkedList<TaggedWord>();
      for (TaggedWord word : sentence) {
        if (isPrepositionEtc(word)) {
          prepositionsEtcToBeRemoved.add(word);
        }
      }
      // Matches are collected first and removed afterwards, because removing during the for-each
      // loop would throw ConcurrentModificationException. The sentence lists must be mutable.
      sentence.removeAll(prepositionsEtcToBeRemoved);
    }
  }

  public boolean isPrepositionEtc(TaggedWord taggedWord) {
    // The words "using" and "based on" are compared against a single token's text, ignoring case.
    // Punctuation and number tags are dropped as well.
    if ( PREPOSITIONS_AND_ARTICLES.contains(taggedWord.tag()) ||
        "using".equalsIgnoreCase(taggedWord.word()) ||
        "based on".equalsIgnoreCase(taggedWord.word()) ||
        Constants.TAGS_PUNCTUATION.contains(taggedWord.tag()) ||
        Constants.TAGS_NUMBERS.contains(taggedWord.tag())
        ) {
      return true;
    }
    return false;
  }

}
