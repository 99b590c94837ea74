/*
 * Checks the heading structure a user has defined for a paper and turns the findings into
 * HTML-formatted results. evaluateAll first pre-processes: it clears the core-of-contribution mark
 * from the headings above each marked heading, POS-tags and stems the title, the abstract and
 * every heading and section text into maps keyed by heading, splits the headings into standard and
 * other ones, and gathers the contributive title keywords. A fixed series of analyses then fills
 * instance fields: word shares, contribution groups, acronyms, non-informative heading words,
 * heading words missing from the abstract and missing references. createResults reads those fields
 * into Results entries and a colour-marked view of the structure. setOriginalDocument has to be
 * called before evaluateAll; the title keywords and the abstract text are optional and enable
 * extra results.
 */
package fi.weldania.cs.scientificwriting.evaluation.structure;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.evaluation.Evaluator;
import fi.weldania.cs.scientificwriting.evaluation.Messages;
import fi.weldania.cs.scientificwriting.evaluation.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.Rules;
import fi.weldania.cs.scientificwriting.evaluation.beans.TitleKeyword;
import fi.weldania.cs.scientificwriting.evaluation.result.Result.Category;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.util.ReferenceChecker;
import fi.weldania.cs.scientificwriting.util.StringUtils;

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

/**
 * One instance carries an evaluation's state in its fields. Each analysis step adds to lists and
 * counters that later steps and createResults read, so the call order in evaluateAll matters.
 * Counters such as totalWordCount are only added to, never reset, by evaluateAll.
 */
public class StructureEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator {
	
	/** Number of progress steps reported during the evaluation */
	private final int EVALUATOR_TASK_COUNT = 10;
	 
	/** Statistics and results of the document's chapters */
	private List<TitleKeyword> titleKeywords = new LinkedList<TitleKeyword>();
	/**
	 * Stays empty unless setAbstractSectionText is called, and createResults then adds a tip in
	 * place of the abstract comparison.
	 */
	private String abstractSectionText = "";
	/**
	 * Must be set through setOriginalDocument before evaluateAll, which reads its structure
	 * section as its first step.
	 */
	private OriginalDocument originalDocument;
	
	/** Evaluation results */
	private StructureEvaluatorResults results = new StructureEvaluatorResults();
	
	/** The tagged and stemmed texts */
	private Map<String, List<List<TaggedWord>>> taggedTexts = new HashMap<String, List<List<TaggedWord>>>(100);
	/**
	 * Stems of every entry in taggedTexts under the same keys, filled by stemTexts. Keys are built
	 * from the heading text plus a suffix, so sections with identical headings share one entry and
	 * overwrite it.
	 */
	private Map<String, List<List<String>>> stemmedTexts = new HashMap<String, List<List<String>>>(100);
	
	/** Helpful booleans */
	public boolean includeMetricsThatNeedContributiveTitleKeywords = false;
	
	/** All lists of words needed for comparing results */
	private List<Section> allButStandardHeadingSections = new LinkedList<Section>();
	/**
	 * Sections whose stemmed heading matches a standard heading identifier, filled by
	 * fillStandardHeadingList; allButStandardHeadingSections holds the rest, and most checks
	 * iterate only that list.
	 */
	private List<Section> standardHeadingSections = new LinkedList<Section>();
	/**
	 * Flat list of stemmed words from the title keywords marked as representing the contribution;
	 * a non-empty list switches on includeMetricsThatNeedContributiveTitleKeywords in
	 * preProcessMaterials.
	 */
	private List<String> contributiveTitleKeywords = new LinkedList<String>();
	private List<String> contributiveTitleKeywordsNotFoundInStructure = new LinkedList<String>();
	private List<Section> contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = new LinkedList<Section>();
	/**
	 * Filled as a side effect of
	 * listContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading and read by
	 * addModifiedText for the blue Keywords marker, so it stays empty when the title-keyword
	 * metrics are off.
	 */
	private List<Section> allSectionsContainingContributiveTitleKeywordsInTheHeadings = new LinkedList<Section>();
	private List<String> contributiveStructureWordsNotInTitleKeywords = new LinkedList<String>();
	/**
	 * Assigned only when the reference check box is selected; createResults reads it only under
	 * the same condition.
	 */
	private List<String> missingReferencesFromReferencesSection ;
	/**
	 * Each inner list is one run of consecutive contributive sections in structure order, built by
	 * countCoreOfContributionGroups.
	 */
	private List<List<Section>> coreOfContributionGroups = new LinkedList<List<Section>>();
	
	/** The word counting related data structures */
	private int totalWordCount = 0;
	/**
	 * Per section, the words of its own text plus those of the sections returned by
	 * getSubsections, as computed by calculateWords.
	 */
	private HashMap<Section, Integer> wordCounts = new HashMap<Section, Integer>();
	/**
	 * Per section, its wordCounts value as a rounded percentage of totalWordCount.
	 */
	private HashMap<Section, Integer> wordDistributions = new HashMap<Section, Integer>();
	private int wordsUnderContributiveHeadings = 0;
	/**
	 * Rounded share of wordsUnderContributiveHeadings in totalWordCount;
	 * addResultsForWordDistributions picks its message from this value.
	 */
	private int percentageOfWordsUnderContributiveHeadings = 0;
	/**
	 * Sections still marked as contributive after
	 * setCoreOfContributionToOnlyDeepestLevelSelectedPerTree has cleared the marks of their
	 * ancestors.
	 */
	private List<Section> contributiveSections = new LinkedList<Section>();
	/**
	 * Contributive sections holding more than 30 percent of all words.
	 */
	private List<Section> contributiveSectionsWithTooBigPortionOfTotalWords = new LinkedList<Section>();
	/**
	 * Non-contributive, non-standard sections holding less than 5 percent of all words.
	 */
	private List<Section> sectionsWithMinorPortionOfTotalWords =new LinkedList<Section>();
	
	/** Comparisons to the overall structure of the paper */
	private boolean deepestLevelHasCoreOfContribution = false;
	
	/** Check for acronyms */
	private boolean structureHasAcronyms = false;
	
	/** Check for missing References */
	private boolean  checkReferences = false;
	
	//Check for NonInformative keywords
	private List<String> NoninformativekeywordsInHeadings = new LinkedList<String>();
	/**
	 * Lowercased, de-duplicated copy of NoninformativekeywordsInHeadings, rebuilt from hs after
	 * each keyword check. The result text lists this copy, while the colouring uses the
	 * original-case list.
	 */
	private List<String> NoninformativekeywordsInHeadingsLowercase = new ArrayList<String>();
	/**
	 * Accumulates the lowercase keywords over all calls in first-seen order, being a
	 * LinkedHashSet, so a word found in several capitalisations is kept once.
	 */
	Set<String> hs = new LinkedHashSet<String>();
	
	/** Check the similarity between words in the paper structure and in the abstract */
	private List<String> wordsThatAreInStructureButNotInAbstract = new LinkedList<String>();
	
	/** The words that are used to find the standard headings */
	private List<List<String>> standardHeadingIdentifiers = new LinkedList<List<String>>();
	
