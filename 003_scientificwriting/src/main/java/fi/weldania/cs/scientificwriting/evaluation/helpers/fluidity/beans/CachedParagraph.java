/*
 * Groups a paragraph's sentences as CachedSentence objects, each given its zero-based position in
 * the list it was built from.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.filters.ShortStubRemovalFilter;

import java.util.ArrayList;
import java.util.List;

public class CachedParagraph {
	
	List<CachedSentence> sentences = new ArrayList<CachedSentence>();
	
	public CachedParagraph(List<List<Word>> sentenceList) {
		// Each sentence's position in sentenceList, counting from 0.
		int i=0;
		for(List<Word> sent : sentenceList) {
			sentences.add(new CachedSentence(sent, i));
			i++;
		}
	}
	
	/**
	 * The filter gets this paragraph's own list, not a copy, so whatever it does to the list is
	 * seen by get and size.
	 */
	public void accept(ShortStubRemovalFilter filter) {
		filter.visit(sentences);
	}

	public CachedSentence get(int i) {
		return sentences.get(i);
	}
	
	public int size() {
		return sentences.size();
	}

}
