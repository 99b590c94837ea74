/*
 * Base for taggers that wrap text in style markup: a subclass only assigns the public start and
 * end tag strings, and the methods here combine them with text. Words are wrapped one style at a
 * time, cleanup merges neighbouring runs of one style, and convertToOtherOutput rewrites this
 * tagger's tags into another tagger's. Every substitution goes through String.replaceAll, so tags
 * act as regular expressions and replacements as regex replacement strings.
 */
package fi.weldania.cs.scientificwriting.output;

import java.util.ArrayList;
import java.util.List;

public abstract class OutputTagger {

    /**
     * No defaults are set here; each field stays null until a subclass constructor assigns it, and
     * tagText would then append the text "null".
     */
    public String boldStartTag;
    public String boldEndTag;
    public String underlineStartTag;
    public String underlineEndTag;
    public String italicizeStartTag;
    public String italicizeEndTag;
    public String blueStartTag;
    public String blueEndTag;
    public String greenStartTag;
    public String greenEndTag;
    public String purpleStartTag;
    public String purpleEndTag;
    public String brownStartTag;
    public String brownEndTag;
    public String redStartTag;
    public String redEndTag;
    public String greyStartTag;
    public String greyEndTag;
    public String orangeStartTag;
    public String orangeEndTag;
    public String yellowStartTag;
    public String yellowEndTag;
    public String passiveSentenceStartTag;
    public String passiveSentenceEndTag;
    public String legendTableStartTag;
    public String legendTableEndTag;
    public String noHighlightingsStartTag;
    public String noHighlightingsEndTag;
    public String imageStartTag;
    public String imageMiddleTag;
    public String imageEndTag;

    /**
     * Concatenates start tag, text and end tag with nothing between; bold("word") on the XML
     * tagger gives "<bold>word</bold>".
     */
    public String tagText(String startTag, String text, String endTag) {
        StringBuffer taggedText = new StringBuffer();
        taggedText.append(startTag);
        taggedText.append(text);
        taggedText.append(endTag);
        return taggedText.toString();
    }

    public String bold(String text) {
        return tagText(boldStartTag, text, boldEndTag);
    }

    public String underline(String text) {
        return tagText(underlineStartTag, text, underlineEndTag);
    }

    public String italicize(String text) {
        return tagText(italicizeStartTag, text, italicizeEndTag);
    }

    public String blue(String text) {
        return tagText(blueStartTag, text, blueEndTag);
    }

    public String green(String text) {
        return tagText(greenStartTag, text, greenEndTag);
    }

    public String purple(String text) {
        return tagText(purpleStartTag, text, purpleEndTag);
    }

    public String brown(String text) {
        return tagText(brownStartTag, text, brownEndTag);
    }

    public String red(String text) {
        return tagText(redStartTag, text, redEndTag);
    }

    public String orange(String text) {
        return tagText(orangeStartTag, text, orangeEndTag);
    }

    public String grey(String text) {
        return tagText(greyStartTag, text, greyEndTag);
    }

    public String yellow(String text) {
        return tagText(yellowStartTag, text, yellowEndTag);
    }
    
    /**
     * With the HTML tags the path lands in the quoted src attribute and the text follows the img
     * element.
     */
    public String image(String path, String text) {
        StringBuffer taggedText = new StringBuffer();
        taggedText.append(imageStartTag);
        taggedText.append(path);
        taggedText.append(imageMiddleTag);
        taggedText.append(text);
        taggedText.append(imageEndTag);
        return taggedText.toString();
    }
    
    /**
     * Uses literal HTML rather than the tag fields, so every subclass returns the same image cell
     * followed by a top-aligned text cell.
     */
    public String imageOnLeftSide(String path, String text) {
        StringBuffer taggedText = new StringBuffer();
        taggedText.append("<table><tr><td>");
        taggedText.append("<img src='" + path + "'/></td>");
        taggedText.append("<td valign='top'>" + text + "</td>");
        return taggedText.toString();
    }
    
    public class Pair {
        public String originalTag;
        public String newTag;
        public Pair(String originalTag, String newTag) {
            this.originalTag = originalTag;
            this.newTag = newTag;
        }
    }

    /**
     * Font styles are merged before colours; both passes match this tagger's own tags, so the text
     * must still be in this tagger's format.
     */
    public String cleanupOutput(String taggedText) {
        taggedText = cleanupFontOutput(taggedText);
        taggedText = cleanupColouredOutput(taggedText);
        return taggedText;
    }

