/*
 * Evaluates the heading structure of a paper and produces feedback messages plus an HTML rendering
 * of the outline. evaluateAll first tags and stems the title, the abstract and every section
 * heading and text into two maps keyed by heading text. It then runs a fixed sequence of checks
 * that each fill instance fields: title keywords against headings, runs of contributive sections,
 * word shares per section, the deepest heading level, heading words missing from the abstract,
 * acronyms and non-informative words. createResults reads those fields last and turns them into
 * positive, negative and informational results. The document must be set before evaluateAll, while
 * title keywords and abstract text are optional and only enable extra checks; several steps also
 * change flags on the document's own Section objects.
 */
package fi.weldania.cs.scientificwriting.evaluation.structure;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.evaluation.Evaluator;
import fi.weldania.cs.scientificwriting.evaluation.Messages;
import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.evaluation.beans.TitleKeyword;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.nlp.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StructureEvaluator extends Evaluator implements Rules,
		ProgressMonitorableEvaluator {
	/**
	 * Matches the nine progressedInEvaluation calls made in the non-empty branch of evaluateAll.
	 */
	private final int EVALUATOR_TASK_COUNT = 9;
	/**
	 * Only keywords whose reflectsContribution equals 1 are used, see
	 * getContributiveTitleKeywords.
	 */
	private List<TitleKeyword> titleKeywords;
	private String abstractSectionText;
	private OriginalDocument originalDocument;
	private List<Section> allButStandardHeadingSections;
	private List<Section> standardHeadingSections;
	private StructureEvaluatorResults results;
	/**
	 * Tagger output per text, keyed by heading text plus HEADING_TEXT or SECTION_TEXT, or by
	 * AbstractSectionText for the abstract; stemmedTexts uses the very same keys, so a key built
	 * for one map reads the other.
	 */
	private Map<String, List<List<TaggedWord>>> taggedTexts = new HashMap<String, List<List<TaggedWord>>>(
			100);
	private Map<String, List<List<String>>> stemmedTexts = new HashMap<String, List<List<String>>>(
			100);
	/**
	 * Public, but preProcessMaterials overwrites it from the title keywords on every run, so a
	 * value set from outside before evaluateAll has no effect on what is computed.
	 */
	public boolean includeMetricsThatNeedContributiveTitleKeywords;
	private List<String> contributiveTitleKeywords;
	private List<String> contributiveTitleKeywordsNotFoundInStructure;
	private List<Section> contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading;
	/**
	 * Filled as a side effect of the heading check in the title comparison and read by
	 * addModifiedText to add the blue Keywords marker.
	 */
	private List<Section> allSectionsContainingContributiveTitleKeywordsInTheHeadings;
	private List<String> contributiveStructureWordsNotInTitleKeywords;
	private List<List<Section>> coreOfContributionGroups;
	private int totalWordCount;
	/**
	 * Words under a section including the text of its subsections, while totalWordCount adds only
	 * each listed section's own text.
	 */
	private HashMap<Section, Integer> wordCounts;
	/**
	 * Rounded percentage of totalWordCount for each key in wordCounts.
	 */
	private HashMap<Section, Integer> wordDistributions;
	private int wordsUnderContributiveHeadings;
	private int percentageOfWordsUnderContributiveHeadings;
	private List<Section> contributiveSections;
	private List<Section> contributiveSectionsWithTooBigPortionOfTotalWords;
	private List<Section> sectionsWithMinorPortionOfTotalWords;
	private boolean deepestLevelHasCoreOfContribution;
	private boolean structureHasAcronyms;
	/**
	 * Non-informative words exactly as they matched, collected across all headings; the lowercase
	 * list next to it holds the same words lowercased without duplicates and is what the feedback
	 * lists.
	 */
	private List<String> NoninformativekeywordsInHeadings;
	private List<String> NoninformativekeywordsInHeadingsLowercase = new ArrayList<String>();
	// Unique lowercase non-informative keywords in insertion order
	Set<String> uniqueNoninformativeKeywords = new LinkedHashSet<String>();
	/**
	 * Stemmed heading words not found in the abstract; repeats are kept, and
	 * getWordsWithOccurrences turns them into counts.
	 */
	private List<String> wordsThatAreInStructureButNotInAbstract;
	/**
	 * Holds one inner list of standard heading identifiers, in the sentence-shaped form the
	 * matcher calls take.
	 */
	private List<List<String>> standardHeadingIdentifiers;
	private static List<String> PREP_AND_PRON_AND_NUM_TAGS = new ArrayList<String>();

	static {
		// Tags of words that the abstract comparison ignores, filled once at class load from three
		// tag lists in Constants.
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_PREPOSITIONS);
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_PRONOUNS);
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_NUMBERS);
	}

	/**
	 * Nothing here is reset by evaluateAll, so values such as totalWordCount and lists such as
	 * coreOfContributionGroups build on any earlier run of the same instance.
	 */
	public StructureEvaluator() {
		titleKeywords = new LinkedList<TitleKeyword>();
		abstractSectionText = "";
		results = new StructureEvaluatorResults();
		taggedTexts = new HashMap<String, List<List<TaggedWord>>>();
		stemmedTexts = new HashMap<String, List<List<String>>>();
		this.includeMetricsThatNeedContributiveTitleKeywords = false;
		this.allButStandardHeadingSections = new LinkedList<Section>();
		this.standardHeadingSections = new LinkedList<Section>();
		this.contributiveTitleKeywords = new LinkedList<String>();
		this.contributiveTitleKeywordsNotFoundInStructure = new LinkedList<String>();
		this.contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = new LinkedList<Section>();
		this.allSectionsContainingContributiveTitleKeywordsInTheHeadings = new LinkedList<Section>();
		this.contributiveStructureWordsNotInTitleKeywords = new LinkedList<String>();
		this.coreOfContributionGroups = new LinkedList<List<Section>>();
		totalWordCount = 0;
		wordCounts = new HashMap<Section, Integer>();
		wordDistributions = new HashMap<Section, Integer>();
		wordsUnderContributiveHeadings = 0;
		percentageOfWordsUnderContributiveHeadings = 0;
		contributiveSections = new LinkedList<Section>();
		contributiveSectionsWithTooBigPortionOfTotalWords = new LinkedList<Section>();
		sectionsWithMinorPortionOfTotalWords = new LinkedList<Section>();
		deepestLevelHasCoreOfContribution = false;
		structureHasAcronyms = false;
		NoninformativekeywordsInHeadings = new LinkedList<String>();
		wordsThatAreInStructureButNotInAbstract = new LinkedList<String>();
		standardHeadingIdentifiers = new LinkedList<List<String>>();
	}

	@Override
	public int getTaskCount() {
		return EVALUATOR_TASK_COUNT;
	}

	@Override
	public Results evaluateAll() {
		// An empty outline short-circuits to a single instruction message with empty modified text
		// and reports no progress. Otherwise preProcessMaterials must come first, because every
		// later step reads the tagged and stemmed maps, the split of standard and other headings
		// and the keyword flag it sets; createResults must come last since it only reads the
		// fields the checks fill.
		System.out.println("Starting structure evaluation");
		if (originalDocument.getStructureSection().getSections().size() == 0) {
			results = new StructureEvaluatorResults();
			results.addResult("Please, define the structure of your paper in Structure -tab of My Paper to get results.");
			results.setModifiedText(new StructureSection());
			results.getModifiedText().setText("");
		} else {
			try {
				preProcessMaterials();
				progressedInEvaluation();
				if (this.includeMetricsThatNeedContributiveTitleKeywords) {
					compareContributiveWordsInTitleAndStructure();
				}
				progressedInEvaluation();
				countCoreOfContributionGroups();
				progressedInEvaluation();
				calculateWordDistributions();
				progressedInEvaluation();
				checkIfDeepestLevelOfIndentationContainsCoreOfContribution();
				progressedInEvaluation();
				compareStructureWordsToAbstract();
				progressedInEvaluation();
				checkIfStructureHasAcronyms();
				progressedInEvaluation();
				checkIfStructureHasnonInformativeKeywords();
				progressedInEvaluation();
				createResults();
				progressedInEvaluation();
				System.out.println("Ending structure evaluation");
			} catch (InterruptedException ine) {
				// An interrupt from the progress monitor skips the remaining steps; since results
				// only gets entries in createResults, an interrupt before it returns results
				// without this run's findings.
				ine.printStackTrace();
			}
		}
		return results;
	}

	private void checkIfStructureHasnonInformativeKeywords() {
		// The flag set here on each matching non-standard heading drives the yellow marking in
		// addModifiedText.
		for (Section section : this.allButStandardHeadingSections) {
			if (checknonInformativeKeywords(section.getHeadingText())) {
				section.setContainsNonInformativekeywords(true);
			}
		}
	}

	private boolean checknonInformativeKeywords(String text) {
		Boolean found = false;
		for (int i = 0; i < Constants.nonInformativeWordslist.length; i++) {
			// Each list entry is a stem followed by any run of the letters e, s, i, n, g, t, o in
			// any order, between word boundaries; for a made-up entry describ, both describes and
			// describing would match. Matching ignores case, and find stops at the first hit per
			// entry.
			String REGEX = "\\b" + Constants.nonInformativeWordslist[i]
					+ "[esingtion]{0,}" + "\\b";
			Pattern pattern = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
			Matcher textMatcher = pattern.matcher(text);
			if (textMatcher.find()) {
				// This duplicate check is case sensitive, so Method and method are both kept here;
				// the lowercase pass below merges them.
				if (!(NoninformativekeywordsInHeadings.contains(textMatcher
						.group(0)))) {
					NoninformativekeywordsInHeadings
							.add(textMatcher.group());
				}

				found = true;
			}
		}
		// lowercases the found keywords and keeps each one only once
		for(String keyword: NoninformativekeywordsInHeadings){
			NoninformativekeywordsInHeadingsLowercase.add(keyword.toLowerCase());
		}
		// The LinkedHashSet persists across calls, so after each call the lowercase list is
		// rebuilt from it and holds every lowercase keyword seen so far in first-seen order.
		uniqueNoninformativeKeywords.addAll(NoninformativekeywordsInHeadingsLowercase);
		NoninformativekeywordsInHeadingsLowercase.clear();
		NoninformativekeywordsInHeadingsLowercase.addAll(uniqueNoninformativeKeywords);
		// True if at least one entry matched this heading, even when the word was already recorded
		// from another heading.
		return found;
	}

	private void checkIfStructureHasAcronyms() {
		// Headings containing lowercase letters get their acronyms directly; all-uppercase
		// headings can only be checked against acronyms found in the introduction, or in the
		// abstract when the introduction is null or empty.
		List<String> sectionAcronyms = new ArrayList<String>();
		// Here is a tmp variable to store the acronyms found in the
		// Introduction or Abstract of the article
		List<String> tempAcronyms = null;
		Matcher mLowercase = null;
		Pattern lowercase = Pattern.compile("[a-z]+");
		for (Section section : this.originalDocument.getStructureSection()
				.getSections()) {
			// Here we check if structure heading is written all in UPPERCASE
			// then it's impossible to check if word is acronym or not
			mLowercase = lowercase.matcher(section.getHeadingText());
			// If heading contains lowercase letters than we find acronym from
			// that heading
			if (mLowercase.find()) {
				sectionAcronyms = getAcronyms(section.getHeadingText());
				if (!sectionAcronyms.isEmpty()) {
					// setAcronyms replaces whatever list the section had.
					section.setAcronyms(sectionAcronyms);
					this.structureHasAcronyms = true;
				}
			// If whole heading is written in uppercase, then check if it contains
			// acronym from Introduction or Abstract
			} else {
				// The reference acronyms are extracted lazily, at most once per call, on the first
				// all-uppercase heading.
				if (tempAcronyms == null) {
					tempAcronyms = new ArrayList<String>();
					if (this.originalDocument.getIntroduction() != null && !this.originalDocument.getIntroduction().isEmpty()) {
						tempAcronyms = getAcronyms(this.originalDocument
							.getIntroduction());
					} else if(this.originalDocument.getAbstract() != null && !this.originalDocument.getAbstract().isEmpty()) {
						tempAcronyms = getAcronyms(this.originalDocument
								.getAbstract());
					}
				}
				if (!tempAcronyms.isEmpty()) {
					for (String word : tempAcronyms) {
						// Check if list of acronyms icludes acronyms form heading
						if (section.getHeadingText().contains(word)) {
							// contains is a plain substring test, so a reference acronym also
							// counts when it sits inside a longer uppercase word; hits are
							// appended to the section's existing acronym list.
							sectionAcronyms = section.getAcronyms();
							sectionAcronyms.add(word);
							section.setAcronyms(sectionAcronyms);
							this.structureHasAcronyms = true;
						}
					}
				}
			}

		}
	}

	private List<String> getAcronyms(String text) {
		List<String> acronyms = new ArrayList<String>();
		// A match is a run of two or more capitals extended on both sides up to whitespace or
		// punctuation such as periods, commas, parentheses, semicolons and quotes; Using XML-based
		// parsers yields XML-based, and (HTTP) yields HTTP.
		Pattern acronym = Pattern.compile("[^.,();\"'\\s]*[A-Z]{2,}[^.,();!\"'\\s]*");
		Matcher matchAcronyms = acronym.matcher(text);
		while (matchAcronyms.find()) {
			// check if list already includes value that is found from the text
			if (!(acronyms.contains(matchAcronyms.group(0)))) {
				acronyms.add(matchAcronyms.group(0));
			}
		}
		return acronyms;
	}

	private void compareStructureWordsToAbstract() {
		// Headings are read in stemmed form through their HEADING_TEXT key, so they reflect the
		// filtering done in tagTexts.
		for (Section section : this.allButStandardHeadingSections) {
			compareHeadingToAbstract(stemmedTexts
					.get(this.getKeyForTaggedSectionHeading(section
							.getHeadingText())));
		}

	}

	private void compareHeadingToAbstract(List<List<String>> headingWords) {
		for (List<String> sentence : headingWords) {
			for (String word : sentence) {
				boolean check = checkforGeneralwordsandAuxiliaryVerbs(word);
				if (check) {
					continue;
				} else {
					// Words matched by a general or auxiliary-verb pattern were skipped above.
					// Each remaining word is tagged on its own and kept when absent from the
					// stemmed abstract and not tagged as preposition, pronoun or number; a word
					// the tagger splits into several tokens can be added once per token, and
					// repeats across headings are all kept.
					List<List<TaggedWord>> listTagged = tagger.tagText(word);
					for (List<TaggedWord> sent : listTagged) {
						for (TaggedWord wordTag : sent) {
							if (!matcher.isMorphedWordInAMorphedText(word,
									stemmedTexts.get("AbstractSectionText"))
									&& !(PREP_AND_PRON_AND_NUM_TAGS
											.contains(wordTag.tag()))) {
								wordsThatAreInStructureButNotInAbstract
										.add(word);
							}
						}

					}
				}
			}
		}
	}

	private boolean checkforGeneralwordsandAuxiliaryVerbs(String word) {
		boolean check = false;
		for (int i = 0; i < Constants.generalWordsandAuxiliaryVerbs.length; i++) {
			// Each entry is used as a case-insensitive pattern with find, so it matches anywhere
			// inside the word unless the entry anchors itself; the first hit ends the scan.
			String REGEX = Constants.generalWordsandAuxiliaryVerbs[i];
			Pattern pattern = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
			Matcher textMatcher = pattern.matcher(word);
			if (textMatcher.find()) {
				check = true;
				break;
			} else {
				check = false;
			}
		}
		return check;
	}

	private void calculateWordDistributions() {
		// calculateWords has to fill wordCounts and totalWordCount first. For a total of 2000, a
		// contributive section of 700 words (35%) is flagged as too big, and a non-contributive,
		// non-standard section of 80 words (4%) as minor.
		calculateWords();
		for (Section section : wordCounts.keySet()) {
			wordDistributions.put(section,
					calculatePercentage(wordCounts.get(section), totalWordCount));
			if (section.getContainsContribution()) {
				// Each count summed here already includes the words of that section's subsections.
				wordsUnderContributiveHeadings += wordCounts.get(section);
			}
		}
		for (Section section : wordDistributions.keySet()) {
			if (section.getContainsContribution()) {
				if (wordDistributions.get(section) > 30) {
					contributiveSectionsWithTooBigPortionOfTotalWords
							.add(section);
				}
			} else if (!section.getContainsContribution()
					&& (wordDistributions.get(section) < 5 && allButStandardHeadingSections
							.contains(section))) {
				sectionsWithMinorPortionOfTotalWords.add(section);
			}
		}
		percentageOfWordsUnderContributiveHeadings = calculatePercentage(
				wordsUnderContributiveHeadings, totalWordCount);
	}

	private void checkIfDeepestLevelOfIndentationContainsCoreOfContribution() {
		// Ends true only if some section at the greatest heading level in the outline is
		// contributive: a deeper level resets the flag to that section's value, and an equal level
		// can only turn it on. For levels 1, 2, 3 (plain), 2, 3 (contributive) the first level-3
		// section sets false and the second sets true.
		int deepestLevelOfIndentation = 0;
		this.deepestLevelHasCoreOfContribution = false;
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			if (section.getHeadingLevel() > deepestLevelOfIndentation) {
				deepestLevelOfIndentation = section.getHeadingLevel();
				if (section.getContainsContribution()) {
					this.deepestLevelHasCoreOfContribution = true;
				} else {
					this.deepestLevelHasCoreOfContribution = false;
				}
			} else if (section.getHeadingLevel() == deepestLevelOfIndentation) {
				if (section.getContainsContribution()) {
					this.deepestLevelHasCoreOfContribution = true;
				}
			}
		}
	}

	// y=x/total*100
	private int calculatePercentage(int sectionWordCount, int totalWordCount) {
		// Adding .5 before the int cast rounds half up for non-negative values: 7 of 40 words
		// gives 17.5 + .5 = 18. With both counts zero the double is NaN and the cast gives 0.
		return (int) ((1.0 * sectionWordCount / totalWordCount * 100) + .5);
	}

	private void calculateWords() {
		// totalWordCount adds only each listed section's own text, while the count stored per
		// section also adds the text of its subsections.
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			int wordsUnderSection = calculateWordsFromOriginalSectionText(section
					.getText());
			int wordsUnderSectionAndSubsections = wordsUnderSection;
			totalWordCount += wordsUnderSection;
			for (Section subSection : section.getSubsections()) {
				wordsUnderSectionAndSubsections += calculateWordsFromOriginalSectionText(subSection
						.getText());
			}
			wordCounts.put(section, wordsUnderSectionAndSubsections);
		}

	}

	private int calculateWordsFromOriginalSectionText(String sectionText) {
		// calculates words from section text, the logic is based on the
		// assumption that words are separated from
		// each other by one or more whitespaces and that the text doesn't
		// contain other abnormalities e.g. two
		// words crammed together by no space at all
		int wordsInSection = 0;
		int index = 0;
		// Counts each switch from whitespace to non-whitespace; starting with prevWhiteSpace true
		// makes a word at position 0 count. For two leading spaces, then two words and a newline
		// the count is 2, and an empty string gives 0.
		boolean prevWhiteSpace = true;
		while (index < sectionText.length()) {
			char c = sectionText.charAt(index++);
			boolean currWhiteSpace = Character.isWhitespace(c);
			if (prevWhiteSpace && !currWhiteSpace) {
				wordsInSection++;
			}
			prevWhiteSpace = currWhiteSpace;
		}
		return wordsInSection;
	}

	@SuppressWarnings("unused")
	private int calculateWordsFromStemmedText(List<List<String>> stemmedText) {
		// Calculates words by summing words in all sentences in a stemmed
		// representation of a single section
		int wordCount = 0;
		for (List<String> sentence : stemmedText) {
			wordCount += sentence.size();
		}
		totalWordCount += wordCount;
		return wordCount;
	}

	private void countCoreOfContributionGroups() {
		// Splits the outline, in list order, into runs of consecutive contributive sections;
		// contributive, contributive, plain, contributive gives two groups, and more than one
		// group produces the scattered-contribution result.
		List<Section> coreOfContributionGroup = new LinkedList<Section>();
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			if (section.getContainsContribution()) {
				coreOfContributionGroup.add(section);
			} else {
				if (!coreOfContributionGroup.isEmpty()) {
					coreOfContributionGroups.add(coreOfContributionGroup);
					coreOfContributionGroup = new LinkedList<Section>();
				}
			}
		}
		// Closes a run that reaches the end of the outline.
		if (!coreOfContributionGroup.isEmpty()) {
			coreOfContributionGroups.add(coreOfContributionGroup);
		}
	}

	private void preProcessMaterials() {
		// Order matters: contributive flags are pruned before anything else reads them, tagging
		// must precede stemming, and fillStandardHeadingList needs the stemmed headings. The flag
		// set at the end decides whether the title comparison runs and which tip createResults
		// shows.
		List<String> standardHeadings = new LinkedList<String>();
		for (String heading : Constants.STANDARD_HEADING_IDENTIFIERS) {
			standardHeadings.add(heading);
		}
		// standardHeadingIdentifiers gets one more inner list on every call.
		standardHeadingIdentifiers.add(standardHeadings);
		setCoreOfContributionToOnlyDeepestLevelSelectedPerTree();
		tagTexts();
		stemTexts();
		fillStandardHeadingList();
		contributiveTitleKeywords = getMorphedContributiveTitleKeywordsAsSingleList();
		if (contributiveTitleKeywords != null
				&& !contributiveTitleKeywords.isEmpty()) {
			includeMetricsThatNeedContributiveTitleKeywords = true;
		} else {
			includeMetricsThatNeedContributiveTitleKeywords = false;
		}
	}

	private void setCoreOfContributionToOnlyDeepestLevelSelectedPerTree() {
		// Walks the outline in order, keeping the sections seen since the last contributive one.
		// On a contributive section it pops that list from the end, and each popped section with a
		// lower heading level than the current reference is deselected and becomes the new
		// reference, so only the chain of ancestors is cleared. For A level 1 contributive, B
		// level 2, C level 3 contributive, C deselects B and then A, leaving only C; two
		// contributive siblings at the same level both stay.
		LinkedList<Section> descendingHeadings = new LinkedList<Section>();
		Section lowerSection;
		int currentLevel = 0;
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			if (section.getContainsContribution()) {
				currentLevel = section.getHeadingLevel();
				// check and deselect any higher-level section
				while ((lowerSection = descendingHeadings.pollLast()) != null) {
					if (lowerSection.getHeadingLevel() < currentLevel) {
						currentLevel = lowerSection.getHeadingLevel();
						// This changes the flag on the document's own Section, which every later
						// step and the rendering read.
						lowerSection.setContainsContribution(false);
					}
				}
			}
			descendingHeadings.add(section);
		}
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			// Collected after pruning, so only the surviving contributive sections are listed.
			if (section.getContainsContribution()) {
				contributiveSections.add(section);
			}
		}
	}

	private void fillStandardHeadingList() {
		// The non-standard list is rebuilt from scratch, but standardHeadingSections is only
		// appended to.
		allButStandardHeadingSections = new LinkedList<Section>();
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			if (doesSectionHaveStandardHeadign(section)) {
				standardHeadingSections.add(section);
			} else {
				allButStandardHeadingSections.add(section);
			}
		}
	}

	public boolean doesSectionHaveStandardHeadign(Section section) {
		// Standard when the stemmed heading contains any identifier from
		// STANDARD_HEADING_IDENTIFIERS as judged by matcher; it reads stemmedTexts, so stemTexts
		// must have run.
		return matcher.doesMorphedTextContainAnyOfTheMorphedWords(stemmedTexts
				.get(getKeyForTaggedSectionHeading(section.getHeadingText())),
				this.standardHeadingIdentifiers);
	}

	private void tagTexts() {
		// The main title is stored unfiltered under a heading key and the abstract under
		// AbstractSectionText; section headings and texts pass through removePrepositionsEtcFrom
		// before storing. Because keys come from heading text, two sections with the same heading,
		// or a section headed like the title, share one entry and the last one stored wins.
		String mainTitleOfThePaper = originalDocument.getStructureSection()
				.getHeadingText();
		taggedTexts.put(getKeyForTaggedSectionHeading(mainTitleOfThePaper),
				tagger.tagText(mainTitleOfThePaper));
		taggedTexts.put("AbstractSectionText",
				tagger.tagText(this.abstractSectionText));
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			String sectionHeading = section.getHeadingText();
			String sectionText = section.getText();
			List<List<TaggedWord>> taggedHeading = tagger
					.tagText(sectionHeading);
			List<List<TaggedWord>> taggedSectionText = tagger
					.tagText(sectionText);
			removePrepositionsEtcFrom(taggedHeading);
			removePrepositionsEtcFrom(taggedSectionText);

			taggedTexts.put(getKeyForTaggedSectionHeading(sectionHeading),
					taggedHeading);
			taggedTexts.put(getKeyForTaggedSectionText(sectionHeading),
					taggedSectionText);
		}
	}

	private String getKeyForTaggedSectionHeading(String heading) {
		// For a heading Results the keys are ResultsHEADING_TEXT and, below, ResultsSECTION_TEXT.
		return heading + "HEADING_TEXT";
	}

	private String getKeyForTaggedSectionText(String heading) {
		return heading + "SECTION_TEXT";
	}

	private void stemTexts() {
		// Stems every tagged entry under its own key, so each taggedTexts key has a stemmedTexts
		// counterpart afterwards.
		for (String key : taggedTexts.keySet()) {
			stemmedTexts.put(key, morpher.stemSentences(taggedTexts.get(key)));
		}
	}

	private void compareContributiveWordsInTitleAndStructure() {
		// The flat keyword list is wrapped as a single sentence because the matcher calls take
		// sentence-shaped lists. The first call also fills
		// allSectionsContainingContributiveTitleKeywordsInTheHeadings, so blue markers only appear
		// when this step runs.
		List<List<String>> contributiveTitleKeywordsInOverlyConplicatedStructure = new LinkedList<List<String>>();
		contributiveTitleKeywordsInOverlyConplicatedStructure
				.add(contributiveTitleKeywords);
		contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = listContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading(contributiveTitleKeywordsInOverlyConplicatedStructure);
		contributiveTitleKeywordsNotFoundInStructure = listContributiveTitleKeywordsNotInStructure(contributiveTitleKeywordsInOverlyConplicatedStructure);
		contributiveStructureWordsNotInTitleKeywords = listContributiveStructureWordsNotInTitleKeywords(contributiveTitleKeywordsInOverlyConplicatedStructure);
	}

	private List<Section> listContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading(
			List<List<String>> contributiveTitleKeywords) {
		List<Section> contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = new LinkedList<Section>();
		// Only non-standard headings are checked; a heading with a keyword is recorded for
		// highlighting whether or not it is contributive, while one without keywords is listed
		// only if contributive.
		for (Section section : allButStandardHeadingSections) {
			if (!sectionHeadingContainsContributiveTitleKeywords(section,
					contributiveTitleKeywords)) {
				if (section.getContainsContribution()) {
					contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading
							.add(section);
				}
			} else {
				// list of section headings that may need highlighting if
				// requested by user
				allSectionsContainingContributiveTitleKeywordsInTheHeadings
						.add(section);
			}
		}
		return contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading;
	}

	private boolean sectionHeadingContainsContributiveTitleKeywords(
			Section section, List<List<String>> contributiveTitleKeywords) {
		List<List<String>> taggedSectionHeading = stemmedTexts.get(this
				.getKeyForTaggedSectionHeading(section.getHeadingText()));
		boolean atLeastOneKeywordFound = matcher
				.doesMorphedTextContainAnyOfTheMorphedWords(
						taggedSectionHeading, contributiveTitleKeywords);
		return atLeastOneKeywordFound;
	}

	private List<String> listContributiveTitleKeywordsNotInStructure(
			List<List<String>> contributiveTitleKeywords) {
		List<String> contributiveTitleKeywordsNotFoundInStructure = new LinkedList<String>();
		// Each keyword is searched through the stemmed non-standard headings, and the scan stops
		// at the first heading that contains it; keywords found in none are listed, once per
		// occurrence in the keyword list.
		for (List<String> sentence : contributiveTitleKeywords) {
			for (String anotherWord : sentence) {
				boolean contributiveTitleKeywordFoundInStructureHeadings = false;
				// this double for loop looks in each word of the sentence if
				// any
				// of the titles of the sections is their
				for (Section section : allButStandardHeadingSections) {
					List<List<String>> stemmedSectionHeading = stemmedTexts
							.get(this
									.getKeyForTaggedSectionHeading(section
											.getHeadingText()));
					if (matcher.isMorphedWordInAMorphedText(anotherWord,
							stemmedSectionHeading)) {
						contributiveTitleKeywordFoundInStructureHeadings = true;
						// getting out of the current loop
						break;
					} else if (contributiveTitleKeywordFoundInStructureHeadings) {
						// getting out of the loop also after word has been
						// found
						break;
					}
				}
				if (!contributiveTitleKeywordFoundInStructureHeadings) {
					// keywords that come up here haven't been found in any of
					// the headings in the sections
					contributiveTitleKeywordsNotFoundInStructure.add(anotherWord);
				}
			}
		}
		return contributiveTitleKeywordsNotFoundInStructure;
	}

	private List<String> listContributiveStructureWordsNotInTitleKeywords(
			List<List<String>> contributiveTitleKeywords) {
		List<String> contributiveStructureWordsNotInTitleKeywords = new LinkedList<String>();
		// Candidate words come from the tagged headings of contributive non-standard sections,
		// stemmed; each one absent from the title keywords is listed, repeats included, for
		// counting later.
		List<String> contributiveStructureWords = getMorphedContributiveStructureWords();
		for (String contributiveStructureWord : contributiveStructureWords) {
			if (!matcher.isMorphedWordInAMorphedText(contributiveStructureWord,
					contributiveTitleKeywords)) {
				contributiveStructureWordsNotInTitleKeywords
						.add(contributiveStructureWord);
			}
		}
		return contributiveStructureWordsNotInTitleKeywords;
	}

	private List<String> getMorphedContributiveTitleKeywordsAsSingleList() {
		List<String> contributiveTitleKeywordsAsSingleList = new LinkedList<String>();
		// Returns an empty list, not null, when no title keywords are set; otherwise the stemmed
		// sentences are flattened in order.
		if (titleKeywords != null && !titleKeywords.isEmpty()) {
			List<List<String>> contributiveWords = getMorphedContributiveTitleKeywords();
			for (List<String> sentence : contributiveWords) {
				for (String word : sentence) {
					contributiveTitleKeywordsAsSingleList.add(word);
				}
			}
			return contributiveTitleKeywordsAsSingleList;
		}
		return contributiveTitleKeywordsAsSingleList;
	}

	private List<List<String>> getMorphedContributiveTitleKeywords() {
		return morpher.stemSentences(getContributiveTitleKeywords());
	}

	private List<List<TaggedWord>> getContributiveTitleKeywords() {
		// Joins the keywords whose reflectsContribution is 1, each followed by a space, then tags
		// the joined string as one text.
		StringBuilder contributiveWords = new StringBuilder();
		for (TitleKeyword keyWord : titleKeywords) {
			if (keyWord.reflectsContribution == 1) {
				contributiveWords.append(keyWord.getKeyWord());
				contributiveWords.append(" ");
			}
		}
		return tagger.tagText(contributiveWords.toString());
	}

	private List<String> getMorphedContributiveStructureWords() {
		return morpher.stemWords(getContributiveStructureWords());
	}

	private List<TaggedWord> getContributiveStructureWords() {
		// Reads the tagged heading, not the section text, of each contributive non-standard
		// section.
		List<TaggedWord> contributiveStructureWords = new LinkedList<TaggedWord>();
		for (Section section : allButStandardHeadingSections) {
			if (section.getContainsContribution()) {
				List<List<TaggedWord>> taggedSectionText = taggedTexts.get(this
						.getKeyForTaggedSectionHeading(section
								.getHeadingText()));
				for (List<TaggedWord> sentence : taggedSectionText) {
					for (TaggedWord anotherWord : sentence) {
						contributiveStructureWords.add(anotherWord);
					}
				}
			}
		}
		return contributiveStructureWords;
	}

	/*
	 * 
	 * Here are methods that assemble user feedback
	 */

	private Results createResults() {
		// addModifiedText runs first and the other results follow in a fixed order; the tips
		// replace the abstract and title comparisons when there is no abstract text or no
		// contributive title keyword. The returned object is the results field itself.
		addModifiedText();
		addResultForDeepestLevelOfIndentation();
		addResultForAcronymsInStructure();
		addResultForNonInformativeKeywordsInStructure();
		if (this.abstractSectionText.length() != 0) {
			addResultForComparingStructureToAbstract();
		} else {
			results.addResult(
					Result.Category.INFORMATION,
					"Tip: You'll get more results if you also define the abstract section of your paper in the Abstract tab.");
		}
		if (this.includeMetricsThatNeedContributiveTitleKeywords) {
			addResultsForComparingContributiveWordsBetweenTitleAndStructure();
		} else {
			results.addResult(
					Result.Category.INFORMATION,
					"Tip: You'll get more results if you also define the main title for your paper in the Title tab.");
		}
		if (this.coreOfContributionGroups.size() > 1) {
			addResultsForScatteredContributionGroups();
		}
		addResultsForWordDistributions();
		return results;
	}

	private void addResultForNonInformativeKeywordsInStructure() {
		// The condition tests the original-case list, but the lowercase, duplicate-free list is
		// what gets shown.
		if (!NoninformativekeywordsInHeadings.isEmpty()) {
			String result = Messages
					.getString("StructureEvaluator.STRUCTURE_HAS_NONINFORMATIVE_KEYWORDS_SHORT");
			StringBuilder extraInfo = new StringBuilder();
			extraInfo.append("<ul>");
			ListIterator<String> litr = this.NoninformativekeywordsInHeadingsLowercase.listIterator(); 
			while (litr.hasNext()) { 
				extraInfo.append("<li>" + litr.next()); 
			}
			extraInfo.append("</ul>");
			extraInfo
					.append(Messages
							.getString("StructureEvaluator.STRUCTURE_HAS_NONINFORMATIVE_KEYWORDS_EXTRA"));
			results.addResult(Result.Category.NEGATIVE, result, extraInfo
					.toString());
		}
	}

	private void addResultForAcronymsInStructure() {
		if (this.structureHasAcronyms) {
			String result = Messages
					.getString("StructureEvaluator.STRUCTURE_HAS_ACRONYMS_SHORT");
			String extraInfo = Messages
					.getString("StructureEvaluator.STRUCTURE_HAS_ACRONYMS_EXTRA");
			results.addResult(Result.Category.NEGATIVE, result, extraInfo
					.toString());
		}

	}

	private void addResultForComparingStructureToAbstract() {
		if (!this.wordsThatAreInStructureButNotInAbstract.isEmpty()) {
			StringBuilder result = new StringBuilder();
			StringBuilder extraInfo = new StringBuilder();
			// pollLast takes from the end of a list sorted by ascending count, so the most
			// frequent words come first; for words b, a, b the list shows b (2 occurrences) then a
			// (1 occurrences).
			LinkedList<Entry<String, Integer>> wordsWithOccurrences = getWordsWithOccurrences(this.wordsThatAreInStructureButNotInAbstract);
			result.append(Messages
					.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_SHORT"));
			extraInfo
					.append(Messages
							.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_START"));
			extraInfo.append("<br><br><ul>");
			Map.Entry<String, Integer> entry;
			while ((entry = wordsWithOccurrences.pollLast()) != null) {
				extraInfo.append("<li>" + entry.getKey() + " ("
						+ entry.getValue() + " occurrences)");
			}
			extraInfo.append("</ul><br>");
			extraInfo
					.append(Messages
							.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_END"));
			results.addResult(Result.Category.NEGATIVE, result.toString(),
					extraInfo.toString());
		}

	}

	private void addResultForDeepestLevelOfIndentation() {
		// Negative when no section at the deepest heading level is contributive.
		if (!deepestLevelHasCoreOfContribution) {
			String result = Messages
					.getString("StructureEvaluator.CORE_CONTRIBUTION_NOT_ENOUGH_DETAIL_SHORT");
			String extraInfo = Messages
					.getString("StructureEvaluator.CORE_CONTRIBUTION_NOT_ENOUGH_DETAIL_EXTRA");
			results.addResult(Result.Category.NEGATIVE, result, extraInfo);
		}
	}

	private void addModifiedText() {
		String modifiedSectionText = "";
		StringBuilder result = new StringBuilder();
		// Builds the HTML shown as modified text: a word summary, a legend, then each section as
		// an h3 line indented by level, wrapped in green when contributive, and followed by its
		// word count, share and an optional blue Keywords marker.
		result
				.append("Your paper contains "
						+ totalWordCount
						+ " words. "
						+ wordsUnderContributiveHeadings
						+ " of them ("
						+ percentageOfWordsUnderContributiveHeadings
						+ "%) are under headings that contain the core of the contribution.<br><br>");
		result.append(outputTagger.legendTableStartTag + "Markings:" + "<ul>"
				+ "<li>Contains the core of the contribution: "
				+ outputTagger.greenStartTag + "Painted green"
				+ outputTagger.greenEndTag + "</li>"
				+ "<li>Contains contributive title keywords: "
				+ outputTagger.blueStartTag + "Painted blue"
				+ outputTagger.blueEndTag + "</li>"
				+ "<li>Contains acronyms: " + outputTagger.redStartTag
				+ "Painted red" + "</li>" + "<li>Contains Non-informative Keywords: " + outputTagger.yellowStartTag
				+ "Painted yellow" + outputTagger.redEndTag + "</li>" + outputTagger.legendTableEndTag);
		for (Section section : originalDocument.getStructureSection()
				.getSections()) {
			StringBuilder line = new StringBuilder();
			line.append("<h3>");
			// One non-breaking space per level above 1: level 1 gets no indent, level 3 gets two.
			for (int i = 0; i < section.getHeadingLevel() - 1; i++) {
				line.append("&nbsp;");
			}
			if (section.getContainsContribution()) {
				line.append(outputTagger.greenStartTag);
			}
			// Mark acronyms in red
			modifiedSectionText = section.getHeadingText();
			if (!(section.getAcronyms().isEmpty())) {
				for (String acronym : section.getAcronyms()) {
					String regexToMatch = matcher.getRegexForWord(acronym,
							true);
					// $0 reinserts the whole match inside the red tags, so the heading text itself
					// is kept apart from the added markup.
					modifiedSectionText = modifiedSectionText.replaceAll(
							regexToMatch, outputTagger.redStartTag + "$0"
									+ outputTagger.redEndTag);
				}
			}
			// Mark non-informative keywords in yellow
			if (section.getContainsNonInformativekeywords()) {
				// Every non-informative word found in any heading is tried on this heading, not
				// just the ones found in it, and this pass runs on text that may already carry the
				// red markup.
				for (String nKeyword : NoninformativekeywordsInHeadings) {
					String regexToMatch = matcher.getRegexForWord(nKeyword,
							true);
					modifiedSectionText = modifiedSectionText.replaceAll(
							regexToMatch, outputTagger.yellowStartTag + "$0"
									+ outputTagger.yellowEndTag);
				}
			}
			line.append(modifiedSectionText);

			if (section.getContainsContribution()) {
				line.append(outputTagger.greenEndTag);
			}
			// Word count and share of all words, plus a marker for title keywords
			line.append(" [");
			// wordCounts includes subsection text, so a parent's figure covers its children's
			// words too.
			line.append(wordCounts.get(section) + " words ("
					+ wordDistributions.get(section) + "%) ");

			if (allSectionsContainingContributiveTitleKeywordsInTheHeadings
					.contains(section)) {
				line.append(" " + outputTagger.blueStartTag);
				line.append("Keywords");
				line.append(outputTagger.blueEndTag);
			}
			line.append("]");

			line.append("</h3>");
			result.append(line);
		}
		results.setModifiedText(new StructureSection());
		results.getModifiedText().setText(result.toString());
	}

	private void addResultsForWordDistributions() {
		// Bands by the share of words under contributive headings: 42 gives the too-small result,
		// 60 the positive one, 80 the too-big one. The section-level findings below are reported
		// independently of the band.
		if (percentageOfWordsUnderContributiveHeadings < 50) {
			addResultForTooSmallPortionOfAllWordsUnderContributiveHeadings();
		} else if (percentageOfWordsUnderContributiveHeadings >= 50
				&& percentageOfWordsUnderContributiveHeadings < 75) {
			addResulForRightPortionOfAllWordsUnderContributiveHeadings();
		} else if (percentageOfWordsUnderContributiveHeadings > 75) {
			addResultForTooBigPortionOfAllWordsUnderContributiveHeadings();
		}
		if (contributiveSectionsWithTooBigPortionOfTotalWords.size() != 0) {
			addResultForTooBigContributiveSection();
		}
		if (sectionsWithMinorPortionOfTotalWords.size() != 0) {
			addResultsForTooMinorSections();
		}
	}

	private void addResultForTooSmallPortionOfAllWordsUnderContributiveHeadings() {
		String result = Messages
				.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT");
		String extraInfo = Messages
				.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS");
		results.addResult(Result.Category.NEGATIVE, result, extraInfo);
	}

	private void addResulForRightPortionOfAllWordsUnderContributiveHeadings() {
		StringBuilder result = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.RIGHT_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS"));
		results.addResult(Result.Category.POSITIVE, result.toString());
	}

	private void addResultForTooBigPortionOfAllWordsUnderContributiveHeadings() {
		StringBuilder result = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.TOO_BIG_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT"));
		results.addResult(Result.Category.NEGATIVE, result.toString(), Messages
				.getString("StructureEvaluator.TOO_BIG_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_END"));
	}

	private void addResultForTooBigContributiveSection() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_SHORT"));
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_START"));
		extraInfo.append("<br><br>" + "<ul>");
		for (Section whale : contributiveSectionsWithTooBigPortionOfTotalWords) {
			extraInfo.append("<li>" + whale.getHeadingText());
		}
		extraInfo.append("</ul><br>");
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_ENDING"));
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	private void addResultsForTooMinorSections() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result.append("You should consider consolidating your structure.");
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.TOO_MINOR_HEADING_WITHOUT_CONTRIBUTION"));
		extraInfo.append("<br><br><ul>");
		for (Section minnow : sectionsWithMinorPortionOfTotalWords) {
			extraInfo.append("<li>" + minnow.getHeadingText());
		}
		extraInfo.append("</ul><br>");
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	private void addResultsForComparingContributiveWordsBetweenTitleAndStructure() {
		// All keywords found gives a positive result; when the missing list is as long as the
		// keyword list, one message says none were found, otherwise the missing ones are listed.
		// The two checks after this are reported independently of that outcome.
		if (contributiveTitleKeywordsNotFoundInStructure.isEmpty()) {
			results
					.addResult(
							Result.Category.POSITIVE,
							Messages
									.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_WORDS_REPEATED_IN_STRUCTURE"));
		} else if (contributiveTitleKeywords.size() == contributiveTitleKeywordsNotFoundInStructure
				.size()) {
			addResultForCompletelyMissingContributiveTitleKeywordsInStructure();
		} else {
			addResultForMissingContributiveTitleKeywordsInStructure();
		}
		if (!contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading
				.isEmpty()) {
			addResultForContributiveHeadingsMissingContributiveTitleKeywords();
		} else if (!contributiveSections.isEmpty()) {
			results
					.addResult(
							Result.Category.POSITIVE,
							Messages
									.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_REPEATED_IN_CONTRIBUTIVE_HEADINGS"));
		}
		if (!contributiveStructureWordsNotInTitleKeywords.isEmpty()) {
			addResultsForContributiveStructureWordsMissingInTitle();
		}
	}

	private void addResultForCompletelyMissingContributiveTitleKeywordsInStructure() {
		results
				.addResult(
						Result.Category.NEGATIVE,
						Messages
								.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_COMPLETELY_MISSING_FROM_STRUCTURE"));
	}

	private void addResultForMissingContributiveTitleKeywordsInStructure() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_SHORT"));
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_START"));
		extraInfo.append("<br><br>");
		extraInfo.append("<ul>");
		for (String wordNotFound : contributiveTitleKeywordsNotFoundInStructure) {
			extraInfo.append("<li>" + wordNotFound);
		}
		extraInfo
				.append("</ul>"
						+ Messages
								.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_END"));
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	private void addResultForContributiveHeadingsMissingContributiveTitleKeywords() {
		StringBuilder result = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_SHORT"));
		StringBuilder extraInfo = new StringBuilder();
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_START"));
		extraInfo.append("<br><br>" + "<ul>");
		for (Section section : contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading) {
			extraInfo.append("<li>" + section.getHeadingText());
		}
		extraInfo
				.append("</ul>"
						+ Messages
								.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_END"));
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	private LinkedList<Entry<String, Integer>> getWordsWithOccurrences(
			List<String> allWords) {
		// Counts repeats in a TreeMap, so entries start in alphabetical order, then sorts them by
		// count; null input gives an empty list.
		TreeMap<String, Integer> wordsWithOccurrences = new TreeMap<String, Integer>();
		LinkedList<Entry<String, Integer>> sortedByValue;
		if (allWords == null) {
			return new LinkedList<Entry<String, Integer>>();
		}
		for (String word : allWords) {
			if (wordsWithOccurrences.containsKey(word)) {
				int oldValue = wordsWithOccurrences.get(word);
				oldValue++;
				wordsWithOccurrences.put(word, oldValue);
			} else {
				wordsWithOccurrences.put(word, 1);
			}
		}
		// The cast holds because sortMapByValuesToList returns the LinkedList it builds.
		sortedByValue = (LinkedList<Entry<String, Integer>>) sortMapByValuesToList(wordsWithOccurrences);
		for (Entry entry : sortedByValue) {
		}
		return sortedByValue;
	}

	private <K> List<Map.Entry<K, Integer>> sortMapByValuesToList(
			Map<K, Integer> input) {
		LinkedList<Map.Entry<K, Integer>> sortedByValue = new LinkedList<Map.Entry<K, Integer>>(
				input.entrySet());
		// Collections.sort is stable, so entries with equal counts keep the map's alphabetical
		// order; the comparator sorts by ascending count.
		Collections.sort(sortedByValue,
				new Comparator<Map.Entry<?, Integer>>() {
					@Override
					public int compare(Map.Entry<?, Integer> o1,
							Map.Entry<?, Integer> o2) {
						int returnValue = o1.getValue().compareTo(o2.getValue());
						return returnValue;
					}
				});
		return sortedByValue;
	}

	private void addResultsForContributiveStructureWordsMissingInTitle() {
		LinkedList<Entry<String, Integer>> foundWordsWithOccurrences = getWordsWithOccurrences(this.contributiveStructureWordsNotInTitleKeywords);
		StringBuilder result = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_SHORT"));
		StringBuilder extraInfo = new StringBuilder();
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_START"));
		extraInfo.append("<br><br>" + "<ul>");
		Map.Entry<String, Integer> entry;
		// As in the abstract listing, pollLast walks from the highest count down.
		while ((entry = foundWordsWithOccurrences.pollLast()) != null) {
			extraInfo.append("<li>" + entry.getKey() + " (" + entry.getValue()
					+ " occurrences)");
		}
		extraInfo.append("</ul>");
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_END"));
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	private void addResultsForScatteredContributionGroups() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTION_IS_SCATTERED_TO_DIFFERENT_GROUPS_START"));
		extraInfo
				.append(Messages
						.getString("StructureEvaluator.CONTRIBUTION_IS_SCATTERED_TO_DIFFERENT_GROUPS_END"));
		extraInfo.append("<br><br>");
		extraInfo.append("Following groups were found");
		// Each run of consecutive contributive sections becomes its own bullet list.
		for (List<Section> contributionGroup : coreOfContributionGroups) {
			extraInfo.append("<ul>");
			for (Section groupMember : contributionGroup) {
				extraInfo.append("<li>" + groupMember.getHeadingText());
			}
			extraInfo.append("</ul>");
		}
		results.addResult(Result.Category.NEGATIVE, result.toString(),
				extraInfo.toString());
	}

	/*
	 * Feedback assembly methods end here
	 */

	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		// evaluateAll reads this document straight away, so it must be set before evaluation.
		this.originalDocument = originalDocument;
	}

	@Override
	public void progressedInEvaluation() throws InterruptedException {
		// Reports one step only when the progress monitor singleton is initialized; otherwise the
		// call does nothing and evaluation still proceeds.
		if (EvaluationProgressMonitor.isInitialized()) {
			EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor
					.getInstance();
			evaluationProgressMonitor.progressedInEvaluation();
		}
	}

	public void setTitleKeywords(List<TitleKeyword> titleKeywords) {
		// Null or an empty list turns the title keyword checks off, since
		// getMorphedContributiveTitleKeywordsAsSingleList then returns an empty list.
		this.titleKeywords = titleKeywords;
	}

	public void setAbstractSectionText(String abstractText) {
		// An empty string, the constructor default, makes createResults show the abstract tip
		// instead of the comparison.
		this.abstractSectionText = abstractText;
	}

	public List<String> getContributiveTitleKeywordsNotFoundInStructure() {
		// Returns the internal list itself; it is filled only when the title comparison ran.
		return contributiveTitleKeywordsNotFoundInStructure;
	}

	public List<Section> getContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading() {
		return this.contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading;
	}

	public List<String> getContributiveStructureWordsNotInTitleKeywords() {
		return this.contributiveStructureWordsNotInTitleKeywords;
	}
}
