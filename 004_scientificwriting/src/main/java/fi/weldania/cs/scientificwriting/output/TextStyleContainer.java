/*
 * Turns tagged words into display text: each word is wrapped in XML style tags by its modifier
 * codes, words are joined into sentences and sentences into a paragraph. The paragraph is then
 * merged and converted to HTML. All wrapping goes through the shared XML tagger in a static field,
 * so results stay in XML form until buildParagraphOutput converts them.
 */
package fi.weldania.cs.scientificwriting.output;

import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;

import java.util.Iterator;
import java.util.List;

public class TextStyleContainer {

    /**
     * Modifier codes stored on a NumberedTaggedWord; getModifiedWord maps each to one tagger
     * method, and codes without a case, including NONE, leave the word unchanged.
     */
    public static final int NONE = 0;
    public static final int WORD_BOLD = NONE + 2;
    public static final int WORD_UNDERLINED = NONE + 3;
    public static final int WORD_GREY = NONE + 4;
    public static final int WORD_RED = NONE + 5;
    public static final int WORD_ORANGE = NONE + 6;
    public static final int WORD_PURPLE = NONE + 7;
    public static final int WORD_BLUE = NONE + 8;
    public static final int WORD_BROWN = NONE + 9;
    public static final int WORD_GREEN = NONE + 10;
    public static final int WORD_YELLOW = NONE + 11;

    private static OutputTagger outputTagger = OutputFactory.getXmlOutputTagger();

    public static String buildParagraphOutput(List<List<NumberedTaggedWord>> paragraph) {
        StringBuilder builder = new StringBuilder();
        for (List<NumberedTaggedWord> sentence : paragraph) {
            // Sentences are separated by one space; trim removes the one after the last sentence.
            builder.append(buildSentenceOutput(sentence)).append(" ");
        }
        String result = builder.toString().trim();
        // Cleanup must run before conversion, since it matches outputTagger's XML tags and would
        // find nothing in HTML.
        result = outputTagger.cleanupOutput(result);        
        result = outputTagger.convertToHtmlOutput(result);
        
        return result;
    }

    public static String buildSentenceOutput(List<NumberedTaggedWord> sentence) {
        StringBuilder builder = new StringBuilder();
        for (NumberedTaggedWord ntWord : sentence) {
            // A space precedes every word except punctuation, yet -LRB- and -RRB- still get one;
            // "Hello", ",", "world" give "Hello, world" after trimming.
            if (!Constants.TAGS_PUNCTUATION.contains(ntWord.tag())
                    || "-LRB-".equals(ntWord.word()) || "-RRB-".equals(ntWord.word())) {
                builder.append(" ");
            }
            builder.append(getModifiedWord(ntWord));
        }
        return builder.toString().trim();
    }

    public static String getModifiedWord(NumberedTaggedWord ntWord) {
        String word = ntWord.word();
        if (ntWord.getModifiers().size() > 0) {
            Iterator iterator = ntWord.getModifiers().iterator();
            // Modifiers apply in iteration order, each wrapping the previous result, so the first
            // is innermost: [WORD_BOLD, WORD_RED] on "x" yields "<red><bold>x</bold></red>".
            while (iterator.hasNext()) {
                Integer modifier = (Integer) iterator.next();
                switch (modifier) {
                case NONE:
                    break;
                case WORD_BOLD:
                    word = outputTagger.bold(word);
                    break;
                case WORD_UNDERLINED:
                    word = outputTagger.underline(word);
                    break;
                case WORD_GREY:
                    word = outputTagger.grey(word);
                    break;
                case WORD_RED:
                    word = outputTagger.red(word);
                    break;
                case WORD_ORANGE:
                    word = outputTagger.orange(word);
                    break;
                case WORD_PURPLE:
                    word = outputTagger.purple(word);
                    break;
                case WORD_BLUE:
                    word = outputTagger.blue(word);
                    break;
                case WORD_BROWN:
                    word = outputTagger.brown(word);
                    break;
                case WORD_GREEN:
                    word = outputTagger.green(word);
                    break;
                case WORD_YELLOW:
                    word = outputTagger.yellow(word);
                    break;
                }
            }
        }
        return word;
    }

}
