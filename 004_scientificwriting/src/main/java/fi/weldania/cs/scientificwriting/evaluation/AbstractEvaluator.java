package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.AbstractSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.beans.TitleKeyword;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.logging.SciWriLogger;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Evaluates the quality of abstracts.
 *
 */
public class AbstractEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator {

    /** Total number of tasks AbstractEvaluator has to perform */
    private final int EVALUATOR_TASK_COUNT = 22;

    /** The {@link OriginalDocument} that is being evaluated */
    private OriginalDocument originalDocument;

    /** Container for evaluation results */
    private AbstractEvaluatorResults results;

    /** Copy of the original paragraph */
    private AbstractSection modifiedParagraph;

    /** Abstract text without any possible literature reference citations. */
    private String abstractWithoutReferences;

    /** Refers to {@link TitleEvaluator} */
    TitleEvaluator titleEvaluator;

    /** Set of words (without prepositions) from the first sentence of abstract */ 
    private Set<TaggedWord> A1KW;

    /**
     * Whether the title phrase at the index of {@link #getTitleRootWords()}
     * was found in the first sentence of abstract,
     * <code>true</code> if yes and <code>false</code> if not.
     */
    private boolean[] TKW;

    /** Number of title keywords in the first sentence of abstract */
    private int A1TKW;

    /** Percentage of the title keywords in the first sentence of abstract */
    private float PA1TKW;

    /** Set of words (without prepositions) from the whole abstract text */ 
    private Set<TaggedWord> AKW;

    /**
     * Whether every word of the title phrase at the index of
     * {@link #getTitleRootWords()} was found in the whole abstract,
     * <code>true</code> if yes and <code>false</code> if not.
     */
    private boolean[] TWA;

    /** Number of title words in the abstract */
    private int ATKW;

    /** Percentage of the title words in the abstract */
    private float PATKW;

    /** Number of keywords from title NOT present in abstract */
    private int TAGAP;

    /** List of title keywords not present in the abstract */
    private List<List<String>> notPresentTitleKeywords;

    /** List of three words most frequently used in abstract but not present in the title */
    List<String> FAW;

    /** Number of verbs in present tense in the abstract */
    private int AVPR = -1;

    /** List of different verbs in present tense */
    List<String> AVPRList;

    /** Number of verbs in present perfect tense in the abstract */
    private int AVPP = -1;

    /** List of different verbs in present perfect tense */
    List<String> AVPPList;

    /** Number of verbs in past tense in the abstract */
    private int AVP = -1;

    /** List of different verbs in past tense */
    List<String> AVPList;

    /** Number of verbs marked with other tenses than above 3 in the abstract */
    private int AV0 = -1;

    /** List of different verbs in other tenses than above 3 */
    List<String> AV0List;

    /** Whether some numbers can be found in the abstact */
    private Boolean PR = null;

        /** Whether the background part of abstract is marked */
        private int M_ABG = -1;

        /** Whether the main objective part of abstract is marked */
        private int M_AIM = -1;

        /** Whether the methodology part of abstract is marked */
        private int M_AMT = -1;

        /** Whether the results or contribution part of abstract is marked */
        private int M_ART = -1;

        /** Whether the impact part of abstract is marked */
        private int M_AIP = -1;

        /** Count of marked parts in the abstract */
        private int APN = -1;

        /** List of preposition and article tags */
        private static List<String> PREP_AND_ARTICLES_TAGS = new ArrayList<String>();

        /** List of tags that aren't nouns */
        private static List<String> NON_NOUN_TAGS;
        static {
                PREP_AND_ARTICLES_TAGS.addAll(Constants.TAGS_PREPOSITIONS);
                PREP_AND_ARTICLES_TAGS.addAll(Constants.TAGS_ARTICLES);
                PREP_AND_ARTICLES_TAGS.addAll(Constants.TAGS_PUNCTUATION);
                PREP_AND_ARTICLES_TAGS.addAll(Constants.TAGS_CONJUNCTIONS);

                NON_NOUN_TAGS = new ArrayList<String>();
                NON_NOUN_TAGS.addAll(Constants.TAGS_ADVERBS);
                NON_NOUN_TAGS.addAll(Constants.TAGS_NUMBERS);
                NON_NOUN_TAGS.addAll(Constants.TAGS_PUNCTUATION);
                NON_NOUN_TAGS.addAll(Constants.TAGS_VERBS);
        }

