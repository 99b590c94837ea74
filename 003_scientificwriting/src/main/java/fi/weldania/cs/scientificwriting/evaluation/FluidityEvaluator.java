package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.document.FluiditySection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedParagraph;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.ClassifiedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceFluidityType;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceWordSet;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers.FluidWordSentenceClassifier;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers.PlaceboTransitionSentenceClassifier;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers.SentenceClassifier;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers.TopicProgressionSentenceClassifier;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers.WordsetFinder;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.filters.ShortStubRemovalFilter;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup.Marker;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluator for estimating the fluidity quality of a scientific paper.
 * 
 * The evaluator tries to identify potentially disconnected sentences, which
 * need to be checked over by the user of the tool, by detecting weak links in
 * document paragraphs.
 */
public class FluidityEvaluator extends Evaluator implements Rules,
		ProgressMonitorableEvaluator {
	
	/** Number of tasks overall during the whole evaluation */
	private int EVALUATOR_TASK_COUNT = 1;

	/** Whether to output debugging information */
	private final boolean debug;

	/** The original document for which the evaluation is performed */
	private OriginalDocument originalDocument;
	/** Represents the results of the current evaluation */
	private FluidityEvaluatorResults results;
	/** The content of the document in a Fluidity-Section-like format */
	private FluiditySection modifiedFluiditySection;
	/** Classified paragraphs */
	private List<List<ClassifiedSentence>> classifiedParagraphs;
	/**
	 * The paragraphs in the document: Each paragraph cached as a list of
	 * sentences, each of which are a list of words.
	 */
	private List<CachedParagraph> cachedParagraphs;

	/**
	 * The evaluator will take into consideration this many past sentences when
	 * attempting to classify a new sentence.
	 */
	private static final int MAX_OFFSET = 3;
	/** Used to mark up the document */
	private Marker marker;

	/** Finds (partial) wordsets from sentences */
	private WordsetFinder wordsetFinder;

	/** Constructor */
	public FluidityEvaluator() {
		init();
		results = new FluidityEvaluatorResults();
		classifiedParagraphs = new ArrayList<List<ClassifiedSentence>>();
		cachedParagraphs = new ArrayList<CachedParagraph>();
		marker = new Marker(outputTagger);
		wordsetFinder = new WordsetFinder();

		// Debug output is tied to the developer-version setting, not to a separate switch.
		debug = SystemSettings.getSystemSettings().isDeveloperVersion();
	}

	/**
	 * Splits the paragraphs in the document into sentences
	 * 
	 * @throws InterruptedException
	 *             If the evaluation has been cancelled
	 */
	public void fetchParagraphs() throws InterruptedException {
		String fluidityText = originalDocument.getFluiditySection().getText();

		// Remove all citations
		fluidityText = StringUtils.removeLiteratureReferenceCitations(fluidityText);
		// Overwrites the paragraphs of the original document's section with citation-free text, so
		// the paragraphs read next and the clone both lack citations.
		originalDocument.getFluiditySection().readParagraphsFromFullText(
				fluidityText);
		List<String> paragraphs = originalDocument.getFluiditySection()
				.getParagraphs();
		modifiedFluiditySection = new FluiditySection();
		FluiditySection clone;
		try {
			// The modified section gets its paragraphs from a clone of the original section taken
			// after citation removal. If cloning fails, no paragraphs are set on it.
			clone = (FluiditySection) originalDocument.getFluiditySection()
					.clone();
			modifiedFluiditySection.setParagraphs(clone.getParagraphs());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		// With no paragraphs the task count and progress are left unchanged, and the later phases
		// iterate over nothing.
		if (CollectionUtil.isEmpty(paragraphs)) {
			// Nothing to evaluate!
			return;
		}

		int totalSentNumber = 0;

		// Split the paragraphs into sentences
		for (int i = 0; i < paragraphs.size(); i++) {
			String paragraph = paragraphs.get(i);

			// Turn the paragraph into a list of words
			List<Word> words = splitter.getWords(paragraph);

			// Split the sentences
			List<List<Word>> sentences = splitter.getSentences(words);
			cachedParagraphs.add(new CachedParagraph(sentences));
			totalSentNumber += sentences.size();
		}

		// Update number of tasks for updating the progress
		EVALUATOR_TASK_COUNT += totalSentNumber;
		// Total tasks are 1 plus the number of sentences. The fetch step reports one and each
		// sentence one (first sentence and loop). For example, paragraphs of 4, 2 and 5 sentences
		// give 12 tasks.
		EvaluationProgressMonitor.getInstance().updateTaskCount();
		progressedInEvaluation();

	}

	/**
	 * Executes the pre-processing phase, in which short stubs are removed from
	 * the cached paragraphs.
	 * 
	 * @throws InterruptedException
	 *             If the evaluation has been cancelled
	 */
	public void preProcess() throws InterruptedException {
		// For the sentence classifier
		ShortStubRemovalFilter filter = new ShortStubRemovalFilter();
		// The filter modifies the cached paragraphs in place and must run before
		// countProgressionType, which indexes into them.
		for (CachedParagraph par : cachedParagraphs) {
			par.accept(filter);
		}
	}

	/**
	 * Counts the type of (lexical) progression between adjacent sentences
	 * within each paragraph.
	 * 
	 * @throws InterruptedException
	 */
	void countProgressionType() throws InterruptedException {
		// Our classifiers
		SentenceClassifier fluidWordSentenceClassifier = new FluidWordSentenceClassifier();
		SentenceClassifier placeboTransitionSentenceClassifier = new PlaceboTransitionSentenceClassifier();

		int n;
		// Rows = paragraphs
		for (CachedParagraph inputParagraph : cachedParagraphs) {
			
			// The topic classifier is given this list while it is still being filled, so it sees
			// the earlier classifications of the same paragraph. A new one per paragraph keeps
			// context from crossing paragraph boundaries.
			List<ClassifiedSentence> outputParagraph = new ArrayList<ClassifiedSentence>();
			// Contextual sentence classifier
			TopicProgressionSentenceClassifier topicProgressionSentenceClassifier = new TopicProgressionSentenceClassifier(
					outputParagraph);

			// Input converted to output

			// Handle first sentence specially
			CachedSentence firstSentence = inputParagraph.get(0);
			// inputParagraph.get(0) requires every cached paragraph to hold at least one sentence
			// after preprocessing. A sentence counts only with three or more words.
			if (firstSentence.size() > 2) {
				outputParagraph.add(classifyDefault(firstSentence));
			} else {
				// Probably an image title or similar
				outputParagraph.add(ClassifiedSentence.EMPTY_SENTENCE);
			}

			progressedInEvaluation();

			// Iterate over all sentences
			for (n = 1; n < inputParagraph.size(); n++) {
				CachedSentence inputSentence = inputParagraph.get(n);
				debugLn("NOW SENTENCE: " + inputSentence);

				//Sentence contains more than two words
				if (inputSentence.size() > 2) {
					// Currently processed sentence, to which we assign results
					ClassifiedSentence classifiedSentence = new ClassifiedSentence(
							inputSentence);

					// Check if we have a placebo transition
					SentenceCategory sentenceCategory = placeboTransitionSentenceClassifier
							.checkSentence(inputSentence);
					// A placebo transition does not end classification. The same sentence may
					// still be classified as fluid, or by topic progression, and carry several
					// categories.
					if (sentenceCategory != null) {
						classifiedSentence.addCategory(sentenceCategory);
					}

					// Check if we have a fluid word
					sentenceCategory = fluidWordSentenceClassifier
							.checkSentence(inputSentence);
					// A fluid word settles the sentence, so topic progression is skipped and the
					// default wordset is used for the following sentences.
					if (sentenceCategory != null) {
						classifiedSentence.setWordset(wordsetFinder
								.findDefaultWordset(inputSentence));
						classifiedSentence.addCategory(sentenceCategory);

					} else {
						// Check topic progression
						int sentenceIndex = inputSentence.getIndex();
						List<Word> invertedTopic = new ArrayList<Word>();
						SentenceWordSet wordset = new SentenceWordSet();
						sentenceCategory = null;
						SentenceCategory invertedTopicSentenceCategory = null;

						// Looks back at most MAX_OFFSET sentences and never before the paragraph
						// start. It stops at the first offset that yields a category. For sentence
						// index 5 it compares with sentences 4, 3 and 2; for index 1 it compares
						// only with 0.
						for (int currentSentenceOffset = 1; sentenceCategory == null
								&& currentSentenceOffset <= sentenceIndex
								&& currentSentenceOffset <= MAX_OFFSET; currentSentenceOffset++) {
							wordset = new SentenceWordSet();

							// outputParagraph.get(sentenceIndex - offset) relies on
							// outputParagraph holding one entry per earlier sentence, in order.
							// That is why short sentences still append EMPTY_SENTENCE instead of
							// being skipped.
							wordsetFinder.fillWordsets(
									inputSentence,
									outputParagraph.get(
											sentenceIndex
													- currentSentenceOffset)
											.getWordSet(), wordset,
									currentSentenceOffset == 1 ? invertedTopic
											: null);

							// Inform the topic progression classifier of the new
							// contexts
							topicProgressionSentenceClassifier
									.setOffset(currentSentenceOffset);
							topicProgressionSentenceClassifier
									.setRelativeWordset(wordset);
							topicProgressionSentenceClassifier
									.setInvertedTopicCandidate(invertedTopic);

							// Attempt to find a matching suitable sentence from
							// the paragraph
							sentenceCategory = topicProgressionSentenceClassifier
									.checkSentence(inputSentence);
							// The first INVERTEDTOPIC match is held back and the search keeps
							// going to earlier sentences for a better match. A later INVERTEDTOPIC
							// result is not reset, so it still ends the loop.
							if (invertedTopicSentenceCategory == null
									&& sentenceCategory != null
									&& sentenceCategory.getType().equals(
											SentenceFluidityType.INVERTEDTOPIC)) {
								invertedTopicSentenceCategory = sentenceCategory;
								sentenceCategory = null;
							}
						}
						// No link was found at any offset. The sentence still gets its default
						// wordset, so later sentences can be compared against it.
						if (sentenceCategory == null
								&& invertedTopicSentenceCategory == null) {
							sentenceCategory = new SentenceCategory(
									SentenceFluidityType.DISCONNECTED, null,
									null);
							sentenceCategory
									.setRelativeWordSet(wordsetFinder
											.findDefaultWordset(inputSentence));
						} else if ((sentenceCategory == null || !sentenceCategory
								.getType().equals(SentenceFluidityType.FLUID))
								&& invertedTopicSentenceCategory != null) {
							sentenceCategory = invertedTopicSentenceCategory;
						}
						classifiedSentence.addCategory(sentenceCategory);
						// The next sentences read this wordset through outputParagraph, so it has
						// to be set before the sentence is appended.
						classifiedSentence.setWordset(sentenceCategory
								.getRelativeWordSet());
					}
					outputParagraph.add(classifiedSentence);
				} else {
					// Probably an image title or similar
					outputParagraph.add(ClassifiedSentence.EMPTY_SENTENCE);
				}

				progressedInEvaluation();
			}

			if (debug) {
				// Print out classifications
				n = 0;
				for (ClassifiedSentence ms : outputParagraph) {
					System.out.println();
					System.out.println(ms.toString());
					n++;
				}
			}
			
			classifiedParagraphs.add(outputParagraph);
		}
	}

	/**
	 * Classifies a sentence as not applicable, with just its default wordset
	 * 
	 * @param sentence
	 * @return the classified sentence
	 */
	private ClassifiedSentence classifyDefault(CachedSentence sentence) {
		SentenceWordSet wordset = wordsetFinder.findDefaultWordset(sentence);
		ClassifiedSentence classifiedSentence = new ClassifiedSentence(sentence,
				wordset);
		classifiedSentence
				.addCategory(SentenceCategory.NOT_APPLICABLE_CATEGORY);

		return classifiedSentence;
	}

	/**
	 * Performs all aspects of Fluidity Evaluation.
	 */
	@Override
	public Results evaluateAll() {
		// All per-run state is rebuilt here so the same evaluator can be run again. Clearing the
		// lists matters because the later phases only append to them.
		try {
			results = new FluidityEvaluatorResults();
			classifiedParagraphs.clear();
			cachedParagraphs.clear();
			fetchParagraphs();
			preProcess();
			countProgressionType();

			// These flags cover the whole document, not a single paragraph. They are passed to
			// both markup calls.
			boolean wasPlacebo = false;
			boolean wasInvTopic = false;
			boolean wasDiscon = false;
			boolean wasFluid = false;
			boolean wasOutOfSync = false;

			// Now, we find the paragraphs with problematic sentences
			for (int i = 0; i < classifiedParagraphs.size(); i++) {
				List<ClassifiedSentence> markedSentences = classifiedParagraphs
						.get(i);

				List<ClassifiedSentence> fluid = new ArrayList<ClassifiedSentence>();
				List<ClassifiedSentence> invTopic = new ArrayList<ClassifiedSentence>();
				List<ClassifiedSentence> outofSync = new ArrayList<ClassifiedSentence>();
				List<ClassifiedSentence> disconn = new ArrayList<ClassifiedSentence>();
				List<ClassifiedSentence> placebo = new ArrayList<ClassifiedSentence>();
				for (ClassifiedSentence cs : markedSentences) {
					for (SentenceCategory sc : cs.getCategories()) {
						// A sentence with several categories is added to several lists and can
						// appear under more than one paragraph result.
						switch (sc.getType()) {
						case FLUID:
							fluid.add(cs);
							wasFluid = true;
							break;
						case INVERTEDTOPIC:
							invTopic.add(cs);
							wasInvTopic = true;
							break;
						case OUTOFSYNC:
							outofSync.add(cs);
							wasOutOfSync = true;
							break;
						case DISCONNECTED:
							disconn.add(cs);
							wasDiscon = true;
							break;
						case PLACEBO_TRANS:
							// Placebo transitions are reported only for sentences that are not
							// also FLUID.
							if (!cs.containsCategory(SentenceFluidityType.FLUID)) {
								placebo.add(cs);
								wasPlacebo = true;
							}
							break;
						default:
							break;
						}
					}
				}

				if (fluid.size() > 0) {
					// Set main description:
					String mainPoint = "(Paragraph " + (i + 1)
							+ ") These sentences are fluid:";
					// Set explanation
					StringBuilder explanation = new StringBuilder();
					explanation.append(Messages
							.getString("FluidityEvaluator.3")); //$NON-NLS-1$

					explanation.append("<ul>");
					for (ClassifiedSentence cs : fluid) {
						List<SentenceCategory> scs = cs
								.findCategoriesByType(SentenceFluidityType.FLUID);
						for (SentenceCategory sc : scs) {
							explanation
									.append("<li>"
											+ outputTagger.greyFontStartTag + "[#"
											+ (cs.getSentenceIndex() + 1)
											+ "] " + outputTagger.greyFontEndTag
											+ " " + "<i>"
											+ cs.prettyPrintShort() + "</i>, ");
							// A FLUID category either names a related sentence with matching words
							// or carries a comment. When it has neither, only the sentence itself
							// is listed.
							if (sc.getRelatedSentence() != null) {
								explanation
										.append("<br/>with respect to the sentence "
												+ (sc.getRelatedSentence()
														.getSentenceIndex() + 1)
												+ " <i>"
												+ sc.getRelatedSentence()
														.prettyPrintShort()
												+ "</i>,"
												+ "<br/>matching the following words: "
												+ sc.getRelatedWords()
												+ "</li>");
							} else if (sc.getComment() != null) {
								explanation.append("<br/>as it "
										+ sc.getComment());
							}

						}

					}
					explanation.append("</ul>");
					results.addResult(Result.Category.POSITIVE, mainPoint,
							explanation.toString());
				}

				if (invTopic.size() > 0) {
					// Set main description:
					String mainPoint = "(Paragraph " + (i + 1)
							+ Messages.getString("FluidityEvaluator.19"); //$NON-NLS-1$
					// Set explanation
					StringBuilder explanation = new StringBuilder();
					explanation.append(Messages
							.getString("FluidityEvaluator.20")); //$NON-NLS-1$

					explanation.append("<ul>");
					for (ClassifiedSentence cs : invTopic) {
						List<SentenceCategory> scs = cs
								.findCategoriesByType(SentenceFluidityType.INVERTEDTOPIC);
						for (SentenceCategory sc : scs) {
							explanation
									.append("<li>"
											+ outputTagger.greyFontStartTag + "[#"
											+ (cs.getSentenceIndex() + 1)
											+ "] " + outputTagger.greyFontEndTag
											+ " " + "<i>"
											+ cs.prettyPrintShort() + "</i>, "
											+ "with respect to the sentence "
											+ (sc.getRelatedSentence()
													.getSentenceIndex() + 1)
											+ " <i>"
											+ sc.getRelatedSentence()
													.prettyPrintShort() + "</i>,"
											+ "<br/>matching the following words: "
											+ sc.getRelatedWords() + "</li>");
						}

					}
					explanation.append("</ul>");
					results.addResult(Result.Category.NEGATIVE, mainPoint,
							explanation.toString());
				}

				if (outofSync.size() > 0) {
					// Set main description:
					String mainPoint = "(Paragraph " + (i + 1)
							+ Messages.getString("FluidityEvaluator.35"); //$NON-NLS-1$
					// Set explanation
					StringBuilder explanation = new StringBuilder();
					explanation.append(Messages
							.getString("FluidityEvaluator.36")); //$NON-NLS-1$

					explanation.append("<ul>");
					for (ClassifiedSentence cs : outofSync) {
						List<SentenceCategory> scs = cs
								.findCategoriesByType(SentenceFluidityType.OUTOFSYNC);
						for (SentenceCategory sc : scs) {
							explanation
									.append("<li>"
											+ outputTagger.greyFontStartTag + "[#"
											+ (cs.getSentenceIndex() + 1)
											+ "] " + outputTagger.greyFontEndTag
											+ " " + "<i>"
											+ cs.prettyPrintShort() + "</i>, "
											+ "with respect to the sentence "
											+ (sc.getRelatedSentence()
													.getSentenceIndex() + 1)
											+ " <i>"
											+ sc.getRelatedSentence()
													.prettyPrintShort() + "</i>,"
											+ "<br/>matching the following words: "
											+ sc.getRelatedWords() + "</li>");
						}

					}
					explanation.append("</ul>");
					results.addResult(Result.Category.NEGATIVE, mainPoint,
							explanation.toString());
				}

				if (disconn.size() > 0) {
					// Set main description:
					String mainPoint = "(Paragraph " + (i + 1)
							+ Messages.getString("FluidityEvaluator.51"); //$NON-NLS-1$
					// Set explanation
					StringBuilder explanation = new StringBuilder();
					explanation.append(Messages
							.getString("FluidityEvaluator.52")); //$NON-NLS-1$
					explanation.append("<ul>");
					for (ClassifiedSentence ms : disconn) {
						explanation.append("<li>"
								+ outputTagger.greyFontStartTag + "[#"
								+ (ms.getSentenceIndex() + 1) + "] "
								+ outputTagger.greyFontEndTag + " " + "<i>"
								+ ms.prettyPrintShort() + "</i></li>");
					}
					explanation.append("</ul>");
					results.addResult(Result.Category.NEGATIVE, mainPoint,
							explanation.toString());
				}

				if (placebo.size() > 0) {
					// Set main description:
					String mainPoint = "(Paragraph " + (i + 1)
							+ Messages.getString("FluidityEvaluator.62"); //$NON-NLS-1$
					// Set explanation
					StringBuilder explanation = new StringBuilder();
					explanation.append("<ul>");
					for (ClassifiedSentence cs : placebo) {
						List<SentenceCategory> scs = cs
								.findCategoriesByType(SentenceFluidityType.PLACEBO_TRANS);
						for (SentenceCategory sc : scs) {

							explanation.append("<li>"
									+ outputTagger.greyFontStartTag + "[#"
									+ (cs.getSentenceIndex() + 1) + "] "
									+ outputTagger.greyFontEndTag + " "
									+ "<i>" + cs.prettyPrintShort() + "</i>, ");
							explanation.append("<br/>as it begins with: "
									+ sc.getRelatedWords() + "</li>");
						}
					}
					explanation.append("</ul>");
					results.addResult(Result.Category.INFORMATION, mainPoint,
							explanation.toString());
				}

			}

			// The marker is given copies of the section's paragraphs. The same list is used by
			// both markup calls below.
			List<String> originalParagraphs = new ArrayList<String>();
			for (String s : modifiedFluiditySection.getParagraphs()) {
				originalParagraphs.add(new String(s));
			}


			//Set the full highlighted text into the ModifiedFluiditySection
			String text = marker.getAndSetModifiedText(originalParagraphs,
					classifiedParagraphs, modifiedFluiditySection, false,
					false, wasFluid, wasInvTopic, wasOutOfSync, wasDiscon,
					wasPlacebo);

			// An empty markup means nothing was highlighted, so a placeholder message is shown
			// instead of the heading.
			if (StringUtils.emptyString(text)) {
				text = outputTagger.noHighlightingsStartTag
						+ Messages.getString("FluidityEvaluator.73") + outputTagger.noHighlightingsEndTag; //$NON-NLS-1$
			} else {
				text = "<h3>Sentence progression markup:</h3><br/>" + text;
			}

			modifiedFluiditySection.setText(text);
			results.setModifiedText(modifiedFluiditySection);

			// The second markup call uses the two true flags and is embedded in an INFORMATION
			// result, separate from the section text set above.
			results.addResult(
					Result.Category.INFORMATION,
					Messages.getString("FluidityEvaluator.75"), //$NON-NLS-1$
					"<div style=\"margin-left: 20px\"><p>" + Messages.getString("FluidityEvaluator.77") + "</p><br/>" //$NON-NLS-1$ //$NON-NLS-2$
							+ marker.getAndSetModifiedText(originalParagraphs,
									classifiedParagraphs,
									modifiedFluiditySection, true, true,
									wasFluid, wasInvTopic, wasOutOfSync,
									wasDiscon, wasPlacebo) + "</div>"); //$NON-NLS-1$
			return results;
		} catch (InterruptedException e) {
			debugLn("FLUIDITY EVALUATION INTERRUPTED");
			EvaluationProgressMonitor.getInstance()
					.completedEvaluationCancel();
		}
		// Only reached after cancellation, so callers of evaluateAll must handle a null result.
		return null;
	}

	/**
	 * Returns the number of evaluation tasks.
	 */
	@Override
	public int getTaskCount() {
		return EVALUATOR_TASK_COUNT;
	}

	/**
	 * Updates the evaluation progress bar.
	 */
	@Override
	public void progressedInEvaluation() throws InterruptedException {
		// Progress is reported only when a monitor exists, so the evaluator also runs without one,
		// as in main.
		if (EvaluationProgressMonitor.isInitialized()) {
			EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor
					.getInstance();
			evaluationProgressMonitor.progressedInEvaluation();
		}
	}

	/**
	 * Sets the document to evaluate.
	 */
	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
	}

	/**
	 * For testing
	 * 
	 * @param args
	 */
	public static void main(String... args) {

		StringUtils.removeLiteratureReferenceCitations(Messages.getString("FluidityEvaluator.81")); //$NON-NLS-1$
		FluidityEvaluator fe = new FluidityEvaluator();
	    System.out.println(	fe.morpher.stemWord(fe.tagger.tagText("approximated").get(0).get(0)));
		System.out.println(	fe.morpher.stemWord(fe.tagger.tagText("approximating").get(0).get(0)));
		System.out.println(	fe.morpher.stemWord(fe.tagger.tagText("approximations").get(0).get(0)));
	}
	


	/**
	 * Prints debugging information to error output if debug variable is true.
	 * 
	 * @param message
	 */
	private void debug(String message) {
		if (debug) {
			System.err.print(message);
		}
	}

	/**
	 * Prints a debugging newline to error output if debug variable is true.
	 */
	private void debugLn() {
		if (debug) {
			System.err.println();
		}
	}

	/**
	 * Prints debugging information followed by a debugging newline to error
	 * output if debug variable is true.
	 * 
	 * @param message
	 */
	private void debugLn(String message) {
		if (debug) {
			System.err.println(message);
		}
	}
}
