/*
 * Turns words into base forms with Stanford's static morphology stemmer, which uses the
 * part-of-speech tag to pick the lemma. The list and nested-list methods apply the single-word
 * stem in order, producing one output per input.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.process.Morphology;

import java.util.ArrayList;
import java.util.List;

public class Morpher {
	public String stemWord(String word, String tag) {
		// The tag changes the result, for example "saw" tagged VBD stems to "see" but tagged NN
		// stays "saw".
		return Morphology.stemStatic(word, tag).value();
	}
	
	public List<String> stemWords(List<TaggedWord> list) {
		List<String> result = new ArrayList<String>();
		for (TaggedWord word : list) {
			result.add(stemWord(word.word(), word.tag()));
		}
		return result;
	}

	public List<List<String>> stemSentences(List<List<TaggedWord>> list) {
		List<List<String>> result =
			new ArrayList<List<String>>();
		for (List<TaggedWord> sentence : list) {
			result.add(stemWords(sentence));
		}
		return result;
	}

	public String stemWord(TaggedWord wordTagged) {
		return stemWord(wordTagged.word(), wordTagged.tag());
	}
}
