/*
 * Runs the abstract evaluator on a fixed title and abstract and prints its results. setUp runs
 * before each test: it builds a fresh OriginalDocument holding both sections and echoes them to
 * standard output. The test evaluates the title first with its own TitleEvaluator and attaches
 * that evaluator to the abstract evaluator. It then runs the abstract through Controller.evaluate
 * and stores the Results in the EvaluatedDocument. No assertion checks the content of the results;
 * the test fails only if evaluation throws.
 */
package fi.weldania.cs.scientificwriting.test;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.AbstractSection;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;

import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class AbstractEvaluationTest 
{
	/**
	 * Both documents are recreated in setUp before every test, so tests share no state.
	 */
	public OriginalDocument originalDocument;
	public EvaluatedDocument evaluatedDocument;
	
	@Before
	public void setUp() throws Exception 
	{
		originalDocument = new OriginalDocument();
		evaluatedDocument = new EvaluatedDocument();
		
		String titleText = "Characterizing Speech Utterances for Speaker Verification with Sequence Kernel SVM";
		TitleSection titleSection = new TitleSection();
		titleSection.setText(titleText);
		originalDocument.setTitleSection(titleSection);
		
		String abstractText = "Support vector machine (SVM) equipped with sequence kernel has been "
			+ "proven to be a powerful technique for speaker verification. A number of sequence kernels "
			+ "have been recently proposed, each being motivated from different perspectives with diverse "
			+ "mathematical derivations. Analytical comparison of kernels becomes difficult. To facilitate "
			+ "such comparisons, we propose a generic structure showing how different levels of cues "
			+ "conveyed by speech utterances, ranging from low-level acoustic features to highlevel "
			+ "speaker cues, are being characterized within a sequence kernel. We then identify the similarities "
			+ "and differences between the popular generalized linear discriminant sequence (GLDS) and GMM "
			+ "supervector kernels, as well as our own probabilistic sequence kernel (PSK). Furthermore, we "
			+ "enhance the PSK in terms of accuracy and computational complexity. The enhanced PSK gives "
			+ "competitive accuracy with the other two kernels. Fusing all the three kernels yields an EER "
			+ "of 4.83% on the 2006 NIST SRE core test.";
		AbstractSection abstractSection = new AbstractSection();
		abstractSection.setText(abstractText);
		originalDocument.setAbstractSection(abstractSection);

		System.out.println("THE TITLE: " + titleText);
		System.out.println("THE ABSTRACT: " + abstractText);
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	@Test
	public void testEvaluateAbstract() 
	{
		try 
		{
			// Run the evaluation
			AbstractEvaluator evaluator = new AbstractEvaluator();
			evaluator.setOriginalDocument(originalDocument);
			
			// Both evaluators read the same document. The title evaluator runs evaluateAll before
			// it is attached, so it has already evaluated by the time Controller.evaluate runs.
			TitleEvaluator titleEvaluator = new TitleEvaluator();
			titleEvaluator.setOriginalDocument(originalDocument);
			titleEvaluator.evaluateAll();
			
			evaluator.setTitleEvaluator(titleEvaluator);
			Results abstractEvaluationResults = Controller.evaluate(originalDocument, evaluator);
			evaluatedDocument.setAbstractEvaluationResults(abstractEvaluationResults);
			
			// Written to standard error after evaluation, apart from the result texts printed to
			// standard output.
			System.err.println(evaluator.prettyPrintProperties());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Assert.fail throws, so after any exception the printing below is skipped and the
			// test is reported as failed.
			Assert.fail("Something went wrong / not implemented / ... see the stack trace");
		}

		// Print the results
		List<Result> results = evaluatedDocument.getAbstractEvaluationResults().getAll();
		System.out.println("-->THE RESULTS:");
		for(Result result : results)
		{
			System.out.println(result.getText());
		}
	}
}
