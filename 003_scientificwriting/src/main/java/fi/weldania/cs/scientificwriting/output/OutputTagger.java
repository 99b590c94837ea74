/*
 * Holds, as public fields, the start and end strings for each text format; subclass constructors
 * fill these fields in. Formatting methods wrap text in a chosen pair. Cleanup methods merge
 * neighbouring runs that use the same format. Conversion rewrites one subclass's tags into
 * another's. The fields stay null until a subclass constructor sets them, so a tagger is only
 * useful for the formats its subclass assigns.
 */
package fi.weldania.cs.scientificwriting.output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This abstract class contains the commonly used method that can be used
 * in Html, Xml, or any other output. The only thing that is different in the
 * Output is the tags. Hence depending on the type of output the tags need
 * to be changed as required.
 */
public abstract class OutputTagger {

	/**
	 * Any field a subclass leaves unset stays null, and StringBuffer.append then writes the text
	 * "null" wherever that tag is used.
	 */
	public String boldStartTag;
	public String boldEndTag;

	public String underlineStartTag;
	public String underlineEndTag;

	public String italicizeStartTag;
	public String italicizeEndTag;

	public String blueStartTag;
	public String blueEndTag;

    public String drkBlueStartTag;
    public String drkBlueEndTag;
    
	public String greenStartTag;
	public String greenEndTag;

    public String lghtGreenStartTag;
    public String lghtGreenEndTag;
    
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
	
	public String pastelblueStartTag;
	public String pastelblueEndTag;
	
	public String pastelgreenStartTag;
	public String pastelgreenEndTag;
	
	public String pastelRedStartTag;
	public String pastelRedEndTag;
	
    public String pastelYellowStartTag;
    public String pastelYellowEndTag;
    
    public String passiveSentenceStartTag;
    public String passiveSentenceEndTag;
    
	public String legendTableStartTag;
	public String legendTableEndTag;

	public String noHighlightingsStartTag;
	public String noHighlightingsEndTag;

	/**
	 * The middle tag goes between the image path and the caption text, as the image method shows.
	 */
	public String imageStartTag;
	public String imageMiddleTag;
	public String imageEndTag;

	public String greyFontStartTag;
	public String greyFontEndTag;
	
	/**
	 * Joins start tag, text and end tag with no escaping of the text; with the HTML tags,
	 * bold("x") gives "<b>x</b>".
	 */
	public String tagText(String startTag, String text, String endTag) {
		StringBuffer taggedText = new StringBuffer();
		taggedText.append(startTag);
		taggedText.append(text);
		taggedText.append(endTag);
		return taggedText.toString();
	}

	public String bold(String text) {
		return this.tagText(this.boldStartTag, text, this.boldEndTag);
	}

	public String underline(String text) {
		return this.tagText(this.underlineStartTag, text, this.underlineEndTag);
	}

	public String italicize(String text) {
		return this.tagText(this.italicizeStartTag, text, this.italicizeEndTag);
	}

	public String blue(String text) {
		return this.tagText(this.blueStartTag, text, this.blueEndTag);
	}

	public String green(String text) {
		return this.tagText(this.greenStartTag, text, this.greenEndTag);
	}

	public String purple(String text) {
		return this.tagText(this.purpleStartTag, text, this.purpleEndTag);
	}

	public String brown(String text) {
		return this.tagText(this.brownStartTag, text, this.brownEndTag);
	}

	public String red(String text) {
		return this.tagText(this.redStartTag, text, this.redEndTag);
	}

	public String orange(String text) {
		return this.tagText(this.orangeStartTag, text, this.orangeEndTag);
	}

	public String grey(String text) {
		return this.tagText(this.greyStartTag, text, this.greyEndTag);
	}
	
	public String yellow(String text) {
        return this.tagText(this.yellowStartTag, text, this.yellowEndTag);
    }
	
	public String pastelblue(String text) {
        return this.tagText(this.pastelblueStartTag, text, this.pastelblueEndTag);
    }

	/**
	 * Unlike tagText, this method needs three fixed parts, because the path sits inside the start
	 * markup and the caption follows it.
	 */
	public String image(String path, String text) {
		StringBuffer taggedText = new StringBuffer();
		taggedText.append(this.imageStartTag);
		taggedText.append(path);
		taggedText.append(this.imageMiddleTag);
		taggedText.append(text);
		taggedText.append(this.imageEndTag);
		return taggedText.toString();
	}

	/**
	 * Writes fixed HTML whatever the subclass's tags are: the image goes in a left cell and the
	 * text in a top-aligned right cell. For example, "p.png" and "T" give "<table><tr><td><img
	 * src='p.png'/></td><td valign='top'>T</td>".
	 */
	public String imageOnLeftSide(String path, String text) {
		StringBuffer taggedText = new StringBuffer();
		taggedText.append("<table><tr><td>");
		taggedText.append("<img src='" + path + "'/>" + "</td>");
		taggedText.append("<td valign='top'>" + text + "</td>");
		return taggedText.toString();
	}

	/**
	 * Merges font runs first and colour runs second; each pass works on the output of the one
	 * before.
	 */
	public String cleanupOutput(String taggedText) {
		taggedText = this.cleanupFontOutput(taggedText);
		taggedText = this.cleanupColouredOutput(taggedText);
		return taggedText;
	}

