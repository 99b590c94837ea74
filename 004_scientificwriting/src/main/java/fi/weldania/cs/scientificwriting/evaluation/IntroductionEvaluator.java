/*
 * Scores the introduction of a paper and turns the scores into feedback messages, charts and a
 * highlighted copy of the text. evaluateAll runs the steps in a fixed order. preProcess strips
 * citations and clones the section, and splitToWords tokenizes that stripped text. Each metric
 * method then fills one or more fields, and createResults reads those fields to add results.
 * Several integer metrics start at -1 so createResults can skip a metric that was never computed,
 * as happens with an empty introduction. The highlighting steps and countSentenceLengths rewrite
 * the text of the shared modifiedIntroductionSection one after another, and countSentenceLengths
 * depends on passiveSentencesSegments, which countSentencesInPassive builds earlier.
 */
package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.IntroductionSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.logging.SciWriLogger;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;
import fi.weldania.cs.scientificwriting.util.ImageUtils;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for calculating and creating results for the features of introduction chapter.
 *
 */
public class IntroductionEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator {

    /**
     * Sentences strictly longer than this many words are collected in longestSentences and listed
     * in a result, so a sentence of exactly 40 words is not listed.
     */
    private final int PREFERRED_MAX_NUMBER_OF_WORDS_PER_SENTENCE = 40;
    /**
     * Starts at 14, one for each progressedInEvaluation call in evaluateAll. evaluateAll then adds
     * one per sentence to cover the per-sentence ticks in countSentencesInPassive.
     */
    private int EVALUATOR_TASK_COUNT = 14;

    /**
     * Source of both the introduction text and the whole-paper text. It must be set through
     * setOriginalDocument before evaluateAll, because preProcess reads from it first.
     */
    private OriginalDocument originalDocument;

    /**
     * Tokens of the citation-free introduction. Later code uses their begin and end positions as
     * offsets into introductionWithoutReferences.
     */
    private List<Word> introductionWords;
    /**
     * The same tokens grouped into sentences. Its size sets how many extra progress tasks
     * evaluateAll registers.
     */
    private List<List<Word>> introductionSentences;
    /**
     * Collects every message and chart, and createResults returns this same instance.
     */
    private IntroductionEvaluatorResults results;
    /**
     * Clone of the introduction section. Its text starts as the citation-free text and then
     * collects highlight and passive-sentence tags.
     */
    private IntroductionSection modifiedIntroductionSection;
    /**
     * Sentences the parser judged passive. countSentenceLengths looks sentences up here with list
     * equality, and createResults prints them.
     */
    private List<List<? extends HasWord>> passiveSentencesSegments;
    /**
     * Introduction text with literature citations removed. It is computed on the first preProcess
     * call and reused by every later call.
     */
    private String introductionWithoutReferences;

    // RULES
    private List<Object[]> longestSentences;

    /**
     * The introduction length in words.
     */
    private int IW;
    /**
     * The paper length in words.
     */
    private int PW;

    /**
     * Percentage of IW in PW.
     */

    private int IP = -1;

    /**
     * Number of matches for fig and table in the introduction. It stays -1 when the text is empty,
     * so no visuals result is produced.
     */
    private int NVI = -1;

    /**
     * Total number of "we" and "our" in introduction.
     */

    private int ME = -1;

    /**
     * The count of sentences in passive in the text.
     */
    private int NP; // NUMBER OF PASSIVE SENTENCES

    /**
     * The count of sentences in active in the text.
     */
    private int NA = -1; // NUMBER OF ACTIVE SENTENCES

    /**
     * Index of the first sentence that is not common knowledge. 0 means the introduction starts
     * directly, and a positive value n is reported as sentence n + 1.
     */
    private int NBR;

    /**
     * Number of imprecise words in introduction.
     */
    private int IMPW;
    /**
     * Number of judgmental words in introduction.
     */
    private int JGMW;
    /**
     * Number of transitional words in introduction.
     */
    private int TRW;

    /**
     * Ends with the table of contents of the paper?
     */
    private boolean IETC = false;
    /**
     * Ends with the anticipated impact of the contribution?
     */
    private boolean IEIP = false;
    /**
     * Ends with the goal(s) of the paper?
     */
    private boolean IEGL = false;
    /**
     * Ends with an introduction of the methology?
     */
    private boolean IEMT = false;
    /**
     * Ends with the main results of the article?
     */
    private boolean IERL = false;
    /**
     * Ends on some other theme?
     */
    private boolean IEOT = false;

    /**
     * 0 until collectReferences finds a grouped-citation pattern and sets it to 2. createResults
     * reports grouping when it exceeds 1.
     */
    private int RF; // REFERENCE FORMAT

