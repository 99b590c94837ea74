/*
 * Turns raw text into tokens and sentences, and counts words, sentences and paragraphs. Text or a
 * Reader is tokenized with the Penn Treebank tokenizer, the tokens are grouped into sentences, and
 * SentenceChecker adjusts the grouping before it is returned. The word counters share one rule: a
 * token counts only if its normalized text starts with a word character. The class keeps no state,
 * and each call builds its own tokenizer and processors.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.objectbank.TokenizerFactory;
import edu.stanford.nlp.process.PTBTokenizer;
import edu.stanford.nlp.process.WordToSentenceProcessor;
import edu.stanford.nlp.process.WordTokenFactory;

import fi.weldania.cs.scientificwriting.util.SentenceChecker;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for the Stanford Document Preprocessor. Use getSentences() methods to obtain a list of sentences and their words.
 *
 */
public class Splitter
{

    public Splitter()
    {
    }

    public List<List<Word>> getSentences(String text) {
        return getSentences(getWords(new StringReader(text)));
    }

    public List<List<Word>> getSentences(Reader reader) {
        return getSentences(getWords(reader));
    }

    public List<List<Word>> getSentences(List<Word> words) {
        // WordToSentenceProcessor cuts the token stream at sentence-ending tokens. The raw split
        // then goes through doubleCheckSplitted, and that checked list is what callers get.
        WordToSentenceProcessor proc = new WordToSentenceProcessor();
        List<List<Word>> wordLists = proc.process(words);

        SentenceChecker sc = new SentenceChecker();
        return sc.doubleCheckSplitted(wordLists);
    }

    public List<Word> getWords(String text) {
        // americanize=false keeps British spellings as written instead of rewriting them to
        // American forms.
        TokenizerFactory<Word> tokenizerFactory = PTBTokenizer.factory(new WordTokenFactory(), "americanize=false");
        return tokenizerFactory.getTokenizer(new StringReader(text)).tokenize();
    }

    public List<Word> getWords(Reader reader) {
        TokenizerFactory<Word> tokenizerFactory = PTBTokenizer.factory(new WordTokenFactory(), "americanize=false");
        return tokenizerFactory.getTokenizer(reader).tokenize();
    }

    /**
     * Count the number of words in the sentences.
     */
    public int countWordsInSentences(List<List<Word>> sentences) {
        int count = 0;
        for (List<Word> sentence : sentences) {
            count += countWords(sentence);
        }
        return count;
    }

    /**
     * Count the number of words in the List.
     */
    public int countWords(List<Word> words) {
        int count = 0;
        for (Word word : words) {
            // Of the tokens ".", "3.5" and "-LRB-", only "3.5" counts, because \w matches letters,
            // digits and underscore; tokens that begin with punctuation or a hyphen are skipped.
            String wordString = StringUtils.normalizeWord(word);

            // only tokens starting with a word character are counted
            if (wordString.matches("^\\w+.*$")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts words after full tokenization and sentence checking, so the result equals
     * countWordsInSentences on the output of getSentences.
     */
    public int countWords(String text) {
        return countWordsInSentences(getSentences(text));
    }

    /**
     * Count the number of sentences.
     */
    public int countSentences(List<List<Word>> sentences) {
        return sentences.size();
    }

    /**
     * Get the number of words for each sentence.
     *
     * @return A list of pairs: (number of words, list of words in a sentence)
     */
    public List<Object[]> countSentenceLengths(List<List<Word>> sentences) {
        // Each pair is an Object array holding an Integer length and the sentence list itself, so
        // callers must cast both elements. The length uses the same word rule as countWords.
        List<Object[]> lengthSentencePairs = new ArrayList<Object[]>();
        for (List<Word> sentence : sentences) {
            int sentenceLength = 0;
            for (Word word : sentence) {
                String wordString = StringUtils.normalizeWord(word);
                // only tokens starting with a word character are counted
                if (wordString.matches("^\\w+.*$")) {
                    sentenceLength++;
                }
            }
            lengthSentencePairs.add(new Object[] { Integer.valueOf(sentenceLength), sentence });
        }
        return lengthSentencePairs;
    }

    /**
     * Splits at every \n, \r or U+2029 paragraph separator, so each non-blank line becomes a
     * paragraph. The empty piece between \r and \n is dropped as blank, kept pieces are not
     * trimmed, and null text gives an empty list.
     */
    public List<String> splitToParagraphs(String text){

        List<String> result = new ArrayList<String>();
        if (text != null){
            String[] list = text.split("[\\n\\r\\u2029]");
            for (int j = 0; j<list.length; j++){
                if (!"".equals(list[j].trim())){
                    result.add(list[j]);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Treats a line break as a paragraph end only after a period, or when it is followed by a tab
     * or another break. The replaceAll turns a period plus a break into ".\n\t" so the split
     * catches it. "First line\nwraps.\nNext." becomes "First line\nwraps.\n\tNext." and splits
     * into "First line\nwraps." and "Next.", which keeps the mid-sentence break inside the first
     * paragraph.
     */
    public List<String> splitToParagraphs2(String text){

        List<String> result = new ArrayList<String>();
        if (text != null){

            text = text.replaceAll("[\\.][\\n\\r\\u2029]", ".\n\t");

            String[] list = text.split("[\\n\\r\\u2029][\\t\\n\\r\\u2029]");
            for (int j = 0; j<list.length; j++){
                if (!"".equals(list[j].trim())){
                    result.add(list[j]);
                }
            }
            return result;
        }
        return result;
    }

}
