package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.document.FluiditySection;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.ClassifiedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceFluidityType;
import fi.weldania.cs.scientificwriting.output.OutputTagger;

import java.util.List;

/**
 * Adds markups to texts.
 * 
* 
 */
public class Marker {
	/** Used to convert markup type to an HTML markup tag. */
	private MarkupTypeToHtml m2html;
	/** Outputs text to different formats */
	private OutputTagger outputTagger;
	/** Handles text that has highlightings made to it. */
	private MarkedTextBuilder markedTextBuilder;

	/**
	 * Constructor
	 * @param outputTagger
	 *            The OutputTagger used to format the text
	 */
	public Marker(OutputTagger outputTagger) {
		this.outputTagger = outputTagger;
		this.m2html = new MarkupTypeToHtml(outputTagger);
		// One builder serves every paragraph; getModifiedParagraph resets it before each use.
		this.markedTextBuilder = new MarkedTextBuilder();
	}

	/**
	 * Add markups to paragraphs and stores them in the modifiedFluiditySection parameter.
	 * 
	 * @param originalParagraphs
	 *            The paragraphs to add markups to
	 * @param classifiedParagraphs
	 *            The fluidity information about the paragraphs
	 * @param modifiedFluiditySection
	 *            Where to store the markedup paragraphs
	 * @param markTopicsAndStresses
	 *            Specifies whether topics and stresses will be marked up
	 * @param markMainClauses
	 *            Specifies whether main clauses will be marked up
	 * @param markFluid
	 *            Specifies whether fluid transitions will be marked up
	 * @param markInvTopic
	 *            Specifies whether inverted topic transitions will be marked up
	 * @param markOutOfSync
	 *            Specifies whether out of sync transitions will be marked up
	 * @param markDiscon
	 *            Specifies whether disconnected transitions will be marked up
	 * @param markPlaceboTransitions
	 *            Specifies whether placebo transitions will be marked up
	 * @return the markedup paragraphs along with legends showing what the highlighting mean
	 */
	public String getAndSetModifiedText(List<String> originalParagraphs,
										List<List<ClassifiedSentence>> classifiedParagraphs,
										FluiditySection modifiedFluiditySection,
										boolean markTopicsAndStresses,
										boolean markMainClauses,
										boolean markFluid,
										boolean markInvTopic,
										boolean markOutOfSync,
										boolean markDiscon,
										boolean markPlaceboTransitions) {
		// With every flag off the section's paragraphs are left as they are and only a notice is
		// returned.
		if (!markTopicsAndStresses && !markMainClauses && !markFluid && !markInvTopic && !markOutOfSync
			&& !markDiscon && !markPlaceboTransitions) {
			return outputTagger.noHighlightingsStartTag +
				   "No highlightings were needed to do to this section." +
				   outputTagger.noHighlightingsEndTag;
		}

		//modify each paragraph
		for (int i = 0; i < classifiedParagraphs.size(); i++) {
			// originalParagraphs and the section's paragraph list need at least as many entries as
			// classifiedParagraphs. Extra section paragraphs are not re-marked but are still
			// written out below.
			modifiedFluiditySection.getParagraphs().set(i, getModifiedParagraph(originalParagraphs.get(i),
																				classifiedParagraphs.get(i),
																				markTopicsAndStresses,
																				markMainClauses,
																				markFluid,
																				markInvTopic,
																				markOutOfSync,
																				markDiscon,
																				markPlaceboTransitions));
		}

		//forge the text string with paragraphs and legends
		StringBuilder str = new StringBuilder();
		str.append(getLegendTable(markTopicsAndStresses,
								  markMainClauses,
								  markFluid,
								  markInvTopic,
								  markOutOfSync,
								  markDiscon,
								  markPlaceboTransitions));
		// The result is the legend followed by each paragraph wrapped in <p>.
		for (String s : modifiedFluiditySection.getParagraphs()) {
			str.append("<p>").append(s).append("</p>");
		}
		System.out.println();
		System.out.println();
		System.out.println();
		System.out.println(str.toString());
		System.out.println();
		System.out.println();
		System.out.println();
		return str.toString();
	}