	/** Constants used in the evaluation */
	private static List<String> PREP_AND_PRON_AND_NUM_TAGS = new ArrayList<String>();
	static {
		// Joins the preposition, pronoun and number tags into one list, which
		// compareHeadingToAbstract uses to leave such words out.
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_PREPOSITIONS);
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_PRONOUNS);
		PREP_AND_PRON_AND_NUM_TAGS.addAll(Constants.TAGS_NUMBERS);
	}
	
	@Override
	public int getTaskCount() {
		return EVALUATOR_TASK_COUNT;
	}

	/**
	 * Runs the pre-processing, the analyses and createResults in a fixed order, reporting progress
	 * after each step. With no sections defined, it returns only a prompt result and an empty
	 * modified text.
	 */
	@Override
	public Results evaluateAll() {
		
		System.out.println("Starting structure evaluation");
		
		// An empty structure skips every analysis, and results is replaced by a fresh object so no
		// entries from an earlier run remain.
		if (originalDocument.getStructureSection().getSections().size() == 0) {
			
			results = new StructureEvaluatorResults();
			results.addResult("Please, define the structure of your paper in Structure -tab of My Paper to get results.");
			results.setModifiedText(new StructureSection());
			results.getModifiedText().setText("");
			
		} else {
			// progressedInEvaluation can throw InterruptedException; the catch ends the sequence,
			// and results gain this run's entries only if createResults has already run.
			try {
				
				/** Pre-process the needed data */
				preProcessMaterials();
				progressedInEvaluation();
				
				/** Do the actual comparisons */
				if (includeMetricsThatNeedContributiveTitleKeywords) {
					// Depends on the flag and the keyword list set in preProcessMaterials, so it
					// cannot move ahead of that call.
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
				//check for non-informative headings
				checkIfStructureHasnonInformativeKeywords();
				
				progressedInEvaluation();
				checkIfReferencesMissing();
				progressedInEvaluation();
				
				/** Form the results */
				createResults();
				progressedInEvaluation();
				
				System.out.println("Ending structure evaluation");
				
			} catch (InterruptedException ine) {
				// The user has interrupted the evaluation
				ine.printStackTrace();
			}
		}
				
		// The same field is returned on every path: complete, interrupted or empty structure.
		return results;
				
	}
	//checking if the references are missing or not
	private void checkIfReferencesMissing() {		
		// The missing references are computed from the document's full text only when the user
		// ticked the check. Otherwise the list is left unassigned and createResults skips the
		// reference result.
		checkReferences=originalDocument.getStructureSection().getCheckReferenceBoxSelected();		
		if(checkReferences == true)
		{
			ReferenceChecker references = new ReferenceChecker(originalDocument.getFullText());
			missingReferencesFromReferencesSection = references.check();			
		}
	}
	
	//checking for Non-informative keywords in headings
	private void checkIfStructureHasnonInformativeKeywords() {
		int numberofWordsinHeading;
		// Only non-standard headings are checked. A heading is flagged when it has exactly one
		// whitespace-separated word and that word matches a list entry, so a two-word heading
		// containing the same word is not flagged.
		for (Section section : allButStandardHeadingSections) {
			
			numberofWordsinHeading=calculateWordsFromOriginalSectionText(section.getHeadingText());
			if (numberofWordsinHeading==1 && checknonInformativeKeywords(section.getHeadingText()))
			{
				// The flag is only set here, never cleared, and addModifiedText uses it to decide
				// on yellow colouring.
				section.setContainsNonInformativekeywords(true);	
			}
		}
	}
	//checking if words in headings are just single non-informative words
	private boolean checknonInformativeKeywords(String text) {
		// Tries every entry of Constants.nonInformativeWordslist as a case-insensitive regular
		// expression and records the first match of each entry. It then refreshes the lowercase
		// copy, and returns true when at least one entry matched.
		Boolean found=false;
		for (int i=0; i<Constants.nonInformativeWordslist.length; i++) {
			// The entry may be followed by any run of the letters e, s, i, n, g, t and o inside
			// word boundaries. A hypothetical entry design would match designs, designing or
			// designation.
			String REGEX = "\\b" + Constants.nonInformativeWordslist[i] +"[esingtion]{0,}" + "\\b";
			Pattern p = Pattern.compile(REGEX,Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(text);
			if (m.find()) {
				// The exact matched text is stored at most once; different capitalisations count
				// as separate entries here and merge only in the lowercase copy.
				if(NoninformativekeywordsInHeadings.contains(m.group(0)))
				{
				}
				else
				{
					NoninformativekeywordsInHeadings.add(m.group());
				}
				found= true;
			}
		}
		//adding them as lowercase without duplicates
		for (String st:NoninformativekeywordsInHeadings)
		{
			// Appends every collected keyword in lowercase; hs then folds them into the running
			// set, and the list is replaced by the set's contents, dropping repeats but keeping
			// first-seen order.
			NoninformativekeywordsInHeadingsLowercase.add(st.toLowerCase());
		}
		hs.addAll(NoninformativekeywordsInHeadingsLowercase);
		NoninformativekeywordsInHeadingsLowercase.clear();
		NoninformativekeywordsInHeadingsLowercase.addAll(hs);
		return found;
	}

	/** Check if any of the section headings contain acronyms */
	private void checkIfStructureHasAcronyms() {
		// tempAcronyms is filled lazily, on the first heading without lowercase letters, and
		// reused for the remaining such headings.
		List<String> tempAcronyms = null;
		List<String> sectionAcronyms = new ArrayList<String>();
		Matcher mLowercase = null;		
		Pattern lowercase = Pattern.compile("[a-z]+");
				
		for (Section section : originalDocument.getStructureSection().getSections()) {
			// A heading with any lowercase letter from a to z counts as mixed case, so tokens with
			// two or more adjacent capitals stand out as acronyms within the heading itself.
			mLowercase = lowercase.matcher(section.getHeadingText());
			// Heading has lowercase letters, so acronyms can be found from the heading itself
			if (mLowercase.find()) {
			
				sectionAcronyms= getAcronyms(section.getHeadingText());
				if (!sectionAcronyms.isEmpty()){
					section.setAcronyms(sectionAcronyms);
					structureHasAcronyms = true;
				}
				
			} else{
				// Heading has no lowercase letters, so acronyms are taken from the introduction or the abstract
				if (tempAcronyms == null) {
					
					// In an all-capital heading every word would look like an acronym, so
					// candidates come from the introduction, or from the abstract when the
					// introduction is null or empty. With neither text, the list stays empty and
					// nothing is marked.
					tempAcronyms = new ArrayList<String>();
					if (originalDocument.getIntroduction() != null && !originalDocument.getIntroduction().isEmpty()) {
						tempAcronyms = getAcronyms(originalDocument.getIntroduction());
						
					} else if (originalDocument.getAbstract() != null && !originalDocument.getAbstract().isEmpty()) {						
						tempAcronyms = getAcronyms(originalDocument.getAbstract());
					}
				}
				if (!tempAcronyms.isEmpty()) {
					for (String word : tempAcronyms) {
						// A plain substring test, so an acronym inside a longer heading word also
						// counts; each hit is appended to the section's current acronym list.
						if (section.getHeadingText().contains(word)) {
							sectionAcronyms = section.getAcronyms();
							sectionAcronyms.add(word);
							section.setAcronyms(sectionAcronyms);
							structureHasAcronyms = true;
						}
					}
				}
			}
		}
	}
	/**
	 * Collects tokens containing at least two adjacent capital letters, bounded by whitespace and
	 * the punctuation in the pattern, and drops repeats in first-seen order. For example, "Using
	 * NLP-based tools (ML)" yields NLP-based and ML, while MapReduce yields nothing because its
	 * capitals are not adjacent.
	 */
	private List<String> getAcronyms(String text) {
		List<String> acronyms = new ArrayList<String>();
		Pattern acronym = Pattern.compile("[^.,();\"'\\s]*[A-Z]{2,}[^.,();!\"'\\s]*");
		Matcher matchAcronyms = acronym.matcher(text);
		while (matchAcronyms.find()) {
			if (!acronyms.contains(matchAcronyms.group(0))) {
				acronyms.add(matchAcronyms.group(0));
			}
		}
		return acronyms;
	}

	/** Compares if all the words included in the non-standard heading are included in the abstract as well */
	private void compareStructureWordsToAbstract() {
	
		// Every heading word the abstract lacks is added once per occurrence, so the later counts
		// show how often each word appears in the headings.
		for (Section section : allButStandardHeadingSections) {
			compareHeadingToAbstract(stemmedTexts.get(getKeyForTaggedSectionHeading(section.getHeadingText())));
		}
		
	}
	/**
	 * Checks the stemmed heading words against the tagged abstract, skipping general words and
	 * auxiliary verbs, and records each remaining word not found there unless its tag is in
	 * PREP_AND_PRON_AND_NUM_TAGS.
	 */
	private void compareHeadingToAbstract(List<List<String>> headingWords) {

		for (List<String> sentence : headingWords) {
			
			for (String word : sentence) {
				boolean check=false;
				check =checkforGeneralwordsandAuxiliaryVerbs(word);
			
				if (check)
				{continue;}
				
				TaggedWord taggedWord = new TaggedWord(word);
				List<List<TaggedWord>> taggedAbstract = taggedTexts.get("AbstractSectionText");

				if (!matcher.isTaggedWordInATaggedText(taggedWord, taggedAbstract)) {
					
					// The tag checked is the one held by the TaggedWord built from the stem just
					// above, not a tag from the heading's own tagging.
					if (!PREP_AND_PRON_AND_NUM_TAGS.contains(taggedWord.tag())){
						
						wordsThatAreInStructureButNotInAbstract.add(word);
					}
				}
			}
		}
	}
	// Checking for the General words and Auxiliary Verbs in a heading.
	private boolean checkforGeneralwordsandAuxiliaryVerbs(String word) {
		// Each entry of Constants.generalWordsandAuxiliaryVerbs is compiled as a case-insensitive
		// regular expression and searched for anywhere in the word, so an entry that matches only
		// part of a longer word still counts. The first hit ends the loop, and an empty list gives
		// false.
		boolean check=false;
		for (int i=0; i<Constants.generalWordsandAuxiliaryVerbs.length; i++) {
			String REGEX = Constants.generalWordsandAuxiliaryVerbs[i];
			Pattern p = Pattern.compile(REGEX,Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(word);
			if (m.find()) {
				check= true;
				break;
			}
			else
			{
				check= false;
			}
		}
		return check;
	}

	/** Calculates word count and word distribution for sections in the structure */
	private void calculateWordDistributions() {
		
		// calculateWords must run first, because it fills wordCounts and totalWordCount, the
		// numbers every percentage here is built from.
		calculateWords();
		
		for (Section section : wordCounts.keySet()) {
			
			// For example, 700 words of 2000 gives 35; that is above 30, so a contributive section
			// with this share is listed as too big.
			wordDistributions.put(section, calculatePercentage(wordCounts.get(section), totalWordCount));

			if (section.getContainsContribution()) {
				wordsUnderContributiveHeadings += wordCounts.get(section);
			}
		}
		
		for (Section section : wordDistributions.keySet()) {
			
			if (section.getContainsContribution()) {
				if (wordDistributions.get(section) > 30) {
					contributiveSectionsWithTooBigPortionOfTotalWords.add(section);
				}
			
			} else {
				// Standard headings are exempt, so a short standard section is never listed as
				// minor.
				if (wordDistributions.get(section) < 5 && allButStandardHeadingSections.contains(section)) {	
					sectionsWithMinorPortionOfTotalWords.add(section);
				}
			}
		}
		
		
		// With 1100 of 2000 words under contributive headings this gives 55, which
		// addResultsForWordDistributions treats as the right portion.
		percentageOfWordsUnderContributiveHeadings = calculatePercentage(wordsUnderContributiveHeadings, totalWordCount);
	}

	/** Checks if the deepest level of the structure tree contains the core of contribution */
	private void checkIfDeepestLevelOfIndentationContainsCoreOfContribution() {
		// Walks the structure in order, tracking the deepest heading level seen so far. A new
		// deepest level resets the flag to that section's mark, and later sections at the same
		// level can only set it to true. Levels 1 marked, 2 unmarked, 2 marked end with true;
		// levels 1 marked, 2 unmarked end with false.
		int deepestLevelOfIndentation = 0;
		deepestLevelHasCoreOfContribution = false;
		
		for (Section section : originalDocument.getStructureSection().getSections()) {
			
			if (section.getHeadingLevel() > deepestLevelOfIndentation) {
				deepestLevelOfIndentation = section.getHeadingLevel();
				
				if (section.getContainsContribution()) {
					deepestLevelHasCoreOfContribution = true;
				} else {
					deepestLevelHasCoreOfContribution = false;
				}
			} else if (section.getHeadingLevel() == deepestLevelOfIndentation) {
				if (section.getContainsContribution()) {
					deepestLevelHasCoreOfContribution = true;
				}
			}
		}
	}
	
	/** Calculates percentage of a section's words of all words making up a paper */
	private int calculatePercentage(int sectionWordCount, int totalWordCount) {
		// Rounds half up by adding 0.5 before truncating: 37 of 120 words is 30.83, plus 0.5 gives
		// 31.33, so the result is 31. The 1.0 factor forces floating-point division before the
		// multiplication.
		return (int) (1.0 * sectionWordCount / totalWordCount * 100 + 0.5);
	}

	/** 
	 * Gives word count for each section and the whole paper. 
	 * Word count for each section includes that section as well as all its subsections.
	 */
	private void calculateWords() {
			
		// totalWordCount gains only each section's own text, while wordCounts also adds the texts
		// from getSubsections, so a parent's stored count and share include its subsections'
		// words.
		for (Section section : originalDocument.getStructureSection().getSections()) {
			int wordsUnderSection = 0;
			int wordsUnderSectionAndSubsections = 0;
			
			// Special case: a conclusions section is counted from the document's conclusions text
			if (matcher.countOccurrences("Conclusions", section.getHeadingText(), false) > 0 &&
					!StringUtils.emptyString(originalDocument.getConclusions())) {
				
				// A heading containing Conclusions is counted from the document's own non-empty
				// conclusions text in place of the section text, and its subsections are not
				// added.
				wordsUnderSection = calculateWordsFromOriginalSectionText(originalDocument.getConclusions());
				wordsUnderSectionAndSubsections = wordsUnderSection;
				totalWordCount += wordsUnderSection;
					
			} else {
				wordsUnderSection = calculateWordsFromOriginalSectionText(section.getText());
						
				wordsUnderSectionAndSubsections = wordsUnderSection;
				totalWordCount += wordsUnderSection;
				
				for (Section subSection : section.getSubsections()) {
					wordsUnderSectionAndSubsections += calculateWordsFromOriginalSectionText(subSection.getText());
				}
			}
			wordCounts.put(section, wordsUnderSectionAndSubsections);
		}		
	}
	
	/** Calculate the number of words for a section's heading or body text */ 
	private int calculateWordsFromStemmedText(List<List<String>> stemmedText) {
		
		// Sums the sentence lengths of a stemmed text and also adds that sum to totalWordCount, so
		// each call changes the running total.
		int wordCount = 0;
		
		for (List<String> sentence : stemmedText) {
			wordCount += sentence.size();
		}
		totalWordCount += wordCount;
		
		return wordCount;		
	}
	
	/** Calculate words in original text */
	private int calculateWordsFromOriginalSectionText(String sectionText) {
		// Counts a word at each switch from whitespace to non-whitespace; starting with
		// prevWhiteSpace true lets a leading word count. For "  Related  work\n" the switches come
		// before R and w, giving 2, and an empty string gives 0.
		int wordsInSection = 0;
		int index = 0;
		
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

	/** Find out groups of scattered core of contribution under headings */
	private void countCoreOfContributionGroups() {
		// Splits the structure into runs of consecutive contributive sections, each unmarked
		// section closing the current run. Marks C, C, N, C give two groups of sizes 2 and 1, and
		// more than one group makes createResults report a scattered contribution.
		List<Section> coreOfContributionGroup = new LinkedList<Section>();
		
		for (Section section : originalDocument.getStructureSection().getSections()) {
			
			if (section.getContainsContribution()) {
				coreOfContributionGroup.add(section);
				
			} else {
				if (!coreOfContributionGroup.isEmpty()) {
					coreOfContributionGroups.add(coreOfContributionGroup);
					coreOfContributionGroup = new LinkedList<Section>();	
				}
				
			}			
		}
		
		// Adds the last run when the structure ends with contributive sections.
		if (!coreOfContributionGroup.isEmpty()) {
			coreOfContributionGroups.add(coreOfContributionGroup);
		}
	}
	
	/** Pre-processes the materials used in evaluation */
	private void preProcessMaterials() {
		
		// One identifier list is appended to standardHeadingIdentifiers on each call, and
		// doesSectionHaveStandardHeadign passes the whole list of lists to the matcher.
		List<String> standardHeadings = new LinkedList<String>();
		
		for (String heading : Constants.STANDARD_HEADING_IDENTIFIERS) {
			standardHeadings.add(heading);
		}
		standardHeadingIdentifiers.add(standardHeadings);
		
		// Make sure contribution is defined only for the deepest level being indented from each tree
		setCoreOfContributionToOnlyDeepestLevelSelectedPerTree();
		// The order matters: contribution marks are adjusted before anything reads them, tagging
		// fills taggedTexts, stemming reads it, and the standard-heading split reads the stems.
		tagTexts();
		stemTexts();
		fillStandardHeadingList();
		
		// An empty keyword list turns the flag off, overriding whatever value the public field
		// held before the call.
		contributiveTitleKeywords =  getMorphedContributiveTitleKeywordsAsSingleList();
		if (contributiveTitleKeywords != null && !contributiveTitleKeywords.isEmpty()) {
			includeMetricsThatNeedContributiveTitleKeywords = true;
		} else {
			includeMetricsThatNeedContributiveTitleKeywords = false;
		}
	}
	/** Clears the core of contribution from the preceding higher level headings of each contributive section, so only the deepest selected level keeps it */
	private void setCoreOfContributionToOnlyDeepestLevelSelectedPerTree() {
		// descendingHeadings holds the sections seen since the last contributive one. On a
		// contributive section it is drained from the end: each popped section whose level is
		// below the current level loses its mark and lowers the current level, so only the chain
		// of ancestors is cleared. For levels 1, 2 and 3 all marked, section 2 clears 1 and
		// section 3 clears 2, leaving only the level-3 heading marked.
		LinkedList<Section> descendingHeadings = new LinkedList<Section>();
		int currentLevel = 0;
				
		for (Section section : originalDocument.getStructureSection().getSections()) {
			if (section.getContainsContribution()) {
				currentLevel = section.getHeadingLevel();

				Section lowerSection;
				// The loop always empties the list, so a later contributive section looks back
				// only as far as the previous contributive one.
				while ((lowerSection = descendingHeadings.pollLast()) != null) {
					if (lowerSection.getHeadingLevel() < currentLevel) {
						currentLevel = lowerSection.getHeadingLevel();
						lowerSection.setContainsContribution(false);
					}
				}				
			}
			descendingHeadings.add(section);
		}
		
		// Gathered after the clearing, so contributiveSections holds only the marks that survive.
		for (Section section : originalDocument.getStructureSection().getSections()) {
			if (section.getContainsContribution()) {
				contributiveSections.add(section);
			}
		}
		
	}
	
	/** Goes through the structure and fills a list of standard headings */
	private void fillStandardHeadingList() {
		// allButStandardHeadingSections is replaced here, while standardHeadingSections keeps
		// being appended to.
		allButStandardHeadingSections = new LinkedList<Section>();
		
		for (Section section : originalDocument.getStructureSection().getSections()) {
			if (doesSectionHaveStandardHeadign(section)) {
				standardHeadingSections.add(section);
				
			} else {
				allButStandardHeadingSections.add(section);
			}
		}
	}
	
	/** Checks if the given text is a standard heading or not */
	public boolean doesSectionHaveStandardHeadign(Section section) {
		// Reads the stemmed heading from stemmedTexts, so it depends on stemTexts having run for
		// this heading.
		return matcher.doesMorphedTextContainAnyOfTheMorphedWords(stemmedTexts.get(getKeyForTaggedSectionHeading(section.getHeadingText())), standardHeadingIdentifiers);
	}
	
	/** Pos-tag titles, abstract and structure texts */
	private void tagTexts()
	{
		String mainTitleOfThePaper = originalDocument.getStructureSection().getHeadingText(); 
		
		// The main title is tagged without removePrepositionsEtcFrom, unlike the section headings
		// and texts below.
		taggedTexts.put(getKeyForTaggedSectionHeading(mainTitleOfThePaper), tagger.tagText(mainTitleOfThePaper));
		taggedTexts.put("AbstractSectionText", tagger.tagText(abstractSectionText));
		
		for (Section section : originalDocument.getStructureSection().getSections()) {
			String sectionHeading = section.getHeadingText();
			String sectionText = section.getText();
			
			List<List<TaggedWord>> taggedHeading = tagger.tagText(sectionHeading);
			List<List<TaggedWord>> taggedSectionText = tagger.tagText(sectionText);
			
			// Headings and texts pass through removePrepositionsEtcFrom before being stored, so
			// later lookups in taggedTexts work on the reduced word lists.
			removePrepositionsEtcFrom(taggedHeading);
			removePrepositionsEtcFrom(taggedSectionText);
			
			taggedTexts.put(getKeyForTaggedSectionHeading(sectionHeading), taggedHeading);
			taggedTexts.put(getKeyForTaggedSectionText(sectionHeading), taggedSectionText);
		}		
	}
	
	/**
	 * Key for a heading's tagged or stemmed words in taggedTexts and stemmedTexts; the main title
	 * uses the same form.
	 */
	private String getKeyForTaggedSectionHeading(String heading) {
		return heading + "HEADING_TEXT";		
	}
	
	/**
	 * Key for a section's body text, built from its heading and not from its body.
	 */
	private String getKeyForTaggedSectionText(String heading) {
		return heading + "SECTION_TEXT";		
	}
	
	/** Stem all tagged texts */
	private void stemTexts() {
		// Stems every tagged entry, including the title and the abstract, under the same key.
		for (String key : taggedTexts.keySet()) {
			stemmedTexts.put(key, morpher.stemSentences(taggedTexts.get(key)));
		}
	}
		
	/** Compares contributive title words with structure */
	private void compareContributiveWordsInTitleAndStructure() {
		// The flat keyword list is wrapped as a single line so that it fits the list-of-lines
		// parameters of the three helpers.
		List<List<String>> contributiveTitleKeywordsInOverlyConplicatedStructure = new LinkedList<List<String>>();
		contributiveTitleKeywordsInOverlyConplicatedStructure.add(contributiveTitleKeywords);
		
		// Also fills allSectionsContainingContributiveTitleKeywordsInTheHeadings, which
		// addModifiedText reads later.
		contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = listContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading(contributiveTitleKeywordsInOverlyConplicatedStructure);
		contributiveTitleKeywordsNotFoundInStructure = listContributiveTitleKeywordsNotInStructure(contributiveTitleKeywordsInOverlyConplicatedStructure);
		contributiveStructureWordsNotInTitleKeywords = listContributiveStructureWordsNotInTitleKeywords(contributiveTitleKeywordsInOverlyConplicatedStructure);
	}

	/** 
	 * Returns list of sections that are marked as core of contribution but do not include any of the contributive title keywords in the heading 
	 */
	private List<Section> listContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading(
			List<List<String>> contributiveTitleKeywords) {
		// Splits the non-standard sections: those whose heading holds a contributive title keyword
		// go to the field list whatever their mark, and marked sections without such a keyword are
		// returned.
		List<Section> contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading = new LinkedList<Section>(); 
		for (Section section : allButStandardHeadingSections) {
			if (!sectionHeadingContainsContributiveTitleKeywords(section, contributiveTitleKeywords)) {
				if (section.getContainsContribution()) {
					contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading.add(section);
				}
				
			} else {
				allSectionsContainingContributiveTitleKeywordsInTheHeadings.add(section);
			}
		}
		return contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading;
	}

	/**Checks if a section heading contains contributive title kinda words. */
	private boolean sectionHeadingContainsContributiveTitleKeywords(
			Section section,
			List<List<String>> contributiveTitleKeywords) {
		for (List<String> titleKeywords : contributiveTitleKeywords) {
			for (String titleKeyword : titleKeywords) {
				TaggedWord taggedTitleKeyword = new TaggedWord(titleKeyword);
				
				// The heading is tagged afresh for every keyword, without
				// removePrepositionsEtcFrom, in place of reading taggedTexts; the first keyword
				// found ends the search with true.
				List<List<TaggedWord>> taggedHeading = tagger.tagText(section.getHeadingText());
				if (matcher.isTaggedWordInATaggedText(taggedTitleKeyword, taggedHeading)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Lists morphed contributive title keywords that are not embedded 
	 * in the paper's overall structure under any heading
	 */
	private List<String> listContributiveTitleKeywordsNotInStructure(
			List<List<String>> contributiveTitleKeywords) {
		List<String> contributiveTitleKeywordsNotFoundInStructure = new LinkedList<String>();
		
		// For each line of keywords
		for (List<String> sentence : contributiveTitleKeywords) {
			// For each word on a single line
			for (String titleKeyword : sentence) {
				boolean contributiveTitleKeywordFoundInStructureHeadings = false;
				// Each stemmed keyword is looked up in the stored tagged headings of the
				// non-standard sections, so a keyword that appears only in a standard heading is
				// still reported as missing.
				TaggedWord taggedTitleKeyword = new TaggedWord(titleKeyword);
				
				for (Section section : allButStandardHeadingSections) {
					List<List<TaggedWord>> taggedSectionHeading = taggedTexts.get(getKeyForTaggedSectionHeading(section.getHeadingText()));
					
					if (matcher.isTaggedWordInATaggedText(taggedTitleKeyword, taggedSectionHeading)) {
						contributiveTitleKeywordFoundInStructureHeadings = true;
						break;
					}
					
					if (contributiveTitleKeywordFoundInStructureHeadings) {
						break;
					}
				}
				
				if (!contributiveTitleKeywordFoundInStructureHeadings) {
					contributiveTitleKeywordsNotFoundInStructure.add(titleKeyword);
				}
			}
			
		}
		
		return contributiveTitleKeywordsNotFoundInStructure;
	}
	
	/** 
	 * Return list of words that are in contributive headings in structure but are
	 * not part of any of the specific contributive words
	 */
	private List<String> listContributiveStructureWordsNotInTitleKeywords(List<List<String>> contributiveTitleKeywords) {
		// The title keywords are compared here in their tagged, unstemmed form; a contributive
		// heading word used twice is listed twice and counted later.
		List<List<TaggedWord>> taggedTitleKeywords = getContributiveTitleKeywords();
		List<String> contributiveStructureWordsNotInTitleKeywords = new LinkedList<String>();
		
		List<TaggedWord> contributiveStructureWords = getContributiveStructureWords();
		for (TaggedWord contributiveStructureWord : contributiveStructureWords) {
			if (!matcher.isTaggedWordInATaggedText(contributiveStructureWord, taggedTitleKeywords)) {
				contributiveStructureWordsNotInTitleKeywords.add(contributiveStructureWord.word());
			}
		}
		return contributiveStructureWordsNotInTitleKeywords;
	}
	

	/** Returns the main title keywords for this paper */
	private  List<String> getMorphedContributiveTitleKeywordsAsSingleList() {
		// Returns an empty list at once when no title keywords were set, which keeps the
		// title-keyword metrics off.
		List<String> contributiveTitleKeywordsAsSingleList = new LinkedList<String>();
		if (titleKeywords == null || titleKeywords.isEmpty()) {
			return contributiveTitleKeywordsAsSingleList;
		}
		
		List<List<String>> contributiveWords = getMorphedContributiveTitleKeywords();
		
		// Flattens the stemmed sentences into one list, keeping order and repeats.
		for (List<String> sentence : contributiveWords) {
			for (String word : sentence) {
				contributiveTitleKeywordsAsSingleList.add(word);
			}
		}
		return contributiveTitleKeywordsAsSingleList;
	}
	
	private List<List<String>> getMorphedContributiveTitleKeywords() {
		return morpher.stemSentences(getContributiveTitleKeywords());
	}

	/** Returns the title keywords that represent the contribution, tagged as sentences */
	private List<List<TaggedWord>> getContributiveTitleKeywords() {
		// Joins the keywords typed REPRESENTS_CONTRIBUTION with spaces and tags the joined string
		// as text, so multi-word keywords split into separate words; keywords graph and neural
		// network become the tagged text graph neural network.
		StringBuilder contributiveWords = new StringBuilder();
		for (TitleKeyword keyWord : titleKeywords) {
			if (keyWord.getContributionType() == TitleKeyword.ContributionType.REPRESENTS_CONTRIBUTION) {
				contributiveWords.append(keyWord.getKeyWord());
				contributiveWords.append(" ");
			}
		}
		
		return tagger.tagText(contributiveWords.toString());
	}
	
	/** Returns a list of morphed words in all contributive headings */
	private List<String> getMorphedContributiveStructureWords() {
		// Stems the words returned by getContributiveStructureWords.
		return morpher.stemWords(getContributiveStructureWords());
	}
	
	/** Returns a list of words in all contributive headings */
	private List<TaggedWord> getContributiveStructureWords() {
		// Gathers every stored tagged word from the headings of contributive non-standard
		// sections, in structure order.
		List<TaggedWord> contributiveStructureWords = new LinkedList<TaggedWord>();
		
		for (Section section : allButStandardHeadingSections) {
			if (section.getContainsContribution()) {
				List<List<TaggedWord>> taggedSectionText = taggedTexts.get(getKeyForTaggedSectionHeading(section.getHeadingText()));
				for (List<TaggedWord> sentence : taggedSectionText) {
					for (TaggedWord anotherWord : sentence) {
						contributiveStructureWords.add(anotherWord);
					}
				}
			}
		}
		
		return contributiveStructureWords;
	}
	
	/** Forms the evaluation results into the Results object */
	private Results createResults() {
			
		// addModifiedText replaces the modified text on every run; the calls after it add entries
		// only when their conditions hold.
		addModifiedText();
		addResultForDeepestLevelOfIndentation();
		addResultForAcronymsInStructure();
		addResultForNonInformativeKeywordsInStructure();
		
		if (abstractSectionText.length() != 0) {
			addResultForComparingStructureToAbstract();
			
		} else {
			results.addResult(Category.INFORMATION, 
					"Tip: You'll get more results if you also define the abstract section of your paper in the Abstract tab.");		
		}
		if (includeMetricsThatNeedContributiveTitleKeywords) {
			addResultsForComparingContributiveWordsBetweenTitleAndStructure();
			
		} else {
			results.addResult(Category.INFORMATION, 
					"Tip: You'll get more results if you also define the main title for your paper in the Title tab.");						
		}
		
		// A single contribution group, or none, gives no scattering result.
		if (coreOfContributionGroups.size() > 1) {
			addResultsForScatteredContributionGroups();			
		}
		
		addResultsForWordDistributions();
		
		// Uses the flag set in checkIfReferencesMissing, so the missing-reference list has been
		// assigned whenever this branch runs.
		if (checkReferences == true) {
			addResultForMissingReferences();
		}
		
		return results;		
	}
		
	/** Add result for nonInformative keywords in Headings */ 
	private void addResultForNonInformativeKeywordsInStructure() {
		// Reports when any keyword was collected, but lists the lowercase copy, so a word found in
		// several capitalisations appears once.
		if (!NoninformativekeywordsInHeadings.isEmpty()) {
			String result = Messages.getString("StructureEvaluator.STRUCTURE_HAS_NONINFORMATIVE_KEYWORDS_SHORT");
			StringBuilder extraInfo = new StringBuilder();

			extraInfo.append("<ul>");
			ListIterator<String> litr = NoninformativekeywordsInHeadingsLowercase.listIterator();
			while (litr.hasNext()) {
				extraInfo.append("<li>"+litr.next());
			}
			extraInfo.append("</ul>");
			extraInfo.append(Messages.getString("StructureEvaluator.STRUCTURE_HAS_NONINFORMATIVE_KEYWORDS_EXTRA"));
			results.addResult(Category.NEGATIVE, result, extraInfo.toString());
		}
	
	}

	/** Add result for acronyms in structure */ 
	private void addResultForAcronymsInStructure() {
		// One fixed message; the acronyms themselves show only as red markings in the modified
		// text.
		if (structureHasAcronyms) {
			String result = Messages.getString("StructureEvaluator.STRUCTURE_HAS_ACRONYMS_SHORT");
			String extraInfo = Messages.getString("StructureEvaluator.STRUCTURE_HAS_ACRONYMS_EXTRA");
			
			results.addResult(Category.NEGATIVE, result, extraInfo.toString());
		}	
	}
	
	/**
	 * Up to seven missing references are listed one per item, while eight or more give only a
	 * general message; an empty list gives a positive result.
	 */
	private void addResultForMissingReferences() {
		String result = "";
		if (missingReferencesFromReferencesSection.isEmpty()) {
			result = Messages.getString("StructureEvaluator.REFERENCES_POSITIVE");
			results.addResult(Category.POSITIVE, result);
		}
		else {
			result =  Messages.getString("StructureEvaluator.REFERENCES_NEGATIVE");
			StringBuilder extraInfo = new StringBuilder();
			if (missingReferencesFromReferencesSection.size() <= 7) {
				extraInfo.append(Messages.getString("StructureEvaluator.REFERENCES_EXTRA_CASE_B"));
				for (String missingReference : missingReferencesFromReferencesSection) {
					extraInfo.append("<br><li>" + missingReference + "</li>");
				}
			} 
			else {
				extraInfo.append(Messages.getString("StructureEvaluator.REFERENCES_EXTRA_CASE_A"));
			}
			results.addResult(Category.NEGATIVE, result, extraInfo.toString());
		}	
	}

	/** Add result for structure to abstract comparison */
	private void addResultForComparingStructureToAbstract() {
		// Nothing is reported when every heading word was found in the abstract.
		if (!wordsThatAreInStructureButNotInAbstract.isEmpty()) {
			
			StringBuilder result = new StringBuilder();
			StringBuilder extraInfo = new StringBuilder();
			Entry<String, Integer> entry;
			LinkedList<Entry<String, Integer>> wordsWithOccurrences = getWordsWithOccurrences(wordsThatAreInStructureButNotInAbstract);
			result.append(Messages.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_SHORT")); 
			extraInfo.append(Messages.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_START") +
					"<br><br><ul>");
			
			// The list is sorted by count in ascending order, so pollLast emits the most frequent
			// word first; ties keep the TreeMap's alphabetical order and come out reversed. For
			// model 3, data 1 and graph 1 the output reads model (3), graph (1), data (1).
			while ((entry = wordsWithOccurrences.pollLast()) != null) {
				extraInfo.append("<li>" + entry.getKey() + " (" + entry.getValue() + " occurrences)");
			}
			extraInfo.append("</ul><br>");
			extraInfo.append(Messages.getString("StructureEvaluator.STRUCTURE_WORDS_MISSING_IN_ABSTRACT_END"));
			
			results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
		}
	}

	/** Add result for deepest level of indentation */
	private void addResultForDeepestLevelOfIndentation() {
		// Negative when no contributive section sits at the deepest level found by
		// checkIfDeepestLevelOfIndentationContainsCoreOfContribution.
		if (!deepestLevelHasCoreOfContribution) {
			String result = Messages.getString("StructureEvaluator.CORE_CONTRIBUTION_NOT_ENOUGH_DETAIL_SHORT");
			String extraInfo = Messages.getString("StructureEvaluator.CORE_CONTRIBUTION_NOT_ENOUGH_DETAIL_EXTRA");			
			results.addResult(Category.NEGATIVE, result, extraInfo);
		}
		
	}
		
	/** Sets the structure with its markings as the modified text of the results */ 
	private void addModifiedText() {
		String modifiedSectionText = "";
			
		StringBuilder result = new StringBuilder();
		
		// Built from the counters filled by calculateWordDistributions, so this method has to run
		// after that step.
		result.append("Your paper contains " + totalWordCount + " words. " + 
				wordsUnderContributiveHeadings + " of them (" + 
				percentageOfWordsUnderContributiveHeadings + "%) are under headings that contain the core of the contribution.<br><br>");
		
		result.append(outputTagger.legendTableStartTag + "Markings:" +
				"<ul>" +
				"<li>Contains the core of the contribution: " +
				outputTagger.greenStartTag + "Painted green" + outputTagger.greenEndTag +
				
				"</li><li>Contains contributive title keywords: " +
				outputTagger.blueStartTag + "Painted blue" + outputTagger.blueEndTag +

				"</li><li>Contains acronyms: " +
				outputTagger.redStartTag + "Painted red" + outputTagger.redEndTag +
				
				"</li><li>Contains Non-informative Keywords: " +
				outputTagger.yellowStartTag + "Painted yellow" + outputTagger.yellowEndTag +
								
				"</li>" + 
				outputTagger.legendTableEndTag);


		
		// Each section becomes one h3 line. It is indented by one non-breaking space per level
		// below the top, two for level 3, and wrapped green when contributive, with acronyms in
		// red and non-informative keywords in yellow. The line ends with its word count and share,
		// plus a blue Keywords marker when the heading holds a contributive title keyword.
		for (Section section : originalDocument.getStructureSection().getSections()) {
			
			String regexToMatch;
			StringBuilder line = new StringBuilder();		
			line.append("<h3>");
			for (int ii = 0; ii < section.getHeadingLevel() - 1; ii++) {
				line.append("&nbsp;");
			}
			if (section.getContainsContribution()) {
				line.append(outputTagger.greenStartTag);
			}
			// Coloring the acronyms
			modifiedSectionText = section.getHeadingText();
			if (!section.getAcronyms().isEmpty()) {
				
				for (String acronym : section.getAcronyms())
				{
					regexToMatch = matcher.getRegexForWord(acronym, true);
					// $0 puts the whole matched text back inside the colour tags.
					modifiedSectionText = modifiedSectionText.replaceAll(regexToMatch,outputTagger.redStartTag+"$0"+outputTagger.redEndTag);
				}
			}
			// Every collected non-informative keyword, from any heading, is coloured in each
			// flagged heading, not only the keyword that flagged it.
			if  (section.getContainsNonInformativekeywords())
			{
				
				// Coloring the text with NonInformative keywords
				for (String nKeyword : NoninformativekeywordsInHeadings)
				{
					regexToMatch = matcher.getRegexForWord(nKeyword, true);
					modifiedSectionText = modifiedSectionText.replaceAll(regexToMatch,outputTagger.yellowStartTag+"$0"+outputTagger.yellowEndTag);
				}
			}
			line.append(modifiedSectionText);
			if (section.getContainsContribution()) {
				line.append(outputTagger.greenEndTag);
			}
			line.append(" [");
			// calculateWordDistributions has filled both maps for every section in the structure.
			line.append((wordCounts.get(section)) + " words (" + wordDistributions.get(section) + "%) ");
			if (allSectionsContainingContributiveTitleKeywordsInTheHeadings.contains(section)) {
				line.append(" " + outputTagger.blueStartTag);
				line.append("Keywords");
				line.append(outputTagger.blueEndTag);
			}
			line.append("]");
		
			line.append("</h3>");
			result.append(line);
		}
		
		// The output is stored as the text of a new StructureSection, leaving the original
		// document unchanged.
		results.setModifiedText(new StructureSection());
		results.getModifiedText().setText(result.toString());	
	}
	
	/** Add results for word distributions in the fulltext */
	private void addResultsForWordDistributions() {
		// Below 50 percent is negative, 50 to 74 is positive and above 75 is negative; a share of
		// exactly 75 matches none of the three branches, so no share result is added.
		if (percentageOfWordsUnderContributiveHeadings < 50) {
			
			addResultForTooSmallPortionOfAllWordsUnderContributiveHeadings();
			
		} else if (percentageOfWordsUnderContributiveHeadings >= 50 && percentageOfWordsUnderContributiveHeadings < 75) {
			
			addResulForRightPortionOfAllWordsUnderContributiveHeadings();				
			
		} else if (percentageOfWordsUnderContributiveHeadings > 75) {
			
			addResultForTooBigPortionOfAllWordsUnderContributiveHeadings();
		}
		
		// The per-section checks add their own results, whatever the overall share.
		if (contributiveSectionsWithTooBigPortionOfTotalWords.size() != 0) {
			addResultForTooBigContributiveSection();
		}
		
		if (sectionsWithMinorPortionOfTotalWords.size() != 0) {
			addResultsForTooMinorSections();
		}
	}

	/** Add result for too small portion of all words under contributive headings */
	private void addResultForTooSmallPortionOfAllWordsUnderContributiveHeadings() {
		String result = Messages.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT");
		String extraInfo = Messages.getString("StructureEvaluator.TOO_SMALL_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS");
		
		results.addResult(Category.NEGATIVE, result, extraInfo);
	}
		
	/** Add result for right portion of all words under contributive headings */
	private void addResulForRightPortionOfAllWordsUnderContributiveHeadings() {
		StringBuilder result = new StringBuilder();
		
		result.append(Messages.getString("StructureEvaluator.RIGHT_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS"));
	
		results.addResult(Category.POSITIVE, result.toString());		
	}
		
	/** Add result for too big of all words under contributive headings */
	private void addResultForTooBigPortionOfAllWordsUnderContributiveHeadings() {
		StringBuilder result = new StringBuilder();		
		result.append(Messages.getString("StructureEvaluator.TOO_BIG_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_SHORT"));
		
		results.addResult(Category.NEGATIVE, result.toString(), Messages.getString("StructureEvaluator.TOO_BIG_PORTION_OF_ALL_WORDS_ARE_UNDER_CONTRIBUTIVE_HEADINGS_END"));
	}
	
	/** Add results for headings that are too large in comparison to other headings */
	private void addResultForTooBigContributiveSection() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result.append(Messages.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_SHORT"));
		
		extraInfo.append(Messages.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_START") + "<br><br><ul>");
		for (Section whale : contributiveSectionsWithTooBigPortionOfTotalWords) {
			extraInfo.append("<li>" + whale.getHeadingText());
		}
		extraInfo.append("</ul><br>");
		extraInfo.append(Messages.getString("StructureEvaluator.TOO_LARGE_CONTRIBUTIVE_HEADING_ENDING"));					
		results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
	}
	
	/** Add result for headings that are too small in comparison to other headings */
	private void addResultsForTooMinorSections() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result.append("You should consider consolidating your structure.");
		extraInfo.append(Messages.getString("StructureEvaluator.TOO_MINOR_HEADING_WITHOUT_CONTRIBUTION") + "<br><br><ul>");
		for (Section minnow : sectionsWithMinorPortionOfTotalWords) {
			extraInfo.append("<li>" + minnow.getHeadingText());
		}
		extraInfo.append("</ul><br>");
		results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
	}
	
	/** Add results for contributive title keyword comparisons to contributive structure words */
	private void addResultsForComparingContributiveWordsBetweenTitleAndStructure() {
		
		// When no keyword is missing the result is positive. Equal sizes mean none was found, so 4
		// keywords with 4 missing give the completely-missing result, and any count in between
		// gives the list of missing keywords.
		if (contributiveTitleKeywordsNotFoundInStructure.isEmpty()) {
			
			results.addResult(Category.POSITIVE, 
					Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_WORDS_REPEATED_IN_STRUCTURE"));
			
		} else if (contributiveTitleKeywords.size() == contributiveTitleKeywordsNotFoundInStructure.size()) {
			
			addResultForCompletelyMissingContributiveTitleKeywordsInStructure();
			
		} else {
			
			addResultForMissingContributiveTitleKeywordsInStructure();
			
		}
		
		// The positive message needs at least one contributive section and no marked non-standard
		// heading lacking a title keyword.
		if (!contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading.isEmpty()) {
			
			addResultForContributiveHeadingsMissingContributiveTitleKeywords();
			
		} else if (!contributiveSections.isEmpty()) {
			
			results.addResult(Category.POSITIVE, 
					Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_REPEATED_IN_CONTRIBUTIVE_HEADINGS"));
			
		}
		
		if (!contributiveStructureWordsNotInTitleKeywords.isEmpty()) {
			
			addResultsForContributiveStructureWordsMissingInTitle();
			
		}
	}

	/**
	 * Add result for completely missing contributive title keywords in structure
	 */
	private void addResultForCompletelyMissingContributiveTitleKeywordsInStructure() {
		results.addResult(Category.NEGATIVE,
				Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_COMPLETELY_MISSING_FROM_STRUCTURE"));			
		
	}

	/**
	 * Add result for some missing contributive title keywords in structure
	 */
	private void addResultForMissingContributiveTitleKeywordsInStructure() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		
		result.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_SHORT"));
		extraInfo.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_START") + "<br><br>");
		
		extraInfo.append("<ul>");
		for (String wordNotFound : contributiveTitleKeywordsNotFoundInStructure) {
			extraInfo.append("<li>" + wordNotFound);
		}
		extraInfo.append("</ul>" + Messages.getString("StructureEvaluator.CONTRIBUTIVE_TITLE_KEYWORDS_ARE_NOT_FOUND_FROM_STRUCTURE_END"));
		results.addResult(Category.NEGATIVE,result.toString(), extraInfo.toString());	
	}
	
	/**
	 * Add result for core of contribution in-heading type headings missing contributive title keywords in the heading
	 */
	private void addResultForContributiveHeadingsMissingContributiveTitleKeywords() {
		StringBuilder result = new StringBuilder();
		result.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_SHORT"));
		StringBuilder extraInfo = new StringBuilder();
		
		extraInfo.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_START") + "<br><br><ul>");
		for (Section section : contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading) {
			extraInfo.append("<li>" + section.getHeadingText());							
		}
		extraInfo.append("</ul>" + Messages.getString("StructureEvaluator.CONTRIBUTIVE_HEADINGS_MISSING_TITLE_KEYWORDS_END"));
		
		results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
		
	}

	/** Goes through all words and builds a map of words and the number of their occurrences. Sorts them and returns a sorted list. */
	private LinkedList<Entry<String, Integer>> getWordsWithOccurrences(
			List<String> allWords) {
		// The TreeMap iterates words alphabetically, so after the stable sort by count, words with
		// equal counts stay in alphabetical order.
		TreeMap<String, Integer> wordsWithOccurrences = new TreeMap<String, Integer>();
		
		// A null list gives an empty result instead of failing.
		if (allWords == null) {
			return new LinkedList<Entry<String, Integer>>();		
		}
		
		for (String word : allWords) {
			if (wordsWithOccurrences.containsKey(word)) {
				int oldValue = wordsWithOccurrences.get(word);
				wordsWithOccurrences.put(word, ++oldValue);
				
			} else {
				wordsWithOccurrences.put(word, 1);
			}
		}
		
		// The cast holds because sortMapByValuesToList builds a LinkedList.
		LinkedList<Entry<String, Integer>> sortedByValue = (LinkedList<Entry<String, Integer>>) sortMapByValuesToList(wordsWithOccurrences);
		
		return sortedByValue;
	}
	
	/* Sorts any type of map based on the values of type int */
	private <K> List<Entry<K, Integer>> sortMapByValuesToList(Map<K, Integer> input) {
		// Copies the entries into a new list and sorts them by value in ascending order;
		// Collections.sort is stable, so equal values keep the map's iteration order.
		LinkedList<Map.Entry<K, Integer>> sortedByValue = new LinkedList<Map.Entry<K, Integer>>(input.entrySet());

		Collections.sort(sortedByValue, new Comparator<Map.Entry<?, Integer>>(){
			public int compare(Map.Entry<?, Integer> o1, Map.Entry<?, Integer> o2) {
				int returnValue = (o1.getValue()).compareTo(o2.getValue());
				return returnValue;
			}
		} );

		return sortedByValue;
	}
	
	/** Add results for contributive keywords missing from main title */
	private void addResultsForContributiveStructureWordsMissingInTitle() {
		// Same order as the abstract comparison: pollLast emits the highest counts first.
		LinkedList<Entry<String, Integer>> foundWordsWithOccurrences = getWordsWithOccurrences(contributiveStructureWordsNotInTitleKeywords);
		Entry<String, Integer> entry;
		
		StringBuilder result = new StringBuilder();
		result.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_SHORT"));
		StringBuilder extraInfo = new StringBuilder();
		extraInfo.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_START") +
				"<br><br><ul>" );
		
		while ((entry = foundWordsWithOccurrences.pollLast()) != null) {
			extraInfo.append("<li>" + entry.getKey() + " (" + entry.getValue() + " occurrences)");
		}
		extraInfo.append("</ul>");
		extraInfo.append(Messages.getString("StructureEvaluator.CONTRIBUTIVE_STRUCTURE_WORDS_MISSING_FROM_TITLE_END"));
		results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
		
	}

	/** Add results about scattered groups of core of contribution */
	private void addResultsForScatteredContributionGroups() {
		StringBuilder result = new StringBuilder();
		StringBuilder extraInfo = new StringBuilder();
		result.append(Messages.getString("StructureEvaluator.CONTRIBUTION_IS_SCATTERED_TO_DIFFERENT_GROUPS_START"));
		extraInfo.append(Messages.getString("StructureEvaluator.CONTRIBUTION_IS_SCATTERED_TO_DIFFERENT_GROUPS_END") +
				"<br><br>");
		
		extraInfo.append("Following groups were found");
		// Each group becomes its own bulleted list, in structure order.
		for (List<Section> contributionGroup : coreOfContributionGroups) {
			extraInfo.append("<ul>");
			for (Section groupMember : contributionGroup) {
				extraInfo.append("<li>" + groupMember.getHeadingText());
			}
			extraInfo.append("</ul>");
		}
		
		results.addResult(Category.NEGATIVE, result.toString(), extraInfo.toString());
	}

	
	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
	}
	
	@Override
	/** This increments the evaluation progress in the progress monitor, if is initialized */
	public void progressedInEvaluation() throws InterruptedException {
		// Progress is reported only when the monitor singleton has been initialised; otherwise the
		// call does nothing.
		if (EvaluationProgressMonitor.isInitialized()) { 
		 	EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();	 	            
		 	evaluationProgressMonitor.progressedInEvaluation();
		}
	}
	
	/**
	 * Optional; with no keywords set, the title-keyword metrics are skipped and a tip is added in
	 * their place.
	 */
	public void setTitleKeywords(List<TitleKeyword> titleKeywords) {
		this.titleKeywords = titleKeywords;
	}

	/**
	 * @param abstractText the abstractText to set
	 */
	public void setAbstractSectionText(String abstractText) {
		// Optional; the abstract comparison runs only when this text is non-empty.
		this.abstractSectionText = abstractText;
	}
	
	/**
	 * Empty until evaluateAll has run with the title-keyword metrics switched on.
	 */
	public List<String> getContributiveTitleKeywordsNotFoundInStructure() {
		return contributiveTitleKeywordsNotFoundInStructure;
	}
	
	public List<Section> getContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading() {
		return contributiveSectionsWithoutContributiveTitleKeywordsInTheHeading;
	}
	
	public List<String> getContributiveStructureWordsNotInTitleKeywords() {
		return contributiveStructureWordsNotInTitleKeywords;
	}
}