    /**
     * The count of question marks in introduction.
     */
    private int QM = -1; // QUESTION MARKS

    // GRAPHS
    private double[] SL; // SENTENCE LENGTHS
    /**
     * Integer mean of SL, rounded down by integer division.
     */
    private int SLA; // AVERAGE SENTENCE LENGTH
    /**
     * Standard deviation of SL as an integer. -1 means countSentenceLengths stopped at its empty
     * check, which also skips every sentence-length result.
     */
    private int SLD = -1; // SENTENCE LENGTHS STANDARD DEVIATION

    /**
     * Length in tokens of each phrase, as counted by countPhraseLengths.
     */
    private double[] PL; // PHRASE LENGTHS
    /**
     * Integer mean of PL. The divisor is the number of phrase ends found, or 1 when none were
     * found.
     */
    private int PLA; // AVERAGE PHRASE LENGTH
    /**
     * Stays -1 until countPhraseLengths runs, and gates all phrase-length results.
     */
    private int PLD = -1; // PHRASE LENGTHS STANDARD DEVIATION

    /**
     * Set only by countAndHighlightGivenWords when at least one word was wrapped. Passive-sentence
     * tags alone leave it false.
     */
    private boolean textMarked;

    private SciWriLogger logger;

    /**
     * Creates the results object and logger up front, so one instance keeps adding to the same
     * results. The document arrives later through setOriginalDocument.
     */
    public IntroductionEvaluator() {
        results = new IntroductionEvaluatorResults();
        textMarked = false;
        logger = SciWriMasterLogger.getLoggerFor(getClass().getName());
    }