	/**
	 * Forges a markup legend table for the markups used.
	 * 
	 * @param markTopicsAndStresses
	 *            Specifies whether topics and stresses will be marked up
	 * @param markMainClauses
	 *            Specifies whether main clauses will be marked up
	 * @param markFluid
	 *            Specifies whether fluid transitions will be marked up
	 * @param markInvTopic
	 *            Specifies whether inverted topic transitions will be marked up
	 * @param markOutOfSync
	 *            Specifies whether out of sync transitions will be marked up
	 * @param markDiscon
	 *            Specifies whether disconnected transitions will be marked up
	 * @param markPlaceboTransitions
	 *            Specifies whether placebo transitions will be marked up
	 * @return a legend offering explanations to the markings used
	 */
	public String getLegendTable(boolean markTopicsAndStresses,
								 boolean markMainClauses,
								 boolean markFluid,
								 boolean markInvTopic,
								 boolean markOutOfSync,
								 boolean markDiscon,
								 boolean markPlaceboTransitions) {
		// Only enabled markings get a list item; the topics-and-stresses flag yields two items.
		if (!markTopicsAndStresses && !markMainClauses && !markFluid && !markInvTopic && !markOutOfSync
			&& !markDiscon && !markPlaceboTransitions) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		str.append(outputTagger.legendTableStartTag +
				   "You will find words highlighted in your text." +
				   "<ul>" +
				   (markMainClauses ?
					"<li>Sentence main clause: " + outputTagger.underline("underlined") + "</li>" :
					"") +
				   (markTopicsAndStresses ?
					"<li>Topic words: " + outputTagger.bold("bolded") + "</li>" :
					"") +
				   (markTopicsAndStresses ?
					"<li>Stress words: " + outputTagger.italicize("italicized") + "</li>" :
					"") +
				   (markFluid ?
					"<li>Words that establish fluidity: " + outputTagger.green("green") + "</li>" :
					"") +
				   (markInvTopic ?
					"<li>Words indicating an inverted topic sentence: " + outputTagger.blue("blue") + "</li>" :
					"") +
				   (markOutOfSync ?
					"<li>Words indicating an out of sync sentence: " + outputTagger.yellow("yellow") + "</li>" :
					"") +
				   (markDiscon ?
					"<li>Sentences that are disconnected: " + outputTagger.red("red") + "</li>" :
					"") +
				   (markPlaceboTransitions ?
					"<li>Words showing possible disconnection (placebo transistions): " + outputTagger.purple("purple")
					+ "</li>" :
					"") +
				   "</ul>" +
				   outputTagger.legendTableEndTag);
		return str.toString();
	}

	/**
	 * Forge a markedup paragraph
	 * 
	 * @param originalParagraph
	 *            The string containing the text
	 * @param classifiedParagraph
	 *            The fluidity information about the sentences in the paragraph
	 * @param markTopicsAndStresses
	 *            Specifies whether topics and stresses will be marked up
	 * @param markMainClauses
	 *            Specifies whether main clauses will be marked up
	 * @param markFluid
	 *            Specifies whether fluid transitions will be marked up
	 * @param markInvTopic
	 *            Specifies whether inverted topic transitions will be marked up
	 * @param markOutOfSync
	 *            Specifies whether out of sync transitions will be marked up
	 * @param markDiscon
	 *            Specifies whether disconnected transitions will be marked up
	 * @param markPlaceboTransitions
	 *            Specifies whether placebo transitions will be marked up
	 * @return the marked up paragraph
	 */
	public String getModifiedParagraph(String originalParagraph,
									   List<ClassifiedSentence> classifiedParagraph,
									   boolean markTopicsAndStresses,
									   boolean markMainClauses,
									   boolean markFluid,
									   boolean markInvTopic,
									   boolean markOutOfSync,
									   boolean markDiscon,
									   boolean markPlaceboTransitions) {
		if (!markTopicsAndStresses && !markMainClauses && !markFluid && !markInvTopic && !markOutOfSync
			&& !markDiscon && !markPlaceboTransitions) {
			return originalParagraph;
		}
		// Clears the marks left from the previous paragraph, since the builder is shared.
		markedTextBuilder.resetMarkings(originalParagraph); //initialize marking information
		markParagraphSentences(markedTextBuilder,
							   classifiedParagraph,
							   markTopicsAndStresses,
							   markMainClauses,
							   markFluid,
							   markInvTopic,
							   markOutOfSync,
							   markDiscon,
							   markPlaceboTransitions);
		return markedTextBuilder.getText();
	}

