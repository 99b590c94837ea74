/*
 * Builds a small document outline, a level-0 root headed "Main title" with four level-1
 * subsections, and hands it to a StructureEvaluator together with keywords taken from that title.
 * The evaluator is configured first, then init and evaluateAll run, and the sections it reports as
 * contributive but lacking a title keyword in their heading are printed. It runs from main through
 * testAll rather than under a test runner.
 */
package fi.weldania.cs.scientificwriting.test.evaluation.structure;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.evaluation.beans.TitleKeyword;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluator;

import java.util.LinkedList;
import java.util.List;

/**
 * This class contains several test cases for the structure evaluations.
 * 
 */
public class StructureEvaluationTest extends BaseStructureEvaluationTest {

    /**
     * Nothing is asserted; the outcome is only printed for inspection.
     */
    public void testContributionSimilarities() {
        StructureEvaluator evaluator = createEvaluatorForContributionSimilarities();
        evaluator.init();
        evaluator.evaluateAll();

        System.out.println(evaluator.getContributiveSectionsWithoutContributiveTitleKeywordsInTheHeading());
    }

    public StructureEvaluator createEvaluatorForContributionSimilarities() {
        StructureSection structure = createStructureSectionOne();

        // Splitting "Main title" gives the keywords "Main" and "title"; none of the four
        // subsection headings contains either word.
        List<TitleKeyword> titleKeywords = createTitleKeywordsFrom("Main title");

        OriginalDocument document = new OriginalDocument();
        document.setStructureSection(structure);

        StructureEvaluator evaluator = new StructureEvaluator();

        evaluator.setOriginalDocument(document);
        evaluator.setTitleKeywords(titleKeywords);
        return evaluator;
    }

    public StructureSection createStructureSectionOne() {
        StructureSection testStructure = createStructureSectionFor(0, "Main title", "", false);

        List<Section> subsections = new LinkedList<Section>();

        subsections.add(this.createSectionFor(1, "Heading one", "", true));
        subsections.add(this.createSectionFor(1, "Heading two", "", true));
        subsections.add(this.createSectionFor(1, "Heading three", "", true));
        subsections.add(this.createSectionFor(1, "Heading four", "", true));

        testStructure.setSections(subsections);

        return testStructure;
    }

    public List<TitleKeyword> createTitleKeywordsFrom(String text) {
        List<TitleKeyword> titleKeywords = new LinkedList<TitleKeyword>();

        // Splitting on a single space means two spaces in a row yield an empty keyword.
        for (String word : text.split(" ")) {
            TitleKeyword keyword = new TitleKeyword();
            keyword.setKeyWord(word);
            titleKeywords.add(keyword);
        }

        return titleKeywords;
    }

    /**
     * Entry point that runs testAll, which calls the one contribution test.
     */
    public static void main(String[] args) {
        new StructureEvaluationTest().testAll();
    }

    private void testAll() {
        testContributionSimilarities();
    }
}