        /** List of verb tags that aren't in present or past tense */
        private static List<String> VERB_OTHER_TAGS = new ArrayList<String>();
        static {
                VERB_OTHER_TAGS.add(Constants.TAG_VERB_BASE);
        }

        /** Tagged abstract sentences without prepositions */
        private List<List<TaggedWord>> _abstractWords;

        /** List of title root words */
        private List<List<String>> _titleRootWords;

        /** Tagged title */
        private List<List<TaggedWord>> _titleWords;

        /** Size of {@link #_titleWords} */
        private int _titleWordsSize = -1;

        /** States whether the text is marked or not */
        private boolean textMarked = false;

        /** Logger of this class */
        private SciWriLogger logger;

        {
                logger = SciWriMasterLogger.getLoggerFor (this.getClass().getName());
        }

        public Results evaluateAll() {
                logger.severe("ABSTRACT");

                try{
                        preProcess();
                        countWordsInTheFirstSentence();
                        progressedInEvaluation();
                        countWordsInTheAbstract();
                        progressedInEvaluation();
                        checkTitleKeywordsFromTheFirstAbstractSentence();
                        progressedInEvaluation();
                        checkTitleKeywordsFromTheAbstract();
                        progressedInEvaluation();
                        countTitleKeywordsFromTheFirstAbstractSentence();
                        progressedInEvaluation();
                        countNumberOfTitleKeywordsInTheAbstract();
                        progressedInEvaluation();
                        countPersentageOfTitleKeywordsInTheFirstAbstractSentence();
                        progressedInEvaluation();
                        countPersentageOfTitleKeywordsInTheAbstract();
                        progressedInEvaluation();
                        countTitleKeywordsNotInTheAbstract();
                        progressedInEvaluation();
                        gatherTitleKeywordsNotInTheAbstract();
                        progressedInEvaluation();
                        gatherTopUsedNounsFromAbstractNotInTheTitle();
                        progressedInEvaluation();
                        gatherVerbsInPresentTense();
                        progressedInEvaluation();
                        gatherVerbsInPresentPerfectTense();
                        progressedInEvaluation();
                        gatherVerbsInPastTense();
                        progressedInEvaluation();
                        gatherVerbsInOtherTenses();
                        progressedInEvaluation();
                        checkNumbersFromTheAbstract();
                        progressedInEvaluation();
                        checkIfBackgroundContibutionIsMarked();
                        progressedInEvaluation();
                        checkIfTheMainObjectiveIsMarked();
                        progressedInEvaluation();
                        checkIfTheUsedMethodologyIsMarked();
                        progressedInEvaluation();
                        checkIfTheContributionIsMarked();
                        progressedInEvaluation();
                        checkIfTheImpactOfTheResearchIsMarked();
                        progressedInEvaluation();
                        countMarkedPartsInTheText();
                        progressedInEvaluation();
                        Results r = createResults();
                        return r;
                } catch (InterruptedException e) {
                        logger.severe("ABSTRACT EVALUATION INTERRUPTED");
                        EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
                        return null;
                }
        }