    /**
     * This method removes literature references from Introduction text before further operations are done.
     */
    public void preProcess() {

        // Stripping happens only on the first call, and later calls reuse the cached text even if
        // the document has changed.
        if (introductionWithoutReferences == null) {
            introductionWithoutReferences =
                StringUtils.removeLiteratureReferenceCitations(originalDocument.getIntroductionSection().getText());
        }

        try {
            // Highlighting is applied to this clone rather than to the section held by
            // originalDocument.
            setModifiedIntroductionSection((IntroductionSection)originalDocument.getIntroductionSection().clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The clone starts from the citation-free text, so the highlight tags and the
        // passive-sentence offsets all refer to that same text.
        modifiedIntroductionSection.setText(introductionWithoutReferences);
    }

    public void splitToWords() {
        // Must follow preProcess, since the words come from introductionWithoutReferences.
        introductionWords = splitter.getWords(introductionWithoutReferences);
        introductionSentences = splitter.getSentences(introductionWords);
    }

    public void countLengthPercentage() {
        // Without plain text for the whole paper, PW, IW and IP keep their previous values. IP
        // then stays -1 and no length result is given.
        if (originalDocument.asPlainText() == null) {
            return;
        }
        // Citations are removed from the whole paper too, so the paper and introduction word
        // counts are measured the same way.
        String wholeText =
            StringUtils.removeLiteratureReferenceCitations(originalDocument.asPlainText(false, false, true, true));
        PW = splitter.countWords(wholeText);
        IW = splitter.countWords(introductionWords);
        logger.info("PW: " + PW + " IW: " + IW);
        // An introduction with no words leaves IP at -1.
        if (IW > 0) {
            if (PW != 0) {
                // Integer percentage rounded down. For example, IW 300 and PW 4000 give 30000 /
                // 4000 = 7, which createResults reports as too short (at least 5 but below 15).
                IP = IW * 100 / PW;
            } else {
                // A paper count of 0 combined with some introduction words gives 0, which produces
                // the letter-like message.
                IP = 0;
            }
        }
    }

    public int searchCluesOfVisualsUsageFromThe(String text) {
        // For empty text NVI keeps its previous value (-1 on first use) and that value is
        // returned.
        if (!StringUtils.emptyText(text)) {
            NVI = 0;
            String[] words = { "fig", "table" };

            Matcher m = matcher.getMatcherForWords(words, text, false);

            // Each match of either word adds one.
            while (m.find()) {
                NVI++;
            }

        }
        return NVI;
    }

    public void searchCluesOfPersonalPronsUsageFrom(String text) {
        if (!StringUtils.emptyText(text)) {
            // ME stays -1 for empty text. Otherwise each match of we or our adds one, and
            // createResults wants at least 2.
            ME = 0;
            String[] words = { "we", "our" };

            Matcher m = matcher.getMatcherForWords(words, text, false);

            while (m.find()) {
                ME++;
            }
        }
    }

    public void countSentencesInPassive() throws InterruptedException {
        // With no sentences, NP stays 0, NA stays -1 and passiveSentencesSegments stays null, so
        // no voice result appears.
        if (CollectionUtil.isEmpty(introductionSentences)) {
            return;
        }

        passiveSentencesSegments = new ArrayList<List<? extends HasWord>>();

        for (List<? extends HasWord> sentence : introductionSentences) {
            if (parser.isSentenceInPassive(sentence)) {
                NP++;
                passiveSentencesSegments.add(sentence);
            }

            // One tick per sentence matches the sentence count that evaluateAll added to
            // EVALUATOR_TASK_COUNT. The cancellation check lets a cancelled run stop between
            // sentences.
            EvaluationProgressMonitor.getInstance().progressedInEvaluation();
            EvaluationProgressMonitor.getInstance().checkForEvaluationCancellation();
        }

        // Every sentence not judged passive counts as active. For example, 12 sentences with 3
        // passive give NA = 9.
        NA = introductionSentences.size() - NP;
    }

    public void checkCommonKnowledge() {
        // Called on the document's own introduction section rather than on the citation-free
        // clone.
        NBR =
            originalDocument.getIntroductionSection().indexOfFirstUnCommonKnowledgeSentence();
    }

    public void countAndHighlightImpreciseWords() {
        // Imprecise words get orange tags and are searched case-insensitively.
        IMPW =
            countAndHighlightGivenWords(Constants.IMPRECISE_WORDS, outputTagger.orangeStartTag,
                outputTagger.orangeEndTag, false);
    }

    public void countAndHighlightJudgementalWords() {
        // Judgmental words get red tags and are searched case-insensitively.
        JGMW =
            countAndHighlightGivenWords(Constants.JUDGMENTAL_WORDS, outputTagger.redStartTag,
                outputTagger.redEndTag, false);
    }

    public void countAndHighlightTransitionalWords() {
        // Transitional words get yellow tags and are the only list searched case-sensitively.
        TRW =
            countAndHighlightGivenWords(Constants.TRANSITIONAL_WORDS, outputTagger.yellowStartTag,
                outputTagger.yellowEndTag, true);
    }

    /**
     * Counts given words, and modifies text by highlighting those words with given start and end tags.
     *
     * @param words
     *            words to search
     * @param startTag
     *            start tag for highlighted word, eg. <i>
     * @param endTag
     *            end tag for highlighted word, eg. </i>
     * @param caseSensitive
     *            words are searched by given case sensitivity
     * @return number of given word occurrences in text
     */
    public int countAndHighlightGivenWords(String[] words, String startTag, String endTag, boolean caseSensitive) {
        // With no text there is nothing to search, so 0 is returned and textMarked is left
        // unchanged.
        if (modifiedIntroductionSection.getText() == null) {
            return 0;
        }

        int numberOfOccurrences = 0;
        int foundOccurrences;
        String regexToMatch;

        for (String targetWord : words) {
            // Counting runs on the current text, which already carries tags added for earlier
            // words and for passive sentences.
            foundOccurrences = matcher.countOccurrences(targetWord, modifiedIntroductionSection.getText(), caseSensitive);
            System.out.println(targetWord + " occurences in text: " + foundOccurrences);
            if (foundOccurrences > 0) {
                numberOfOccurrences += foundOccurrences;
                // $0 puts back the matched text itself, so the original spelling and case survive
                // inside the tags. For example, a match of Often becomes startTag + Often +
                // endTag.
                regexToMatch = matcher.getRegexForWord(targetWord, caseSensitive);
                modifiedIntroductionSection.setText(modifiedIntroductionSection.getText().replaceAll(regexToMatch,
                    startTag + "$0" + endTag));
                textMarked = true;
            }
        }
        return numberOfOccurrences;
    }

    public void characterizeLastParagraph() {
        // The ending type comes from a selection stored on the section, not from analysing the
        // text. Calling equals on the constants means a null selection sets no flag.
        String purpose = originalDocument.getIntroductionSection().getCharacterizePurposeSelection();

        // These flags are only ever set to true here, never cleared.
        if (IntroductionTab.IETC.equals(purpose)) {
            IETC = true;
        }
        if (IntroductionTab.IEIP.equals(purpose)) {
            IEIP = true;
        }
        if (IntroductionTab.IEGL.equals(purpose)) {
            IEGL = true;
        }
        if (IntroductionTab.IEMT.equals(purpose)) {
            IEMT = true;
        }
        if (IntroductionTab.IERL.equals(purpose)) {
            IERL = true;
        }
        if (IntroductionTab.IEOT.equals(purpose)) {
            IEOT = true;
        }
    }

    public void collectReferences() {
        // Reads the section text with its citations, not the stripped copy.
        String introductionText = originalDocument.getIntroductionSection().getText();

        // matches() must cover the whole text, so the leading and trailing .* with DOTALL let the
        // bracket appear anywhere, across lines. This pattern catches a bracket holding digits
        // followed by a comma, for example [1, 2] or [3,4,5].
        String regex2 = ".*\\[{1}([0-9]*),.*\\]{1}.*";// TODO: remove regexes from methods
        Pattern p2 = Pattern.compile(regex2, Pattern.DOTALL);
        Matcher m2 = p2.matcher(introductionText);
        if (m2.matches()) {
            // Both patterns record the same value 2, so whichever matches first decides and the
            // remaining check is skipped.
            RF = 2;
            return;
        }

        // group citations
        String regex3 = ".*(\\[{1}[0-9]*\\]{1},?){2,}.*";
        // This pattern catches two or more bracketed numbers in a row, optionally separated by
        // commas, for example [1][2] or [1],[2].
        Pattern p3 = Pattern.compile(regex3, Pattern.DOTALL);
        Matcher m3 = p3.matcher(introductionText);
        if (m3.matches()) {
            RF = 2;
            return;
        }

    }

    public void countQuestionMarks() {
        // With no words QM stays -1, so the missing-questions result is not given.
        if (CollectionUtil.isEmpty(introductionWords)) {
            return;
        }

        QM = 0;

        for (Word word : introductionWords) {
            // Counts tokens that contain a question mark, so a token such as ?? counts once.
            if (word.value().indexOf('?') > -1) {
                QM++;
            }
        }

    }

    @SuppressWarnings("unchecked")
    public void countSentenceLengths() {
        if (CollectionUtil.isEmpty(introductionSentences)) {
            return;
        }

        // Each pair holds an Integer length at index 0 and the sentence's word list at index 1.
        List<Object[]> lengthSentencePairs = splitter.countSentenceLengths(introductionSentences);
        longestSentences = new ArrayList<Object[]>();

        // Both arrays are sized by the sentence count and filled one slot per pair.
        int sentenceCount = introductionSentences.size();
        int lengthsTotalSum = 0;

        double[] lengths = new double[sentenceCount];
        String[] series = new String[sentenceCount];
        int i = 0;
        int length;

        for (Object[] pair : lengthSentencePairs) {
            length = (Integer)pair[0];
            lengthsTotalSum += length;

            lengths[i] = length;
            // The comparison is strict, so a 41-word sentence is listed and a 40-word one is not.
            if (length > PREFERRED_MAX_NUMBER_OF_WORDS_PER_SENTENCE) {
                longestSentences.add(new Object[] { length, pair[1] });
            }

            List<Word> sentence = (List<Word>)pair[1];
            // Relies on countSentencesInPassive having run first to fill passiveSentencesSegments.
            if (passiveSentencesSegments.contains(sentence)) {
                series[i] = "Passive sentence";
                // The first word's begin offset and the last word's end offset cut the exact
                // sentence, punctuation and spacing included, out of
                // introductionWithoutReferences.
                int start = sentence.get(0).beginPosition();
                int end = sentence.get(sentence.size() - 1).endPosition();
                String originalPassiveSentence = introductionWithoutReferences.substring(start, end);

                // Pattern.quote makes the sentence match literally, and quoteReplacement stops any
                // $ or backslash in it from being read as a group reference. Every identical copy
                // of the sentence in the text gets wrapped.
                modifiedIntroductionSection.setText(modifiedIntroductionSection.getText().replaceAll(
                    Pattern.quote(originalPassiveSentence),
                    outputTagger.passiveSentenceStartTag + Matcher.quoteReplacement(originalPassiveSentence)
                            + outputTagger.passiveSentenceEndTag));
            } else {
                series[i] = "Active sentence";
            }

            i++;
        }

        SL = lengths;
        // Integer division. For example, lengths 10, 25 and 31 give 66 / 3 = 22.
        SLA = lengthsTotalSum / (sentenceCount > 0 ? sentenceCount : 1);
        SLD = calculator.calculateStandardDeviation(SL);
        // The series labels mark each bar as passive or active, in sentence order.
        results.setSentenceLengthsChart(ImageUtils.createBarChart(lengths, series, "Sentence lengths", null, null));
    }

    /**
     * Sentences are split into phrases (also referred to as "sentence segments") using punctuation symbols.
     */
    public void countPhraseLengths() {
        if (CollectionUtil.isEmpty(introductionWords)) {
            return;
        }

        List<Integer> phraseLengths = new ArrayList<Integer>();
        int phraseCount = 0;
        int lengthsTotalSum = 0;
        int currentPhraseLength = 0;

        for (Word word : introductionWords) {
            // A phrase ends at a token that is itself in PHRASE_END_CHARS. The length is recorded
            // and reset before the increment, so that punctuation token counts toward the next
            // phrase. For example, tokens A b , c . give lengths 2 and 2, and words after the last
            // end token are not recorded.
            if (Constants.PHRASE_END_CHARS.contains(word.value())) {
                phraseCount++;
                phraseLengths.add(currentPhraseLength);
                lengthsTotalSum += currentPhraseLength;
                currentPhraseLength = 0;
            }
            currentPhraseLength++;
        }

        // Copies the lengths into the double array that the calculator and the chart take.
        double[] lengths = new double[phraseLengths.size()];
        int i = 0;
        for (Integer length : phraseLengths) {
            lengths[i] = length;
            i++;
        }

        PL = lengths;
        // For example, lengths 2 and 2 give 4 / 2 = 2.
        PLA = lengthsTotalSum / (phraseCount > 0 ? phraseCount : 1);
        PLD = calculator.calculateStandardDeviation(PL);
        results.setPhraseLengthsChart(ImageUtils.createBarChart(lengths, "Phrase lengths", null, null));
    }

    /**
     * Returns the current count, which includes the per-sentence tasks only after evaluateAll has
     * split the text.
     */
    @Override
    public int getTaskCount() {
        // NOTE: Additional tasks for each sentence should be updated here
        return EVALUATOR_TASK_COUNT;
    }

    /**
     * Reads the metric fields in a fixed order and adds one message per triggered rule to results,
     * skipping any metric still at -1.
     */
    private Results createResults() {

        if (IP > -1) {
            // Thresholds apply to the integer percentage: below 5 reads as letter-like, 5 to 14 as
            // too short, and 15 or more as positive.
            if (IP < 5) {
                results.addResult("Your introduction is so brief that it seems to belong to a letter. If that is not the case...");
            } else if (IP < 15) {
                results.addResult("Your introduction is too short.", "A paper's introduction must tell a complete story helping "
                        + "the reader bridge the knowledge gap that you created through your work. It should set the problem or hypothesis "
                        + "in clear terms, the precise scope of your work, and answer the four critical questions all readers and reviewers "
                        + "have in mind when they discover your contribution placed in the context of other people's research: Why this? "
                        + "Why now? Why this way (methodology, data)? And why should I care (expected outcome and impact - not just expected results)? ");
            } else {
                results.addResult(Result.Category.POSITIVE, "Your introduction has a good length, and is helpful to the reader.");
            }
        }

        if (NVI > -1) {
            // Zero fig or table mentions yields the suggestion, and any mention yields the praise.
            if (NVI == 0) {
                results.addResult("You do not use the large reader appeal visuals have on the reader.",
                    "Describing your problem or hypothesis visually is certainly more convincing that doing it with words only. "
                            + "See whether you can enhance the attractivity of your paper as well as be more convincing through a visual. ");
            } else {// NVI > 0
                results.addResult(Result.Category.POSITIVE, "You are using a visual in your introduction.",
                    "It is an excellent idea because it helps make your text more convincing. ");
            }
        }

        if (ME > -1) {
            // Fewer than 2 matches of we or our counts as impersonal.
            if (ME < 2) {
                results.addResult("Your lack of personal pronouns usage may get your introduction to feel impersonal.",
                    "It does not tell the personal story of what motivated you to conduct the research that led to your contribution. "
                            + "It could even be a misleading story because the reader (and reviewer) may believe you are responsible for some prior "
                            + "art that actually is the work of others, or vice versa. ");
            } else {// ME > 1
                results.addResult(Result.Category.POSITIVE, "Your story involves you through the use of personal pronouns.",
                    "This is good because it makes your story more personal and engaging to the reader as well as prevent confusion "
                            + "in the attribution of the prior art reviewed in your introduction (related works). ");
            }
        }

        // NOTE that it is used rather as a scenario, than as a variable :)
        if (NA > -1) { // Number of active-sentences and passive-sentences
            // 2*NP - NA > 0 holds when NP > NA/2, that is, when passive sentences exceed one third
            // of all sentences. For example, NP 4 and NA 7 give 8 - 7 = 1 and the rewrite message.
            if (2 * NP - NA > 0) { // greater than or equal to 33%
                String message = MessageFormat.format(
                    "Current amount of passive sentences ({0}) in the introduction can make it feel more uninteresting than personal.", NP);
                results.addResult(message, "It needs to be rewritten so that the active voice is truly prevalent. ");
            } else if (NP > (NP + NA) / 10) { // greater than or equal to 10% (and less than 33%)
                StringBuilder sb = new StringBuilder();
                String message =
                    MessageFormat.format("You might want to see whether you really need {0} sentences segments written using the passive voice.",
                        NP);

                sb.append("The following sentence segments are written using the passive: <ul>");

                // passiveSentencesSegments is non-null here because NA > -1 means
                // countSentencesInPassive reached its loop.
                for (List<? extends HasWord> sentenceSegment : passiveSentencesSegments) {
                    StringBuilder sentenceSegmentStr = new StringBuilder();
                    for (HasWord word : sentenceSegment) {
                        String wordStr = StringUtils.normalizeWord(word);
                        // A space is added only before tokens that start with a word character, so
                        // punctuation attaches to the preceding word.
                        if (wordStr.matches("^\\w+.*$")) {
                            sentenceSegmentStr.append(" ");
                        }
                        sentenceSegmentStr.append(wordStr);
                    }
                    sb.append("<li>" + sentenceSegmentStr);
                }
                sb.append("</ul>");

                results.addResult(message, sb.toString());

            } else {
                results.addResult(Result.Category.POSITIVE,
                    "Your introduction is somewhat lively because written predominantly using the active voice. ");
            }
        }

        // Processing results related to the common knowledge section.
        logger.info("NBR: " + NBR);
        // NBR 0 means the very first sentence is not common knowledge, and a negative NBR yields
        // neither message.
        if (NBR == 0) { // No "warm up" text
            results.addResult(Result.Category.POSITIVE,
                "Your introduction is off to a great start!",
                "You go straight into the subject and avoid telling the reader about things he or she already knows.");
        }
        if (NBR > 0) { // "Warm up" up to sentence
            // The zero-based index is shown as a one-based sentence number, so NBR 2 is reported
            // as sentence 3.
            String message = MessageFormat.format("Your introduction start is a \"warm up\" up to sentence {0}.", NBR + 1);
            results.addResult(message,
                "Remove the sentence(s) prior to this sentence, or rewrite them to bring the introduction start closer to the title, "
                        + "or to the question to which the title is the answer.");
        }

        // Each word-list count only needs to be positive, and the wording refers to the colors
        // applied during highlighting.
        if (IMPW > 0) {
            results.addResult(
                "You will find words that have been colored orange in your introduction. These words are imprecise. "
                        + "However, if you have used these words but immediately removed the imprecision "
                        + "by giving specific examples or references, you are fine.",
                    "In particular, the auxiliary \"can\" which is used incorrectly when stating a fact, and not a possibility. "
                        + "Imprecise words may be interpreted by the reviewer as a sign that you are not really authoritative in "
                        + "your field and that you lack knowledge. An expert knows with precision. "
                        + "An expert reads the whole paper, not just the abstract of the papers cited. Therefore, experts "
                        + "do not use imprecise words. See if you can remove these words and become more authoritative in your "
                        + "writing. You may have to read more than the abstracts  of related works to accomplish this task. "
                        + "Indeed, the limitations of other people's work is not mentioned in abstracts, but in the conclusion or in "
                        + "the discussion of their papers. ");
        }

        if (JGMW > 0) {
            results.addResult("Your introduction contains words that have been colored red. These words are judgmental.",
                "These words are dangerous when used in the context of a comparison between your work and the work of others. "
                        + "Look carefully at each of these words. They make claims. But as scientist, you know that a claim has to be "
                        + "justified. Are you able to justify these claims on objective grounds? If not, I recommend that you "
                        + "remove the judgmental aspect of these words or remove them altogether. ");
        }

        if (TRW > 0) {
            results.addResult("Consider the words that have been colored yellow. They are called \"transition words\".",
                "Writers use these words when they feel that they are jumping from one topic to another without a proper bridge "
                        + "or transition. These are tell tale signs that the fluidity of the text is low. See if you are able "
                        + "to remove these transition words by restoring proper text progression, for example by making sure that "
                        + "the topic of successive sentences remains the same or by starting a sentence with words found at the end of "
                        + "the previous sentence, or with the noun form of the main verb of the previous sentence. ");
        }

        // Each ending flag adds its own message independently of the others.
        if (IETC) {
            results.addResult("Your introduction ends in a conventional but uninteresting way.",
                "The table of content ending has no place in an introduction because the reader athers that information "
                        + "through a rapid browsing of the headings and subheadings of the paper. "
                        + "It is best to end an introduction with the anticipated impact of your scientific contribution. ");
        }

        if (IEIP) {
            results.addResult(Result.Category.POSITIVE, "The ending of your introduction is great.",
                "It is always best to end an introduction with the anticipated impact of one's scientific contribution. ");
        }

        if (IEGL) {
            results.addResult("You end your introduction with a statement of your objectives.",
                "They should be mentioned much earlier - at the start of your introduction. "
                        + "It is always best to end an introduction with the anticipated impact of one's scientific contribution. ");
        }

        if (IEMT) {
            results.addResult("You end your introduction with a statement of the methodology.",
                "It seems logical to end the introduction with an introduction of what comes next in the paper-" + " the methodology section. "
                        + "But in a scientific paper, such transitions are unnecessary because conventionally, "
                        + "the methodology section always follows the introduction. "
                        + "It is always best to end an introduction with the anticipated impact of one's scientific contribution. ");
        }

        if (IERL) {
            results.addResult("You end your introduction with a statement of the main result, observed or anticipated.",
                "Ending the introduction this way is not as good as warming up the reader with not just the ouput of your research, but"
                        + " its outcome! It is always best to end an introduction with the anticipated impact of one's scientific contribution. ");
        }

        if (IEOT) {
            results.addResult("Your introduction ends on an unusual theme.",
                "It is always best to end an introduction with the anticipated impact of one's scientific contribution. ");
        }

        // RF is only ever 0 or 2 here.
        if (RF > 1) {
            results.addResult("You group your citations (i.e [1,2,3]).",
                "While this is an expedient method to rapidly build the reference section of your paper, "
                        + "it also forges the impression that the list of references is assembled from the reference section of other papers, "
                        + "not necessarily papers you have read yourself. This broad brush stroke method to paint the context around your "
                        + "contribution lacks contrast and precision. ");
        }

        // Only an explicit 0 triggers this. QM -1 from an empty introduction does not.
        if (QM == 0) {
            results.addResult("Your introduction does not make use of the greatest means "
                    + "of attracting and sustaining the attention of the reader: questions.",
                "The most important question of your paper, is the question to which your contribution is the answer. "
                        + "Ask that question early in your introduction. And do not neglect the use of questions in the rest of your paper, "
                        + "at the end of a paragraph of heading to prepare the reader to what comes next, or at the beginning of a paragraph "
                        + "in which, of course, the answer will be revealed. ");
        }

        if (SLD > -1) {
            // An average above 20 words per sentence is flagged as long.
            if (SLA > 20) {
                String message = MessageFormat.format("Your sentences are, on average, quite long: {0} words per sentence on average.", SLA);
                results.addResult(message, "Reading could be slow, and the reader probably struggles to generate expectations as to "
                        + "what comes next after reading a particularly long sentence.");
            }
            // With SLA 22 the low-variation bound is 22 / 4 = 5 and the positive bound is 5 + 3 =
            // 8. An SLD from 5 to 8 yields neither message.
            if (SLD < SLA / 4) {
                String message = MessageFormat.format("With a standard deviation of {0}, the sentence length variation is somewhat small "
                        + "to make your text attractive to the reader.", SLD);
                results.addResult(message);
            }

            if (SLD > SLA / 4 + 3) {
                results.addResult(Result.Category.POSITIVE, "You manage to keep the reader interested by varying the length of your "
                        + "sentences. ");
            }
        }

        // longestSentences is null when countSentenceLengths returned early.
        if ((longestSentences != null) && !longestSentences.isEmpty()) {

            StringBuilder message = new StringBuilder();
            message.append("List of long sentences:<ul>");

            for (Object[] lengthSentencePair : longestSentences) {
                List<Word> sentence = (List<Word>)lengthSentencePair[1];

                Word firstWord = sentence.get(0);
                Word lastWord = sentence.get(sentence.size() - 1);

                // Offsets come from the sentence's first and last words, as in
                // countSentenceLengths, so the list shows the exact text including punctuation.
                message.append("<li>" + introductionWithoutReferences.substring(firstWord.beginPosition(), lastWord.endPosition()) +
                        "   (length " + lengthSentencePair[0] + " words)");
            }
            message.append("</ul>See whether the sentence(s) mentioned above are easily readable or possibly confusing.");

            results.addResult("You have long sentence(s) (over " + PREFERRED_MAX_NUMBER_OF_WORDS_PER_SENTENCE + " words) in your introduction.",
                message.toString());
        }

        if (PLD > -1) {
            // The phrase thresholds are fixed. An average over 8 words is long, and a deviation
            // below 4 or of 4 or more picks either the low-variety message or the praise, so
            // exactly one of those two appears.
            if (PLA > 8) {
                String message = MessageFormat.format("The phrases in your sentences (sentence segments separated by punctuation) are rather "
                        + "long (on average {0} words per phrase).", PLA);
                results.addResult(message);
            }
            if (PLD < 4) {
                String message = MessageFormat.format("With a standard deviation of {0}, the sentence segments tend to lack variety in "
                        + "length, thus making your text less atractive.", PLD);
                results.addResult(message);
            }

            if (PLD >= 4) {
                results.addResult(Result.Category.POSITIVE, "The sentence segments are sufficiently varied in length to keep the reader "
                        + "interested.");
            }
        }

        // The legend lists all four tag styles whenever any word was highlighted, and the tagged
        // text is wrapped in a paragraph after it.
        if (textMarked) {
            StringBuilder modifiedText = new StringBuilder();

            // @formatter:off
            modifiedText.append(
                    outputTagger.legendTableStartTag +
                    "You will find words highlighted in your text." +
                    "<ul>" +
                        "<li>Imprecise words: " + outputTagger.orangeStartTag + "orange" + outputTagger.orangeEndTag +
                        "<li>Judgmental words: " + outputTagger.redStartTag + "red" + outputTagger.redEndTag +
                        "<li>\"Transition words\": " + outputTagger.yellowStartTag + "yellow" + outputTagger.yellowEndTag +
                        "<li>Passive sentences: " + outputTagger.passiveSentenceStartTag + "blue" + outputTagger.passiveSentenceEndTag +
                    "</ul>" +
                    outputTagger.legendTableEndTag
            );
            // @formatter:on

            modifiedText.append("<p>" + modifiedIntroductionSection.getText() + "</p>");

            // Overwrites the clone's text with the legend plus the tagged text, so createResults
            // should run once per evaluation.
            modifiedIntroductionSection.setText(modifiedText.toString());
            results.setModifiedText(modifiedIntroductionSection);
        } else {
            // When no word was highlighted, a fresh section carrying only the notice is returned.
            // This also drops any passive-sentence tags added by countSentenceLengths.
            IntroductionSection section = new IntroductionSection();

            // set "No highlighting" message
            section.setText(outputTagger.noHighlightingsStartTag+"No highlightings were needed to do to this section."                              //$NON-NLS-1$
                    +outputTagger.noHighlightingsEndTag);

            results.setModifiedText(section);
        }

        return results;
    }

    @Override
    public Results evaluateAll() {
        logger.info("INTRODUCTION");

        try {
            // preProcess and splitToWords must run first, because every later step reads the
            // stripped text or its tokens.
            preProcess();
            splitToWords();
            // Adds one task per sentence for the ticks in countSentencesInPassive and tells the
            // monitor about the larger total.
            EVALUATOR_TASK_COUNT += introductionSentences.size();
            EvaluationProgressMonitor.getInstance().updateTaskCount();
            progressedInEvaluation();

            countLengthPercentage();
            progressedInEvaluation();
            // The visual and pronoun searches read the document's own introduction text, not the
            // citation-free copy.
            searchCluesOfVisualsUsageFromThe(originalDocument.getIntroduction());
            progressedInEvaluation();
            searchCluesOfPersonalPronsUsageFrom(originalDocument.getIntroduction());
            progressedInEvaluation();
            // Must precede countSentenceLengths, which reads passiveSentencesSegments.
            countSentencesInPassive();
            progressedInEvaluation();
            collectReferences();
            progressedInEvaluation();
            countQuestionMarks();
            progressedInEvaluation();
            // Passive-sentence tags are inserted here, before the word highlighting below, so the
            // word searches run over text that already holds those tags.
            countSentenceLengths();
            progressedInEvaluation();
            countAndHighlightImpreciseWords();
            progressedInEvaluation();
            countAndHighlightJudgementalWords();
            progressedInEvaluation();
            countAndHighlightTransitionalWords();
            progressedInEvaluation();
            countPhraseLengths();
            progressedInEvaluation();
            checkCommonKnowledge();
            progressedInEvaluation();
            characterizeLastParagraph();
            progressedInEvaluation();

            return createResults();

        } catch (InterruptedException e) {
            // A cancellation during any step ends the evaluation with null instead of partial
            // results, after the monitor is told the cancel completed.
            logger.info("INTRODUCTION EVALUATION INTERRUPTED");
            EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
            return null;
        }
    }

    @Override
    public void setOriginalDocument(OriginalDocument originalDocument) {
        // Must be called before evaluateAll, since preProcess reads the introduction from this
        // document.
        this.originalDocument = originalDocument;
    }

    public IntroductionSection getModifiedIntroductionSection() {
        return modifiedIntroductionSection;
    }

    public void setModifiedIntroductionSection(IntroductionSection modifiedIntroductionSection) {
        this.modifiedIntroductionSection = modifiedIntroductionSection;
    }

    @Override
    public void progressedInEvaluation() throws InterruptedException {
        // Ticks only when the monitor is initialized, unlike the direct monitor calls in
        // countSentencesInPassive and evaluateAll.
        if (EvaluationProgressMonitor.isInitialized()) {
            EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance();
            evaluationProgressMonitor.progressedInEvaluation();
        }
    }
}
