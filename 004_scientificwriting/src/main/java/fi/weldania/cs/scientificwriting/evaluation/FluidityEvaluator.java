package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.FluiditySection;
import fi.weldania.cs.scientificwriting.document.IntroductionSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.beans.Clause;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;
import fi.weldania.cs.scientificwriting.nlp.beans.Pair;
import fi.weldania.cs.scientificwriting.output.TextStyleContainer;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FluidityEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator {

	/**
	 * Must equal the number of progressedInEvaluation calls made in evaluateAll, which is one.
	 */
	private final int EVALUATOR_TASK_COUNT = 1; 
	private final boolean debug = false;
	private OriginalDocument originalDocument;
	private FluidityEvaluatorResults results;
	
	private FluiditySection outputFluidity = new FluiditySection();
	/**
	 * Holds each paragraph's tagged sentences before stub removal. The (paragraph, sentence) pairs
	 * in the category lists index into it.
	 */
	List<List<List<NumberedTaggedWord>>> paragraphs = new ArrayList<List<List<NumberedTaggedWord>>>();
	private boolean textMarked;
	//The 5 lists of (paragraph, sentence) positions, one per progression category.
	private List<Pair<Integer>> FLUID; 
	private List<Pair<Integer>> OUTOFSYNC;
	private List<Pair<Integer>> DISCONNECTED;
	private List<Pair<Integer>> INVERTEDTOPIC;
	private List<Pair<Integer>> PLACEBOTRANS;
	
	private boolean printDiagnostics = true;
	/*The map that stores why the sentences were put into a category, if printDiagnostics is set true*/
	private Map<Pair<Integer>,String> diagnostics = new HashMap<Pair<Integer>,String>();

	/**
	 * The constructor.
	 */
	public FluidityEvaluator() {
		super();
		results = new FluidityEvaluatorResults();
		// These lists are filled and never cleared, so their pairs match `paragraphs` for a single
		// evaluation of one document.
		FLUID = new ArrayList<Pair<Integer>>();
		OUTOFSYNC = new ArrayList<Pair<Integer>>();
		DISCONNECTED = new ArrayList<Pair<Integer>>();
		INVERTEDTOPIC = new ArrayList<Pair<Integer>>();
		PLACEBOTRANS = new ArrayList<Pair<Integer>>();
		textMarked = false;
	}
	
	/**
	 * Reads the paragraphs of the introduction and processes each of them with
	 * {@link #processParagraph(String, int)}, then stores the annotated output text.
	 */
	void countProgressionType() {		
			
			String text = originalDocument.getIntroduction();
			IntroductionSection introSection = originalDocument.getIntroductionSection();
			introSection.readParagraphsFromFullText(text);
			List<String> paragraphs = originalDocument.getIntroductionSection().getParagraphs();
			List<String> ouputParagraphList = new ArrayList<String>();
			// Without paragraphs, outputFluidity stays unset and every category list stays empty.
			if (CollectionUtil.isEmpty(paragraphs)) {
				return;
			}
			for (int i = 0; i < paragraphs.size(); i++) {
				ouputParagraphList.add(processParagraph(paragraphs.get(i), i));
			}
			outputFluidity.setParagraphs(ouputParagraphList);
			StringBuilder ss = new StringBuilder();
			for (String par : ouputParagraphList) {
				ss.append(par).append("<br\\><br\\>");
			}
			outputFluidity.setText(StringUtils.normalizeText(ss.toString().trim()));
	}
	
	/**
	  * Processes one paragraph.
	  * The paragraph is split into tagged sentences and each sentence into main and sub clauses,
	  * from which the topics and stresses are taken.
	  * 
	  * A sentence whose beginning contains a fluid word, a matching regex or a pronoun is registered in 'FLUID'.
	  * Otherwise, starting with the second sentence:
	  * if a current topic matches a topic/stress of the previous sentence, the sentence is registered in 'FLUID';
	  * else if a current stress matches a topic of the previous sentence, it is registered in 'INVERTEDTOPIC';
	  * else if a current topic matches a topic/stress of an earlier sentence, it is registered in 'OUTOFSYNC';
	  * else it is registered in 'DISCONNECTED'.
	  * 
	  * Finally a second pass over the sentences registers in 'PLACEBOTRANS' those that start with a placebo transition.
	  * 
	  * @param paragraph one of the text paragraphs
	  * @param noOfParagraph the index of the paragraph
	  * @return an annotated version of the paragraph
	  */
		
		private String processParagraph(String paragraph, int noOfParagraph) {
		
			System.out.println("Processing paragraph " + noOfParagraph + ": " + paragraph);
			paragraph = removeReferences(paragraph);
			List<List<NumberedTaggedWord>> originalSentences = splitToSentences(paragraph, noOfParagraph);
			// The index in this list must equal noOfParagraph. That holds because
			// countProgressionType processes paragraphs in order, once, into a list that starts
			// empty. The lookups in evaluateAll rely on it.
			paragraphs.add(originalSentences);
			
			// removeShortStubs returns exactly one entry per input sentence and reuses the same
			// word objects. So index i names the same sentence here as in originalSentences, and
			// marks added to words below appear when the output is built from originalSentences.
			List<List<NumberedTaggedWord>> sentences = removeShortStubs(originalSentences);
		
		
			List<List<Clause>> sentenceClauses = new ArrayList<List<Clause>>();					
			for (int f = 0; f < sentences.size(); f++) {
				sentenceClauses.add(new ArrayList<Clause>());
			}
			List<List<List<NumberedTaggedWord>>> sentenceClauseTopics = new ArrayList<List<List<NumberedTaggedWord>>>();
			for (int f = 0; f < sentences.size(); f++) {
				sentenceClauseTopics.add(new ArrayList<List<NumberedTaggedWord>>());
			}
			List<List<NumberedTaggedWord>> sentenceClauseStresses = new ArrayList<List<NumberedTaggedWord>>();
			for (int f = 0; f < sentences.size(); f++) {
				sentenceClauseStresses.add(new ArrayList<NumberedTaggedWord>());
			}
			List<NumberedTaggedWord> allPreviousTopicsAndStresses = new ArrayList<NumberedTaggedWord>();
			
			//for each sentence we first split it into clauses and then find the topics and stresses
			//of those clauses, before classifying the sentence.
			for (int i = 0; i < sentences.size(); i++) {
				List<NumberedTaggedWord> theSentence = sentences.get(i);
				sentenceClauses.get(i).addAll(extractMainAndSubClauses(theSentence));
				
				for (Clause clause : sentenceClauses.get(i)){
					sentenceClauseTopics.get(i).add(findTopic(clause));
				}
				
				sentenceClauseStresses.get(i).addAll(findStress(sentenceClauses.get(i)));

				//from the second sentence on, collect the topics of the previous sentence
				if (i > 0) { 
	
					for (List<NumberedTaggedWord> sentence : sentenceClauseTopics.get(i-1)) {
						for (NumberedTaggedWord word : sentence) {
							allPreviousTopicsAndStresses.add(word);
						}
					}
					
					//and the stresses of the sentence before it, together with the noun forms of its verbs
					if (i > 1) {
						for (NumberedTaggedWord word : sentenceClauseStresses.get(i-2)) {
							allPreviousTopicsAndStresses.add(word);
							if (VERB_TAGS.contains(word.tag())) {
								allPreviousTopicsAndStresses.addAll(getNounFormsOfVerb(word));
							}
						}
					}
				}
								
				//A sentence beginning with a fluid word, a matching regex or a pronoun counts as fluid.
				if (	sentenceStartsWith(theSentence, FLUID_WORDS) != null || 
						sentenceContainsRegex(theSentence, FLUID_WORDS_REGEX) || 
						sentenceContainsPartOfSpeech(theSentence, FLUID_WORDS_TAGS)) {
					
					Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i);
					FLUID.add(pair);
					if (printDiagnostics) {
						// sentenceStartsWith is called again to get the matched word. The messages
						// follow the same precedence as the test above.
						if (sentenceStartsWith(theSentence, FLUID_WORDS) != null) {
							diagnostics.put(pair, "The sentence starts with a fluid word: " + sentenceStartsWith(theSentence, FLUID_WORDS));
						} else if (sentenceContainsRegex(theSentence, FLUID_WORDS_REGEX)) {
							diagnostics.put(pair, "The sentence matches one of the regex expressions: " + FLUID_WORDS_REGEX);
						} else {
							diagnostics.put(pair, "The sentence contains a pronoun");
						}
					}
					
				} else if (i > 0) { //Beginning with the second sentence
					// Only sentences after the first reach here. The first sentence of a paragraph
					// gets a category in this pass only when its beginning is fluid.
					List<NumberedTaggedWord> topicsCurr = new ArrayList<NumberedTaggedWord>();
					for (List<NumberedTaggedWord> currTopic : sentenceClauseTopics.get(i)) {
						topicsCurr.addAll(currTopic);
					}
					//if the sentence has no topic found at all, then simply log that we couldn't find the topic and move to the next one
					if (topicsCurr.size() == 0) {
						System.err.println("Fluidity evaluator: Warning, sentence \"" + shortenSentence(theSentence.toString()) + "\" had no topic detected! sentence SKIPPED");
						continue;
					}
					
					List<NumberedTaggedWord> topicsPrev = new ArrayList<NumberedTaggedWord>();
					for (List<NumberedTaggedWord> prevTopic : sentenceClauseTopics.get(i-1)) {
						topicsPrev.addAll(prevTopic);
					}
					List<NumberedTaggedWord> topicsAndStressesPrev = new ArrayList<NumberedTaggedWord>();
					topicsAndStressesPrev.addAll(topicsPrev);
					topicsAndStressesPrev.addAll(sentenceClauseStresses.get(i-1));
					
					//Firstly check whether the current topic matches with topic or stress from the previous sentence
					List<NumberedTaggedWord> list = isSentenceTopicMatching(topicsCurr, topicsAndStressesPrev);
					if (list.size() > 0) {
								
						//mark the matching words as progression
						for (NumberedTaggedWord w : list) {
							w.addModifications(2);
						}
						
						Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i);					
						FLUID.add(pair);
						if (printDiagnostics) 
							diagnostics.put(pair, "The following topics still match with topics/stresses from the previous sentence: " + list);
						
					} else { // if the current topic does not match with previous, check whether a current stress
								// matches a topic of the previous sentence
						List<NumberedTaggedWord> stressesCurr = new ArrayList<NumberedTaggedWord>();
						for (NumberedTaggedWord word : sentenceClauseStresses.get(i)) {
							stressesCurr.add(word);
						}
						List<NumberedTaggedWord> listOfMatchingTopics = isSentenceTopicMatching(stressesCurr, topicsPrev);
						if (listOfMatchingTopics.size() > 0) {
							
							// textMarked is set only in the three non-fluid branches. A text whose
							// sentences all match fluidly gets the "no highlightings" section,
							// even though words were marked with 2.
							if (theSentence.size() > 0) textMarked = true;
							for (NumberedTaggedWord word : listOfMatchingTopics) {
								word.addModifications(10); //mark the current topic GREEN
								word.addModifications(2); //show it is progression
							}
							Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i);
							INVERTEDTOPIC.add(pair);
							if (printDiagnostics) 
								diagnostics.put(pair, "The following stresses match with topics from the previous sentence: " + listOfMatchingTopics);
						}	else {
							
							//check whether the current topic matches any of the topics/stresses from older sentences in the paragraph
							List<NumberedTaggedWord> list2 = isSentenceTopicMatching(topicsCurr,allPreviousTopicsAndStresses);
							if (list2.size() > 0) {
																		
								//mark the words as returning to an earlier topic or stress
								if (theSentence.size() > 0) textMarked = true;
								for (NumberedTaggedWord w : list2) {
									w.addModifications(6);
								}
								Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i);
								OUTOFSYNC.add(pair);
								if (printDiagnostics) 
									diagnostics.put(pair, "The following topics match with topics/stresses from one of all the previous sentences, but not the previous one: " + list2);
									
							
							} else {
										
								//mark the isolated topic words purple
								if (theSentence.size() > 0) textMarked = true;
								for (NumberedTaggedWord word : topicsCurr) {
									word.addModifications(7);
								}
								
								Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i); 
								DISCONNECTED.add(pair);
								if (printDiagnostics)
									if (topicsCurr.size() > 0) { 
										diagnostics.put(pair, "Any of the following topics does not match with topics/stresses from any of the previous sentences: " + topicsCurr);
									} else {
										diagnostics.put(pair, "Any of the following topics does not match with topics/stresses from any of the previous sentences: no topics found for this sentence!");
									}
							}
						}
					}
				}
			}
		
			
			//Second pass: flag the sentences that begin with a placebo transition.
			for (int i = 0; i < sentences.size(); i++) {
				List<NumberedTaggedWord> theSentence = sentences.get(i);
				
				if (sentenceStartsWith(theSentence, PLACEBO_TRANSITIONS) != null) {
					Pair<Integer> pair = new Pair<Integer>(noOfParagraph, i);
					PLACEBOTRANS.add(pair);
					if (printDiagnostics)
						diagnostics.put(pair, "The sentence begins with a placebo transition: " + sentenceStartsWith(theSentence, PLACEBO_TRANSITIONS));
				}
			}
		
			String paragraphText = TextStyleContainer.buildParagraphOutput(originalSentences);
			
			return paragraphText;
		}

	/**
	 * Removes stubs that might have been left in sentences where parts were removed as references. 
	 * See {@link #removeReferences(String)}
	 * If a sentence starts with a pronoun and has the word 'that' among its second to fifth words,
	 * the words up to and including 'that' are removed, unless fewer than two words would remain.
	 * 
	 * @param originalSentences sentences of the given paragraph
	 * @return the edited sentences without any stubs
	 */
	private List<List<NumberedTaggedWord>> removeShortStubs(List<List<NumberedTaggedWord>> originalSentences) {
		List<List<NumberedTaggedWord>> result = new ArrayList<List<NumberedTaggedWord>>();
		
		for (List<NumberedTaggedWord> sent : originalSentences) {
			// Every sentence must have at least one word here.
			if (Constants.TAGS_PRONOUNS.contains(sent.get(0).tag())) {
				
				boolean found = false;
				int k = 1;
				// Checks word positions 1 to 4, that is, the second to fifth words.
				for (; k < 5 && k < sent.size(); k++) {
					if ("that".equals(sent.get(k).word().toLowerCase())) {
						found = true;
						break;
					}
				}
				if (found) {
					
					// The words left after 'that' number size - k - 1, and the cut needs at least
					// two. Example: 'that' at k=2 in a 4-word sentence leaves 1 word, so the
					// sentence is kept whole. With 5 words, 2 remain and the cut is made.
					if (sent.size() < k + 3) {
						result.add(sent);
						continue;
					}
					
					List<NumberedTaggedWord> sentNew = new ArrayList<NumberedTaggedWord>();
					// sentNew holds the same word objects, which keep their original word
					// numbering.
					for (int i = k+1; i < sent.size(); i++) {
						NumberedTaggedWord word = sent.get(i);
						sentNew.add(word);
					}
					System.err.print("short stub removed, SENTENCE |" + sent + "| , changed to ");
					System.err.println(sentNew);
					
					result.add(sentNew);
					
				} else {
					result.add(sent);
				}
			} else {
				result.add(sent);
			}
		}
		return result;
	}
	
		/**
		 * Collects the stress of the sentence: the words from the first verb to the end of each
		 * sub clause and of the last main clause, leaving out prepositions, pronouns, articles,
		 * punctuation and conjunctions.
		 * @param clauses the clauses of the sentence
		 * @return the stress of the sentence
		 */
		private List<NumberedTaggedWord> findStress(List<Clause> clauses) {
	
			// Stresses of all sub clauses come first, then that of the last main clause,
			// regardless of their order in the sentence. A clause with no verb contributes
			// nothing, because the start index ends at its size.
			List<NumberedTaggedWord> result = new ArrayList<NumberedTaggedWord>();
			Clause lastMainClause = null;
			for (Clause clause : clauses) {
				if (clause.isMainClause()) {
					lastMainClause = clause;
					continue;
				}
				int indexOfFirstVerb = 0;
				for (NumberedTaggedWord word : clause) {
					if (VERB_TAGS.contains(word.tag())) { break; }
					indexOfFirstVerb++;
				}
				for (int j = indexOfFirstVerb; j < clause.size(); j++) {
					NumberedTaggedWord word = (NumberedTaggedWord)clause.get(j);
					if (!PREP_AND_PRONOUNS_TAGS.contains(word.tag())) {
						result.add(word);
					}
				}
			}
			if (lastMainClause != null) {
				int indexOfFirstVerb = 0;
				for (NumberedTaggedWord word : lastMainClause) {
					if (VERB_TAGS.contains(word.tag())) { break; }
					indexOfFirstVerb++;
				}
				for (int j = indexOfFirstVerb; j < lastMainClause.size(); j++) {
					NumberedTaggedWord word = (NumberedTaggedWord)lastMainClause.get(j);
					if (!PREP_AND_PRONOUNS_TAGS.contains(word.tag()))
						result.add(word);
				}
				return result;
			} else {
				return result;
			}
		}
	
		/**
		 * Collects the words of a main clause before its first verb, leaving out prepositions,
		 * pronouns, articles, punctuation and conjunctions. A sub clause has no topic.
		 * @param clause the clause in question
		 * @return the topic from this clause
		 */
		private List<NumberedTaggedWord> findTopic(Clause clause) {
			
			// A main clause with no verb gives all its unfiltered words as topic.
			List<NumberedTaggedWord> result = new ArrayList<NumberedTaggedWord>();
			if (clause.isMainClause()) {
				for (NumberedTaggedWord word : clause) {
					if (VERB_TAGS.contains(word.tag())) { break; }
					
					if (!PREP_AND_PRONOUNS_TAGS.contains(word.tag())) {
						result.add(word);
					}
				}
				return result;
			}
			return result;
		}
	
		/**
		 * Returns the words of the sentence before its first verb.
		 * If the sentence has no verb, all words but the last one are returned.
		 * @param sentence
		 * @return the beginning of the sentence
		 */
		private List<NumberedTaggedWord> extractSentenceBeginning(List<NumberedTaggedWord> sentence) {
			
			// With no verb the end stays at size-1, dropping only the last token. An empty
			// sentence gives subList(0, -1), which throws, so sentences must be non-empty.
			// Example: in "Then results improved ." with the verb at index 2, the result is [Then,
			// results].
			int indexOfFirstVerb = sentence.size() - 1;
			
			for (int t = 0; t < sentence.size(); t++) {
				NumberedTaggedWord word = sentence.get(t);
				if (VERB_TAGS.contains(word.tag())) { 
					indexOfFirstVerb = t;
					break; 
				}	
			}
			
			return new ArrayList<NumberedTaggedWord>(sentence.subList(0, indexOfFirstVerb));
		}
	
		/**
		 * Check if the sentence begins with one of the given words
		 * @param sentence to check
		 * @param words the words to look for
		 * @return the first matching word, or null if there is none
		 */
		private String sentenceStartsWith(List<NumberedTaggedWord> sentence, List<String> words) {
			List<NumberedTaggedWord> sentenceBeginnging = extractSentenceBeginning(sentence);
			// The first entry in list order that matches is returned, so list order decides the
			// word named in diagnostics.
			for (String s : words) {
				if (matcher.doesSentenceStartWith(sentenceBeginnging, s, false)) {
					return s; 
				}
			}
			return null;
		}
	
		/**
		 * Check if the beginning of the sentence contains a word with one of the given part-of-speech tags
		 * @param theSentence to check
		 * @param fluidWordsTags the tags to look for
		 * @return true if such a word was found
		 */
		private boolean sentenceContainsPartOfSpeech(List<NumberedTaggedWord> theSentence, List<String> fluidWordsTags) {
			List<NumberedTaggedWord> sentenceBeginnging = extractSentenceBeginning(theSentence);
			for (String tag : fluidWordsTags) {
				if (matcher.doesSentenceContainPartOfSpeech(sentenceBeginnging, tag)) return true;
			}
			return false;
		}
		
		/**
		 * Check if the beginning of the sentence matches one of the progression regexes
		 * @param theSentence
		 * @param fluidWordsRegexes
		 * @return true if a regex matched
		 */
		private boolean sentenceContainsRegex(List<NumberedTaggedWord> theSentence, List<String> fluidWordsRegexes) {
			List<NumberedTaggedWord> sentenceBeginnging = extractSentenceBeginning(theSentence);
			for (String regex : fluidWordsRegexes) {
				if (matcher.doesSentenceContainRegex(sentenceBeginnging, regex, false)) return true;
			}
			return false;
		}

	
		/**
		 * Finds the words of the first list that match any word of the second list, ignoring the exact tag.
		 * 
		 * @param compareMe the words to compare
		 * @param withThese the words to compare with
		 * @return the matching words of compareMe, each at most once
		 */
		private List<NumberedTaggedWord> isSentenceTopicMatching(List<NumberedTaggedWord> compareMe, List<NumberedTaggedWord> withThese) {
			List<NumberedTaggedWord> result = new ArrayList<NumberedTaggedWord>();
			// The result keeps the order of compareMe. Callers mark these compareMe words, never
			// the words of withThese.
			for (NumberedTaggedWord ntw : compareMe) {
				for (NumberedTaggedWord nt2 : withThese) {
					if (ntw.matchesIgnoreExactTag(nt2) && !result.contains(ntw)) {
						result.add(ntw);
					}
				}
			}
			return result;
		}

	
	MatcherUtil matcher = MatcherUtil.getInstance();

	static final List<String> PLACEBO_TRANSITIONS = 
		Arrays.asList(new String[] {
			"also", "another", "And", 
			"The above mentioned", "The latter", "The former", "On the other hand",
			"Additionally", "The other", "Other", 
			"Moreover", "Furthermore", "In addition", "To add"} );
	
	static final List<String> FLUID_WORDS = 
		Arrays.asList(new String[]{
			"Firstly", 
			"The first", 
			"First",
			"then", 
			"Finally",
			"After", 
			"Subsequently", 
			"Eventually",
			"Lastly", 
			"In the first",
			"initially", 
			"Next",
			"The next",
			
			"The last",
			"Last",
			"Following",
			"Once",
			"Before",
			"During",
			"While",
			"Now", 
			"Until",
			"Meanwhile", 
			"Afterward",
			"As soon as",
			"Consequently",
			"The reason",
			
			"along these lines",
			"In a certain sense",
			"In a way",
			"So",
			"Then",
			"Unexpectedly",
			"As expected",
			"Interestingly",
			"Surprisingly",
			"Curiously",
			"it follows",
			"As a consequence",
			"For this reason",
			"Because",
			
			"Yet",
			"However",
			"Nevertheless",
			"In contrast",
			"But",
			"Admittedly",
			"Besides",
			"Be that as it may",
			"Nonetheless",
			"Ultimately",
			"In comparison",
			"Although",
			"Whereas",
			"Regardless",
			"WHile",
			"Despite",
			"Even though",
			"Conversely",
			"Still",
			
			"In short",
			"In other words",
			"In summary",
			"To sum up",
			"To summarize",
			"To put it another way",
			"To put it succinctly",
			"to conclude",
			"In conclusion",
			"all in all",
			"Indeed",
			"So far",
			
			"Again",
			"Up\tto now",
			
			"In a similar",
			"For example",
			"It is as if",
			"To illustrate",
			"In the same way",
			"Likewise",
			"Similarly",
			"To explain",
			"For instance", 
			"figure", "Equally",
			"In particular",
			"Specifically" });
	
	static final List<String> FLUID_WORDS_REGEX = 
		Arrays.asList(new String[]{
				"such(?!( as))",
				"[1-9]+\\)",
				"\\([1-9]+\\)",
				"[A-Z]+\\)",
				"\\([A-Z]+\\)",
				"first", 
				"second",
				"third",
				"fourth",
				"[1-9]*1st",
				"[1-9]*2nd",
				"[1-9]*3rd",
				"[4-9]th",
				"[1-9]+0th"
		});
		
		
	static final List<String> FLUID_WORDS_TAGS = new ArrayList<String>();
	

	
	private static final List<String> VERB_TAGS = new ArrayList<String>();
	/**
	 * Despite the name, this list also holds article, punctuation and conjunction tags. Topic and
	 * stress extraction both drop words with these tags.
	 */
	private static List<String> PREP_AND_PRONOUNS_TAGS = new ArrayList<String>();
	
	static {
		// Pronoun tags make a sentence fluid when such a word appears before the first verb.
		FLUID_WORDS_TAGS.addAll(Constants.TAGS_PRONOUNS);
		VERB_TAGS.addAll(Constants.TAGS_VERBS);
		PREP_AND_PRONOUNS_TAGS.addAll(Constants.TAGS_PREPOSITIONS);
		PREP_AND_PRONOUNS_TAGS.addAll(Constants.TAGS_PRONOUNS);
		PREP_AND_PRONOUNS_TAGS.addAll(Constants.TAGS_ARTICLES);
		PREP_AND_PRONOUNS_TAGS.addAll(Constants.TAGS_PUNCTUATION);
		PREP_AND_PRONOUNS_TAGS.addAll(Constants.TAGS_CONJUNCTIONS);
	}
	
	private static List<String> subclauseIndicators = Arrays.asList(new String[] {
		"if",
		"since", 
		"given that",
		"when",
		"although",
		"because of",
		"because",
		"instead of",
		"while",
		"that",
		", which"

	});
	
	private static List<String> independentClauseIndicators = Arrays.asList(new String[] {
		", but"
	});

	/**
	 * Splits a sentence at most once, into two clauses. Sub-clause indicators are tried in list
	 * order, and the first one found past position 0 wins, whatever its place in the sentence. So
	 * "because of" is tried before "because". ", but" yields two main clauses. With no indicator,
	 * the whole sentence is one main clause.
	 */
	private List<Clause> extractMainAndSubClauses(List<NumberedTaggedWord> sentence) {
		List<Clause> result = new ArrayList<Clause>();
		for (String indicator : subclauseIndicators) {
			int indicatorPos = matcher.indexOf(sentence, indicator, false);
			// Position 0 is not a split point, so the first clause is never empty.
			if (indicatorPos > 0) {
				Clause clause = new Clause(true);
				for (int i = 0; i < indicatorPos; i++) {
					clause.add(sentence.get(i));
				}
				result.add(clause);
				
				Clause subClause = new Clause(false);
				String[] parts = indicator.split("\\s");
				
				// Skips the indicator itself, one token per whitespace-separated part. For
				// example, "given that" skips 2 tokens.
				for (int i = indicatorPos + parts.length; i < sentence.size(); i++) {
					subClause.add(sentence.get(i));
				}
				
				result.add(subClause);
				return result;
			}
		}
		for (String independentIndicator : independentClauseIndicators) {
			int independentPos = matcher.indexOf(sentence, independentIndicator, false);
			if (independentPos > 0) {
				Clause clause = new Clause(true);
				for (int i = 0; i < independentPos; i++) {
					clause.add(sentence.get(i));
				}
				result.add(clause);
				
				// Both halves are main clauses. findStress therefore uses only the second half,
				// while findTopic takes topics from both.
				Clause secondClause = new Clause(true);
				String[] parts = independentIndicator.split("\\s");
				
				for (int i = independentPos + parts.length; i < sentence.size(); i++) {
					secondClause.add(sentence.get(i));
				}
				
				result.add(secondClause);
				return result;
			}
		}
		Clause c = new Clause(true);
		c.setWords(sentence);
		result.add(c);
		return result;
	}

	private List<NumberedTaggedWord> getNounFormsOfVerb(NumberedTaggedWord word) {
		List<NumberedTaggedWord> result = new ArrayList<NumberedTaggedWord>();
		//noun forms are not derived; always empty
		return result;
	}

	private String removeReferences(String paragraph) {
		// References are stripped before tagging, which can leave the stubs that removeShortStubs
		// trims. Word numbering refers to this stripped text.
		return paragraph.replaceAll(StringUtils.getLiteratureReferenceCitationRegex(), "");
	}

	/**
	 * Function to split a text paragraph into sentences and tag those words.
	 * 
	 * @param paragraphText
	 * @param noOfParagraph the index of the paragraph
	 * @return list of sentences
	 */
	private List<List<NumberedTaggedWord>> splitToSentences(String paragraphText, int noOfParagraph) {
		
		List<List<Word>> listOfSentences = splitter.getSentences(new StringReader(paragraphText));
		List<List<NumberedTaggedWord>> listOfTaggedSentences = new ArrayList<List<NumberedTaggedWord>>();
		for (int noOfSent = 0; noOfSent < listOfSentences.size(); noOfSent++) {
			List<Word> currentSentence = listOfSentences.get(noOfSent);
			List<TaggedWord> sent = tagger.tagWords(currentSentence);
			
			List<NumberedTaggedWord> numbSent = new ArrayList<NumberedTaggedWord>();
			for (int i = 0; i < sent.size(); i++) {
				TaggedWord tw = sent.get(i);
				// Each word keeps its paragraph, sentence and word index. Sentence numbers count
				// sentences as split here, before stub removal.
				NumberedTaggedWord ntg = new NumberedTaggedWord(tw, noOfParagraph, noOfSent, i);
				numbSent.add(ntg);
			}
			listOfTaggedSentences.add(numbSent);
		}
		return listOfTaggedSentences; //the sentences that are list of words
	}

	
	
	@Override
	public Results evaluateAll() {
		
		try {
			
			countProgressionType();
			// Progress is reported once, after all paragraphs are processed, matching
			// EVALUATOR_TASK_COUNT.
			progressedInEvaluation();
			
			if (textMarked) {
				StringBuilder modifiedText = new StringBuilder();
				modifiedText.append(outputTagger.legendTableStartTag
						+ "You will find words highlighted in your text.")
						.append("<ul>")				
						.append("<li>Words that show sentence progression are <b>bolded</b> and in their original colour")
						.append("<li>Words that show an isolated topic are coloured in ").append(outputTagger.purple("purple"))
						.append("<li>Words that are probably in wrong place (reader already familiar with them) are coloured in ")
							.append(outputTagger.bold(outputTagger.green("green and are bolded")))
						.append("<li>Words showing that you are returning to previous topic or stress after some disruptive sentences are coloured in ").append(outputTagger.orange("orange"))
				.append("</ul>")
				.append(outputTagger.legendTableEndTag);
					
				// The legend is prepended only when a non-fluid mark was made.
				outputFluidity.setText(modifiedText + "<p>" + outputFluidity.getText() + "</p>");
				results.setModifiedText(outputFluidity);
				results.addResult(Result.Category.INFORMATION, "All words that remain in their original colour " +
						"but are bolded are the words you used to establish a progression between a sentence " +
						"and the next.");
			
			} else {
				
				FluiditySection section = new FluiditySection();
				section.setText(outputTagger.noHighlightingsStartTag + "No highlightings were needed to do to this section." + outputTagger.noHighlightingsEndTag);
				results.setModifiedText(section);
			}
			
			// Category messages are added in a fixed order: disconnected, inverted topic, placebo
			// transition, out of sync. Fluid sentences get no message. Shown positions are
			// 1-based. Sentence text comes from `paragraphs`, so it is the text before stub
			// removal.
			StringBuffer result = new StringBuffer();
			if (DISCONNECTED.size() > 0) {
				boolean plurar = DISCONNECTED.size() > 1;
				result.append("The following sentence" + (plurar ? "s " : " ") + 
						(plurar ? "have" : "has") + " been coloured in purple. " +
						(plurar ? "They have" : "It has") + " an isolated topic that " +
						"seems disconnected from the rest of the paragraph.<ul>");
				
				for (Pair<Integer> pair : DISCONNECTED) {
				
					int noOfPar = pair.getX();
					int noOfSent = pair.getY();
					String theSentence = paragraphs.get(noOfPar).get(noOfSent).toString();
					theSentence = StringUtils.normalizeText(theSentence);
					String shortSentence = shortenSentence(theSentence);
					result.append("<li>paragraph " + (noOfPar+1) + ", sentence " + (noOfSent+1) + " " +
							"\"" + shortSentence + "\"</li>");
					
					if (printDiagnostics) 
						result.append("The reason: " + diagnostics.get(pair));
					
				}
				
				result.append("</ul>See if " + (plurar ? "they" : "it") + " really need to be in this paragraph " +
						"and whether it is necessary to relocate elsewhere to establish a better " +
						"connection between that sentence and the " +
						"sentence that precedes it.");
				
				results.addResult(result.toString());
				result = new StringBuffer();
			}
			if (INVERTEDTOPIC.size() > 0) {
				boolean plurar = INVERTEDTOPIC.size() > 1;
				result.append("The following sentence" + (plurar ? "s " : " ") + 
						(plurar ? "have" : "has") + " a word in green that is bolded. That word is " +
						"probably at the wrong place. The reader is already familiar with this word, " +
						"but you mention that word in a stressed position at the end of" +
						"\ta clause or sentence.<ul>");
				
				for (Pair<Integer> pair : INVERTEDTOPIC) {
				
					int noOfPar = pair.getX();
					int noOfSent = pair.getY();
					String theSentence = paragraphs.get(noOfPar).get(noOfSent).toString();
					theSentence = StringUtils.normalizeText(theSentence);
					String shortSentence = shortenSentence(theSentence);
					result.append("<li>paragraph " + (noOfPar+1) + ", sentence " + (noOfSent+1) + " " +
							"\"" + shortSentence + "\"</li>");
					if (printDiagnostics) 
						result.append("The reason: " + diagnostics.get(pair));
					
				}
				
				result.append("</ul>The bolded green words may indicate that you are returning " +
						"to an already presented topic after some" +
						"\tdisruption. See whether that disruption is essential . If not," +
						"\treorganize the sentences to keep together sentences with the " +
						"same topic or subtopic.");
				
				results.addResult(result.toString());
				result = new StringBuffer();
			}
			if (PLACEBOTRANS.size() > 0) {
				boolean plurar = PLACEBOTRANS.size() > 1;
				result.append("Pay attention to the below sentence" + (plurar ? "s " : " ") + ". " + 
						(plurar ? "They" : "It") + " start with a transition word that " +
						"introduces possibly completely new" +
						"\tinformation not expected by " +
						"the reader.<ul>");
				
				for (Pair<Integer> pair : PLACEBOTRANS) {
				
					int noOfPar = pair.getX();
					int noOfSent = pair.getY();
					String theSentence = paragraphs.get(noOfPar).get(noOfSent).toString();
					theSentence = StringUtils.normalizeText(theSentence);
					String shortSentence = shortenSentence(theSentence);
					result.append("<li>paragraph " + (noOfPar+1) + ", sentence " + (noOfSent+1) + " " +
							"\"" + shortSentence + "\"</li>");
					if (printDiagnostics) 
						result.append("The reason: " + diagnostics.get(pair));
					
				}
				
				result.append("</ul>Transition words such as \"in addition\", \"moreover\", \"Furthermore\"... "
					+ "often hide progression problems. " + 
						"See if you can connect this sentence to the previous one " +
						"in a better way. You might have to rewrite the paragraph. " +
						"I recommend that you indentify the main topic of this paragraph " +
						"(often the word that reappears the most frequently) and " +
						"restructure your sentences by trying to keep that topic at " +
						"the head of as many\tof your paragraph sentences " +
						"as possible before changing topic.");
				
				results.addResult(result.toString());
				result = new StringBuffer();
			}
			if (OUTOFSYNC.size() > 0) {
				boolean plurar = OUTOFSYNC.size() > 1;
				result.append("The following sentence" + (plurar ? "s " : " ") +
						(plurar ? "have" : "has") + " a word coloured in orange. " +
						(plurar ? "They have" : "It has") + " a previous topic or stress that " +
						"you are returning to after some disruptive sentence(s).<ul>");
				
				for (Pair<Integer> pair : OUTOFSYNC) {
				
					int noOfPar = pair.getX();
					int noOfSent = pair.getY();
					String theSentence = paragraphs.get(noOfPar).get(noOfSent).toString();
					theSentence = StringUtils.normalizeText(theSentence);
					String shortSentence = shortenSentence(theSentence);
					result.append("<li>paragraph " + (noOfPar+1) + ", sentence " + (noOfSent+1) + " " +
							"\"" + shortSentence + "\"</li>");
					if (printDiagnostics) 
						result.append("The reason: " + diagnostics.get(pair));
					
				}
				
				result.append("</ul>Make sure you reposition this sentence " +
						"so that you keep together all the sentences that are " +
						"about the same topic.");
				
				results.addResult(result.toString());
				result = new StringBuffer();
			}
			
		} catch (InterruptedException e) {
			System.out.println("FLUIDITY EVALUATION INTERRUPTED");
			EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
			// Returns null after notifying the monitor, so callers must handle a null result.
			return null;
		}
			
		return results;
	}

	
	
	/**
	 * Text of fewer than 15 whitespace-separated tokens is returned whole. Longer text keeps the
	 * first and last six tokens; e.g. 20 tokens give tokens 1-6, "...", then tokens 15-20.
	 */
	private String shortenSentence(String theSentence) {
		String[] sent = theSentence.split("\\s");
		if (sent.length < 15) return theSentence;
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			str.append(sent[i]).append(" ");
		}
		str.append("... ");
		for (int i = sent.length-6; i < sent.length; i++) {
			str.append(sent[i]).append(" ");
		}
		return str.toString().trim();
	}

	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
	}
	
	@SuppressWarnings("unused")
	private String prettyPrintEvaluationState() {
		
		StringBuilder str = new StringBuilder();
		str.append("THE TEXT:\n").append(originalDocument.getIntroduction()).append("\n");

		for (int k = 0; k < paragraphs.size(); k++) {
			str.append("\nTHE SENTENCES in Paragraph ").append(k).append(":\n");
			int i = 0;
			for (List<NumberedTaggedWord> set : paragraphs.get(k)) {
				str.append(i).append(": ").append(set.toString()).append("\n");
				i++;
			}
			
			str.append("\nMETRIC VARIABLES:\n");
			str.append("FLUID: ").append(FLUID).append("\n");
			str.append("OUTOFSYNC: ").append(OUTOFSYNC).append("\n");
			str.append("PLACEBOTRANS: ").append(PLACEBOTRANS).append("\n");
			str.append("INVERTEDTOPIC: ").append(INVERTEDTOPIC).append("\n");
			str.append("DISCONNECTED: ").append(DISCONNECTED).append("\n");
			
		}
		
		str.append("\nOUTPUT TEXT:\n");
		str.append(outputFluidity.getText()).append("\n");
		
		
		return str.toString();
	}

	@Override
	public int getTaskCount() {
		return EVALUATOR_TASK_COUNT;
	}

	@Override
	public void progressedInEvaluation() throws InterruptedException {
		if (EvaluationProgressMonitor.isInitialized()) {
			EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();
			evaluationProgressMonitor.progressedInEvaluation();
		}
	}

}
