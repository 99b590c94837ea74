package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.filters;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.ling.Word;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes short starts of sentences which begin with "it" or "there"
 * and are followed by "that".
 */
public class ShortStubRemovalFilter extends PreprocessFilter {

	boolean debug = SystemSettings.getSystemSettings().isDeveloperVersion();

	@Override
	public void visit(List<CachedSentence> sentences) {
		//sentences of style: "It ... is known that smth. smth."  or  "There ... were smth. that smth." , short stubs Its, there's
		TaggedWord[] shortStubStarts = new TaggedWord[] { new TaggedWord("it","PRP"), new TaggedWord("there","EX")};
		TaggedWord shortStubEnd = new TaggedWord("that","IN");
		int threshold = 7;
		for(CachedSentence sentence : sentences) {
			if(sentence.size()>0) {
				for(TaggedWord start : shortStubStarts) {
					if(start.word().equalsIgnoreCase(sentence.getTagged().get(0).word()) && start.tag().equals(sentence.getTagged().get(0).tag())) {
						boolean foundStub = false;
						// Starting at index 2 leaves at least one word between the opener and
						// "that".
						int ind = 2;
						// Stops at index 6 and before the last word, so at least one word always
						// remains after stripping.
						while(ind<threshold && ind <sentence.size()-1) { //the end must lie within the threshold and before the last word
							if(shortStubEnd.word().equalsIgnoreCase(sentence.getTagged().get(ind).word()) && shortStubEnd.tag().equals(sentence.getTagged().get(ind).tag()) ) {
								foundStub=true;
								break;
							}
							ind++;
						}

						if(foundStub) {
							if(debug) System.err.println("SHORT STUB FOUND IN: " + sentence);
							List<Word> newSentence = new ArrayList<Word>();
							List<TaggedWord> newSentenceTagged = new ArrayList<TaggedWord>();
							// Keeps only the words after "that". "It is known that water boils"
							// has "that" at index 3, so "water boils" remains.
							for(int i = ind+1; i<sentence.size(); i++) {
								newSentence.add(sentence.getPlainSentence().get(i));
								newSentenceTagged.add(sentence.getTagged().get(i));
							}
							sentence.setSentence(newSentence, newSentenceTagged);
						}
					}
				}
			}
		}
	}
}