	/**
	 * Each continuity string is an end tag, one space and the same format's start tag. Replacing
	 * it with a space merges two runs, so "<b>a</b> <b>b</b>" becomes "<b>a b</b>". Runs separated
	 * by no space, or by other whitespace, stay apart.
	 */
	public String cleanupFontOutput(String taggedText) {
		String boldContinues = this.boldEndTag + " " + this.boldStartTag;
		String underlineContinues = this.underlineEndTag + " "
				+ this.underlineStartTag;
		String italicsContinues = this.italicizeEndTag + " "
				+ this.italicizeStartTag;

		String[] continuities = { boldContinues, underlineContinues,
				italicsContinues };

		return this.clean(taggedText, continuities);
	}

	/**
	 * Only these seven colours are merged; the light, dark and pastel variants and the
	 * passive-sentence tags are left as they are.
	 */
	public String cleanupColouredOutput(String taggedText) {
		String blueContinues = this.blueEndTag + " " + this.blueStartTag;
		String greenContinues = this.greenEndTag + " " + this.greenStartTag;
		String purpleContinues = this.purpleEndTag + " " + this.purpleStartTag;
		String brownContinues = this.brownEndTag + " " + this.brownStartTag;
		String redContinues = this.redEndTag + " " + this.redStartTag;
		String greyContinues = this.greyEndTag + " " + this.greyStartTag;
		String orangeContinues = this.orangeEndTag + " " + this.orangeStartTag;
		String[] continuities = { blueContinues, greenContinues, purpleContinues,
				brownContinues, redContinues, greyContinues, orangeContinues };
		return this.clean(taggedText, continuities);
	}

	/**
	 * replaceAll reads each continuity string as a regular expression, so a tag holding regex
	 * metacharacters would match something other than its literal text. Patterns are applied in
	 * array order, each to the previous result.
	 */
	private String clean(String taggedText, String[] continuities) {
		for (int i = 0; i < continuities.length; i++) {
			taggedText = taggedText.replaceAll(continuities[i], " ");
		}
		return taggedText;
	}

	/**
	 * Converts from this tagger's tags into those of the HTML tagger obtained from OutputFactory.
	 */
	public String convertToHtmlOutput(String taggedText) {
		return this.convertToOtherOutput(taggedText, OutputFactory
				.getHtmlOutputTagger());
	}

	/**
	 * Maps each of this tagger's bold, underline, italic and seven colour tags, start and end,
	 * onto the matching tag of newTagger. For example, converting from the XML tagger turns
	 * "<bold>" into "<b>". Tags not listed here, such as the pastel ones, pass through unchanged.
	 */
	public String convertToOtherOutput(String taggedText, OutputTagger newTagger) {
		List<Pair> tagPairs = new ArrayList<Pair>();
		tagPairs.add(new Pair(this.boldStartTag, newTagger.boldStartTag));
		tagPairs.add(new Pair(this.boldEndTag, newTagger.boldEndTag));

		tagPairs.add(new Pair(this.underlineStartTag,
				newTagger.underlineStartTag));
		tagPairs.add(new Pair(this.underlineEndTag, newTagger.underlineEndTag));

		tagPairs.add(new Pair(this.italicizeStartTag,
				newTagger.italicizeStartTag));
		tagPairs.add(new Pair(this.italicizeEndTag, newTagger.italicizeEndTag));

		tagPairs.add(new Pair(this.blueStartTag, newTagger.blueStartTag));
		tagPairs.add(new Pair(this.blueEndTag, newTagger.blueEndTag));

		tagPairs.add(new Pair(this.greenStartTag, newTagger.greenStartTag));
		tagPairs.add(new Pair(this.greenEndTag, newTagger.greenEndTag));

		tagPairs.add(new Pair(this.purpleStartTag, newTagger.purpleStartTag));
		tagPairs.add(new Pair(this.purpleEndTag, newTagger.purpleEndTag));

		tagPairs.add(new Pair(this.brownStartTag, newTagger.brownStartTag));
		tagPairs.add(new Pair(this.brownEndTag, newTagger.brownEndTag));

		tagPairs.add(new Pair(this.redStartTag, newTagger.redStartTag));
		tagPairs.add(new Pair(this.redEndTag, newTagger.redEndTag));

		tagPairs.add(new Pair(this.greyStartTag, newTagger.greyStartTag));
		tagPairs.add(new Pair(this.greyEndTag, newTagger.greyEndTag));

		tagPairs.add(new Pair(this.orangeStartTag, newTagger.orangeStartTag));
		tagPairs.add(new Pair(this.orangeEndTag, newTagger.orangeEndTag));

		Pair p = null;
		// Replacements run one after another over the growing result, so a new tag equal to a
		// later original tag would be rewritten again. replaceAll also gives "$" and "\" special
		// meaning in the replacement string.
		for (Iterator<Pair> it = tagPairs.iterator(); it.hasNext();) {
			p = it.next();
			taggedText = taggedText.replaceAll(p.originalTag, p.newTag);
		}
		return taggedText;
	}

	/**
	 * An inner, non-static class, so each Pair belongs to an enclosing tagger instance; it holds
	 * one source-to-target tag mapping.
	 */
	public class Pair {
		public String originalTag;
		public String newTag;

		public Pair(String originalTag, String newTag) {
			this.originalTag = originalTag;
			this.newTag = newTag;
		}
	}
}
