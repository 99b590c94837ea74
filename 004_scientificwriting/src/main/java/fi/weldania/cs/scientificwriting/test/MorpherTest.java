/*
 * Tags a three-sentence text with the tagger from NlpToolFactory and stems each tagged sentence
 * with the factory's morpher. It prints one list of stems per sentence and asserts nothing.
 */
package fi.weldania.cs.scientificwriting.test;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MorpherTest 
{
	@Before
	public void setUp() throws Exception 
	{
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	@Test
	public void testMorpher() 
	{
		String text = 
			"The quick brown fox jumped over the lazy dogs."
		  + " Another one did too."
		  + " And yet another one, until they all got tired.";
		
		List<List<TaggedWord>> taggedSentences = NlpToolFactory.getTagger().tagText(text); 
		// stemSentences takes the tagger's per-sentence output, so tagging has to come first.
		List<List<String>> stemmed = NlpToolFactory.getMorpher().stemSentences(taggedSentences);
		
		for(List<String> sentence : stemmed)
		{
			System.out.println(sentence.toString());
		}
	}
}
