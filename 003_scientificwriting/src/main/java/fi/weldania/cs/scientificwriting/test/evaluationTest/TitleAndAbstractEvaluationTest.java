/*
 * Loads a fixed title and abstract into an OriginalDocument, runs a TitleEvaluator on it through
 * Controller.evaluate, stores the Results in an EvaluatedDocument and prints the text of each
 * Result. setUp rebuilds both documents before every test and loads text set 1, so each test
 * starts from the same content. The test fails only when evaluation throws; the results themselves
 * are printed, not asserted.
 */
package fi.weldania.cs.scientificwriting.test.evaluationTest;

import fi.weldania.cs.scientificwriting.document.AbstractSection;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.result.Result;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;

import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TitleAndAbstractEvaluationTest {

    /**
     * Public and replaced in setUp before each test, so no state carries over between tests.
     */
    public OriginalDocument originalDocument;
    public EvaluatedDocument evaluatedDocument;


    @Before
    public void setUp() throws Exception {
        this.originalDocument = new OriginalDocument();
        this.evaluatedDocument = new EvaluatedDocument();
        // Text set 1 is the default; a test can call setDocumentContents again with 2 to switch
        // texts.
        setDocumentContents(1);
    }

    /**
     * Picks one of two hard-coded title and abstract pairs by number, wraps each text in a new
     * section object and sets both on originalDocument, then echoes them to standard output.
     */
    public void setDocumentContents(int documentNumber) {
        String titleText = "";
        String abstractText = "";

        switch (documentNumber) {
            case 1:
                titleText = "Characterizing Speech Utterances for Speaker Verification with Sequence Kernel SVM";
                abstractText = "Sign Languages (SL) are underrepresented in the digital world, which contributes to the digital divide for the Deaf Community. In this paper, our goal is twofold: (1) to review the implications of current SL generation technologies for two key user web tasks, information search and learning and (2) to propose a taxonomy of the technical and functional dimensions for categorizing those technologies. The review reveals that although contents can currently be portrayed in SL by means of videos of human signers or avatars, the debate about how bilingual (text and SL) versus SL-only websites affect signers comprehension of hypertext content emerges as an unresolved issue in need of further empirical research. The taxonomy highlights that videos of human signers are ecological but require a high-cost group of experts to perform text to SL translations, video editing and web uploading. Avatar technology, generally associated with automatic text-SL translators, reduces bandwidth requirements and human resources but it lacks reliability. The insights gained through this review may enable designers, educators or users to select the technology that best suits their goals.";
                break;
            case 2:
                titleText = "Text-independent speaker recognition using graph matching";
                abstractText = "Technical mismatches between the training and matching conditions adversely affect the performance of a speaker recognition system. In this paper, we present a matching scheme which is invariant to feature rotation, translation and uniform scaling. The proposed approach uses a neighborhood graph to represent the global shape of the feature distribution. The reference and test graphs are aligned by graph matching and the match score is computed using conventional template matching. Experiments on the NIST-1999 SRE corpus indicate that the method is comparable to conventional Gaussian mixture model (GMM) and vector quantization (VQ)-based approaches.";
                break;
            // Any number other than 1 or 2 leaves both texts empty, yet the sections are still
            // created and set.
            default:
        }

        TitleSection titleSection = new TitleSection();
        titleSection.setText(titleText);
        this.originalDocument.setTitleSection(titleSection);

        AbstractSection abstractSection = new AbstractSection();
        abstractSection.setText(abstractText);
        this.originalDocument.setAbstractSection(abstractSection);

        System.out.println("THE TITLE: " + titleText);
        System.out.println("THE ABSTRACT: " + abstractText);
    }

    @Test
    public void testEvaluateTitle() {
        try {
            TitleEvaluator evaluator = new TitleEvaluator();
            // The document is given both to the evaluator and to Controller.evaluate.
            evaluator.setOriginalDocument(this.originalDocument);
            Results titleEvaluationResults = Controller.evaluate(this.originalDocument, evaluator);
            this.evaluatedDocument.setTitleEvaluationResults(titleEvaluationResults);
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("Something went wrong / not implemented / ... see the stack trace");
        }

        // getAll returns the stored results as a list, and each one is printed by its text.
        List<Result> results = this.evaluatedDocument.getTitleEvaluationResults().getAll();

        System.out.println("-->THE RESULTS:");
        for (Result result : results) {
            System.out.println(result.getText());
        }
    }

    /**
     * Nothing to release, since setUp creates new documents for each test.
     */
    @After
    public void tearDown() throws Exception {

    }

}
