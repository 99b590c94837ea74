package fi.weldania.cs.scientificwriting.util;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.tartarus.snowball.SnowballStemmer;

public class MatcherUtil {
  private Tagger tagger;
  private Morpher morpher;
  private boolean debug = true;
  private SnowballStemmer stemmer;
  private Hashtable<String, String> periodicTable;

  /**
   * Built eagerly when the class is initialized, so the tagger and morpher are fetched from
   * NlpToolFactory at that moment.
   */
  private static final MatcherUtil SINGLETON = new MatcherUtil();

  private MatcherUtil() {
    tagger = NlpToolFactory.getTagger();
    morpher = NlpToolFactory.getMorpher();
    initPorter2Stemmer();
    // Names use the spellings "aluminium", "sulphur" and "caesium", so "Al" does not match
    // "aluminum", "S" does not match "sulfur", and "Cs" does not match "cesium".
    periodicTable = new Hashtable<String, String>();
    periodicTable.put("H", "hydrogen");
    periodicTable.put("He", "helium");
    periodicTable.put("Li", "lithium");
    periodicTable.put("Be", "beryllium");
    periodicTable.put("B", "boron");
    periodicTable.put("C", "carbon");
    periodicTable.put("N", "nitrogen");
    periodicTable.put("O", "oxygen");
    periodicTable.put("F", "fluorine");
    periodicTable.put("Ne", "neon");
    periodicTable.put("Na", "sodium");
    periodicTable.put("Mg", "magnesium");
    periodicTable.put("Al", "aluminium");
    periodicTable.put("Si", "silicon");
    periodicTable.put("P", "phosphorus");
    periodicTable.put("S", "sulphur");
    periodicTable.put("Cl", "chlorine");
    periodicTable.put("Ar", "argon");
    periodicTable.put("K", "potassium");
    periodicTable.put("Ca", "calcium");
    periodicTable.put("Sc", "scandium");
    periodicTable.put("Ti", "titanium");
    periodicTable.put("V", "vanadium");
    periodicTable.put("Cr", "chromium");
    periodicTable.put("Mn", "manganese");
    periodicTable.put("Fe", "iron");
    periodicTable.put("Co", "cobalt");
    periodicTable.put("Ni", "nickel");
    periodicTable.put("Cu", "copper");
    periodicTable.put("Zn", "zinc");
    periodicTable.put("Ga", "gallium");
    periodicTable.put("Ge", "germanium");
    periodicTable.put("As", "arsenic");
    periodicTable.put("Se", "selenium");
    periodicTable.put("Br", "bromine");
    periodicTable.put("Kr", "krypton");
    periodicTable.put("Rb", "rubidium");
    periodicTable.put("Sr", "strontium");
    periodicTable.put("Y", "yttrium");
    periodicTable.put("Zr", "zirconium");
    periodicTable.put("Nb", "niobium");
    periodicTable.put("Mo", "molybdenum");
    periodicTable.put("Tc", "technetium");
    periodicTable.put("Ru", "ruthenium");
    periodicTable.put("Rh", "rhodium");
    periodicTable.put("Pd", "palladium");
    periodicTable.put("Ag", "silver");
    periodicTable.put("Cd", "cadmium");
    periodicTable.put("In", "indium");
    periodicTable.put("Sn", "tin");
    periodicTable.put("Sb", "antimony");
    periodicTable.put("Te", "tellurium");
    periodicTable.put("I", "iodine");
    periodicTable.put("Xe", "xenon");
    periodicTable.put("Cs", "caesium");
    periodicTable.put("Ba", "barium");
    periodicTable.put("Lu", "lutetium");
    periodicTable.put("Hf", "hafnium");
    periodicTable.put("Ta", "tantalum");
    periodicTable.put("W", "tungsten");
    periodicTable.put("Re", "rhenium");
    periodicTable.put("Os", "osmium");
    periodicTable.put("Ir", "iridium");
    periodicTable.put("Pt", "platinum");
    periodicTable.put("Au", "gold");
    periodicTable.put("Hg", "mercury");
    periodicTable.put("Tl", "thallium");
    periodicTable.put("Pb", "lead");
    periodicTable.put("Bi", "bismuth");
    periodicTable.put("Po", "polonium");
    periodicTable.put("At", "astatine");
    periodicTable.put("Rn", "radon");
    periodicTable.put("Fr", "francium");
    periodicTable.put("Ra", "radium");
    periodicTable.put("Lr", "lawrencium");
    periodicTable.put("Rf", "rutherfordium");
    periodicTable.put("Db", "dubnium");
    periodicTable.put("Sg", "seaborgium");
    periodicTable.put("Bh", "bohrium");
    periodicTable.put("Hs", "hassium");
    periodicTable.put("Mt", "meitnerium");
    periodicTable.put("Ds", "darmstadtium");
    periodicTable.put("Rg", "roentgenium");
    periodicTable.put("Uub", "ununbium");
    periodicTable.put("Uuq", "ununquadium");
    periodicTable.put("La", "lanthanum");
    periodicTable.put("Ce", "cerium");
    periodicTable.put("Pr", "praseodymium");
    periodicTable.put("Nd", "neodymium");
    periodicTable.put("Pm", "promethium");
    periodicTable.put("Sm", "samarium");
    periodicTable.put("Eu", "europium");
    periodicTable.put("Gd", "gadolinium");
    periodicTable.put("Tb", "terbium");
    periodicTable.put("Dy", "dysprosium");
    periodicTable.put("Ho", "holmium");
    periodicTable.put("Er", "erbium");
    periodicTable.put("Tm", "thulium");
    periodicTable.put("Yb", "ytterbium");
    periodicTable.put("Ac", "actinium");
    periodicTable.put("Th", "thorium");
    periodicTable.put("Pa", "protactinium");
    periodicTable.put("U", "uranium");
    periodicTable.put("Np", "neptunium");
    periodicTable.put("Pu", "plutonium");
    periodicTable.put("Am", "americium");
    periodicTable.put("Cm", "curium");
    periodicTable.put("Bk", "berkelium");
    periodicTable.put("Cf", "californium");
    periodicTable.put("Es", "einsteinium");
    periodicTable.put("Fm", "fermium");
    periodicTable.put("Md", "mendelevium");
    periodicTable.put("No", "nobelium");
  }

