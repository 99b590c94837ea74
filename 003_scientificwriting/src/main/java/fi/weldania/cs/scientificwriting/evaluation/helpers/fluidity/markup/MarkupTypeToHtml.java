package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup;

import fi.weldania.cs.scientificwriting.output.OutputTagger;

/**
 * Converts markup types to the markup tags used to highlight text.
 * 
 * 
 */
public class MarkupTypeToHtml {
	/** Formats text to different outputs */
	private OutputTagger outputTagger;

	/**
	 * Constructor
	 * 
	 * @param outputTagger
	 *            The OutputTagger to be used to format the text
	 */
	public MarkupTypeToHtml(OutputTagger outputTagger) {
		this.outputTagger = outputTagger;
	}

	/**
	 * Gives the begin and end HTML tags that should be placed around text described by the input parameter.
	 * 
	 * @param type
	 *            The text type that will be wrapped by the returned tags
	 * @return the begin and end HTML tags
	 */
	public String[] getMarkups(MarkupType type) {
		// Types without a case here get an empty pair, which adds nothing visible. Sentence spans
		// use the pastel colours or red, while indicating words use the plain colours named in the
		// legend.
		String beginTag = "";
		String endTag = "";
		switch (type) {
			case STRONGTOPIC:
				beginTag = outputTagger.boldStartTag;
				endTag = outputTagger.boldEndTag;
				break;
			case WEAKTOPIC:
				beginTag = outputTagger.boldStartTag;
				endTag = outputTagger.boldEndTag;
				break;
			case STRESS:
				beginTag = outputTagger.italicizeStartTag;
				endTag = outputTagger.italicizeEndTag;
				break;
			case SENTENCE_INVTOPIC:
				beginTag = outputTagger.pastelblueStartTag;
				endTag = outputTagger.pastelblueEndTag;
				break;
			case SENTENCE_FLUID:
				// Fluid sentences get no span of their own; only their indicating words are
				// coloured, green.
				beginTag = "";
				endTag = "";
				break;
			case SENTENCE_OUTOFSYNC:
				beginTag = outputTagger.pastelYellowStartTag;
				endTag = outputTagger.pastelYellowEndTag;
				break;
			case SENTENCE_DISCONNECTED:
				beginTag = outputTagger.redStartTag;
				endTag = outputTagger.redEndTag;
				break;
			case MAINCLAUSE:
				beginTag = outputTagger.underlineStartTag;
				endTag = outputTagger.underlineEndTag;
				break;
			case SENTENCE_OUTOFSYNC_INDICATING_WORD:
				beginTag = outputTagger.yellowStartTag;
				endTag = outputTagger.yellowEndTag;
				break;
			case SENTENCE_INVTOPIC_INDICATING_WORD:
				beginTag = outputTagger.blueStartTag;
				endTag = outputTagger.blueEndTag;
				break;
			case SENTENCE_FLUID_INDICATING_WORD:
				beginTag = outputTagger.greenStartTag;
				endTag = outputTagger.greenEndTag;
				break;
			case PLACEBOTRANS:
				beginTag = outputTagger.purpleStartTag;
				endTag = outputTagger.purpleEndTag;
				break;

		}
		return new String[] { beginTag, endTag };
	}

	/**
	 * Gives the begin and end HTML tags that should be placed before and after the given sentence number.
	 * 
	 * @param sentenceNumber
	 *            The sentence number that is wrapped with the returned tags
	 * @return the HTML markup tags that are used
	 */
	public String getSentenceNumberMarkup(int sentenceNumber) {
		// Example: 3 gives "[#3] " inside the grey font tags. The trailing space separates the
		// number from the sentence's first word.
		return outputTagger.greyFontStartTag + "[#" + sentenceNumber + "] " + outputTagger.greyFontEndTag;
	}
}
