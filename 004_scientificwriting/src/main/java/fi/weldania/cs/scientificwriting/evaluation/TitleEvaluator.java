package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.beans.SearchKeyword;
import fi.weldania.cs.scientificwriting.evaluation.beans.TitleKeyword;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;
import fi.weldania.cs.scientificwriting.logging.SciWriLogger;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;
import fi.weldania.cs.scientificwriting.output.TextStyleContainer;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Title evaluator. 
 * 
 */
public class TitleEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator
{
	private final boolean debug = false;
	/**
	 * Amount of tasks that the evaluator allots for processing. This value must be equal
	 * to the amount of calls to {@link #progressedInEvaluation()} during evaluation.
	 */
	private final int EVALUATOR_TASK_COUNT = 11;

	/**
	 * OriginalDocument of the paper being evaluated. Set by {@link #setOriginalDocument(OriginalDocument)}.
	 */
	private OriginalDocument originalDocument;
	
	/**
	 * Evaluator results. Contains the result for the evaluator, what should be shown to the user when the evaluator is finished.
	 */
	private TitleEvaluatorResults tEvResults;

	/**
	 * Contains the text of title section and highlighting modification.
	 */
	private TitleSection outputTitleSection;
	
	private List<NumberedTaggedWord> titleWords;
	private List<List<NumberedTaggedWord>> titleSentences;
	private boolean textMarked;
	
	/** Number of prepositions and punctuations. */
	private int NP;	
	
	/** Number characters. */
	private int NC;
	
	/** Number of words. */
	private int NW;
	
	/** Unclear points. */
	private int UNC = -1;	
	
	/** Number of attractive words. */
	private int AW = -1;
	
	/** Number of over-long not concise points. */
	private int OVL = -1;
	
	/** Title keywords list. (without prepositions, articles, etc., after user has joined some words). */
	private List<TitleKeyword> TKWList;
	
	/** Number of title keywords. */
	private int TW;
	
	/**
	 * Title keywords list used for comparing the title to the abstract and headings.
	 * List contains only TKW properties 'keyword' and 'location'. */
	private List<TitleKeyword> singleTKWList;
	
	/** Search keywords list. */
	private List<SearchKeyword> SKWList;
	
	/** Number of search keywords. */
	private int NSK;
	
	/** 
	 * Number of occurrences of the keywords 'and' and 'with'. 
	 * Used for both UNC metric and later information in createResults() method.
	 */
	private int numberOfWithAndAnd;
	
