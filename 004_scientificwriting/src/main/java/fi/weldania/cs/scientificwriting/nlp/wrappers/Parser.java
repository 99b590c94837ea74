/*
 * Wraps a Stanford lexicalized PCFG parser to turn a sentence into a phrase tree and to read
 * grammatical relations from it. The tree feeds three analyses: passive detection, which looks for
 * passive relations in the collapsed dependencies; main-clause extraction, which prunes
 * subordinate-clause nodes and gathers noun and verb phrases under S nodes; and subject
 * extraction, which maps subject relations back to leaves. Each analysis takes a Tree, so callers
 * usually parse once with parseSentence and pass the result on.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.Label;
import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.parser.lexparser.LexicalizedParser;
import edu.stanford.nlp.process.WhitespaceTokenizer;
import edu.stanford.nlp.trees.GrammaticalStructure;
import edu.stanford.nlp.trees.GrammaticalStructureFactory;
import edu.stanford.nlp.trees.PennTreebankLanguagePack;
import edu.stanford.nlp.trees.Tree;
import edu.stanford.nlp.trees.TreeGraphNode;
import edu.stanford.nlp.trees.TreebankLanguagePack;
import edu.stanford.nlp.trees.TypedDependency;
import edu.stanford.nlp.util.Filter;

import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Parser {
	private LexicalizedParser parser;

	/**
	 * Rejects every inner node whose label is in Constants.SUBCLAUSE_TAGS, so pruning drops that
	 * node with its whole subtree; leaves are always kept.
	 */
	class RemoveSubornativeClausesFilter implements Filter<Tree> {

		@Override
		public boolean accept(Tree t) {
			if (t.isLeaf()) {
				return true;
			} else if (Constants.SUBCLAUSE_TAGS.contains(t.label().value())) {
				return false;
			} else
			return true;
		}

	}


	private RemoveSubornativeClausesFilter removeSubornativeClausesFilter = new RemoveSubornativeClausesFilter();

	public Parser() {
		try {
			// The model path is relative, so it resolves against the working directory; a load
			// failure is only printed, and construction still completes.
			parser = new LexicalizedParser("models/englishPCFG.ser.gz");
			// Sentences longer than 80 tokens are not parsed, and temporary subcategory labels are
			// kept in the tree.
			parser.setOptionFlags(new String[] {"-maxLength", "80", "-retainTmpSubcategories"});
		} catch(Exception e) {
			System.out.println("Parser init failed.");
			e.printStackTrace();
		}
	}

	public Tree parseSentence(String sentence) {
        // Splits on whitespace only, so the input must already be tokenized; "end." stays a single
        // token rather than "end" and ".".
        List<Word> words = new ArrayList<Word>();
        WhitespaceTokenizer<Word> tokenizer =
        	WhitespaceTokenizer.newWordWhitespaceTokenizer(new BufferedReader(
        			new StringReader(sentence)), false);
        while (tokenizer.hasNext()) {
          Word w = tokenizer.next();
          words.add(w);
        }
		return parseSentence(words);
	}

	public Tree parseSentence(List<? extends HasWord> words) {
        Tree parse = parser.apply(words);
		return parse;
	}
	
	/**
	 * A new language pack and factory are built on each call; collapsed dependencies fold
	 * prepositions into relation names such as prep_of.
	 */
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
	
	/**
	 * Any one auxpass, csubjpass or nsubjpass relation is enough, e.g. "The sample was heated"
	 * gives auxpass(heated, was) and returns true.
	 */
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


	/**
	 * Find main clauses of a given list of words that are combinations of:
	 * noun_phrase verb_phrase modifiers.
	 */
	public List<List<Word>> getMainClauses(Tree sentenceTree) {

		List<List<Word>> mainClauses = new ArrayList<List<Word>>();

		// Pruning returns null when the root itself is rejected, which yields an empty list.
		Tree node = sentenceTree.prune(removeSubornativeClausesFilter);
		if (node != null) {
			mainClauses.addAll(findMainClauses(node));
		}

		return mainClauses;
	}


	/**
	 * Only children labelled S are examined; any other child, such as a lone NP or a punctuation
	 * node, is neither collected nor searched.
	 */
	private List<List<Word>> findMainClauses(Tree node) {
		List<List<Word>> mainClauses = new ArrayList<List<Word>>();
		List<Tree> subTrees = node.getChildrenAsList();
		for (Tree subTree : subTrees) {
			// For (ROOT (S (NP We) (VP measured it) (. .))) the clause is [We, measured, it]: the
			// final period is dropped because it is neither NP nor VP.
			if (!subTree.isLeaf() && "S".equals(subTree.label().value())) {
				List<Tree> nounAndVerbPhrase = findNounAndVerbPhrase(subTree);
				if (nounAndVerbPhrase.size() > 0) {
					List<Word> mainClause = new ArrayList<Word>();
					for (Tree t : nounAndVerbPhrase) {
						List<Word> temp = new ArrayList<Word>();
						for (Label label : t.yield()) { // corenlp 1.2.0: the leaf labels are CoreLabels
							temp.add(new Word(label));
						}
						mainClause.addAll(temp);
					}
					mainClauses.add(mainClause);
				} else {
					mainClauses.addAll(findMainClauses(subTree));
				}
			}
		}

		return mainClauses;
	}

	/**
	 * Nested S children are flattened into the same list, so (S (S A) (CC and) (S B)) becomes one
	 * clause holding both halves without "and".
	 */
	private List<Tree> findNounAndVerbPhrase(Tree node) {
		List<Tree> result = new ArrayList<Tree>();
		List<Tree> children = node.getChildrenAsList();
		for (Tree child : children) {
			if ("NP".equals(child.label().value())) {
				result.add(child);
			} else if ("VP".equals(child.label().value())) {
				result.add(child);
			} else if ("S".equals(child.label().value())) {
				result.addAll(findNounAndVerbPhrase(child));
			}
		}
		return result;
	}


	/**
	 * Get the subject words of the main clauses
	 *
	 * @param sentenceTree the parsed sentence
	 */

	public List<Word> getSubjects(Tree sentenceTree) {
		List<Word> result = new ArrayList<Word>();
		List<TreeGraphNode> temp = new ArrayList<TreeGraphNode>();
		// Leaves are taken before the dependency pass because dependency indices are positions
		// among these leaves.
		List<Tree> sentenceTreeLeaves = sentenceTree.getLeaves();

		Collection<TypedDependency> dep = getTypedDependencies(sentenceTree);
		// A conjunct is added only if its governor was already collected, so this relies on the
		// subject relation coming earlier in the collection.
		for (TypedDependency td : dep) {
			if (Constants.DEPENDENCIES_SUBJECT.contains(td.reln().getShortName())) {
				temp.add(td.dep());
			} else if (temp.contains(td.gov()) && Constants.DEPENDENCY_COORDINATING_CONJUNCTIONS.contains(td.reln().getShortName()) ) {
				// The conjunction goes with the subject so that the subject becomes the conjunctions governor
				temp.add(td.dep());
			}
		}
		for (TreeGraphNode tgn : temp) {
			int ind = tgn.index();
			// Dependency indices start at 1 while the leaf list starts at 0; only the first word
			// of the leaf's yield is kept.
			Tree subj = sentenceTreeLeaves.get(ind - 1);
			List<Word> list = subj.yieldWords();
			if (list.size() > 0) {
				result.add(list.get(0));
			}
		}
		// The warning goes to standard error only in the developer version; otherwise an empty
		// list is returned silently.
		if (result.size() == 0 && SystemSettings.getSystemSettings().isDeveloperVersion()) {
			System.err.println("warning, no subject found for sentence: " + sentenceTree.getLeaves());
		}
		return result;
	}
}
