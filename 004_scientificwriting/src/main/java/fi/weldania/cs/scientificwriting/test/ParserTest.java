/*
 * Prints parser output for short English sentences, using the Parser from NlpToolFactory set in
 * setUp. One method prints a parse tree in three TreePrint formats: bracketed, one-line and
 * collapsed typed dependencies. Another prints the short relation name of each typed dependency.
 * The passive check prints isSentenceInPassive for two sentences. Nothing is asserted.
 */
package fi.weldania.cs.scientificwriting.test;

import edu.stanford.nlp.trees.Tree;
import edu.stanford.nlp.trees.TreePrint;
import edu.stanford.nlp.trees.TypedDependency;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Parser;

import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ParserTest 
{
	private Parser parser;
	
	@Before
	public void setUp() throws Exception 
	{
		parser = NlpToolFactory.getParser();
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	public void testParser() 
	{
		String sentence = "The quick brown fox jumped over the lazy dogs.";
		Tree parse = parser.parseSentence(sentence);
		
		TreePrint tp = new TreePrint("penn");
		tp.printTree(parse);
		TreePrint tp2 = new TreePrint("oneline");
		tp2.printTree(parse);
		TreePrint tp3 = new TreePrint("typedDependenciesCollapsed");
		tp3.printTree(parse);
	}
	
	public void testTypedDependencies()
	{
		String sentence = "Kennedy has been killed";
		Tree parse = parser.parseSentence(sentence);
		Collection<TypedDependency> deps = parser.getTypedDependencies(parse);
		for(TypedDependency dep : deps)
		{
			System.out.println(dep.reln().getShortName());
		}
	}
	
	@Test
	public void testPassiveDetection()
	{
		String sentence = "The quick brown fox jumped over the lazy dogs.";
		String sentence2 = "Kennedy has been killed";
		
		// The first sentence is active and the second passive, so the two printed values can be
		// compared by eye.
		System.out.println(parser.isSentenceInPassive(parser.parseSentence(sentence)));
		System.out.println(parser.isSentenceInPassive(parser.parseSentence(sentence2)));
	}
}
