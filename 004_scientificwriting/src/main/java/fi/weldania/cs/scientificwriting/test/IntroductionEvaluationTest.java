/*
 * Runs the introduction evaluator over a three-sentence introduction and prints each result text.
 * setUp stores the introduction and sets the structure section's full text to three space-joined
 * copies of it, nine sentences in all. The full text is therefore longer than the introduction it
 * contains. Any exception from Controller.evaluate is printed and fails the test, and the content
 * of the results is never asserted.
 */
package fi.weldania.cs.scientificwriting.test;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.IntroductionSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;

import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class IntroductionEvaluationTest 
{
	public OriginalDocument originalDocument;
	public EvaluatedDocument evaluatedDocument;
	
	@Before
	public void setUp() throws Exception 
	{
		originalDocument = new OriginalDocument();
		evaluatedDocument = new EvaluatedDocument();

		String introductionText = "The quick brown fox jumped over the lazy dogs."
	            + " Another one did too."
	            + " And yet another one, until they all got tired.";

		IntroductionSection introductionSection = new IntroductionSection();
		introductionSection.setText(introductionText);
		originalDocument.setIntroductionSection(introductionSection);
		// getStructureSection is used without being set here, so this relies on a new
		// OriginalDocument already holding a structure section.
		originalDocument.getStructureSection().setFullText(introductionText + " " + introductionText + " " + introductionText);
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	@Test
	public void testEvaluateIntroduction() 
	{
		try 
		{
			// Run the evaluation
			Results introductionEvaluationResults = Controller.evaluate(originalDocument, new IntroductionEvaluator());
			evaluatedDocument.setIntroductionEvaluationResults(introductionEvaluationResults);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Assert.fail throws, so the printing below runs only after evaluation succeeded.
			Assert.fail("Something went wrong / not implemented / ... see the stack trace");
		}

		// Print the results
		List<Result> results = evaluatedDocument.getIntroductionEvaluationResults().getAll();
		for(Result result : results)
		{
			System.out.println(result.getText());
		}
	}
	
	@Test
	public void testSomethingElse() 
	{
		
	}
	
}
