/*
 * Assigns part-of-speech tags with the Stanford maximum-entropy tagger, which the constructor
 * loads once from a model file. Text is first split into sentences by the splitter from
 * NlpToolFactory, each sentence is tagged as a unit, and SentenceChecker reviews the tagged
 * result; the word-list and single-word methods skip that review. The tagging methods return null
 * for null input.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.tagger.maxent.MaxentTagger;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.util.SentenceChecker;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for the Stanford POS Tagger. Use tagText(), tagSentences() and tagWords() to access the
 * tagging features.
 */
public class Tagger
{
    private MaxentTagger tagger;

    /**
     * If the model fails to load, the error is only printed and the tagger stays null, so later
     * tagging calls throw NullPointerException.
     */
    public Tagger()
    {
        try
        {
            tagger =
                new MaxentTagger(
                    "models/left3words-wsj-0-18.tagger");
            // for English
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public List<List<TaggedWord>> tagText(String text)
    {
        if (text == null) {
            return null;
        }
        List<List<Word>> sentences = NlpToolFactory.getSplitter().getSentences(text);
        return tagSentences(sentences);
    }

    public ArrayList<TaggedWord> tagWords(List<Word> words)
    {
        if (words == null) {
            return null;
        }
        // Copies the words into a new ArrayList before tagging, so the caller's own list is not
        // handed to the tagger.
        ArrayList<Word> sentence = new ArrayList<Word>(words);
        ArrayList<TaggedWord> tSentence = tagger.tagSentence(sentence);
        return tSentence;
    }

    public TaggedWord tagWord(Word word)
    {
        if (word == null) {
            return null;
        }


        // The word is tagged as a one-word sentence with no context, so its tag can differ from
        // the one it gets inside a full sentence. The result is read at index 0.
        ArrayList<Word> sentence = new ArrayList<Word>();
        sentence.add(word);
        ArrayList<TaggedWord> tSentence = tagger.tagSentence(sentence);
        return tSentence.get(0);
    }

    /**
     * tag the sentences of the document
     */
    public List<List<TaggedWord>> tagSentences(List<List<Word>> sentences)
    {
        if (sentences == null) {
            return null;
        }
        List<List<TaggedWord>> taggedSentences = new ArrayList<List<TaggedWord>>();
        for (List<? extends HasWord> sentence : sentences)
        {
            ArrayList<TaggedWord> tSentence = tagger.tagSentence(sentence);
            taggedSentences.add(tSentence);
        }

        SentenceChecker sc = new SentenceChecker();
        return sc.doubleCheckTagged(taggedSentences);
    }

    /**
     * Applies the same counting rule as Splitter.countWords to tagged tokens.
     */
    public int countWords(List<TaggedWord> words) {

        int count = 0;
        for (TaggedWord word : words) {
            String wordString = StringUtils.normalizeWord(word);

            // only tokens starting with a word character are counted
            if (wordString.matches("^\\w+.*$")) {
                count++;
            }
        }
        return count;
    }

}