  private void initPorter2Stemmer() {
    // The English Snowball stemmer is loaded by name. If loading fails the exception is only
    // printed and stemmer stays null.
    try {
      Class stemClass = Class.
          forName("org.tartarus.snowball.ext.englishStemmer");
      stemmer = (SnowballStemmer) stemClass.newInstance();
    }
    catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    catch (InstantiationException e) {
      e.printStackTrace();
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public static MatcherUtil getInstance() {
    return SINGLETON;
  }

  /**
   * Checks whether one text is a subset of the another text.
   *
   * @param text    the text that needs to be checked for to consist of the words of another text
   * @param another the another text
   * @return the list of words of the text that are not found in the another text
   */
  public List<String> isTextSubsetOfAnother(String text, String another) {
    List<List<TaggedWord>> taggedText = tagger.tagText(text);
    List<List<TaggedWord>> taggedAnother = tagger.tagText(another);
    List<String> difference = new ArrayList<String>();

    // Words missing from the other text are collected in text order, duplicates included. Each
    // comparison uses the stemming and chemical-symbol rules of areTaggedWordsEqual.
    for (List<TaggedWord> sentence : taggedText) {
      for (TaggedWord taggedWord : sentence) {
        TaggedWord temp = taggedWord;
        if (! isTaggedWordInATaggedText(temp, taggedAnother)) {
          difference.add(taggedWord.word());
        }
      }
    }

    // debug starts true and is never changed in this class, so this prints on each call.
    if (debug) {
      System.out.println(another +
          "\n-\n" + text +
          "\n=" + difference
          );
    }

    return difference;
  }

  public boolean doesMorphedTextContainAnyOfTheMorphedWords(List<List<String>> text,
      List<List<String>> words) {

    // This prints on every call, independent of the debug flag.
    System.out.println(text + " !!!!!" + words);

    // Strings are compared by areWordsEqual only, with no stemming. An empty words list returns
    // false.
    for (List<String> sentence : words) {
      for (String anotherWord : sentence) {
        if (isMorphedWordInAMorphedText(anotherWord, text)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean doesTextContainAnyOfTheWords(List<List<TaggedWord>> text,
      List<List<TaggedWord>> words) {

    for (List<TaggedWord> sentence : words) {
      for (TaggedWord anotherWord : sentence) {
        if (isTaggedWordInATaggedText(anotherWord, text)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isMorphedWordInAMorphedText(String word, List<List<String>> text) {
    for (List<String> sentence : text) {
      for (String anotherWord : sentence) {
        if (areWordsEqual(word, anotherWord, false)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isTaggedWordInATaggedText(TaggedWord taggedWord,
      List<List<TaggedWord>> taggedText) {
    for (List<TaggedWord> sentence : taggedText) {
      for (TaggedWord anotherWord : sentence) {
        TaggedWord temp = anotherWord;
        if (areTaggedWordsEqual(taggedWord, temp, false)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Checks whether the subsetText is a subset of the text. For the subsetText to be a subset of
   * the text every single sentence must be present in the text not in a scattered way.
   *
   * @param subsetText tagged text
   * @param text       the text
   * @return true if the subsetText is present in the text, false otherwise
   */
  public boolean isTaggedTextSubsetOfTheTaggedText(List<List<TaggedWord>> subsetText,
      List<List<TaggedWord>> text) {
    // Only the first word of the subset's first sentence is searched for; the rest is checked in
    // place by isThereTheWholeText. subsetText and its first sentence must be non-empty or get(0)
    // throws.
    TaggedWord firstWordOfTheSentence = subsetText.get(0).get(0);
    int sentenceIndex = 0;
    int wordIndexInTheSentence = 0;

    for (List<TaggedWord> sentence : text) {
      for (TaggedWord word : sentence) {
        if (areTaggedWordsEqual(firstWordOfTheSentence, word, false)) {
          // they're equal
          // check if the whole sentence is present
          if (isThereTheWholeText(subsetText, text, sentenceIndex, wordIndexInTheSentence)) {
            return true;
          }
        }
        wordIndexInTheSentence++;
      }
      wordIndexInTheSentence = 0;
      sentenceIndex++;
      // go to the next sentence
    }
    return false;
  }

  private boolean isThereTheWholeText(List<List<TaggedWord>> subsetText,
      List<List<TaggedWord>> text, int targetPositionSentenceIndex,
      int targetPositionWordIndexInTheSentence) {

    int sentenceIndex = targetPositionSentenceIndex;
    int wordIndexInTheSentence = targetPositionWordIndexInTheSentence;
    // This compares sentence counts and ignores the start offset; the bound check inside the loop
    // covers the offset.
    if (subsetText.size() > text.size()) {
      return false;
    }

    // The first subset sentence is matched from the found position and each later one from index 0
    // of the next text sentence. Each subset sentence only has to be a prefix of its text sentence
    // from that point. Example: [[b, c], [d]] is found in [[a, b, c], [d, e]] starting at sentence
    // 0, word 1.
    for (List<TaggedWord> subsetTextSentence : subsetText) {
      if (sentenceIndex >= text.size()) {
        return false;
      }
      for (TaggedWord subsetTextWord : subsetTextSentence) {
        if (wordIndexInTheSentence >= text.get(sentenceIndex).size()) {
          return false;
        }
        if (! areTaggedWordsEqual(subsetTextWord, text.get(sentenceIndex).get(wordIndexInTheSentence),
            false)) {
          return false;
        }
        wordIndexInTheSentence++;
      }
      wordIndexInTheSentence = 0;
      sentenceIndex++;
    }

    return true;
  }

  public List<List<TaggedWord>> tagText(String text) {
    List<List<TaggedWord>> taggedText = new ArrayList<List<TaggedWord>>();
    // A null text gives an empty list instead of reaching the tagger.
    if (text == null) {
      return taggedText;
    }
    taggedText = tagger.tagText(text);

    return taggedText;
  }

  /**
   * Compares single words.
   *
   * @param wordOne       first word
   * @param wordTwo       second word
   * @param caseSensitive should the comparison be case sensitive
   * @return true if equals, false otherwise
   */
  public boolean areTaggedWordsEqual(TaggedWord wordOne, TaggedWord wordTwo, boolean caseSensitive) {

    // Two nulls count as equal; one null never equals a word.
    if (wordOne == null && wordTwo == null) {
      return true;
    }
    else if (wordOne == null) {
      return false;
    }
    else if (wordTwo == null) {
      return false;
    }
    else if (areWordsEqual(wordOne.word(), wordTwo.word(), caseSensitive)) {
      return true;
    }
    else {
      // The surface forms differ, so equality is tried on the morpher's stems and then on Porter2
      // stems. The first stage that agrees wins.
      String rootWordOne = morpher.stemWord(wordOne);
      String rootWordTwo = morpher.stemWord(wordTwo);

      if (debug) {

      }
      if (areWordsEqual(rootWordOne, rootWordTwo, caseSensitive)) {
        return true;
      }
      else {
        rootWordOne = stemPorter(wordOne.word());
        rootWordTwo = stemPorter(wordTwo.word());

        if (debug) {

        }

        return areWordsEqual(rootWordOne, rootWordTwo, caseSensitive);
      }
    }
  }

  private String stemPorter(String word) {
    // The stemmer keeps the current word as state in this shared singleton, so setCurrent, stem
    // and getCurrent must run in this order with no other call on it in between.
    stemmer.setCurrent(word);
    stemmer.stem();
    String stem = stemmer.getCurrent().toString();
    return stem;
  }

  /**
   * Hashtable lookups are case-sensitive, so only exact symbols like "Fe" are translated, never
   * "fe" or "FE". Anything else is lowercased before comparing. A null argument makes
   * Hashtable.get throw NullPointerException, which areWordsEqual avoids by checking nulls first.
   */
  public boolean checkForChemicalSymbols(String wordOne, String wordTwo) {
    String w1 = periodicTable.get(wordOne);
    String w2 = periodicTable.get(wordTwo);

    String compareWordOne = (w1 != null) ? w1 : wordOne.toLowerCase();
    String compareWordTwo = (w2 != null) ? w2 : wordTwo.toLowerCase();

    if (compareWordOne.equals(compareWordTwo)) {
      return true;
    }

    return false;
  }

  /**
   * Compares single words. Words are not tagged.
   *
   * @param wordOne       first word
   * @param wordTwo       second word
   * @param caseSensitive should the comparison be case sensitive
   * @return true if equals, false otherwise
   */
  public boolean areWordsEqual(String wordOne, String wordTwo, boolean caseSensitive) {

    if (wordOne == null && wordTwo == null) {
      return true;
    }
    else if (wordOne == null) {
      return false;
    }
    else if (wordTwo == null) {
      return false;
    }
    else if (! (caseSensitive && wordOne.equalsIgnoreCase(wordTwo))
        && checkForChemicalSymbols(wordOne, wordTwo)) {
      return true;
    }
    else {
      // Strings of different lengths cannot be equal under either comparison below.
      if (wordOne.length() != wordTwo.length()) {
        return false;
      }

      if (caseSensitive) {
        return wordOne.equals(wordTwo);
      }
      else {
        return wordOne.equalsIgnoreCase(wordTwo);
      }
    }
  }

  /**
   * Checks whether the sentence starts with the phrase.
   *
   * @param sentence      the sentence (tagged words)
   * @param phrase        the phrase (non-tagged words)
   * @param caseSensivtive is it case sensitive?
   * @return true if it starts with the phrase false otherwise
   */
  public boolean doesSentenceStartWith(List<? extends TaggedWord> sentence,
      String phrase, boolean caseSensivtive) {
    List<List<TaggedWord>> taggedList = this.tagText(phrase);
    List<TaggedWord> taggedPhrase = new ArrayList<TaggedWord>();
    // All tagged sentences of the phrase are flattened into one word sequence, so a phrase split
    // into several sentences is still matched as one run.
    for (List<TaggedWord> sent : taggedList) {
      taggedPhrase.addAll(sent);
    }

    return doesSentenceStartWith(sentence, taggedPhrase, caseSensivtive);
  }

  /**
   * Checks whether the sentence starts with the phrase.
   *
   * @param sentence      the sentence (tagged words)
   * @param phrase        the phrase (tagged words)
   * @param caseSensivtive is it case sensitive?
   * @return true if it starts with the phrase false otherwise
   */
  private boolean doesSentenceStartWith(List<? extends TaggedWord> sentence,
      List<? extends TaggedWord> phrase, boolean caseSensivtive) {
    int i = 0;
    // phrase must be non-empty or get(0) throws. The public overload reaches this with an empty
    // list when the phrase is null or tags to nothing. An empty sentence returns false.
    TaggedWord word2 = phrase.get(i);

    for (TaggedWord word : sentence) {
      if (! areTaggedWordsEqual(word, word2, caseSensivtive)) {
        return false;
      }

      i++;

      if (i >= phrase.size()) {
        return true;
      }

      word2 = phrase.get(i);
    }
    // the sentence ended before the phrase
    return false;
  }

  /**
   * Checks whether the sentence contains at least one of the parts of speech.
   *
   * @param sentence the sentence
   * @param tag      the part of speech
   * @return true if contains, false otherwise
   */
  public boolean doesSentenceContainPartOfSpeech(List<? extends TaggedWord> sentence, String tag) {
    for (int i = 0; i < sentence.size(); i++) {
      String currentTag = sentence.get(i).tag();

      if (tag.equals(currentTag)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Finds the parts of speech in the sentence for the set of tags. The parts of speech tags are
   * language specific, so you must know the parts of speech tags in the language you're working
   * with. It is important that the original sentence and the tagged one has the same number of
   * words and they are indexed in the same order. The part of speech that is found will have the
   * same index both in the original sentence and the tagged one.
   *
   * @param sentence       the sentence
   * @param sentenceTagged the sentention tagged
   * @param tags           the list of parts of speech tags
   * @return a list of parts of speech in the sentence
   */
  public List<Word> findPartsOfSpeech(List<? extends Word> sentence,
      List<? extends TaggedWord> sentenceTagged, List<String> tags) {
    List<Word> res = new ArrayList<Word>();

    for (int i = 0; i < sentence.size(); i++) {
      // sentenceTagged must be at least as long as sentence and indexed in the same order.
      TaggedWord tw = sentenceTagged.get(i);
      Word w = sentence.get(i);

      if (tags.contains(tw.tag())) {
        res.add(w);
      }
    }

    return res;
  }

  /**
   * Gets the matcher for the words
   *
   * @param words         the words
   * @param text          the text
   * @param caseSensitive its case sensitive
   * @return the matcher applied to the text
   */
  public Matcher getMatcherForWords(String[] words, String text,
      boolean caseSensitive) {
    StringBuffer patternStr = new StringBuffer(100);

    if (! caseSensitive) {
      patternStr.append("(?i)");
    }

    for (int i = 0; i < words.length; i++) {
      // A word ending in a comma gets no trailing \b, because \b right after a comma would require
      // a word character next and fail before a space. Words are inserted as regex source, so
      // metacharacters in them act as regex syntax. Example: {"however,", "thus"},
      // case-insensitive, gives (?i)\bhowever,|\bthus\b.
      String endOfRegex = words[i].endsWith(",") ? "" : "\\b";
      if (i == 0) {
        patternStr.append("\\b" + words[i] + endOfRegex);
      }
      else {
        patternStr.append("|\\b" + words[i] + endOfRegex);
      }
    }

    Pattern pattern = Pattern.compile(patternStr.toString());
    Matcher matcher = pattern.matcher(text);
    return matcher;
  }

  /**
   * Gets the regex for the word in the string.
   * <br/><p/> NOTE! <br/> Not correctly working for increased hyphen (etc.. -).
   *
   * @param word          the word
   * @param caseSensitive its case sensitive
   * @return the regex that can be applied to the String
   */
  public String getRegexForWord(String word, boolean caseSensitive) {
    StringBuffer patternStr = new StringBuffer(100);

    if (! caseSensitive) {
      patternStr.append("(?i)");
    }

    String endOfRegex = word.endsWith(",") ? "" : "\\b";
    patternStr.append("\\b" + word + endOfRegex);
    return patternStr.toString();
  }

  public int countOccurrences(String word, String text,
      boolean caseSensitive) {
    Matcher matcher = getMatcherForWords(new String[] {word}, text, caseSensitive);
    int occurrences = 0;
    // find resumes after the previous match, so matches never overlap. An empty words array
    // compiles an empty pattern that matches at every position, giving text.length() + 1, e.g. 4
    // for "abc".
    while (matcher.find()) {
      occurrences++;
    }

    return occurrences;
  }

  public int countOccurrences(String[] words, String text,
      boolean caseSensitive) {
    Matcher matcher = getMatcherForWords(words, text, caseSensitive);
    int occurrences = 0;
    while (matcher.find()) {
      occurrences++;
    }

    return occurrences;
  }

  /**
   * Returns the index where the phrase starts in the sentence.
   *
   * @param sentence      the sentence
   * @param phrase        the phrase
   * @param caseSensitive is it case sensitive
   * @return the position in the sentence, -1 if not found
   */
  public int indexOf(List<NumberedTaggedWord> sentence, String phrase, boolean caseSensitive) {
    // Only the first sentence of the tagged phrase is used. A null phrase tags to an empty list,
    // and get(0) then throws IndexOutOfBoundsException.
    List<TaggedWord> subsetText = this.tagText(phrase).get(0);
    boolean matches = false;
    int i;
    for (i = 0; i < sentence.size(); i++) {
      matches = true;
      int k = i;
      for (TaggedWord word2 : subsetText) {
        // The size check stops a phrase that runs past the end of the sentence from reading out of
        // range.
        if ((sentence.size() >= (k + 1)) && areTaggedWordsEqual(sentence.get(k), word2, caseSensitive)) {
          k++;
        }
        else {
          matches = false;
          break;
        }
      }
      if (matches) {
        break;
      }
    }

    // An empty sentence returns -1 even for an empty phrase, since the loop never sets matches.
    return matches ? i : - 1;
  }

  /**
   * Returns the words that matches the phrase in the sentence.
   *
   * @param sentence       the sentence that has non tagged words
   * @param taggedSentence the sentence that has tagged words
   * @param phrase         the phrase that needs to be found from the sentence
   * @param caseSensitive  it case sensitive used
   * @return the words from the sentence that matches the phrase, null if not found
   */
  public List<Word> getWordsMatchingPhrase(List<Word> sentence, List<TaggedWord> taggedSentence,
      String phrase, boolean caseSensitive) {
    List<TaggedWord> phraseTagged = tagger.tagText(phrase).get(0);

    List<Word> result = new ArrayList<Word>();

    // sentence and taggedSentence must be aligned by index, and taggedSentence must be at least as
    // long. An empty phrase returns an empty list at k = 0. No match returns null, not an empty
    // list.
    for (int k = 0; k < sentence.size(); k++) {
      int i = k;
      int j = 0;
      for (; (j < phraseTagged.size()) && ((i) < sentence.size()); i++, j++) {
        Word word = sentence.get(i);
        TaggedWord taggedWord = taggedSentence.get(i);
        TaggedWord phrWord = phraseTagged.get(j);
        if (areTaggedWordsEqual(taggedWord, phrWord, caseSensitive)) {
          result.add(word);
        }
        else {
          result.clear();
          break;
        }
      }

      if (j >= phraseTagged.size()) {
        return result;
      }

      // Once a partial match reaches the end of the sentence, every later start would run out of
      // words too, so null is returned without trying them.
      if (i >= sentence.size()) {
        return null;
      }
    }

    return null;
  }

  /**
   * Gets the words at the start of the sentence that match the phrase.
   * If the sentence starts with the words of the phrase, the words at the start are returned.
   * Otherwise null.
   *
   * @param sentence       the sentence
   * @param taggedSentence the sentence that should be matched
   * @param phrase         the phrase to match the sentence
   * @param caseSensitive  it case sensitive used
   * @return a list of words if sentence startsWith the words of the phrase, null otherwise
   */
  public List<Word> getStartingWordsMatchingPhrase(List<Word> sentence,
      List<TaggedWord> taggedSentence,
      String phrase,
      boolean caseSensitive) {
    List<TaggedWord> phraseTagged = tagger.tagText(phrase).get(0);

    List<Word> result = new ArrayList<Word>();

    int i = 0;
    int j = 0;
    for (; (j < phraseTagged.size()) && (i < sentence.size()); i++, j++) {
      Word word = sentence.get(i);
      TaggedWord taggedWord = taggedSentence.get(i);
      TaggedWord phrWord = phraseTagged.get(j);
      if (areTaggedWordsEqual(taggedWord, phrWord, caseSensitive)) {
        result.add(word);
      }
      else {
        // Setting null here makes the final return yield null on a mismatch. A sentence shorter
        // than the phrase also yields null, because j stays below the phrase size.
        result = null;
        break;
      }
    }

    if (j >= phraseTagged.size()) {
      return result;
    }

    return null;
  }

  public List<Word> getWordsMatchingTag(List<Word> sentence,
      List<? extends TaggedWord> taggedSentence,
      String tag) {
    List<Word> result = new ArrayList<Word>();

    // Loops over taggedSentence, so sentence must be at least as long. Returns null rather than an
    // empty list when no tag matches.
    for (int i = 0; i < taggedSentence.size(); i++) {
      TaggedWord taggedWord = taggedSentence.get(i);
      Word word = sentence.get(i);
      if (tag.equals(taggedWord.tag())) {
        result.add(word);
      }
    }

    return result.size() > 0 ? result : null;
  }

  /**
   * Gets the words from the sentence that match the regex. If match is found returns the words.
   * Otherwise returns null.
   *
   * @param sentence       the sentence
   * @param taggedSentence the tagged sentence
   * @param regex          the regex used
   * @param lowercaseTheSentence should the string representation of the sentence be lowercased
   * @return a list of words that match the regex
   */
  public List<Word> getWordsMatchingRegex(List<Word> sentence,
      List<TaggedWord> taggedSentence,
      String regex,
      boolean lowercaseTheSentence) {
    List<Word> result = new ArrayList<Word>();
    Pattern p = Pattern.compile(regex);
    // The regex runs on the normalized, space-joined words of taggedSentence, not on the raw text.
    String sentenceString = listOfWordsToString(taggedSentence);
    if (lowercaseTheSentence) {
      sentenceString = sentenceString.toLowerCase();
    }

    Matcher m = p.matcher(sentenceString);
    // Each match is re-tagged, and every sentence word equal to one of its tokens is added
    // wherever it sits in the sentence. A word contained in several matches is added once per
    // match.
    while (m.find()) {
      String matched = m.group();
      List<TaggedWord> list = tagger.tagText(matched).get(0);
      for (int i = 0; i < taggedSentence.size(); i++) {
        TaggedWord tw = taggedSentence.get(i);
        Word w = sentence.get(i);

        // With lowercasing, the re-tagged tokens are lowercase, so the fallback compares only word
        // text, ignoring case.
        if (list.contains(tw) || (lowercaseTheSentence && containsWordIgnoreCase(list, tw.word()))) {
          result.add(w);
        }
      }
    }

    return result.size() > 0 ? result : null;
  }

  private boolean containsWordIgnoreCase(List<TaggedWord> list, String word) {
    for (TaggedWord t : list) {
      if (t.word() != null && t.word().equalsIgnoreCase(word)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the string representation of the words in the list
   *
   * @param sentence the sentence
   * @return the string representation of the words in the sentence
   */
  private String listOfWordsToString(List<TaggedWord> sentence) {
    StringBuilder strBuild = new StringBuilder();
    for (TaggedWord w : sentence) {
      strBuild.append(w.word()).append(" ");
    }
    return StringUtils.normalizeText(strBuild.toString());
  }
}
