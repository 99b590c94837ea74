/*
 * Checks MatcherUtil's word and text comparisons with JUnit assertions, using the instance
 * returned by getInstance in setUp.
 */
package fi.weldania.cs.scientificwriting.test;

import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;
import fi.weldania.cs.scientificwriting.util.MatcherUtil;

import java.util.List;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public class MatcherTest extends TestCase {

	private MatcherUtil matcher;
	private Tagger tagger;
	
	@Before
	public void setUp() throws Exception {
		matcher = MatcherUtil.getInstance();
		tagger = new Tagger();
	}
	
	@Test
	public void testGetInstance() {
		assertTrue(matcher != null);
	}
	
	@Test
	public void testAreWordsEqual() {
		// The third argument selects case sensitivity: with false, Word equals word, and with true
		// it does not. A missing or extra letter makes the words differ either way.
		assertTrue(matcher.areWordsEqual("Word", "word", false));
		assertFalse(matcher.areWordsEqual("Word", "word", true));
		assertFalse(matcher.areWordsEqual("Word", "Wor", false));
		assertFalse(matcher.areWordsEqual("Word", "Worde", false));
	}
	
	@Test
	public void testIsTextSubsetOfAnother() {
		String textOne = "Running sample text";
		String textTwo = "Here is also run and sample and also text.";
		// The returned list holds words of the first text not found in the second, so an empty
		// list means full coverage. Here Running counts as found through run.
		assertTrue(matcher.isTextSubsetOfAnother(textOne, textTwo).size() == 0);
		
		textOne = "Running sample text";
		textTwo = "Here is also run and sample but not that last one.";
		List<String> difference = matcher.isTextSubsetOfAnother(textOne, textTwo);
		System.out.println(difference);
		// Only text is absent from textTwo, so the list has one entry.
		assertTrue(difference.size() == 1);
		
		
		textOne="Cascaded RLS/LMS Prediction MPEG-4 Lossless Audio Coding";
		textTwo="This paper describes the cascaded recursive least square / " +
			"least mean square (RLS/LMS) prediction, which is part of the " +
			"recently published MPEG-4 Audio Lossless Coding international " +
			"standard.";
		difference = matcher.isTextSubsetOfAnother(textOne, textTwo);
		System.out.println(difference);
		// Every title word, capitalized or hyphenated, must be found in the sentence for the list
		// to be empty.
		assertTrue(difference.size() == 0);
	}
}