        @Override
                public void setOriginalDocument(OriginalDocument originalDocument) {
                        this.originalDocument = originalDocument;
                        // Create modifiedParagraph -- a copy of paragraph
                        try{
                                modifiedParagraph = (AbstractSection)this.originalDocument.getAbstractSection().clone();
                        } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                        }
                }

        public void preProcess() {
                if (this.abstractWithoutReferences == null) {
                        this.abstractWithoutReferences = StringUtils.removeLiteratureReferenceCitations(originalDocument.getAbstractSection().getText().toLowerCase());
                }
                String abstractText = this.getAbstractWithoutReferences();
                tagText(abstractText,PoolKey.TAGGED_ABSTRACT_TEXT);
        }

        /**
         * Makes a list of all words (without prepositions) from the first sentence of abstract.
         */
        private void countWordsInTheFirstSentence() {
                List<List<TaggedWord>> abstractWords = getAbstractsTaggedWordsWithoutPrepositions();

                A1KW = new LinkedHashSet<TaggedWord>();

                if (abstractWords.size() > 0) {
                        List<TaggedWord> listOfTaggedWords = abstractWords.get(0);
                        for (TaggedWord word : listOfTaggedWords) {
                                this.A1KW.add(word);
                        }
                }
        }

        /**
         * Makes a list of all words (without prepositions) from the whole abstract text.
         */
        private void countWordsInTheAbstract() {
                List<List<TaggedWord>> abstractWords = getAbstractsTaggedWordsWithoutPrepositions();

                AKW = new LinkedHashSet<TaggedWord>();

                for (List<TaggedWord> listOfTaggedWords : abstractWords) {
                        for (TaggedWord word : listOfTaggedWords) {
                                this.AKW.add(word);
                        }
                }
        }

        /**
         * Looks for a match between any word of the first sentence of abstract and
         * any title keyword. 
         */
        private void checkTitleKeywordsFromTheFirstAbstractSentence() {

                TKW = new boolean[getTitleWords().size()];

                // No match yet found
                for (int i = 0; i < this.TKW.length; i++) {
                        TKW[i] = false;
                }

                // For each phrase in the Title
                Object[] abstractWords = A1KW.toArray();
                for (int i = 0; i < this.getTitleRootWords().size(); i++) {

                        // Check if the phrase occurs consecutively in the first sentence
                        List<String> titleRootPhrase = getTitleRootWords().get(i);

                        for (int aIndex = 0; aIndex < abstractWords.length; aIndex++) {
                                boolean matches = true;
                                int index = aIndex;

                                for (String titleRootWord : titleRootPhrase) {
                                        // If the end of the sentence is reached before the phrase ends
                                        if (index >= abstractWords.length) {
                                                matches = false;
                                                break;
                                        }

                                        TaggedWord abstractWord = (TaggedWord)abstractWords[index];
                                        String abstractRootWord = morpher.stemWord(abstractWord.word(), abstractWord.tag()).toLowerCase();
                                        if (!titleRootWord.equals(abstractRootWord)) {
                                                matches = false;
                                                break;
                                        }

                                        index++;
                                }
                                if (matches) {
                                        this.TKW[i] = true;
                                        break;
                                }
                        }

                }
        }

        /**
         * Looks for a match between any word of the whole abstract and
         * any title keyword. 
         */
        private void checkTitleKeywordsFromTheAbstract() {

                // No match yet found
                this.TWA = new boolean[getTitleWords().size()];
                for (int i = 0; i < TWA.length; i++) {
                        this.TWA[i] = false;
                }

                // For each phrase in the Title
                TaggedWord[] abstractWords = AKW.toArray(new TaggedWord[0]);
                for (int i = 0; i < this.getTitleRootWords().size(); i++) {
                        boolean foundTitlePhrase = true;

                        // Check if there is one match in Abstract for each word in the phrase
                        List<String> titleRootPhrase = getTitleRootWords().get(i);
                        l1: for (String titleRootWord : titleRootPhrase) {
                                     boolean foundPartOfTitlePhrase = false;
                                     for (TaggedWord taggedAbstractWord : abstractWords) {
                                             String abstractRootWord = morpher.stemWord(taggedAbstractWord);
                                             if (MatcherUtil.getInstance().areWordsEqual (titleRootWord, abstractRootWord, false)) {
                                                     foundPartOfTitlePhrase = true;
                                             }
                                     }
                                     // If not found any part of title phrase then cancel looking
                                     if (!foundPartOfTitlePhrase) {
                                             foundTitlePhrase = false;
                                             break l1;
                                     }
                             }
                        // If a match for all words in the phrase were found then make an entry to TWA
                        if (foundTitlePhrase) {
                                this.TWA[i] = true;
                        }
                }

        }

        /**
         * Counts the mumber of title keywords found in the first sentence of abstract.
         */
        private void countTitleKeywordsFromTheFirstAbstractSentence() {
                int result = 0;

                for (boolean b : this.TKW) {
                        if (b) {
                                result++;
                        }
                }

                A1TKW = result;
        }

        private void countNumberOfTitleKeywordsInTheAbstract() {
                int result = 0;

                for (boolean b : this.TWA) {
                        if (b) {
                                result++;
                        }
                }

                ATKW = result;
        }

        private void countPersentageOfTitleKeywordsInTheFirstAbstractSentence() {
                int titleWordsSize = getTitleWordsSize();

                // If there is no needed data
                if (titleWordsSize != 0){
                        PA1TKW = 100 * A1TKW / titleWordsSize;
                } else {
                        PA1TKW = 100;
                }
        }

        private void countPersentageOfTitleKeywordsInTheAbstract() {
                int titleWordsSize = getTitleWordsSize();

                // If there is no needed data
                if (titleWordsSize != 0){
                        PATKW = 100 * ATKW / getTitleWordsSize();
                } else {
                        PATKW = 100;
                }
        }

        /**
         * Counts the number of title keywords not present in abstract.
         */
        private void countTitleKeywordsNotInTheAbstract() {
                TAGAP = getTitleWordsSize() - ATKW;
        }


        private void gatherTitleKeywordsNotInTheAbstract() {
                List<List<String>> result = new ArrayList<List<String>>();
                for (int i = 0; i < this.TWA.length; i++) {
                        boolean present = this.TWA[i];
                        if (present == false) {
                                List<TaggedWord> phrase = getTitleWords().get(i);
                                List<String> res = new ArrayList<String>();
                                for (TaggedWord word : phrase) {
                                        res.add(word.word());
                                }
                                result.add(res);
                        }
                }

                this.notPresentTitleKeywords = result;
        }

        /**
         * Top used nouns from abstract (max 3) that are not in the title
         */
        private void gatherTopUsedNounsFromAbstractNotInTheTitle() {

                // Counts the number of the occurences of the words
                Map<TaggedWord, Integer> counts = new LinkedHashMap<TaggedWord, Integer>();

                String title = originalDocument.getTitle();
                if (title == null) { title = ""; }
                List<List<TaggedWord>> taggedTitle = getTitleWords();

                // for each sentence
                for (List<TaggedWord> list : getAbstractsTaggedWordsWithoutPrepositions()) {
                        // for each word
                        for (TaggedWord word : list) {
                                // If not noun or too short (most of them are articles etc..) then skip to the next word
                                if (NON_NOUN_TAGS.contains(word.tag()) || word.word().length() <= 1 ) {
                                        continue;
                                }
                                boolean wordIsInTitle = (matcher.isTaggedWordInATaggedText( word, taggedTitle));

                                // word is not present in title
                                if (wordIsInTitle == false) { 
                                        int count = 1;

                                        if (counts.containsKey(word)) {
                                                count = counts.get(word).intValue() + 1;
                                        }

                                        counts.put(word,new Integer(count));
                                }
                        }
                }

                int max = Integer.MIN_VALUE;
                int max2 = Integer.MIN_VALUE;
                int max3 = Integer.MIN_VALUE;
                String maxStr = "";
                String max2Str = "";
                String max3Str = "";

                Iterator<Integer> it = counts.values().iterator();
                Iterator<TaggedWord> itStr = counts.keySet().iterator();
                int lastMax3Value = Integer.MIN_VALUE;
                boolean areTheMostFrequentWordsReallyMoreFrequentThanTheRest = true;

                while (it.hasNext()) {
                        Integer count = it.next();
                        String word = itStr.next().word();

                        if (count.intValue() > max) {
                                lastMax3Value = max3;
                                max3 = max2;
                                max3Str = max2Str;
                                max2 = max;
                                max2Str = maxStr;
                                max = count;
                                maxStr = word;
                        } else if (count.intValue() > max2) {
                                lastMax3Value = max3;
                                max3 = max2;
                                max3Str = max2Str;
                                max2 = count;
                                max2Str = word;
                        } else if (count.intValue() > max3) {
                                lastMax3Value = max3;
                                max3 = count;
                                max3Str = word;
                        }
                }

                // If there were at least 3 most used words (word would be non-empty string)
                if (!StringUtils.emptyString(maxStr) && !StringUtils.emptyString(max2Str) && !StringUtils.emptyString(max3Str)) {
                        List<String> result = new ArrayList<String>();
                        result.add(maxStr);
                        result.add(max2Str);
                        result.add(max3Str);

                        if (max == max2 && max2 == max3 && max3 == lastMax3Value) {
                                areTheMostFrequentWordsReallyMoreFrequentThanTheRest = false;
                        }

                        this.FAW = result;
                }
        }

        /**
         * Finds out the number of verbs in present tense in the abstract.
         * Collects the verbs to {@link #AVPRList}
         */
        private void gatherVerbsInPresentTense() {

                AVPRList = new ArrayList<String>();
                List<List<TaggedWord>> list = getAbstractsTaggedWordsWithoutPrepositions();
                List<String> presentVerbs = getPresentVerbs(list);
                for (String verb : presentVerbs) {
                        if (!this.AVPRList.contains(verb)) {
                                this.AVPRList.add(verb);
                        }
                }
                AVPR = presentVerbs.size();
        }

        /**
         * Finds out the number of verbs in present perfect tense in the abstract.
         * Collects the verbs to {@link #AVPPList}
         */
        private void gatherVerbsInPresentPerfectTense() {

                AVPPList = new ArrayList<String>();
                List<List<TaggedWord>> list = getAbstractsTaggedWordsWithoutPrepositions();
                List<String> presentPerfectVerbs = getPresentPerfectVerbs(list);
                for (String verb : presentPerfectVerbs) {
                        if (!this.AVPPList.contains(verb)) {
                                this.AVPPList.add(verb);
                        }
                }
                AVPP = presentPerfectVerbs.size();
        }

        /**
         * Finds out the number of verbs in past tense in the abstract.
         * Collects the verbs to {@link #AVPList}
         */
        private void gatherVerbsInPastTense() {

                AVPList = new ArrayList<String>();
                List<List<TaggedWord>> list = getAbstractsTaggedWordsWithoutPrepositions();
                List<String> pastVerbs = getPastVerbs(list);
                for (String verb : pastVerbs) {
                        if (!this.AVPList.contains(verb)) {
                                this.AVPList.add(verb);
                        }
                }
                AVP = pastVerbs.size();
        }

        /**
         * Finds out the number of verbs in any other but present or past tense in the abstract.
         * Collects the verbs to {@link #AV0List}
         */
        private void gatherVerbsInOtherTenses() {

                int counter = 0;
                AV0List = new ArrayList<String>();
                List<List<TaggedWord>> list = getAbstractsTaggedWordsWithoutPrepositions();
                if (!CollectionUtil.isEmpty(list)) {
                        for (List<TaggedWord> listOfWords : list) {
                                for (TaggedWord word : listOfWords) {
                                        if (VERB_OTHER_TAGS.contains(word.tag())) {
                                                counter++;
                                                if (!AV0List.contains(word.word())) {
                                                        AV0List.add(word.word());
                                                }
                                        }
                                }
                        }
                        AV0 = counter;
                }
        }

        /**
         * Finds out whether your abstract includes any numbers at all.
         */
        private void checkNumbersFromTheAbstract() {

                boolean result = false;
                List<List<TaggedWord>> list = getAbstractsTaggedWordsWithoutPrepositions();
                if (!CollectionUtil.isEmpty(list)) {
                        for (List<TaggedWord> listOfWords : list) {
                                for (TaggedWord word : listOfWords) {
                                        if (Constants.TAGS_NUMBERS.contains(word.tag())) {
                                                result = true;
                                                break;
                                        }
                                }
                                if (result) {
                                        break;
                                }
                        }
                        PR = result;
                }
        }

        /**
         * Finds out whether your background part is marked in abstract.
         */
        private void checkIfBackgroundContibutionIsMarked() {
                String background = originalDocument.getAbstractSection().getBackgroundText();
                M_ABG = ( (StringUtils.emptyText(background)) ? 0 : 1);
        }

        /**
         * Finds out whether your main objective part is marked in abstract.
         */
        private void checkIfTheMainObjectiveIsMarked() {
                String objective = originalDocument.getAbstractSection().getMainObjectiveText();
                M_AIM = ( (StringUtils.emptyText(objective)) ? 0 : 1);
        }

        /**
         * Finds out whether your methodology part is marked in abstract.
         */
        private void checkIfTheUsedMethodologyIsMarked() {
                String methodology = originalDocument.getAbstractSection().getUsedMethodologyText();
                M_AMT = ( (StringUtils.emptyText(methodology)) ? 0 : 1);
        }

        /**
         * Finds out whether your results or contribution part is marked in abstract.
         */
        private void checkIfTheContributionIsMarked() {
                String contribution = originalDocument.getAbstractSection().getContributionText();
                M_ART = ( (StringUtils.emptyText(contribution)) ? 0 : 1);
        }

        /**
         * Finds out whether your impact part is marked in abstract.
         */
        private void checkIfTheImpactOfTheResearchIsMarked() {
                String impact = originalDocument.getAbstractSection().getImpactText();
                M_AIP = ( (StringUtils.emptyText(impact)) ? 0 : 1);
        }

        /**
         * Finds out how many parts are marked in the abstract text.
         */
        private void countMarkedPartsInTheText() {
                boolean countIncremented = false;
                int count = 0;

                if (M_ABG > -1) { count += M_ABG; countIncremented = true; }
                if (M_AIM > -1) { count += M_AIM; countIncremented = true; }
                if (M_AMT > -1) { count += M_AMT; countIncremented = true; }
                if (M_ART > -1) { count += M_ART; countIncremented = true; }
                if (M_AIP > -1) { count += M_AIP; countIncremented = true; }

                if (countIncremented) {
                        APN = count;
                }
        }

        /**
         * Returns the title keywords as tagged phrases, each distinct phrase once.
         */
        private synchronized List<List<TaggedWord>> getTitleWords() {
                if (this._titleWords == null) {
                        List<TitleKeyword> list = getTitleTKW();
                        List<List<TaggedWord>> result = new ArrayList<List<TaggedWord>>();
                        for (TitleKeyword tkw : list) {
                                String tw = tkw.keyWord.toLowerCase();
                                // Only the first tagged sentence of the keyword is used
                                List<TaggedWord> tSentence = this.tagger.tagText(tw).get(0);

                                // Add word to list if it is not already there
                                if (!result.contains(tSentence)) {
                                        result.add(tSentence);
                                }
                        }
                        this._titleWords = result;
                }

                return this._titleWords;
        }

        /**
         * Returns the size of {@link #getTitleWords} method's result.
         */
        private int getTitleWordsSize() {
                if (this._titleWordsSize == -1) {
                        this._titleWordsSize = getTitleWords().size();
                }

                return this._titleWordsSize;
        }

        /**
         * Returns same form as {@link #getTitleWords()} but every word
         * is in root form instead.
         */
        private synchronized List<List<String>> getTitleRootWords() {
                if (this._titleRootWords == null) {
                        List<List<String>> result = new ArrayList<List<String>>();

                        for (List<TaggedWord> titlePhrase : getTitleWords()) {
                                List<String> list = new ArrayList<String>();
                                for (TaggedWord titleWord : titlePhrase) {
                                        list.add(morpher.stemWord(titleWord.word(), titleWord.tag()).toLowerCase());
                                }
                                result.add(list);
                        }

                        this._titleRootWords = result;
                }

                return this._titleRootWords;
        }


        /**
         * Returns the tagged sentences of the abstract without prepositions,
         * articles, punctuation and conjunctions.
         */
        private List<List<TaggedWord>> getAbstractsTaggedWordsWithoutPrepositions() {
                if (this._abstractWords == null) {
                        List<List<TaggedWord>> listTagged = getTaggedText(PoolKey.TAGGED_ABSTRACT_TEXT);
                        List<List<TaggedWord>> listOfSentences = new ArrayList<List<TaggedWord>>();

                        for (List<TaggedWord> sent : listTagged) {
                                List<TaggedWord> listOfWords = new ArrayList<TaggedWord>();
                                for (TaggedWord word : sent) {
                                        // If not article, preposition, punctuation or conjunction then add
                                        if (!PREP_AND_ARTICLES_TAGS.contains(word.tag())) {
                                                listOfWords.add(word);
                                        }
                                }

                                listOfSentences.add(listOfWords);
                        }

                        this._abstractWords = listOfSentences;
                }

                return this._abstractWords;
        }

        /**
         * Checks if the tense of verbs is varied too much.
         *
         * @return Whether the verb tenses are varied too much
         */
        private boolean verbTensesAreVariedTooMuch () {
                int maxTenseCount = 2;
                int tenseCount = 0;
                if (AVPRList.size() > 0) tenseCount++;
                if (AVPPList.size() > 0) tenseCount++;
                if (AVPList.size() > 0) tenseCount++;
                if (AV0List.size() > 0) tenseCount++;
                System.out.println("Verb tense count: " + tenseCount);
                if (tenseCount > maxTenseCount) {
                        return true;
                } else {
                        return false;
                }
        }

        @Override
                public int getTaskCount() {
                        return EVALUATOR_TASK_COUNT;
                }

        /**
         * Creates a set containing possible advices given to the user
         * in natural language.
         *
         * @return Set of evaluation results
         */
        private Results createResults() {
                results = new AbstractEvaluatorResults();

                if (PA1TKW < 20) {
                        results.addResult("The reader expects you to get more quickly into the story announced by your title."); //#1
                }

                if (M_ABG == 1) {
                        results.addResult("It may not be necessary to state the background of your contribution. " +
                                        "A better place for the background is in your introduction."); //#2
                } else if (PA1TKW > 90 && A1KW.size() < 1.2 * getTitleWordsSize()) {
                        results.addResult("Your first sentence is merely a repetition of the title. " +
                                        "It does not add any detail that would allow the reader to understand your title better."); //#3
                }

                if (TAGAP != 0) {
                        String mainPoint = "You have words in your title that are not used in your abstract.";
                        StringBuilder sb = new StringBuilder("<ul>");
                        StringBuilder keyWords;
                        for (List<String> keyWordsInList : notPresentTitleKeywords) {
                                keyWords = new StringBuilder();
                                for (String word : keyWordsInList) {
                                        keyWords.append(word + " ");
                                }
                                sb.append("<li>" + keyWords);
                        }
                        sb.append("</ul>");
                        sb.append(//#4
                                        "Why not? Aren't these words important? Do they have a place in your title?" +
                                        "<br><br>Reflect on their usefulness and if they are essential, find a way to place them into your abstract. " +
                                        "The relevance score of search engine will bring your title closer to the top of the search results. " +
                                        "Did you use a synonym for a title keyword? If so, remove it because synonyms confuse the non-expert reader " +
                                        "not able to understand that these two words represent the same thing. " +
                                        "Choose your keywords carefully and then use them consistently throughout the paper."
                                 );

                        results.addResult(mainPoint, sb.toString());
                }

                if (!CollectionUtil.isEmpty(FAW)) {
                        String mainPoint = "You have words in your abstract that appear frequently.";
                        StringBuilder sb = new StringBuilder("<ul>");
                        for (String noun : FAW) {
                                sb.append("<li>" + noun.toLowerCase());
                        }
                        sb.append("</ul>");
                        sb.append("Should they also be present in your title? " + //#5
                                        "Do you need to rewrite your title so that it reflects better the contents of your abstract?");

                        results.addResult(mainPoint, sb.toString());
                }

                if (PR != null && PR == false) {
                        results.addResult("No number could be found in your abstract.", //#6
                                        "An abstract is expected to state results with precision. Adjectives or adverbs, " +
                                        "because of their subjective nature, do not bring sufficient precision.");
                }

                if (APN == 0) {
                        results.addResult(Result.Category.INFORMATION, //#7
                                        "Hint: you can get more comments to your Abstract by highlighting the parts that reflect " +
                                        "background, main research objective, methodology, contribution and impact of the research. " +
                                        "You can do this by following instructions in Abstract section where you inserted your abstract text.");
                } else if (APN - M_ABG != 4) {
                        String mainPoint = "Your abstract is incomplete.";
                        StringBuilder sb = new StringBuilder("<ul>");
                        if (M_AIM == 0) {
                                sb.append("<li>It is missing the main research objective.");
                        }
                        if (M_AMT == 0) {
                                sb.append("<li>It is missing methodology enabling you to get meaningful results. " +
                                                "Even if the methodology is not well known, identify it to indicate how it was modified "+
                                                "to achieve good results.");
                        }
                        if (M_ART == 0) {
                                sb.append("<li>An abstract  present the main results of your research, or how your " +
                                                "new methodology finds validation.");
                        }
                        if (M_AIP == 0) {
                                sb.append("<li>An abstract should never be without a sentence announcing the impact " +
                                                "of your work (expected or observed).");
                        }
                        sb.append("</ul>");
                        results.addResult(mainPoint, sb.toString());
                }

                if (M_ABG == 1 && M_AIP == 0) {
                        results.addResult("It is more important to show the reader how important your contribution is " +
                                        "in terms of impact instead of how important the problem is."); //#8
                }

                if (AVPR > 0 && AVPP == 0 && AVP == 0 && AV0 == 0) {
                        results.addResult(Result.Category.POSITIVE, //#9
                                        "You have made a good choice when deciding to use the present tense only for your abstract.");
                } else if (AVPR > 0 && AVPP > 0 && M_ABG == 1 && AVP == 0 && AV0 == 0) {
                        results.addResult(Result.Category.POSITIVE, //#10
                                        "You have made a good choise when deciding to use the present and present perfect tenses in your abstract.");
                } else if (AVPR == 0) {
                        results.addResult("Your abstract is written without the present tense.", //#11
                                        "It is not very interesting to read sentences which date your work. " +
                                        "Try to rewrite your abstract in the present tense with the additional present perfect " +
                                        "if you include some background.");
                }

                // Check for big diversity of tenses
                if (verbTensesAreVariedTooMuch()) {
                        String mainPoint = "The verbs of your sentences are varied maybe too much.";
                        StringBuilder str = new StringBuilder();
                        // Main advice
                        str.append("It might be better to reduce the number of tenses to one or two "+
                                        "and avoid the use of the past tense to make your abstract more attractive.");

                        // List of verbs
                        str.append(" The list of verbs you used:<br>");
                        if (AVPRList.size() > 0) {
                                str.append("(present tense)<ul>");
                                for (String word : AVPRList) {
                                        str.append("<li>" + word);
                                }
                                str.append("</ul>");
                        }
                        if (AVPPList.size() > 0) {
                                str.append("(present perfect tense)<ul>");
                                for (String word : AVPPList) {
                                        str.append("<li>" + word);
                                }
                                str.append("</ul>");
                        }
                        if (AVPList.size() > 0) {
                                str.append("(past tense)<ul>");
                                for (String word : AVPList) {
                                        str.append("<li>" + word);
                                }
                                str.append("</ul>");
                        }
                        if (AV0List.size() > 0) {
                                str.append("(other tenses)<ul>");
                                for (String word : AV0List) {
                                        str.append("<li>" + word);
                                }
                                str.append("</ul>");
                        }

                        results.addResult(mainPoint, str.toString());
                }

                // Finalise results
                if (textMarked) { results.setModifiedText(modifiedParagraph); }
                else {
                        AbstractSection section = new AbstractSection();
                        section.setText(
                                        outputTagger.noHighlightingsStartTag +
                                        "No highlightings were needed to do to this section." +
                                        outputTagger.noHighlightingsEndTag
                                       );
                        results.setModifiedText(section);
                }

                return results;
        }

        public void setTitleEvaluator (TitleEvaluator titleEvaluator) {
                this.titleEvaluator = titleEvaluator;
        }

        /**
         * Title keywords {@link TitleKeyword} (TKW)
         */
        public List<TitleKeyword> getTitleTKW() {
                return this.titleEvaluator.getTitleTKW();
        }

        public String getAbstractWithoutReferences() {
                return this.abstractWithoutReferences;
        }

        /**
         * Prints out the properties of this evaluator.
         *
         * @return The resulting string
         */
        public String prettyPrintProperties() {
                StringBuffer result = new StringBuffer();
                result.append("title words (except prep): " + getTitleWords());
                result.append("\n\nsum of all words in first sentence (except prep): " + A1KW);
                result.append("\nif corresponding word from title was found in first sentence: ");
                for (boolean b : TKW) {
                        result.append((b) ? "+ " : "- ");
                }
                result.append("\nnumber of title keywords in first sentence: " + A1TKW);

                result.append("\npercent of title words in first sentence: " + PA1TKW);
                result.append("\n\nsum of all words in whole abstract (except prep): " + AKW);
                result.append("\nif corresponding word from title was found in whole abstract: ");
                for (boolean b : TWA) {
                        result.append((b) ? "+ " : "- ");
                }
                result.append("\nnumber of title keywords in whole abstract: " + ATKW);
                result.append("\npercent of title words in whole abstract: " + PATKW);

                result.append("\n\nnumber of keywords from title NOT present in abstract: " + TAGAP);
                result.append("\nlist of keywords from title NOT present in abstract: " + notPresentTitleKeywords);
                result.append("\n\nthree most frequent nouns NOT present in title: " + FAW);
                result.append("\n\nsum of verbs written in present tense: "+ AVPR);
                result.append("\nsum of verbs written in present perfect tense: "+ AVPP);
                result.append("\nsum of verbs written in past tense: " + AVP);
                result.append("\nsum of verbs written in all other tenses: " + AV0);

                result.append("\n\nis number is present in the abstract: " + PR);

                result.append("\n\nis there background part: " + M_ABG);
                result.append("\nis there main objective part: " + M_AIM);
                result.append("\nis there methodology part: " + M_AMT);
                result.append("\nis there contribution part: " + M_ART);
                result.append("\nis there impact part: " + M_AIP);
                result.append("\nhow many parts are there: " + APN);
                return result.toString();
        }

        @Override
                public void progressedInEvaluation() throws InterruptedException {
                        if(EvaluationProgressMonitor.isInitialized()){
                                EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();
                                evaluationProgressMonitor.progressedInEvaluation();
                        }
                }
}
