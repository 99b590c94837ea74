/*
 * Evaluates a paper's conclusions by measuring characteristics and turning them into advice plus
 * an orange-highlighted copy of the text. setOriginalDocument must come first, supplying the
 * document and the cloned section that later steps write into. evaluateAll runs the steps in a
 * fixed order, each reading fields or pooled tagged text left by earlier ones, and reports
 * progress after each of seven stages. Starting values of -1 or Integer.MIN_VALUE tell
 * createResults that a step had nothing to measure. Lists are only appended to, so a second run on
 * one instance also sees the first run's words.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.ConclusionsSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.logging.SciWriLogger;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates the conclusions section in a paper.
 */
public class ConclusionsEvaluator
        extends Evaluator implements Rules, ProgressMonitorableEvaluator {

    /** Number of tasks in this evaluator. */
    private final int EVALUATOR_TASK_COUNT = 7;

    /**
     * Set by setOriginalDocument; every step dereferences it, so it must be set before
     * evaluateAll.
     */
    private OriginalDocument originalDocument;

    /**
     * Conclusion words in text order, filled by splitToWordsAndSentences; cWIndexList holds the
     * sentence index of each entry.
     */
    private List<TaggedWord> conclusionWords;
    private List<List<TaggedWord>> conclusionSentences;
    /**
     * Every sentence of the whole document, as tagged by countCOPY.
     */
    private List<List<TaggedWord>> fullTextSenctences;
    private ConclusionsEvaluatorResults cEvResults;
    /**
     * Copy of the document's conclusions section that receives the highlighted text and is passed
     * on to the results.
     */
    private ConclusionsSection outputConclusionsSection;

    //========== Characteristics ==========//
    private int CW;                     //# of words in Conclusions section
    private int AW;					//# of words in Abstract
    /** Length of the conclusions relative to the abstract in percent, minus 100. */
    private int CP = Integer.MIN_VALUE;
    private int NCS;					//# of sentences in Conclusions section
    /**
     * A value of -1 means countVerb found no sentences; createResults then gives neither tense
     * message.
     */
    private int CVPR = -1;				//# of verbs in present tense
    private int CVPP;					//# of verbs in present perfect
    private int CVP;					//# of verbs in past tense
    private int CVO;					//Change of verb other than to present/past
    /**
     * Words gathered by countCOPY only from sentences that come before the first one holding a
     * verb, adjective, preposition or article; wIndexList gets the sentence index for each
     * position visited, whether skipped or not.
     */
    private List<TaggedWord> W;
    private List<Integer> wIndexList;
    private List<Integer> cWIndexList;
    private List<TaggedWord> wPhrase;		//Phrase W[i], W[i+1], W[i+2] , ...
    private List<TaggedWord> cWPhrase;		//Phrase CW[i], CW[i+1], CW[i+2], ...
    private List<Integer> wPIndexList;
    private List<Integer> cWPIndexList;
    private int COPY;					//Is Conclution copied?
    /**
     * A value of -1 means there were no conclusion words to scan, which keeps the future-work
     * advice from appearing.
     */
    private int CWRD = -1; //any of the words future, intend, intention, plan, limit, will used in the conclusions?
    /** Input text without references. */
    private String conclusionsWithoutReferences;
    /**
     * Set by markPresentTense when at least one word is highlighted; it decides between the legend
     * output and the no-highlightings notice.
     */
    private boolean textMarked;


    private SciWriLogger logger = SciWriMasterLogger.getLoggerFor(getClass().getName());

    public ConclusionsEvaluator() {
        this.cEvResults = new ConclusionsEvaluatorResults();
        this.W = new ArrayList<TaggedWord>();
        this.wIndexList = new ArrayList<Integer>();
        this.cWIndexList = new ArrayList<Integer>();
        this.conclusionWords = new ArrayList<TaggedWord>();
        this.conclusionSentences = new ArrayList<List<TaggedWord>>();
        this.fullTextSenctences = new ArrayList<List<TaggedWord>>();
        this.wPhrase = new ArrayList<TaggedWord>();
        this.cWPhrase = new ArrayList<TaggedWord>();
        this.wPIndexList = new ArrayList<Integer>();
        this.cWPIndexList = new ArrayList<Integer>();
        this.textMarked = false;
    }

    /**
     * Citations are removed only on the first call and the result is cached; tagging still runs
     * each time, under the pool key that splitToWordsAndSentences reads.
     */
    public void preProcess() {
        // remove literature references only once
        if (conclusionsWithoutReferences == null) {
            conclusionsWithoutReferences =
                StringUtils.removeLiteratureReferenceCitations(
                        originalDocument.getConclusions());
        }
        tagText(conclusionsWithoutReferences, PoolKey.TAGGED_CONCLUSIONS_TEXT_WITHOUT_REF);
    }

    /**
     * Walks the tagged sentences, appending each word to conclusionWords with its sentence index
     * to cWIndexList, and each sentence to conclusionSentences. Example: sentences [A B] and [C]
     * give words A, B, C with indices 0, 0, 1.
     */
    public void splitToWordsAndSentences() {
        List<List<TaggedWord>> listTagged = getTaggedText(PoolKey.TAGGED_CONCLUSIONS_TEXT_WITHOUT_REF);
        for (int i = 0; i < listTagged.size(); i++) {
            for (TaggedWord word : listTagged.get(i)) {
                this.conclusionWords.add(word);
                this.cWIndexList.add(i);
            }
            this.conclusionSentences.add(listTagged.get(i));
        }
    }

    /**
     * With no abstract the method returns early, leaving CP at Integer.MIN_VALUE so that
     * createResults skips the length advice.
     */
    public void countCP() {
        if (originalDocument.getAbstract() == null) {
            return;
        }
        int conclusionWordCount = tagger.countWords(conclusionWords);
        int abstractWordCount =
            splitter.countWords(
                StringUtils.removeLiteratureReferenceCitations(
                originalDocument.getAbstract()));
        CW = conclusionWordCount;
        AW = abstractWordCount;
        if (AW != 0) { // if AW == 0 -> divide by zero
            // Integer division truncates: CW = 90 and AW = 120 give 9000 / 120 = 75, so CP = -25
            // (shorter); CW = 119 still gives 99 - 100 = -1.
            CP = (100 * CW / AW - 100); // 0 is ideal
        } else if (CW == 0) {
            // With an empty abstract, an empty conclusion gets -100 (shorter) and a non-empty one
            // gets 0 (long enough).
            CP = -100;
        } else {
            CP = 0;
        }
        logger.info("CW: " + CW + " AW: " + AW + " CP: " + CP);
    }

    public void countNCS() {
        NCS = conclusionSentences.size();
    }

    /**
     * Runs only when sentences exist; otherwise CVPR stays -1 and CVP and CVPP keep their default
     * 0. Each count is the size of the verb list returned by the inherited helper.
     */
    public void countVerb() {
        if (!CollectionUtil.isEmpty(conclusionSentences)) {
            this.CVPR = 0;
            this.CVP = 0;
            this.CVPP = 0;

            // TODO count these simultaneously in the list
            CVPR = getPresentVerbs(conclusionSentences).size();
            CVP = getPastVerbs(conclusionSentences).size();
            CVPP = getPresentPerfectVerbs(conclusionSentences).size();
        }
    }

    /**
     * Rebuilds the conclusions text with present-tense verbs wrapped in orange. It tags and splits
     * the original text, citations included, and relies on the tagger and splitter giving the same
     * sentences and tokens index for index, because token j of sentence i is paired across both.
     */
    private void markPresentTense() {
        List<List<TaggedWord>> listTagged = tagger.tagText(originalDocument.getConclusions());
        List<List<Word>> sentences = splitter.getSentences(originalDocument.getConclusions());
        String conclusionsText = originalDocument.getConclusions();
        StringBuilder conclusionWithBoldedPresentTenses = new StringBuilder();
        for (int i = 0; i < listTagged.size(); i++) {
            List<TaggedWord> sentence = listTagged.get(i);
            for (int j = 0; j < sentence.size(); j++) {
                TaggedWord taggedWord = sentence.get(j);
                // The splitter's character offsets recover each token exactly as written in the
                // source, and the gap up to the next token keeps the original spacing inside a
                // sentence.
                Word word = sentences.get(i).get(j);
                // get plain word
                String plainWord = conclusionsText.substring(word.beginPosition(), word.endPosition());
                // get apostrophes etc.
                String spaceBetweenThisAndNextWord = "";
                if (j + 1 < sentence.size()) {
                    Word nextWord = sentences.get(i).get(j + 1);
                    spaceBetweenThisAndNextWord = conclusionsText.substring(word.endPosition(), nextWord.beginPosition());
                }

                // Only tokens that start with a word character count, so punctuation and the
                // contraction tail n't are never highlighted.
                boolean isWord = plainWord.matches("^\\w+.*$") && plainWord.compareTo("n't") != 0;
                if (isWord && isInPresentTense(taggedWord, sentence, j)) {
                    conclusionWithBoldedPresentTenses.append(outputTagger.orange(plainWord));
                    textMarked = true;
                } else {
                    conclusionWithBoldedPresentTenses.append(plainWord);
                }
                conclusionWithBoldedPresentTenses.append(spaceBetweenThisAndNextWord);
            }
            // Sentences are joined by a single space whatever the original spacing between them;
            // the final trim drops the trailing one.
            conclusionWithBoldedPresentTenses.append(" ");
        }
        // For an empty conclusion nothing is built, and the output section keeps its cloned text.
        if (conclusionWithBoldedPresentTenses.length() > 0) {
            outputConclusionsSection.setText(conclusionWithBoldedPresentTenses.toString().trim());
        }
    }

    /**
     * A tag from the present-tense set counts only when verbInPresentPerfectTense rejects the
     * word, so a form taken as part of a present perfect is not marked.
     */
    private boolean isInPresentTense(TaggedWord wordToCheck, List<TaggedWord> sentence, int indexOfWordToCheck) {
        if (!Constants.TAGS_VERB_PRESENT_WITHOUT_GERUNDS_AND_INFINITE.contains(wordToCheck.tag())) {
            return false;
        } else {
            return !verbInPresentPerfectTense(wordToCheck, sentence, indexOfWordToCheck);
        }
    }

    /**
     * Tags the whole document's plain text, keeps its sentences, and fills W, wPhrase and cWPhrase
     * together with their index lists. Every loop stops before the last sentence, and the phrase
     * loops also stop before each sentence's last token.
     */
    public void countCOPY() {
        List<List<TaggedWord>> listTagged = tagger.tagText(originalDocument.asPlainText());
        for (List<TaggedWord> sentence : listTagged) {
            this.fullTextSenctences.add(sentence);
        }
        // once set, these flags stay set for the following sentences
        boolean isVAP = false;
        boolean isArt = false;
        // Because the flags persist, only sentences before the first one holding a verb,
        // adjective, preposition or article reach the inner loop.
        for (int i = 0; i < listTagged.size() - 1; i++) {

            for (TaggedWord word : listTagged.get(i)) {// verb, adjective, preposition, articles

                if (Constants.TAGS_VERBS.contains(word.tag())) {
                    isVAP = true;
                } else if (Constants.TAGS_ADJECTIVES.contains(word.tag())) {
                    isVAP = true;
                } else if (Constants.TAGS_PREPOSITIONS.contains(word.tag())) {
                    isVAP = true;
                } else if (Constants.TAGS_ARTICLES.contains(word.tag())) {
                    isArt = true;
                }
            }
            if (!isVAP && !isArt) {
                // j runs from 1 while j + 3 < size, so j + 2 stays in range; for size 6, j is 1
                // and 2. In a bracket, number, bracket triple or a bracket triple with a
                // REF_FIG_TAB tag, the empty branches leave out only the opening bracket.
                for (int j = 1; j < listTagged.get(i).size() - 3; j++) {
                    if (listTagged.get(i).get(j).word().equals("[")
                            && Constants.TAGS_NUMBERS.contains(listTagged.get(i).get(j + 1).tag())
                            && listTagged.get(i).get(j + 2).word().equals("]")) {
                    } else if (listTagged.get(i).get(j).word().equals("[")
                            && Constants.REF_FIG_TAB.contains(listTagged.get(i).get(j + 1).tag())
                            && listTagged.get(i).get(j + 2).word().equals("]")) {
                    } else {
                        this.W.add(listTagged.get(i).get(j));
                    }
                    this.wIndexList.add(i);
                }
            }
        }
        for (int i = 0; i < listTagged.size() - 1; i++) {
            for (int j = 0; j < listTagged.get(i).size() - 1; j++) {
                // Keeps every non-punctuation token; wPIndexList stays aligned with wPhrase
                // because both are added together.
                if (!Constants.TAGS_PUNCTUATION.contains(listTagged.get(i).get(j).tag())) {
                    this.wPhrase.add(listTagged.get(i).get(j));
                    this.wPIndexList.add(i);
                }
            }
        }
        for (int i = 0; i < conclusionSentences.size() - 1; i++) {
            for (int j = 0; j < conclusionSentences.get(i).size() - 1; j++) {
                if (!Constants.TAGS_PUNCTUATION.contains(conclusionSentences.get(i).get(j).tag())) {
                    this.cWPhrase.add(conclusionSentences.get(i).get(j));
                }
                // Unlike the loop above, the sentence index is added for every token, punctuation
                // included.
                this.cWPIndexList.add(i);
            }
        }
    }

    /**
     * Counts exact, case-insensitive matches against six words, so plans or limits do not match.
     * Example: We will plan future work gives 3.
     */
    public void countCWRD() {
        if (!CollectionUtil.isEmpty(conclusionWords)) {
            this.CWRD = 0;
            for (TaggedWord word : conclusionWords) {
                if (word.word().equalsIgnoreCase("future")
                        || word.word().equalsIgnoreCase("intend")
                        || word.word().equalsIgnoreCase("intention")
                        || word.word().equalsIgnoreCase("plan")
                        || word.word().equalsIgnoreCase("limit")
                        || word.word().equalsIgnoreCase("will")) {

                    this.CWRD++;
                }
            }
        }
    }

    /**
     * Equals the number of progressedInEvaluation calls made by evaluateAll.
     */
    @Override
    public int getTaskCount() {
        return EVALUATOR_TASK_COUNT;
    }

    /**
     * Creates evaluation results.
     *
     * @return Evaluation results.
     */
    private Results createResults() {

        // Integer.MIN_VALUE means countCP returned early because there was no abstract; a negative
        // CP means the conclusions are shorter.
        if (CP > Integer.MIN_VALUE) {
            if (CP < 0) {
                cEvResults.addResult("Your concluding statements are shorter than your abstract.",
                        "A complete conclusion should at least be as long as the abstract. It should not only restate the main contribution results. It should present the main outcome of the research and present all secondary results that may be of use to the reader and suggest their potential application to the reader. It also should re-presents the limitations of the work and suggest ways to address these in the future.");
            } else {
                cEvResults.addResult(Result.Category.POSITIVE, "Your concluding statements are at least as long as your abstract.", "This is good, so long as your abstract is complete and answers the questions \"objective?\", \"method?\", \"results?\" and \"research outcome?\".");
            }
        }
        // Only an exact 0 triggers this; the -1 left for an empty conclusion does not.
        if (CWRD == 0) {
            cEvResults.addResult("It is customary to mention future work, for example, to solve some of the limitations stated in the paper.",
                    "It does not seem as though the tale tell words that announce such work are present in your conclusion. Is this intentional? Don't you have limitations or do you not intend to pursue this work further? Even if that was the case, it would be helpful to guide the research of the people in your field by mentioning what might also be of interest to pursue and why.");
        }
        if (CVPR == 0) {
            cEvResults.addResult("You do not present your achievements in a convincing manner.",
                    "The use of the present tense is more appropriate than that of the past tense to state demonstrated facts or suggest reasonable explanations.");
        }
        // Compares past and present-perfect verbs with sentences, not with verbs: NCS = 10 needs
        // at least 7 such verbs, so 5 adds the advice. With no sentences, 0 < 0 is false.
        if (CVP + CVPP < 0.7 * NCS) {
            cEvResults.addResult("The majority of verbs in a conclusion should be conjugated at the past tense.",
                    "It seems that this is not the case in your conclusion. Check whether you are using the appropriate tenses.");
        }
        if (CVPR > 0) {
            cEvResults.addResult("Your conclusion contains words that have been highlighted with orange. These words are verbs that are in present tense.",
                    "The majority of verbs in a conclusion should be conjugated in the past tense. Check whether you are using the appropriate tenses.");
        }
        if (COPY == 1) {
            cEvResults.addResult("Your conclusion is too close to other parts of your paper.",
                    "It increases the monotony of the paper and makes the reader think that you have hastily copied and pasted sections of your paper into your conclusion.");
        }

        // The highlighted text from markPresentTense is wrapped in a legend and a paragraph and
        // written back into the cloned section; otherwise a fresh section holds a notice and the
        // clone goes unused.
        if (this.textMarked) {
            StringBuilder modifiedText = new StringBuilder();
            modifiedText.append(outputTagger.legendTableStartTag +
                           "You will find words highlighted in your text." +
                           "<ul>" +
                           "<li>Verbs that are in present tense: " + outputTagger.orange("orange") + "</ul>" +
                           outputTagger.legendTableEndTag);
            modifiedText.append("<p>" + outputConclusionsSection.getText() + "</p>");
            outputConclusionsSection.setText(modifiedText.toString());
            cEvResults.setModifiedText(outputConclusionsSection);
        } else {
            ConclusionsSection section = new ConclusionsSection();
            section.setText(outputTagger.noHighlightingsStartTag +
                            "No highlightings were needed to do to this section." +
                            outputTagger.noHighlightingsEndTag);
            cEvResults.setModifiedText(section);
        }
        return cEvResults;
    }

    @Override
    public Results evaluateAll() {
        logger.info("CONCLUSIONS");
        // Each step depends on state set by the steps before it, so the order must be kept; an
        // InterruptedException from any progress report ends the run, notifies the monitor and
        // returns null instead of results.
        try {
            preProcess();
            splitToWordsAndSentences();
            progressedInEvaluation();
            countCP();
            progressedInEvaluation();
            countNCS();
            progressedInEvaluation();
            countVerb();
            progressedInEvaluation();
            markPresentTense();
            progressedInEvaluation();
            countCOPY();
            progressedInEvaluation();
            countCWRD();
            progressedInEvaluation();

            return createResults();
        } catch (InterruptedException e) {
            logger.info("CONCLUSTION EVALUATION INTERRUPTED");
            EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
            return null;
        }
    }

    /**
     * Sets the original document and clones its conclusions section for the output.
     *
     * @param originalDocument Original document.
     */
    @Override
    public void setOriginalDocument(OriginalDocument originalDocument) {
        // If cloning throws, the exception is only printed and outputConclusionsSection keeps its
        // previous value.
        this.originalDocument = originalDocument;
        try {
            this.outputConclusionsSection = (ConclusionsSection) this.originalDocument.getConclusionsSection().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one completed step to the progress monitor, if it is initialized.
     * @throws InterruptedException
     */
    @Override
    public void progressedInEvaluation() throws InterruptedException {
        // Without an initialized monitor the call does nothing, so evaluation also runs with no
        // progress display.
        if (EvaluationProgressMonitor.isInitialized()) {
            EvaluationProgressMonitor evaluationProgressMonitor =
                EvaluationProgressMonitor.getInstance();
            evaluationProgressMonitor.progressedInEvaluation();
        }
    }

}