	/**
	 * Inserts markup tags to each necessary position in the given paragraph's sentences. To undo earlier effects, run MarkedTextBuilder.resetMarkings().
	 * 
	 * @param marker
	 *            The MarkedTextBuilder that has the buffered edits to the text being
	 *            edited
	 * @param sentences
	 *            the sentences in the paragraph
	 * @param markTopicsAndStresses
	 *            Specifies whether topics and stresses will be marked up
	 * @param markMainClauses
	 *            Specifies whether main clauses will be marked up
	 * @param markFluid
	 *            Specifies whether fluid transitions will be marked up
	 * @param markInvTopic
	 *            Specifies whether inverted topic transitions will be marked up
	 * @param markOutOfSync
	 *            Specifies whether out of sync transitions will be marked up
	 * @param markDiscon
	 *            Specifies whether disconnected transitions will be marked up
	 * @param markPlaceboTransitions
	 *            Specifies whether placebo transitions will be marked up
	 */
	private void markParagraphSentences(MarkedTextBuilder marker,
										List<ClassifiedSentence> sentences,
										boolean markTopicsAndStresses,
										boolean markMainClauses,
										boolean markFluid,
										boolean markInvTopic,
										boolean markOutOfSync,
										boolean markDiscon,
										boolean markPlaceboTransitions) {
		/* go through each sentence */
		int sent = 0;
		// Word positions from the classified sentences must be offsets into the same paragraph
		// string that was given to the builder.
		for (ClassifiedSentence cs : sentences) {
			// The shared empty placeholder is skipped entirely and gets neither a number nor
			// marks.
			if (cs == ClassifiedSentence.EMPTY_SENTENCE) {
				continue;
			}
			if (!cs.containsCategory(SentenceFluidityType.NOT_APPLICABLE)) {
				// Numbers are shown 1-based, so index 0 gives "[#1] ", placed in front of the
				// first word. The sentence needs at least one word.
				marker.addSingleMark(cs.getSentence().getPlainSentence().get(0).beginPosition(),
									 m2html.getSentenceNumberMarkup(cs.getSentenceIndex() + 1));
			}
			//topic words
			if (markTopicsAndStresses) {
				for (Word w : cs.getWordSet().getStrongTopics()) {
					// Strong and weak topics get the same bold markup, so the output does not tell
					// them apart.
					marker.addPairedMark(w.beginPosition(), w.endPosition(), m2html.getMarkups(MarkupType.STRONGTOPIC));
				}
				for (Word w : cs.getWordSet().getWeakTopics()) {
					marker.addPairedMark(w.beginPosition(), w.endPosition(), m2html.getMarkups(MarkupType.WEAKTOPIC));
				}
				for (Word w : cs.getWordSet().getStresses()) {
					marker.addPairedMark(w.beginPosition(), w.endPosition(), m2html.getMarkups(MarkupType.STRESS));
				}
			}
			if (markMainClauses) {
				//main clause
				List<Word> mainclause = cs.getMainClause();
				// Consecutive words are merged into one underline run. A gap of more than one
				// character between a word's end and the next word's begin starts a new run.
				// Example: words at 0-3 and 4-7 form one run (gap 1), while 0-3 and 6-9 give two
				// (gap 3).
				if (mainclause.size() > 0) {
					int begin = mainclause.get(0).beginPosition();
					Word w2 = null;
					for (int i = 1; i < mainclause.size(); i++) {
						Word w = mainclause.get(i - 1);
						w2 = mainclause.get(i);
						int end = w.endPosition();
						int nextBegin = w2.beginPosition();
						if (nextBegin - end > 1) {
							marker.addPairedMark(begin, end, m2html.getMarkups(MarkupType.MAINCLAUSE));
							begin = nextBegin;
						}
					}
					if (w2 != null) {
						int end = w2.endPosition();
						marker.addPairedMark(begin, end, m2html.getMarkups(MarkupType.MAINCLAUSE));
					}
				}
			}
			// A sentence may carry several categories, and each enabled one adds its own sentence
			// span. Types without a case add nothing.
			for (SentenceCategory ms : cs.getCategories()) {
				List<Word> s = cs.getSentence().getPlainSentence();
				switch (ms.getType()) {
					case FLUID:
						if (markFluid) {
							// The closing tag goes at the last word's end position minus one, in
							// front of that word's final character. With a last word ending at 42
							// it is inserted before character 41.
							marker.addPairedMark(s.get(0).beginPosition(),
												 s.get(s.size() - 1).endPosition() - 1,
												 m2html.getMarkups(MarkupType.SENTENCE_FLUID));
							// SENTENCE_FLUID maps to empty tags, so only these indicating words
							// show colour.
							for (Word w : ms.getRelatedWords()) {
								marker.addPairedMark(w.beginPosition(),
													 w.endPosition(),
													 m2html.getMarkups(MarkupType.SENTENCE_FLUID_INDICATING_WORD));
							}
						}
						break;
					case INVERTEDTOPIC:
						if (markInvTopic) {
							marker.addPairedMark(s.get(0).beginPosition(),
												 s.get(s.size() - 1).endPosition() - 1,
												 m2html.getMarkups(MarkupType.SENTENCE_INVTOPIC));
							for (Word w : ms.getRelatedWords()) {
								marker.addPairedMark(w.beginPosition(),
													 w.endPosition(),
													 m2html.getMarkups(MarkupType.SENTENCE_INVTOPIC_INDICATING_WORD));
							}
						}
						break;
					case OUTOFSYNC:
						if (markOutOfSync) {
							marker.addPairedMark(s.get(0).beginPosition(),
												 s.get(s.size() - 1).endPosition() - 1,
												 m2html.getMarkups(MarkupType.SENTENCE_OUTOFSYNC));
							for (Word w : ms.getRelatedWords()) {
								marker.addPairedMark(w.beginPosition(),
													 w.endPosition(),
													 m2html.getMarkups(MarkupType.SENTENCE_OUTOFSYNC_INDICATING_WORD));
							}
						}
						break;
					case DISCONNECTED:
						if (markDiscon) {
							marker.addPairedMark(s.get(0).beginPosition(),
												 s.get(s.size() - 1).endPosition() - 1,
												 m2html.getMarkups(MarkupType.SENTENCE_DISCONNECTED));
						}
						break;
					case PLACEBO_TRANS:
						if (markPlaceboTransitions) {
							List<Word> placeboTransitionWords = ms.getRelatedWords();
							// Uses the same run merging as for main clauses. w2 starts at the
							// first word, so a one-word list still yields one span.
							if (placeboTransitionWords != null && placeboTransitionWords.size() > 0) {
								int begin = placeboTransitionWords.get(0).beginPosition();
								Word w2 = placeboTransitionWords.get(0);
								for (int i = 1; i < placeboTransitionWords.size(); i++) {
									Word w = placeboTransitionWords.get(i - 1);
									w2 = placeboTransitionWords.get(i);
									int end = w.endPosition();
									int nextBegin = w2.beginPosition();
									if (nextBegin - end > 1) {
										marker.addPairedMark(begin,
															 end,
															 m2html.getMarkups(MarkupType.PLACEBOTRANS));
										begin = nextBegin;
									}
								}
								if (w2 != null) {
									int end = w2.endPosition();
									marker.addPairedMark(begin, end, m2html.getMarkups(MarkupType.PLACEBOTRANS));
								}
							}
						}
						break;
				}
			}
			sent++;
		}
	}
}
