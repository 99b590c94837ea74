package fi.weldania.cs.scientificwriting.nlp.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.trees.Tree;

import fi.weldania.cs.scientificwriting.nlp.NlpToolFactory;

import java.util.List;

import org.junit.Test;

public class ParserTest {

	/**
	 * Subjects (with direct objects, as Constants.DEPENDENCIES_SUBJECT says)
	 * and the main clause without its subordinate clause, as words equal to
	 * the sentence's words: the fluidity evaluation compares them.
	 */
	@Test
	public void subjectsAndMainClauseWithoutSubordinateClause() {
		Parser parser = NlpToolFactory.getParser();
		List<Word> words = new Splitter().getWords("The sensors missed leaks because the noise fades quickly.");
		Tree tree = parser.parseSentence(words);
		assertEquals("[sensors, leaks, noise]", parser.getSubjects(tree).toString());
		List<List<Word>> mainClauses = parser.getMainClauses(tree);
		assertEquals("[[The, sensors, missed, leaks]]", mainClauses.toString());
		assertTrue(words.containsAll(mainClauses.get(0)));
	}
}
