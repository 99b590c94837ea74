/*
 * Hands out one shared instance of each language tool wrapper, built on first request and kept in
 * a static field. Callers such as Tagger therefore reuse the same Splitter, and the model files
 * read by the Parser and Tagger constructors are loaded only when first needed.
 */
package fi.weldania.cs.scientificwriting.nlp;

import fi.weldania.cs.scientificwriting.nlp.wrappers.Calculator;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Morpher;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Parser;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Splitter;
import fi.weldania.cs.scientificwriting.nlp.wrappers.Tagger;

public class NlpToolFactory {
	private static Calculator calculator;
	private static Morpher morpher;
	private static Parser parser;
	private static Splitter splitter;
	private static Tagger tagger;

	/**
	 * Each getter treats a null field as not yet built, constructs the wrapper once and returns
	 * the stored object on later calls.
	 */
	public static Calculator getCalculator() {
		if(calculator == null) {
			calculator = new Calculator();
		}
		return calculator;
	}

	public static Morpher getMorpher() {
		if(morpher == null) {
			morpher = new Morpher();
		}
		return morpher;
	}

	public static Parser getParser() {
		if(parser == null) {
			parser = new Parser();
		}
		return parser;
	}

	public static Splitter getSplitter() {
		if(splitter == null) {
			splitter = new Splitter();
		}
		return splitter;
	}

	public static Tagger getTagger() {
		if(tagger == null) {
			tagger = new Tagger();
		}
		return tagger;
	}
}
