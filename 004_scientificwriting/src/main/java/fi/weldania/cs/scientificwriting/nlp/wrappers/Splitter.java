/*
 * Tokenizes raw text into words, groups them into sentences, and counts words, sentences and
 * sentence lengths. Text goes through the document preprocessor, then through the word-to-sentence
 * processor, and finally through SentenceChecker's double check, which gives the sentence lists
 * every counting method works on. A token counts as a word only if its normalized form starts with
 * a letter, digit or underscore.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import edu.stanford.nlp.ling.Word;
import edu.stanford.nlp.process.DocumentPreprocessor;
import edu.stanford.nlp.process.WordToSentenceProcessor;

import fi.weldania.cs.scientificwriting.util.SentenceChecker;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class Splitter {
	public List<List<Word>> getSentences(String text) {
		return getSentences(getWords(new StringReader(text)));
	}
	
	public List<List<Word>> getSentences(Reader reader) {
		return getSentences(getWords(reader));
	}
	
	/**
	 * The sentence processor cuts the word stream at sentence-ending tokens, and the result is
	 * passed through SentenceChecker before it is returned.
	 */
	public List<List<Word>> getSentences(List<Word> words) {
		WordToSentenceProcessor proc = new WordToSentenceProcessor();
		List<List<Word>> wordLists = proc.process(words);
		SentenceChecker sc = new SentenceChecker();
		return sc.doubleCheckSplitted(wordLists);
	}
	
	public List<Word> getWords(String text) {
		DocumentPreprocessor docPreprocessor = new DocumentPreprocessor();
		return docPreprocessor.getWordsFromText(new StringReader(text));
	}
	
	public List<Word> getWords(Reader reader) {
		DocumentPreprocessor docPreprocessor = new DocumentPreprocessor();
		return docPreprocessor.getWordsFromText(reader);
	}

	public int countWordsInSentences(List<List<Word>> sentences) {
		int count = 0;
		
		// Calculate number of words
		for (List<Word> sentence : sentences) {
			count += countWords(sentence);
		}
		
		return count;
	}
	
	/**
	 * Java's \w without flags is ASCII-only, so "3.5" and "x-ray" count, while "(" or a word
	 * starting with an accented letter does not.
	 */
	public int countWords(List<Word> words) {
		int count = 0;
		for (Word word : words) {
			String wordString = StringUtils.normalizeWord(word);
			// If word starts with a word character (a-zA-Z0-9_),
			// it is considered as a word
			if (wordString.matches("^\\w+.*$")) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Counts through the sentence split, so the total is the sum over sentences after
	 * SentenceChecker's adjustments.
	 */
	public int countWords(String text) {
		return countWordsInSentences(getSentences(text));
	}
	
	public int countSentences(List<List<Word>> sentences) {
		return sentences.size();
	}
	
	/**
	 * Each pair holds the boxed word count at index 0 and the sentence itself at index 1, e.g. {5,
	 * [The, result, is, 42, ., ...]} with punctuation not counted.
	 */
	public List<Object[]> countSentenceLengths(List<List<Word>> sentences) {
		List<Object[]> lengthSentencePairs =
			new ArrayList<Object[]>();
		
		for (List<Word> sentence : sentences) {
			int sentenceLength = 0;
			for (Word word : sentence) {
				String wordString = StringUtils.normalizeWord(word);
				if (wordString.matches("^\\w+.*$")) {
					sentenceLength++;
				}
			}
			lengthSentencePairs.add(new Object[] {sentenceLength, sentence});
		}
		
		return lengthSentencePairs;
	}
	
	public List<String> splitToParagraphs(String text) {
		List<String> result = new ArrayList<String>();
		if(text != null) {
			// Each line break or U+2029 starts a new paragraph, so single-newline text yields one
			// paragraph per line; "\r\n" leaves an empty piece in between.
			String[] list = text.split("[\\n\\r\\u2029]");
			for(int j = 0; j < list.length; j++) {
				// Blank and whitespace-only pieces are dropped, while kept pieces keep their
				// surrounding spaces; null text gives an empty list.
				if(!"".equals(list[j].trim())) {
					result.add(list[j]);
				}
			}
			return result;
		} else {
			return result;
		}
	}
}