	private static List<String> PREP_AND_PUNC_TAGS = new ArrayList<String>();
	static{
		PREP_AND_PUNC_TAGS.addAll(Constants.TAGS_PREPOSITIONS); 
		PREP_AND_PUNC_TAGS.addAll(Constants.TAGS_PUNCTUATION);
	}
	private static final List<String> PREPOSITIONS_AND_ARTICLES;
	static{
		PREPOSITIONS_AND_ARTICLES = new ArrayList<String>();
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_PREPOSITIONS);
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_ARTICLES);
		PREPOSITIONS_AND_ARTICLES.addAll(Constants.TAGS_CONJUNCTIONS);
	}
	
	private static List<String> ADJ_NUM_ADV;
	static{
		ADJ_NUM_ADV = new ArrayList<String>();
		ADJ_NUM_ADV.addAll(Constants.TAGS_ADJECTIVES);
		ADJ_NUM_ADV.addAll(Constants.TAGS_NUMBERS);
		ADJ_NUM_ADV.addAll(Constants.TAGS_ADVERBS);
	}
	
	private static final List<String> NOUN_VERB_PAST_PARTICIPLE;
	static{
		NOUN_VERB_PAST_PARTICIPLE = new ArrayList<String>();
		NOUN_VERB_PAST_PARTICIPLE.addAll(Constants.TAGS_NOUNS);
		NOUN_VERB_PAST_PARTICIPLE.add("VBN");
	}
	
	private static final String VERB_GERUND = "VBG";
	private static final String VERB_BASE = "VB";
	
	private SciWriLogger logger;
	
	/**
	 * Default constructor.
	 */
	public TitleEvaluator()
	{
		tEvResults = new TitleEvaluatorResults();
		TKWList = new ArrayList<TitleKeyword>();
		SKWList = new ArrayList<SearchKeyword>();
	    titleWords = new ArrayList<NumberedTaggedWord>();
	    titleSentences = new ArrayList<List<NumberedTaggedWord>>();
	    textMarked = false;
		logger = SciWriMasterLogger.getLoggerFor(this.getClass().getName());
	}
	
	/**
	 * {@inheritDoc}. Note the {@link InterruptedException} check just before calling the evaluation methods.
	 */
	@Override
	public Results evaluateAll()
	{
		logger.info("Title evaluation");
		// The order matters. Tagging must come before the split, NC, NW and NP must exist before
		// countUnclearPoints, and the title keyword list must exist before the search keyword list
		// and the contribution marks. NP, NC, NW and the lists only accumulate, so an instance
		// supports one evaluation.
		try {
			preProcess();
			splitToWordsAndSentences();
			progressedInEvaluation();
			countPrepositionsAndPunctuations();
			progressedInEvaluation();
			countCharacters();
			progressedInEvaluation();
			countWords();
			progressedInEvaluation();
			countUnclearPoints();
			progressedInEvaluation();
			countAttractiveWords();
			progressedInEvaluation();
			countOverLongNotConcisePoints();
			progressedInEvaluation();
			computeTitleKeywordList();
			progressedInEvaluation();
			computeSearchKeywordList();
			progressedInEvaluation();
			compareTitleKeywordsToAbstract();
			progressedInEvaluation();
			markContributionWords();
			progressedInEvaluation();
			return createResults();
		} catch (InterruptedException ie) {
			logger.info("TITLE EVALUATION INTERRUPTED");
			//Let the monitor know that this evaluation has ended.
			EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
		}
		// A cancelled evaluation yields null instead of results.
		return null;
	}
	
	/**
	 * Sets the {@link OriginalDocument} being evaluated. This must be set before evaluation can be started.
	 * @param originalDocument
	 */
	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;

		// Create outputTitleSection as a clone of the original title section
		try {
			// The output section starts as a copy, so later changes to it leave the original title
			// section untouched.
			this.outputTitleSection = (TitleSection) this.originalDocument.getTitleSection().clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTaskCount()
	{
		return EVALUATOR_TASK_COUNT;
	}

	/**
	 * Tags the title and abstract texts. This should be run before
	 * the other evaluation steps.
	 */
	public void preProcess()
	{
		String titleText = originalDocument.getTitleSection().getText();
		tagText(titleText, PoolKey.TAGGED_TITLE_TEXT);
		String abstractText = originalDocument.getAbstractSection().getText();
		tagText(abstractText, PoolKey.TAGGED_ABSTRACT_TEXT);
	}
	private void splitToWordsAndSentences(){
		int noOfPar = -1;
	    List<List<TaggedWord>> listTagged = getTaggedText(PoolKey.TAGGED_TITLE_TEXT);
	    int noOfSent = 0;
	    
	    for (List<TaggedWord> sentence : listTagged) {
	    	List<NumberedTaggedWord> numberedSentence  = new ArrayList<NumberedTaggedWord>();
	    	int noOfWord = 0;
	    	for (TaggedWord word : sentence) {
	    		// Every title word gets paragraph number -1. Sentence numbers start at 0, and word
	    		// numbers start again at 0 in each sentence.
	    		NumberedTaggedWord nWord = new NumberedTaggedWord(word,noOfPar,noOfSent,noOfWord);
	    		// The same NumberedTaggedWord object goes into both titleWords and titleSentences,
	    		// so modifications added through titleWords appear when titleSentences is rendered
	    		// into the output title.
	    		titleWords.add(nWord);
	    		numberedSentence.add(nWord);
	    		noOfWord++;
	    	}
	    	noOfSent++;
	    	titleSentences.add(numberedSentence);
	    }
	}
	
	/**
	 * Counts the prepositions and punctuations in the title -> NP.
	 */
	public void countPrepositionsAndPunctuations(){
		//Count prepositions and punctuations
		for (TaggedWord word : titleWords){
			if (PREP_AND_PUNC_TAGS.contains(word.tag())) NP++;
		}	
	}
	
	/**
	 * Counts the number of characters of all words except punctuation.
	 */
	public void countCharacters(){
    	for (TaggedWord word : titleWords){
        	// Only word lengths are summed, so spaces and punctuation tokens are not counted.
        	if (!Constants.TAGS_PUNCTUATION.contains(word.tag())){
        		NC += word.word().length();
        	}
    	}
	}
	/**
	 * All properly identified words in the title are counted.
	 */
	public void countWords(){
		// The size includes punctuation tokens, unlike NC.
		NW += titleWords.size();
	}

	/**
	 * Identifies eventual unclear points.
	 * <ol>
	 * <li>Warning when number of characters exceeds 100.</li>
	 * <li>Warning when number of words exceeds 6 and the absolute value of the number of words per
	 * punctuation or preposition (NW/NP) exceeds 4.</li>
	 * <li>Warning when conjunction 'and' occurs more than once</li>
	 * <li>Warning when conjunction 'and' occurs less than twice AND preposition 'with' occurs more than once</li>
	 * <li>Warning if there are three adjacent words tagged as nouns or past participles
	 * (=composite noun phrases).</li>
	 * </ol>
	 */
	public void countUnclearPoints(){
		UNC = 0;
		// The length warning and the words-per-preposition warning are exclusive, so together they
		// add at most 1. The division is an integer division guarded against NP == 0: NW = 13 and
		// NP = 3 give 4, which raises no warning.
		if (NC > 100)
			UNC += 1;
		else if (NW > 6 && (NP == 0 || NW/NP > 4 ))
			UNC += 1;
		// Check if there are multiple and's in the title
		String text =  originalDocument.getTitleSection().getText();
		int numAnd, numWith;
		numAnd  = matcher.countOccurrences("and", text, false);
		numWith = matcher.countOccurrences("with", text, false);
		numberOfWithAndAnd = numAnd + numWith;
		// We allow for one 'and' without warning.
		if (numAnd > 1) {
			// For example, three 'and's add 2 points.
			UNC += numAnd - 1;
		}
		// If there are fewer than two 'and's and more than one 'with' it may be better to rephrase the title.
		if ( numAnd < 2 && numWith > 1  ) {
			// Only counted while 'and' appears at most once: one 'and' and three 'with's add 2
			// points.
			UNC += numWith - 1;
		}
		
		// Each overlapping run of three counts separately, so four nouns in a row add 2. A title
		// with fewer than three words never enters the loop.
		for(int i = 0; i < titleWords.size()-2; i++){
			if(NOUN_VERB_PAST_PARTICIPLE.contains(titleWords.get(i).tag()) &&
					NOUN_VERB_PAST_PARTICIPLE.contains(titleWords.get(i+1).tag()) &&
					NOUN_VERB_PAST_PARTICIPLE.contains(titleWords.get(i+2).tag())){
				UNC += 1;
			} 
		}
	}
	
	/**
	 * Counts attractive words in title. List of attractive words:
	 * <ul>
	 *     <li>Words tagged as adjectives, numbers or adverbs.</li>
	 *     <li>Gerunds (word tagged with tag \cd{VBG}), but not \cd{using}</li>
	 *     <li>The last word of the title if it is a gerund, and is not \cd{using}</li>
	 *     <li>The word <word>to</word> if the following word is tagged with tag \cd{VB}</li>
	 * </ul>
	 */	
	public void countAttractiveWords(){
		AW = 0;
		for(TaggedWord word : titleWords){
			if(isWordAttractive(word)){
				AW += 1;
			} 
		}
		
		// Tests for gerunds and
		// for the case "to + verb derived from a noun".
		for(int i = 0; i < titleWords.size()-1; i++) {
			TaggedWord titleWord = titleWords.get(i);
			if (VERB_GERUND.equals(titleWord.tag())) {
				if (!(titleWord.word().equalsIgnoreCase("using"))) {
					AW += 1;
				}
			}
			if (titleWord.word().equalsIgnoreCase("to")) {
				if (VERB_BASE.contains(titleWords.get(i+1).tag())) {
					AW += 1;
				}
			}
		}
		// Tests for gerunds
		// Last word rule
		if (titleWords.size() > 0) {
			TaggedWord titleWord = titleWords.get(titleWords.size() - 1);
			if (VERB_GERUND.equals(titleWord.tag())) {
				if (!(titleWord.word().equalsIgnoreCase("using"))) {
					AW += 1;
				}
			}
		}
		
	}
	
	/**
	 * Counts over-long not concise points. We are looking for 'study of'-type phrases,
	 * that can be removed as is, and 'a','an' which may need to be replaced.
	 */
	public void countOverLongNotConcisePoints(){
		OVL = 0;
		String [] words = {"a","an", "study of"};
		String text =  originalDocument.getTitleSection().getText();
		
		// OVL is the total number of matches of all three phrases in the raw title text.
		OVL = matcher.countOccurrences(words, text, false);
	}
	
	public List<List<TaggedWord>> getTaggedGluedHeadingsText()
	{
		StringBuilder strBuild = new StringBuilder();
		List<Section> sections = new ArrayList<Section>();

		sections.add(originalDocument.getAbstractSection());
		sections.add(originalDocument.getIntroductionSection());
		sections.add(originalDocument.getConclusionsSection());

		for (Section section : sections) {
			Section currentSection = section;
			// Walks each section and its whole subsection chain, starting with the section itself,
			// so the three sections must be non-null. Missing headings are skipped, and the rest
			// are joined with single spaces.
			do {
				String heading = currentSection.getHeadingText();
				if (heading != null) {
					strBuild.append(heading).append(" ");
				}
				currentSection = currentSection.getSubsection();
			} while (currentSection != null);
		}

		String gluedHeadingsText = strBuild.toString();

		//Tag glued headings text.
		List<List<TaggedWord>> taggedGluedHeadingsText = tagger.tagText(gluedHeadingsText);
		return taggedGluedHeadingsText;
	}
	
	/**
	 * Sets the list of keyword items. 
	 * Note: The user has joined some word, so first remove all extra prepositions articles etc.
	 * however some phrases such as 'based on' may be part of the title i.e. of keywords.Therefore
	 * we consider them only to the extent that they are not ambiguous.
	 */
	public void computeTitleKeywordList(){
		List<String> listOfJoinedTitleKeyWords = originalDocument.getTitleSection().getTitleKeywordsJoinedByUser();
		// If the user has not joined any keywords...
		if(CollectionUtil.isEmpty(listOfJoinedTitleKeyWords)) {
			listOfJoinedTitleKeyWords = removeArticlesEtcFromTitle(originalDocument.getTitleSection().getText());
		}
		//Find the positions of the keyword phrases' words in the title.
		List<List<Integer>> listOfTitleKeyWordsOriginalIndexes = getIndexes(listOfJoinedTitleKeyWords);
		
		List<Boolean> listReflectingContribution = originalDocument.getTitleSection().getTitleKeywordsAreRepresContrib();
		List<Boolean> listUsedForSearch =  originalDocument.getTitleSection().getTitleKeywordsAreUsedForSearch();
		
		for(int j = 0 ; j <listOfJoinedTitleKeyWords.size();j++){
			//create a new TKW 
			TitleKeyword newTitleKeyword = new TitleKeyword();
			
			newTitleKeyword.originalIndexes = listOfTitleKeyWordsOriginalIndexes.get(j);
			
			String keyWord = listOfJoinedTitleKeyWords.get(j);
			newTitleKeyword.keyWord = keyWord;

			//later it gets lengthy to convert the keywords to tagged text
			List<TaggedWord> taggedKeyPhrase = tagger.tagText(newTitleKeyword.keyWord).get(0);

			
			//Set position into the list j starts from 0.
			newTitleKeyword.positionIndex = j;			
			
			// The contribution and search-usage lists are read by index j, so when present they
			// must be at least as long as the keyword list. When a list is empty, every keyword
			// gets -1 and the point is hidden.
			if(!CollectionUtil.isEmpty(listReflectingContribution)){
				Boolean reflectingContribution = listReflectingContribution.get(j);
				newTitleKeyword.reflectsContribution = reflectingContribution ? 1 : 0;
			}else{
				//incomplete data. hide this point from the user
				newTitleKeyword.reflectsContribution = -1;
			}

			//attractiveness depends on whether the keyword is used for search
			if(!CollectionUtil.isEmpty(listUsedForSearch)){
				Boolean usedForSearch = listUsedForSearch.get(j);
				
				// A keyword is attractive only when it is not used for search and contains an
				// adjective, number or adverb.
				if(!usedForSearch && isWordPhraseAttractive(taggedKeyPhrase)){
					//Since it is not used for search it may be attractive.
					newTitleKeyword.attractive = 1;
				}else{
					newTitleKeyword.attractive = 0;					
				}
				
			}else{
				//incomplete data. hide this point from the user.
				newTitleKeyword.attractive = -1;
			}
			
			//Set location globally
			newTitleKeyword.location = 0;
			
			TKWList.add(newTitleKeyword);
		}

		TW = TKWList.size();				
	}
	
	/**
	 * Sets location of a title keyword: 3 = both in abstract and headings, 
	 * 1 = either in abstract or in headings, 0 = in neither of them.
	 */
	private void compareTitleKeywordsToAbstract(){
		singleTKWList = new ArrayList<TitleKeyword>();
		List<String> listOfTitleKeyWords = originalDocument.getTitleSection().getTitleKeywords();
		List<List<TaggedWord>> taggedAbstractText = getTaggedText(PoolKey.TAGGED_ABSTRACT_TEXT);
		
		List<List<TaggedWord>> taggedGluedHeadingsText = getTaggedGluedHeadingsText();
		
		for(String titleKeyword:listOfTitleKeyWords){
			TitleKeyword newTitleKeyword = new TitleKeyword();
			newTitleKeyword.keyWord = titleKeyword;
			
			List<List<TaggedWord>> taggedNewTitleKeyword = tagger.tagText(newTitleKeyword.keyWord);
			
			if(matcher.isTaggedTextSubsetOfTheTaggedText(taggedNewTitleKeyword,taggedAbstractText)){
				// Location 1 is shared by "abstract only" and "headings only". This method only
				// ever assigns 0, 1 or 3.
				newTitleKeyword.location = 1; // 1 = in abstract
				
				//check in main headings, i.e intro and concl and abstract itself.
				if(matcher.isTaggedTextSubsetOfTheTaggedText(taggedNewTitleKeyword,taggedGluedHeadingsText)){
					newTitleKeyword.location = 3; // 3 = in abstract and headings 
				}
			}else if(matcher.isTaggedTextSubsetOfTheTaggedText(taggedNewTitleKeyword,taggedGluedHeadingsText)){
				newTitleKeyword.location = 1; //1 = in headings
			}
			else {
				newTitleKeyword.location = 0;				
			}
			
			singleTKWList.add(newTitleKeyword);
		}
	}

	/**
	 * Checks the list of words whether they considered attractive or not.
	 * @param words list of words to be checked.
	 * @return True if at least one member in the list is attractive, otherwise false.
	 */
	private boolean isWordPhraseAttractive(List<TaggedWord> words) {
		for (TaggedWord word : words) {
			if (isWordAttractive(word)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if the word is attractive or not based on it's tags.
	 * @param word to be checked.
	 * @return True if the word is attractive, false otherwise.
	 */
	private boolean isWordAttractive(TaggedWord word) {
		return ADJ_NUM_ADV.contains(word.tag());
	}
	
	/**
	 * Tags the text and removes prepositions, articles, etc. from it.
	 * @param sectionText
	 */
	public static List<String> removeArticlesEtcFromTitle(String sectionText) {
		// Static and using the factory tagger, so it can be called without an evaluator instance.
		// Each result entry is a single tagged token.
		List<List<TaggedWord>> titleWords = NlpToolFactory.getTagger().tagText(sectionText);
		List<String> result = new ArrayList<String>();
		
		for (List<TaggedWord> sent : titleWords) {
			for (int i = 0; i < sent.size(); i++){
				TaggedWord titleWord = sent.get(i);
				if (!PREPOSITIONS_AND_ARTICLES.contains(titleWord.tag()) && 
						!"using".equalsIgnoreCase(titleWord.word()) && 
						!"based on".equalsIgnoreCase(titleWord.word()) &&
						!Constants.TAGS_PUNCTUATION.contains(titleWord.tag()) &&
						!Constants.TAGS_NUMBERS.contains(titleWord.tag())) {
					result.add(titleWord.word());
				}
			}
		}
		return result;
	}
	
	private List<List<Integer>> getIndexes(List<String> listOfPhrases)
	{
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		// WORKS even for duplicates
		int i = 0;
		for (String keyPhrase : listOfPhrases) {
			List<Integer> phraseIndexes = new ArrayList<Integer>();
			String [] phraseWords = keyPhrase.split(" ");
			//If the phrase starts with a space, the first split part is empty
			//and we need to skip it.
			int j = phraseWords[0].isEmpty() ? 1 : 0;
			for (int t = j; t < phraseWords.length; t++) {
				String phraseWord = phraseWords[t];
				// The cursor i is shared across all phrases and never moves back, so phrases must
				// occur in title order and repeated words get distinct positions. For example,
				// title words [Deep, learning, for, images] with phrases ["Deep learning",
				// "images"] give [[0, 1], [3]]. If a word is not found, the cursor reaches the
				// end, and this word and every later one get no index.
				while (i < titleWords.size() && !phraseWord.equalsIgnoreCase(titleWords.get(i).word())) {
					i++;
					if(i>=titleWords.size()){
						logger.severe("Strange things happened in getIndexes of TitleEvaluator.");
						break;
					}
				}
				if (i < titleWords.size()) {
					phraseIndexes.add(i);
				}
				i++;
			}
			result.add(phraseIndexes);
		}
		return result;
	}
	

	public void computeSearchKeywordList()
	{
		List<TitleTab.SearchCategory> searchCategories = originalDocument.getTitleSection().getTitleKeywordsSearchCategories();

		for (TitleKeyword tkw : this.TKWList) {
			SearchKeyword newSearchKeyWord = new SearchKeyword();
			newSearchKeyWord.originalIndexes = tkw.originalIndexes;
			
			if (CollectionUtil.isEmpty(searchCategories)) {
				newSearchKeyWord.searchKeywordCategory = -1;
				//If for some reason the user has not yet defined the search keyword categories. 
				//Hide this point.
			} else if (searchCategories.get(tkw.positionIndex) == TitleTab.SearchCategory.NO_SEARCH) {
				newSearchKeyWord.searchKeywordCategory = -1;
			} else {
				// Categories are the enum ordinal plus 1. The switch below treats 2 as
				// intermediary search and 3 as expert search, and NO_SEARCH or missing categories
				// become -1.
				newSearchKeyWord.searchKeywordCategory = searchCategories.get(tkw.positionIndex).ordinal() + 1;
			}
			
			if (tkw.attractive == 1) {
				//Words in the title are shown in green.
				for (int index : tkw.originalIndexes) 
				{
					// Modification codes: 10 is green (attractive), 8 blue, 7 purple, and 3
					// underline in markContributionWords.
					titleWords.get(index).addModifications(10);
					textMarked = true;
				}
			} 
			
			switch (newSearchKeyWord.searchKeywordCategory) {
			case 2:
				//Intermediary search words are shown in blue.
				for (int index : tkw.originalIndexes) 
				{
					titleWords.get(index).addModifications(8);
					textMarked = true;
				}
				break;
			case 3:
				//Expert search words are shown in purple.
				for (int index : tkw.originalIndexes) 
				{
					titleWords.get(index).addModifications(7);
					textMarked = true;
				}
				break;
			}
			
			newSearchKeyWord.searchKeyWord = tkw.keyWord;
			SKWList.add(newSearchKeyWord);
		}
		
		Map<String, TitleTab.SearchCategory> usersSearchCategories = originalDocument.getTitleSection().getTitleKeywordsSearchCategoriesUsersCombinations();
		//KeyWord combinations added by the user may not be found in the title.
		//These are manually produced and don't need to be highlighted.
		if(usersSearchCategories!=null){
			for (Iterator<Map.Entry<String,TitleTab.SearchCategory>> it = usersSearchCategories.entrySet().iterator(); it.hasNext();){
				Map.Entry<String, TitleTab.SearchCategory> entry = it.next();
				
				SearchKeyword newSKW = new SearchKeyword();
				// User combinations have no originalIndexes, so they are never highlighted, but
				// they still count in NSK and in the search keyword totals.
				newSKW.searchKeyWord = entry.getKey();
				newSKW.searchKeywordCategory = entry.getValue().ordinal() + 1;
				SKWList.add(newSKW);
			}
		}
		
		NSK = SKWList.size();
	}
	/**
	 * Marks title keywords that reflect the paper's contribution in title.
	 */
	public void markContributionWords(){
		for(TitleKeyword titleKeyWord: TKWList) {
			if (titleKeyWord.reflectsContribution  == 1) {
				for (int index : titleKeyWord.originalIndexes) {
					titleWords.get(index).addModifications(3);
					textMarked = true;
				}
			}
		}
	}
	/**
	 * Method that does two things:
	 * 
	 * 1. interprets the values that were computed above and constructs informative (and non-condescending) 
	 *    feedback
	 * 2. builds the title output with the highlighted words
	 */
	private Results createResults() {
		StringBuilder str = new StringBuilder();
		
		// generate feedback from metrics
		str.append("Your title");
		if(UNC == 0) {
			str.append(" is clear.");
			tEvResults.addResult(Result.Category.POSITIVE, str.toString());
		} 
		if(UNC > 0) {
			str.append(" may be unclear.");
			String extraInfo = "";
			if (numberOfWithAndAnd > 0) {
				extraInfo = "Are prepositions \"and\" or \"with\" in your title creating ambiguity? Do you use long composite noun phrases?";
			}
			tEvResults.addResult(str.toString(), extraInfo);
		}
		if(UNC > 0 && NC > 100) {
			tEvResults.addResult("Isn't your title somewhat long?");
		}
		int tSKWN = 0;
		for(SearchKeyword skw: SKWList) {
			if (skw.searchKeywordCategory == 3) {
				tSKWN += 1; 
			}
		}
		// Integer percentage: 5 expert keywords out of 7 give 71 and trigger the point, while 7
		// out of 10 give 70 and do not.
		if (NSK > 0 && tSKWN * 100 / NSK > 70) {
			tEvResults.addResult("Does your title need to contain " +
					"this level of detail as indicated by the large percentage of highly specific words?");
		}
		if(OVL > 0) {
			if(UNC > 0 && (NP == 0 || NW / NP > 4)) {
				tEvResults.addResult("Its clarity would increase " +
						"with the addition of punctuation or prepositions such as " +
						"\"of\" that increase clarity by reducing the length of compound noun phrases.");
			}
			tEvResults.addResult("Conciseness would be increased if you removed from your title " +
					"words such as \"study of' ,..\", or even articles such as \"a\" or \"an\".");
		}
		
		// attractiveness metric section 
		str = new StringBuilder("Title attractiveness is");
		if(AW == 0) {
			str.append(" low.");
			tEvResults.addResult(Result.Category.NEGATIVE,str.toString(), 
					"It lacks words such as adjectives, adverbs, or numbers, or " +
					"non search keywords that are attractive for the simple reason that they belong to another field or domain.");
		}
		if(AW > 0) {
			str.append(" ensured through the use of the following words:");
			boolean addedWordsToList = false;
			for(TitleKeyword titleKeyword: TKWList) {
				if (titleKeyword.attractive == 1) {
					str.append(" \"").append(titleKeyword.keyWord).append("\",");
					addedWordsToList = true;
				}
			}
			str.append(" because they attract the attention of the reader.");
			//Attractive is -1 if the search usage data is missing.
			if(addedWordsToList){
				tEvResults.addResult(Result.Category.POSITIVE, str.toString());
			}else{
				//Hide point for incomplete data.
				logger.severe("Title attractiveness: Found attractive words but the user contribution was missing" +
				" => hide. Metrics need clarifying.");
			}
		}	
		
		str = new StringBuilder();
		// The first keyword stands for the whole list, because reflectsContribution is either -1
		// for every keyword or 0/1 for all of them.
		if(TKWList.size() > 0 && TKWList.get(0).reflectsContribution != -1) {
			if (TKWList.size() >= 1) {
				str.append("Your contribution is ");
				if(TKWList.get(0).reflectsContribution == 1) {
					str.append(" placed upfront, at the correct place in the title.");
					tEvResults.addResult(Result.Category.POSITIVE, str.toString());
				} else {
					str.append(" not placed where it should be, right upfront in the title.");
					tEvResults.addResult(str.toString());
				}
			}
			boolean contributionOne = false;
			boolean contributionTwo = false;
			boolean noContributionAfterContributionOne = false;
			// A contribution keyword, then a non-contribution one, then another contribution
			// keyword means scattered. For example, flags 1,0,1 or 1,0,0,1 are scattered, while
			// 1,1,0 and 0,1,1 are not.
			for(TitleKeyword titleKeyword: TKWList) {
				if (titleKeyword.reflectsContribution  == 1) {					
					if(!contributionOne)
						contributionOne = true;
					else if(!contributionTwo)
						contributionTwo = true;
				} else { 
					//not contribution one
					if(contributionOne && !contributionTwo)
						noContributionAfterContributionOne = true;
				}
				if(noContributionAfterContributionOne && contributionTwo)
					break;
			}
			if(noContributionAfterContributionOne && contributionTwo){
				tEvResults.addResult("Your contribution is scattered across the words of your title.", "Since the contribution is scattered across " +
						"the words of your title, it may be that you have more than one contribution " +
						"in your paper. Should that be the case, it may be advantageous to divide your " + 
						"paper into two papers, each with its unique contribution. " +
						"You would enhance your chances of having at least one paper published.");
			}
		}

		if (!StringUtils.emptyText(originalDocument.getAbstractSection().getText())) {
			boolean flagShow = true;
			str = new StringBuilder();
			String mainPoint = "There also seems to be a disconnection between your title and your abstract " +
					"thereby making it difficult for the non expert reader to follow you.";
	
			// The full list of keywords missing from both the abstract and the headings is
			// appended once; flagShow blocks any repeat.
			for(TitleKeyword keyWord : singleTKWList) {
				if(keyWord.location == 0 && flagShow) {
					if (flagShow) {
						str.append("Either your abstract does not tell the full story of your title, " +
								"or you use synonyms thereby making it for the non expert reader to follow you. " +
								"Examine how close the title fits with the abstract. Following word(s)<ul>");
						flagShow = false;
					}
					for(TitleKeyword kw : singleTKWList) {
						if(kw.location == 0) {
							str.append("<li>" + kw.keyWord);
						}
					}
					str.append("</ul>");
				}
			} 
			// flagShow is false only when at least one title keyword was found in neither the
			// abstract nor the headings.
			if(!flagShow) {
				str.append("should be also found in your abstract since they have title " +
						"status, i.e, the most important words in your paper.");
				
				tEvResults.addResult(mainPoint, str.toString());
			}
		}
		
		int sumM1 = 0, sumM2 = 0, sumM3 = 0;
		for(TitleKeyword titleKeyword: singleTKWList) {
			if (titleKeyword.location == 1)
				sumM1++;
			if (titleKeyword.location == 2)
				sumM2++;
			if (titleKeyword.location == 3)
				sumM3++;
		}
		// As above, the first keyword's attractive value of -1 means the search-usage data is
		// missing for the whole list.
		if(TKWList.size() > 0 && TKWList.get(0).attractive != -1) {
			int sumK = 0, sumK3 = 0;
			for(SearchKeyword searchKeyword: SKWList) {
				if (searchKeyword.searchKeywordCategory == 1 || 
						searchKeyword.searchKeywordCategory == 2 || 
						searchKeyword.searchKeywordCategory == 3) {
					sumK++;
				}
				if (searchKeyword.searchKeywordCategory == 3) {
					sumK3++;
				}
			}
			str = new StringBuilder();
			str.append("With " + sumK + " search keyword");
			if (sumK == 1) {
				 str.append(","); 
			} else {
				str.append("s,");
			}
			str.append(" your title is");
			// For example, two search keywords with no expert one are reported as difficult to
			// find, while two keywords including an expert one are not.
			if (sumK <= 1 || ( sumK == 2 && sumK3 == 0) ){
				str.append(" difficult to find. ");
				//Special case, the user may have forgotten to add search keywords.
				if(sumK==0){
					str.append("You should have search keywords in your title.");
				}
				if( sumK == 2 && sumK3 == 0){
					str.append("You should also have expert search keywords in your title.");
				}
				tEvResults.addResult(str.toString());
			}else {
				str.append(" relatively easy to find.");
				tEvResults.addResult(Result.Category.POSITIVE, str.toString());
			}
		}
		
		if (sumM1 > 0 && sumM2 > 0 && sumM3 > 0) {
			tEvResults.addResult("Its keywords are well spread, thus attracting people from diverse backgrounds.");
		}
		
		// This replaces the clone made in setOriginalDocument, so the output holds only the legend
		// and the highlighted title or the no-highlighting note.
		outputTitleSection = new TitleSection();
		if (textMarked) {
			// Renders the sentence lists, which share their word objects with titleWords and so
			// carry the modifications added above.
			String outputTitleText = TextStyleContainer.buildParagraphOutput(titleSentences);
			StringBuilder modifiedText = new StringBuilder();
			modifiedText.append(outputTagger.legendTableStartTag 
					+ "You will find words highlighted in your title."
					+ "<ul>"
					+ "<li>" + "Attractive words: "
					+ outputTagger.greenStartTag + "green" + outputTagger.greenEndTag
					+ "<li>" + "Words reflecting contribution: <u>underlined</u>"
					+ "<li>" + "Words used for intermediary search: "
					+ outputTagger.blueStartTag + "blue" + outputTagger.blueEndTag
					+ "<li>" + "Words used for expert search: "
					+ outputTagger.purpleStartTag + "purple" + outputTagger.purpleEndTag 
					+ "</ul>" + outputTagger.legendTableEndTag);
			modifiedText.append("<p>" + outputTitleText + "</p>");
			outputTitleSection.setText(modifiedText.toString());
		} else {
			outputTitleSection.setText(outputTagger.noHighlightingsStartTag 
					+ "No highlightings were needed to do to this section."
					+ outputTagger.noHighlightingsEndTag);
		}
		tEvResults.setModifiedText(outputTitleSection);
		return tEvResults;
	}

	public List<TitleKeyword> getTitleTKW(){
		return this.singleTKWList;
	}

	public List<TitleKeyword> getTKWList(){
		return this.TKWList;
	}
	
	/*
	 Visible for testing package
	 */
	String prettyPrintEvaluationState()
	{
		StringBuilder str = new StringBuilder();
		str.append("THE TITLE:\n" + originalDocument.getTitle() + "\n");
		str.append("\nMETRIC VARIABLES:\n");
		str.append("number of preposition and punctuation marks NP = " + NP + "\n");
		str.append("number of characters NC = " + NC + "\n");
		str.append("number of words NW = " + NW + "\n");
		str.append("number of unclear points UNC = " + UNC + "\n");
		str.append("number of attractive words AW = " + AW + "\n");
		str.append("number of over-long not concise points OVL = " + OVL + "\n");
		str.append("title keywords list, (without prepositions, articles, etc., after user has joined some words) " +
				"TKWLIST:\n");
		// Labels i, j, k and l stand for positionIndex, reflectsContribution, attractive and
		// location.
		for(TitleKeyword t : TKWList)
			str.append("  " + t.keyWord + ", i=" + t.positionIndex + ", j=" + 
					t.reflectsContribution + ", k=" + t.attractive + ", l=" + 
					t.location + ", originalIndexes=" + t.originalIndexes + "\n");
		str.append("number of words in TKW TW = " + TW + "\n");
		str.append("keyword frequency distribution list SKWList:\n");
		for(SearchKeyword t : SKWList) {
			str.append("  " + t.searchKeyWord + ", searchKeywordCategory=" + t.searchKeywordCategory 
					+ ", originalIndexes=" + t.originalIndexes + "\n");
		}	
		str.append("number of search keywords NKS = " + NSK + "\n");
		str.append("\nTITLE KEYWORD POSITIONS:\n");
		
		for (NumberedTaggedWord nw : titleWords) {
			str.append(nw.word() + ", position: par=" + nw.getParagraphNumber() 
					+ ", sen=" + nw.getSentenceNumber() 
					+ ", wo=" + nw.getWordNumber() + "\n");
		}
		
		str.append("\nOUTPUT TITLE:\n");
		str.append(outputTitleSection.getText() + "\n");
		return str.toString();
	}

	/**
	 * Makes a call to {@link fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor#progressedInEvaluation()} to report 
	 * progress to the monitor.
	 * Returns without reporting if {@link EvaluationProgressMonitor} class is not yet initialized.
	 * @throws InterruptedException if user cancels the evaluation.
	 */
	@Override
	public void progressedInEvaluation() throws InterruptedException{
		// Without an initialized monitor no progress is reported, and nothing here can throw, so
		// the evaluation cannot be cancelled.
		if(EvaluationProgressMonitor.isInitialized()){
			EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();
			evaluationProgressMonitor.progressedInEvaluation();
		}
	}
}