    public String cleanupFontOutput(String taggedText) {
        // Each pattern is an end tag, one space, then the start tag of the same style; in XML form
        // "<bold>a</bold> <bold>b</bold>" becomes "<bold>a b</bold>".
        String boldContinues = boldEndTag + " " + boldStartTag;
        String underlineContinues = underlineEndTag + " " + underlineStartTag;
        String italicsContinues = italicizeEndTag + " " + italicizeStartTag;
        String[] continuities = { boldContinues, underlineContinues, italicsContinues };
        return clean(taggedText, continuities);
    }

    public String cleanupColouredOutput(String taggedText) {
        // Same scheme for colours: "<red>a</red> <red>b</red>" collapses into one red run.
        String blueContinues = blueEndTag + " " + blueStartTag;
        String greenContinues = greenEndTag + " " + greenStartTag;
        String purpleContinues = purpleEndTag + " " + purpleStartTag;
        String brownContinues = brownEndTag + " " + brownStartTag;
        String redContinues = redEndTag + " " + redStartTag;
        String greyContinues = greyEndTag + " " + greyStartTag;
        String orangeContinues = orangeEndTag + " " + orangeStartTag;
        String[] continuities = { blueContinues, greenContinues, purpleContinues, brownContinues,
                redContinues, greyContinues, orangeContinues };
        return clean(taggedText, continuities);
    }

    // Merges adjacent runs of the same style that are separated only by a space
    private String clean(String taggedText, String[] continuities) {
        for (int i = 0; i < continuities.length; i++) {
            // Each match becomes a single space, keeping the gap between words while dropping the
            // closing and reopening tags.
            taggedText = taggedText.replaceAll(continuities[i], " ");
        }
        return taggedText;
    }

    /**
     * Called on the XML tagger, this turns "<blue>x</blue>" into the HTML FONT element with
     * background #00FFFF.
     */
    public String convertToHtmlOutput(String taggedText) {
        return convertToOtherOutput(taggedText, OutputFactory.getHtmlOutputTagger());
    }

    public String convertToOtherOutput(String taggedText, OutputTagger newTagger) {
        // Start and end tags of bold, underline, italic and seven colours are paired with
        // newTagger's counterparts; other tags are left as they are.
        List<Pair> tagPairs = new ArrayList<Pair>();
        tagPairs.add(new Pair(boldStartTag, newTagger.boldStartTag));
        tagPairs.add(new Pair(boldEndTag, newTagger.boldEndTag));
        tagPairs.add(new Pair(underlineStartTag, newTagger.underlineStartTag));
        tagPairs.add(new Pair(underlineEndTag, newTagger.underlineEndTag));
        tagPairs.add(new Pair(italicizeStartTag, newTagger.italicizeStartTag));
        tagPairs.add(new Pair(italicizeEndTag, newTagger.italicizeEndTag));
        tagPairs.add(new Pair(blueStartTag, newTagger.blueStartTag));
        tagPairs.add(new Pair(blueEndTag, newTagger.blueEndTag));
        tagPairs.add(new Pair(greenStartTag, newTagger.greenStartTag));
        tagPairs.add(new Pair(greenEndTag, newTagger.greenEndTag));
        tagPairs.add(new Pair(purpleStartTag, newTagger.purpleStartTag));
        tagPairs.add(new Pair(purpleEndTag, newTagger.purpleEndTag));
        tagPairs.add(new Pair(brownStartTag, newTagger.brownStartTag));
        tagPairs.add(new Pair(brownEndTag, newTagger.brownEndTag));
        tagPairs.add(new Pair(redStartTag, newTagger.redStartTag));
        tagPairs.add(new Pair(redEndTag, newTagger.redEndTag));
        tagPairs.add(new Pair(greyStartTag, newTagger.greyStartTag));
        tagPairs.add(new Pair(greyEndTag, newTagger.greyEndTag));
        tagPairs.add(new Pair(orangeStartTag, newTagger.orangeStartTag));
        tagPairs.add(new Pair(orangeEndTag, newTagger.orangeEndTag));
        // Pairs are applied in list order over the whole text, which maps correctly only when the
        // source tags differ from each other and none appears inside an earlier replacement.
        for (Pair pair : tagPairs) {
            taggedText = taggedText.replaceAll(pair.originalTag, pair.newTag);
        }
        return taggedText;
    }

}
