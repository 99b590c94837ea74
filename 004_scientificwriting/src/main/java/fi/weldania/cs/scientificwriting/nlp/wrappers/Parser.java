package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.parser.lexparser.LexicalizedParser;
import edu.stanford.nlp.process.WhitespaceTokenizer;
import edu.stanford.nlp.trees.GrammaticalStructure;
import edu.stanford.nlp.trees.GrammaticalStructureFactory;
import edu.stanford.nlp.trees.PennTreebankLanguagePack;
import edu.stanford.nlp.trees.Tree;
import edu.stanford.nlp.trees.TreebankLanguagePack;
import edu.stanford.nlp.trees.TypedDependency;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Parser {
	private LexicalizedParser parser;

	public Parser() {
		try {
			parser = new LexicalizedParser("models/englishPCFG.ser.gz");
			parser.setOptionFlags(new String[] {"-maxLength", "80", "-retainTmpSubcategories"});
		} catch(Exception e) {
			System.out.println("Parser init failed.");
			e.printStackTrace();
		}
	}

	public Tree parseSentence(String sentence) {
        List<Word> words = new ArrayList<Word>();
        WhitespaceTokenizer tokenizer =
        	new WhitespaceTokenizer(new BufferedReader(
        			new StringReader(sentence)), false);
        while (tokenizer.hasNext()) {
          Word w = (Word) tokenizer.next();
          words.add(w);
        }
		return parseSentence(words);
	}

	public Tree parseSentence(List<? extends HasWord> words) {
        Tree parse = parser.apply(words);
		return parse;
	}
	
	public Collection<TypedDependency> getTypedDependencies(Tree parse) {
		TreebankLanguagePack tlp = new PennTreebankLanguagePack();
		GrammaticalStructureFactory gsf = tlp.grammaticalStructureFactory();
		GrammaticalStructure gs = gsf.newGrammaticalStructure(parse);
		Collection<TypedDependency> tdl = gs.typedDependenciesCollapsed();
		return tdl;
	}
	
	public boolean isSentenceInPassive(List<? extends HasWord> words) {
		Tree parse = parseSentence(words);
		return isSentenceInPassive(parse);
	}
	
	public boolean isSentenceInPassive(Tree parse) {
		Collection<TypedDependency> deps = getTypedDependencies(parse);
		for(TypedDependency dep : deps) {
			String relation = dep.reln().getShortName();
			if(relation.equals("auxpass")
					| relation.equals("csubjpass")
					| relation.equals("nsubjpass")) {
				return true;
			}
		}
		return false;
	}
}
