/*
 * Splits a text into sentences once and then walks them one at a time, tagging a sentence's words
 * only when that sentence is first requested. The search methods return a Point whose x and y are
 * character offsets into the original text. The noun-phrase, verb and punctuation searches share
 * currentWordIndex, so each one resumes after the previous match in the same sentence, and moving
 * to the next sentence resets it to 0. tokenizeToSentences must be called before any sentence
 * access.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SentenceHandler is used to split the text to sentences and find connective connectors and noun and verb phrases etc. 
 * from the start of the sentences. 
 */
public class SentenceHandler {
    
    private String text;
    private List<List<Word>> splittedSentences;
    /**
     * Holds the tags for the current sentence only; it is null until getSentence fills it, and
     * getNextSentence clears it so the next sentence gets tagged.
     */
    private ArrayList<TaggedWord> taggedSentence;
    private int currentSentenceIndex;
    private int currentWordIndex;
    
    public SentenceHandler(String text){
        this.text = text;
    }
    
    public void tokenizeToSentences(){
        splittedSentences = NlpToolFactory.getSplitter().getSentences(text);
    }
    
    /**
     * Matches connectors only at the very start of the current sentence, comparing lowercased
     * token text, and keeps the connector with the most words. Example: for "In short, we..." the
     * parts "in","short" match with length 2, and the later "so" is skipped because 1 <= 2.
     */
    public Point searchConnector(){
        
        List<String> connectorWords = Arrays.asList(new String[]{
            "after all", "to illustrate this point",
            "for example", "specifically", "then", "consequently", "first", "firstly", "secondly",
            "second", "in conclusion", "to summarise", "to sum up", "after all", "in short", "thirdly",
            "third", "in other words", "to put it another way", "to put it succinctly", "lastly",
            "nonetheless", "in the same way", "likewise", "similarly", "thus", "as a result",
            "hence", "so", "therefore" });
        
        Point textPoints = null;
        List<Word> sentence = getSentence();
        int longest = 0;
        for(String connector : connectorWords){
            String[] parts = connector.split(" ");
            // Connectors no longer than the best match so far are skipped, so among equal lengths
            // the first in the list wins; the size checks keep get(i) within the sentence.
            if(parts.length <= longest || parts.length > sentence.size() || parts.length > taggedSentence.size())
                continue;
            boolean matches = true;
            for(int i = 0; i < parts.length && matches; i++)
                matches = parts[i].equals(taggedSentence.get(i).value().toLowerCase());
            if(matches){
                longest = parts.length;
                // x is the start of the first token and y is the end of the last token of the
                // connector.
                textPoints = new Point(sentence.get(0).beginPosition(), sentence.get(parts.length - 1).endPosition());
            }
        }
        return textPoints;
    }
    
    public Point searchUpToFirstNounPhrase(){
        Point textPoints = null;
        // The span always starts at the sentence start, even when the search itself begins later
        // at currentWordIndex.
        int start = getSentence().get(0).beginPosition();
        int end = -1;
        for(int i = currentWordIndex; i < getSentence().size(); i++){
            TaggedWord taggedWord = taggedSentence.get(i);
            Word word = getSentence().get(i);
            // Requires the tag to equal "NP" exactly; no other noun tag matches.
            if("NP".compareTo(taggedWord.tag()) == 0){
                end = word.endPosition();
                // Moves the shared cursor past the match, so a following search continues from the
                // next word.
                currentWordIndex = i + 1;
                break;
            }
        }
        // Returns null when no word matched, because end stays -1.
        if(start < end)
            textPoints = new Point(start, end);
        return textPoints;
    }
    
    public Point searchUpToFirstVerb(){
        Point textPoints = null;
        int start = getSentence().get(0).beginPosition();
        int end = -1;
        for(int i = currentWordIndex; i < getSentence().size(); i++){
            TaggedWord taggedWord = taggedSentence.get(i);
            Word word = getSentence().get(i);
            // A word counts as a verb when its tag is in Constants.TAGS_VERBS.
            if(Constants.TAGS_VERBS.contains(taggedWord.tag())){
                end = word.endPosition();
                currentWordIndex = i + 1;
                break;
            }
        }
        if(start < end)
            textPoints = new Point(start, end);

        return textPoints;
    }
    
    public Point searchUpToFirstPunctuation(){
        Point textPoints = null;
        int start = getSentence().get(0).beginPosition();
        int end = -1;
        for(int i = currentWordIndex; i < getSentence().size(); i++){
            TaggedWord taggedWord = taggedSentence.get(i);
            Word word = getSentence().get(i);
            // Compares the token text, not its tag, against the phrase-ending characters.
            if(Constants.PHRASE_END_CHARS.contains(taggedWord.value())){
                end = word.endPosition();
                currentWordIndex = i + 1;
                break;
            }
        }
        if(start < end)
            textPoints = new Point(start, end);

        return textPoints;
    }
    
    public Point getFullSentence(){
        Point textPoints = null;
        int start = getSentence().get(0).beginPosition();
        // Ignores currentWordIndex and spans from the first token's start to the last token's end.
        int end = getSentence().get(getSentence().size() - 1).endPosition();
        textPoints = new Point(start, end);
        return textPoints;
    }
    
    public Point getFullSentence(List<Word> sentence){
        Point textPoints = null;
        int start = sentence.get(0).beginPosition();
        int end = sentence.get(sentence.size() - 1).endPosition();
        textPoints = new Point(start, end);
        return textPoints;
    }
    
    public List<Word> getSentence(){
        // Tagging happens once per sentence; later calls reuse taggedSentence until it is cleared.
        if(taggedSentence == null)
            taggedSentence = NlpToolFactory.getTagger().tagWords(splittedSentences.get(currentSentenceIndex));
        return splittedSentences.get(currentSentenceIndex);
    }
    
    /**
     * The index is not bounded here, so callers check hasMoreSentences before advancing.
     */
    public List<Word> getNextSentence(){
        taggedSentence = null;
        currentSentenceIndex++;
        currentWordIndex = 0;
        return getSentence();
    }
    
    /**
     * Requires currentSentenceIndex to be at least 1.
     */
    public Point getPreviousSentence(){
        return getFullSentence(splittedSentences.get(currentSentenceIndex - 1));
    }
    
    public void next(){
        getNextSentence();
    }
    
    /**
     * True while a sentence follows the current one: with 5 sentences, index 3 gives 4 < 5, which
     * is true, and index 4 gives false.
     */
    public boolean hasMoreSentences(){
        if((currentSentenceIndex + 1) < splittedSentences.size())
            return true;
        else
            return false;
    }
    
    public String getText(){
        return text;
    }
    
    public Point[] getPreviousAndCurrent(){
        Point[] points = new Point[2];
        // For the first sentence there is no previous one, so points[0] is the empty Point at
        // (0,0).
        if(currentSentenceIndex - 1 >= 0)
            points[0] = getPreviousSentence();
        else
            points[0] = new Point();
        points[1] = getFullSentence();
        return points;
    }

    public static void main(String[] args) {
        new SentenceHandler("Technical mismatches between the training and matching conditions adversely affect the performance of a speaker recognition system. In this paper, we present a matching scheme which is invariant to feature rotation, translation and uniform scaling. The proposed approach uses a neighborhood graph to represent the global shape of the feature distribution. The reference and test graphs are aligned by graph matching and the match score is computed using conventional template matching. Experiments on the NIST-1999 SRE corpus indicate that the method is comparable to conventional Gaussian mixture model (GMM) and vector quantization (VQ)-based approaches.");
    }
}
