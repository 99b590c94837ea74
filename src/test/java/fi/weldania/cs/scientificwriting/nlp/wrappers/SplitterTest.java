/*
 * Checks that Splitter.getSentences splits text into sentences of Words that keep the input's
 * spelling and its character offsets.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import static org.junit.Assert.assertEquals;

import edu.stanford.nlp.ling.Word;

import java.util.List;

import org.junit.Test;

public class SplitterTest {

	/** The tokenizer keeps the user's spelling and the token positions. */
	@Test
	public void sentencesKeepWordsAndPositions() {
		List<List<Word>> sentences = new Splitter().getSentences("The results were analysed. Colour matters.");
		assertEquals(2, sentences.size());
		Word analysed = sentences.get(0).get(3);
		assertEquals("analysed", analysed.word());
		// The offset counts from the start of the text: "The " is 4 characters, "results " 8 and
		// "were " 5.
		assertEquals(17, analysed.beginPosition());
		assertEquals("Colour", sentences.get(1).get(0).word());
	}
}
