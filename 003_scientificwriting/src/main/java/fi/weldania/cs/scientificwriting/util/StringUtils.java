/*
 * Splits plain document text into numbered headings and sections, strips or detects literature
 * citations, converts the bracket tokens of the Stanford NLP tokenizer back to characters, and
 * finds figure and table mentions. The heading methods share detectHeadingLevel, which classifies
 * a single line by its leading number pattern. The two citation methods share one combined regex
 * from getLiteratureReferenceCitationRegex. Each method is static and keeps no state between
 * calls.
 */
package fi.weldania.cs.scientificwriting.util;

import edu.stanford.nlp.ling.HasWord;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.RegexedFigureTable;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is a collection of common helper functions used in String handling.
 *
 */
public class StringUtils {

	/**
	 * True for null or zero length only; whitespace-only strings count as non-empty here, unlike
	 * emptyText.
	 */
	public static boolean emptyString(String str){
		return str == null || str.length() == 0;
	}

	public static boolean emptyText(String str){
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Returns a list of all the sections (according to the assumed 
	 * numbering) in the full text of the document. The heading of each 
	 * section is also returned.
	 * 
	 * @return a list of all the sections in the document.
	 */
	public static List<Section> extractSections(String plainText){

		if (plainText==null)
			return null;

		// Each line whose detectHeadingLevel is above 0 starts a new Section, and the lines that
		// follow are buffered until the next heading and then stored as that section's text.
		List<Section> sections = new ArrayList<Section>();	
		String[] lines = plainText.split("\\n");	
		if (lines==null)
			return null;

		//go through paragraphs in the document
		Section currentSection = new Section(); 
		StringBuffer currentTextBuffer = new StringBuffer();
		for(int i=0; i<lines.length; i++){
			int headingLevel = detectHeadingLevel(lines[i]);
			if(headingLevel > 0){
				// Flushes the buffered lines into the previous section before switching, so each
				// section's text excludes its own heading line.
				currentSection.setText(currentTextBuffer.toString());
				currentTextBuffer = new StringBuffer();

				Section section = new Section();
				section.setHeadingLevel(headingLevel);
				section.setHeadingText(lines[i].trim());

				sections.add(section);
				currentSection = section;
			}else if(currentSection!=null){				
				if(i==0)
					sections.add(currentSection);
				currentTextBuffer.append(lines[i]+"\n");
			}
		}

		//add text to current section after last heading
		currentSection.setText(currentTextBuffer.toString());
		return sections;
	}

	/**
	 * Returns one row per heading line, for example {"2", "2.1 Results"}: the level as a decimal
	 * string and the trimmed line.
	 */
	public static String[][] extractHeadings(String plainText){

		if (plainText==null)
			return null;

		List<String[]> headings = new ArrayList<String[]>();

		int arrayDepth = 2;

		String[] lines = plainText.split("\\n");	
		if (lines==null)
			return null;

		//go through paragraphs in the document
		for(int i=0; i<lines.length; i++){
			String[] heading = new String[arrayDepth];
			int headingLevel = detectHeadingLevel(lines[i]);
			if(headingLevel > 0){
				heading[0] = headingLevel+"";
				heading[1] = lines[i].trim();
				headings.add(heading);
			}
		}
		return headings.toArray(new String[headings.size()][arrayDepth]);
	}

	public static int detectHeadingLevel(String line){
		line = line.trim();

		String regex4 = "^[0-9]+(\\.[0-9]+){3,}\\.?\\s.*";
		Pattern p4 = Pattern.compile(regex4);
		Matcher m4 = p4.matcher(line);
		boolean b4 = m4.matches();
		if(b4)
			return 4;

		String regex3 = "^[0-9]+(\\.[0-9]+){2}\\.?\\s.*";
		Pattern p3 = Pattern.compile(regex3);
		Matcher m3 = p3.matcher(line);
		boolean b3 = m3.matches();
		if(b3)
			return 3;

		String regex2 = "^[0-9]+(\\.[0-9]+){1}\\.?\\s.*";
		Pattern p2 = Pattern.compile(regex2);
		Matcher m2 = p2.matcher(line);
		boolean b2 = m2.matches();
		if(b2)
			return 2;

		String regex = "^([0-9]+\\.?){1}\\s.*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(line);
		boolean b = m.matches();
		if(b)
			return 1;

		return 0;
	}

	public static String removeLiteratureReferenceCitations(String text){
		return text.replaceAll(getLiteratureReferenceCitationRegex(),"");
	}

	public static boolean textHasLiteratureReferenceCitations(String text){
		Pattern pattern = Pattern.compile(getLiteratureReferenceCitationRegex());		
		Matcher matcher = pattern.matcher(text);
		return matcher.find();
	}

	/**
	 * Joins five alternatives with "|": numbered brackets, author-year inside brackets or
	 * parentheses, "et al." with a year, "et al." with a bracket number, and names followed by a
	 * year. The trailing \w* after each closing bracket also consumes letters that directly follow
	 * it.
	 */
	public static String getLiteratureReferenceCitationRegex(){

		//this method will return a regex that detects literature 
		//reference citations in several common citation styles


		String roundBracketStart = "\\[\\s*";
		String roundBracketEnd   = "\\s*\\]\\w*";

		String parenthesesStart = "\\(\\s*";
		String parenthesesEnd   = "\\s*\\)\\w*";

		//ex. [2] or [1,5,6]
		String regexForNumberedReferenceInBrackets = roundBracketStart + "\\d{1,}\\s*(\\,\\s*\\d{1,})*" +  roundBracketEnd; 			

		//ex. [1, 2003; 2, 2015]
		//ex. (Author & Author, 2001)
		String regexForCitationInBrackets = "(" + roundBracketStart + "|" + parenthesesStart + ")" + "([^\\(|\\[]*)" + "\\,\\s*\\d{4}\\s*((\\,|\\;)([^\\(|\\[]*)\\,\\s*\\d{4})*" + "(" + roundBracketEnd + "|" + parenthesesEnd + ")" ;			

		//ex. Author et al. (2012)
		String regexForEtAl =  "\\w+\\s+(et|\\&)\\s+al(\\.)?\\s+\\(\\d{4}\\)\\w*";

		//ex. Author et al. [12]
		String regexForEtAlWithSquareBrackets =  "(et|\\&)\\s+al(\\.)?\\s+\\[\\d+\\]\\w*";

		//ex. US Environmental Protection Agency (2016)
		//ex. Author (1986)
		//ex. Author & Author (2001)
		String regexForCitation = "\\w+\\s+((and|\\&)\\s+\\w+\\s+)*\\(\\d{4}\\)\\w*";

		String regex = regexForNumberedReferenceInBrackets + "|" + regexForCitationInBrackets + "|" + regexForEtAl + "|" + regexForCitation + "|" + regexForEtAlWithSquareBrackets ;

		return regex;

	}
	
	//converts the bracket and dash tokens of the Stanford NLP tokenizer
	//back to the original characters
	public static String normalizeWord(HasWord w){
		String str = w.word();
		if(w.word().compareTo("-LRB-")==0){
			str = "(";
		}
		if(w.word().compareTo("-RRB-")==0){
			str = ")";
		}
		if(w.word().compareTo("-LCB-")==0){
			str = "{";
		}
		if(w.word().compareTo("-RCB-")==0){
			str = "}";
		}
		if(w.word().compareTo("--")==0){
			str = "-";
		}
		
		return str; 
	}
	
	/**
	 * Unlike normalizeWord, this replaces the tokens wherever they occur inside a longer text.
	 */
	public static String normalizeText(String text){
		return text.replaceAll("-LRB-", "(")
		                  .replaceAll("-RRB-", ")")
		                  .replaceAll("-LCB-", "{")
		                  .replaceAll("-RCB-", "}")
		                  .replaceAll("--", "-");
	}
	
	//get figures defined in text according to regular expression that is crafted in this method itself
	public static PriorityQueue<RegexedFigureTable> getFiguresAndTablesFromText(String text){
		// Keyed by the number part of each match, so repeated mentions of the same figure collapse
		// into one entry, and the longest match text is kept. For example, "Fig. 1" and "Figure 1"
		// both give the key " 1", including the leading space, and "Figure 1" replaces the earlier
		// entry because it is longer.
		SortedMap<String, RegexedFigureTable> figures = new TreeMap<String, RegexedFigureTable>();
		
		// For "Figure 1: Main", the final \b makes the match stop at "Figure 1" rather than
		// "Figure 1:".
		String regexFigures = "\\bfig(ure)?\\b(\\.|:)?\\s*\\S{1,10}\\b";
		Pattern pattern = Pattern.compile(regexFigures, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(text);		
		
		//Get all figures
		while (matcher.find()) {
			String match = matcher.group();
			RegexedFigureTable regexed = new RegexedFigureTable(matcher.start(), match);
					
			String nrRegex = "\\s*(\\S{1,10})$";
			Pattern pattern2 = Pattern.compile(nrRegex, Pattern.CASE_INSENSITIVE);
			Matcher matcher2 = pattern2.matcher(match);
			
			String figNr = "";
			
			if(matcher2.find()){
				// group() returns the whole match, including any leading whitespace, so keys can
				// start with a space.
				figNr = matcher2.group();
			}
			
			if(figures.containsKey(figNr)){
				RegexedFigureTable old = figures.get(figNr);
				if(old.getText().length() < regexed.getText().length()){
					figures.remove(figNr);
					figures.put(figNr, regexed);
				}
			}else{
				figures.put(figNr, regexed);				
			}			
		}	
		
		SortedMap<String, RegexedFigureTable> tables = new TreeMap<String, RegexedFigureTable>();
		
		// Tables allow a number of at most four non-space characters, while figures allow up to
		// ten.
		String regexTables = "\\btable\\b(\\.|:)?\\s*\\S{1,4}\\b";
		pattern = Pattern.compile(regexTables, Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(text);		
		
		//Get all tables
		while (matcher.find()) {
			String match = matcher.group();
			RegexedFigureTable regexed = new RegexedFigureTable(matcher.start(), match);
					
			String nrRegex = "\\s*(\\S{1,4})$";
			Pattern pattern2 = Pattern.compile(nrRegex, Pattern.CASE_INSENSITIVE);
			Matcher matcher2 = pattern2.matcher(match);
			
			String figNr = "";
			
			if(matcher2.find()){
				figNr = matcher2.group();
			}
			
			if(tables.containsKey(figNr)){
				RegexedFigureTable old = tables.get(figNr);
				if(old.getText().length() < regexed.getText().length()){
					tables.remove(figNr);
					tables.put(figNr, regexed);
				}
			}else{
				tables.put(figNr, regexed);				
			}			
		}
		
		// Figures and tables are merged into one queue, and the order in which they come out is
		// the queue's ordering of RegexedFigureTable, not the order of their keys.
		PriorityQueue<RegexedFigureTable> allInOne = new PriorityQueue<RegexedFigureTable>();
		for(String key : figures.keySet()){
			allInOne.add(figures.get(key));
		}
		for(String key : tables.keySet()){
			allInOne.add(tables.get(key));
		}
		
		return allInOne;
	}
	
	/**
	 * Runs the extraction on a sample paragraph and discards the result.
	 */
	public static void main(String[] args){
		//test text
		String text = "Nevertheless, they are mature enough to be embedded in tools assisted by human input to increase depth of understanding. SWAN (Scienti?cWriting AssistaNt) is such a tool (Fig. 1). It is based on metrics tested on 960 scientists working for the research Institutes of the Agency for Science, Technology and Research (A*STAR) in Singapore since 1997. The evaluation metrics used in SWAN are described in detail in a book written by the designer of the tool (Lebrun, 2011). In general, SWAN focuses on the areas of a scienti?c paper that create the ?rst impression on the reader. Readers, and in particular reviewers, will always read these particular sections of a paper: title, abstract, introduction, conclusion, and the headings and subheadings of the paper. SWAN does not assess the overall quality of a scienti?c paper. SWAN assesses its ?uidity and cohesion, two of the attributes that contribute to the overall quality of the paper. It also helps identify other types of potential problems such as lack of text dynamism, overly long sentences and judgmental words. Figure 1: Main window of SWAN.";
		getFiguresAndTablesFromText(text);
	}
}
