/*
 * Tags one title line with the tagger from NlpToolFactory and prints the word list of each tagged
 * sentence it returns. The title has no sentence-ending period, and nothing is asserted.
 */
package fi.weldania.cs.scientificwriting.test;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TaggerTest 
{
	private Tagger tagger;
	
	@Before
	public void setUp() throws Exception 
	{
		tagger = NlpToolFactory.getTagger();
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	@Test
	public void testTagger() 
	{
		String text = "On the Use of Discrete Probabilities and Bhattacharyya Measure for SVM-Based Speaker Verification";
		List<List<TaggedWord>> taggedSentences = tagger.tagText(text); 
		
		for(List<TaggedWord> sentence : taggedSentences)
		{
			System.out.println(sentence.toString());
		}
	}

}
