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

public class StringUtils {

	/**
	 * Checks emptiness of given String
	 * 
	 * @param str
	 *            String to check
	 * @return true if given String is empty or null, false if not
	 */
	public static boolean emptyString(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Checks emptiness of given text
	 * 
	 * @param str
	 *            text to check
	 * @return true if given text is empty or null, false if not
	 */
	public static boolean emptyText(String str) {
		// trim() removes leading and trailing whitespace and control characters, so a blank line
		// counts as empty.
		if (str == null || str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param plainText
	 *            plain text to divide to sections
	 * @return Sections
	 */
	public static List<Section> extractSections(String plainText) {
		// null input gives null, not an empty list. An empty string still yields one headingless
		// section holding a single newline.
		if (plainText == null) {
			return null;
		}
		List<Section> sections = new ArrayList<Section>();

		// Splitting on \n leaves any \r at line ends and drops trailing empty lines.
		String[] lines = plainText.split("\\n");
		if (lines == null) {
			return null;
		}

		Section currentSection = new Section();
		StringBuffer currentTextBuffer = new StringBuffer();

		int headingLevel;

		for (int i = 0; i < lines.length; i++) {
			headingLevel = detectHeadingLevel(lines[i]);

			if (headingLevel > 0) {
				// A heading closes the section before it: the collected body text goes to that
				// section, and the new one starts with an empty buffer.
				currentSection.setText(currentTextBuffer.toString());
				currentTextBuffer = new StringBuffer();

				Section section = new Section();
				section.setHeadingLevel(headingLevel);
				section.setHeadingText(lines[i].trim());

				sections.add(section);
				currentSection = section;
			} else {
				if (currentSection != null) {
					// text before the first heading goes into a section without heading
					if (i == 0) {
						sections.add(currentSection);
					}
					currentTextBuffer.append(lines[i] + "\n");
				}
			}
		}
		// add the last text
		currentSection.setText(currentTextBuffer.toString());

		return sections;
	}

	/**
	 * Extracts heading of the given text file
	 * 
	 * @param plainText
	 *            plain text to extract headings of
	 * @return headings as an array[][] in following format: { { "1",
	 *         "1 Methodology" }, ... { "2", "2.1 Text processor" }}
	 */

	public static String[][] extractHeadings(String plainText) {
		if (plainText == null) {
			return null;
		}
		List<String[]> headings = new ArrayList<String[]>();
		int arrayDepth = 2;

		String[] lines = plainText.split("\\n");
		if (lines == null) {
			return null;
		}

		int headingLevel;
		String[] heading;

		for (int i = 0; i < lines.length; i++) {
			heading = new String[arrayDepth];
			headingLevel = detectHeadingLevel(lines[i]);

			if (headingLevel > 0) {
				heading[0] = new StringBuilder(String.valueOf(headingLevel)).toString();
				heading[1] = lines[i].trim();
				headings.add(heading);
			}

		}

		return headings.toArray(new String[headings.size()][arrayDepth]);

	}

	/**
	 * Returns level of the heading, for example is the heading 1.2 then this
	 * method will return 2 and for the heading 1.2.3 it will return 3. Returns
	 * 0 if there is no heading
	 * 
	 * @param line
	 *            line of text
	 * @return heading level or 0 if there no heading
	 */
	public static int detectHeadingLevel(String line) {
		// Patterns run from deepest to shallowest so the highest matching level wins: "1.2.3
		// Results" gives 3, and five or more parts still give 4. The number must be followed by
		// whitespace.
		line = line.trim();
		String regex4 = "^([0-9]++\\.?){4,}\\s.*";
		Pattern p4 = Pattern.compile(regex4);
		Matcher m4 = p4.matcher(line);
		boolean b4 = m4.matches();
		if (b4) {
			return 4;
		}

		// The possessive ++ keeps one number from being split: "12 Intro" fails here and at level
		// 2, then matches level 1.
		String regex3 = "^([0-9]++\\.?){3}\\s.*";
		Pattern p3 = Pattern.compile(regex3);
		Matcher m3 = p3.matcher(line);
		boolean b3 = m3.matches();
		if (b3) {
			return 3;
		}

		String regex2 = "^([0-9]++\\.?){2}\\s.*";
		Pattern p2 = Pattern.compile(regex2);
		Matcher m2 = p2.matcher(line);
		boolean b2 = m2.matches();
		if (b2) {
			return 2;
		}

		String regex = "^([0-9]+\\.?){1}\\s.*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(line);
		boolean b = m.matches();
		if (b) {
			return 1;
		}

		return 0;

	}

	/**
	 * Removes references of format like "[3]", "(Author and Coauthor, 2008)"
	 * from textual input
	 * 
	 * @param text
	 *            text to process
	 * @return text with removed citations
	 */
	public static String removeLiteratureReferenceCitations(String text) {
		return text.replaceAll(getLiteratureReferenceCitationRegex(), "");
	}

	/**
	 * Checks if the text contains references of format like "[3]", "(Author
	 * and Coauthor, 2008)"
	 * 
	 * @param text
	 *            text to check
	 * @return true if there are references in text, false otherwise
	 */
	public static boolean textHasLiteratureReferenceCitations(String text) {
		Pattern pattern = Pattern.compile(getLiteratureReferenceCitationRegex());
		Matcher matcher = pattern.matcher(text);
		return matcher.find();
	}

	/**
	 * Returns regex for finding citations of format like"[3]", "(Author and
	 * Coauthor, 2008)" from textual input
	 * 
	 * @return regex
	 */
	public static String getLiteratureReferenceCitationRegex() {

		String roundBracketStart = "\\[\\s*";
		String roundBracketEnd = "\\s*\\]\\w*";

		String parenthesesStart = "\\(\\s*";
		String parenthesesEnd = "\\s*\\)\\w*";

		// Matches numbered references such as [3] or [1, 4].
		String regexForNumberedReferenceInBrackets = roundBracketStart + "\\d{1,}\\s*(\\,\\s*\\d{1,})*"
				+ roundBracketEnd;

		// Matches author-year citations in square or round brackets, such as (Smith, 2008) or
		// (Smith, 2008; Jones, 2010); the author part cannot contain an opening bracket.
		String regexForCitationInBrackets = "(" + roundBracketStart + "|" + parenthesesStart + ")" + "([^\\(|\\[]*)\\,\\s*\\d{4}\\s*((\\,|\\;)([^\\(|\\[]*)\\,\\s*\\d{4})*"
				+ "(" + roundBracketEnd + "|" + parenthesesEnd + ")";

		// Matches forms such as Smith et al. (2008); the author word before it is removed too.
		String regexForEtAl = "\\w+\\s+(et|\\&)\\s+al(\\.)?\\s+\\(\\d{4}\\)\\w*";

		// Matches names joined by and or & before a year in parentheses, as in Smith and Jones
		// (2008); the names are part of the match.
		String regexForCitation = "\\w+\\s+((and|\\&)\\s+\\w+\\s+)*\\(\\d{4}\\)\\w*";

		String regex = regexForNumberedReferenceInBrackets + "|" + regexForCitationInBrackets + "|" + regexForEtAl + "|"
				+ regexForCitation;

		return regex;
	}

	/**
	 * Normalizes the word to the original text form
	 * 
	 * @param w
	 *            word to normalize
	 * @return normalized word
	 */
	public static String normalizeWord(HasWord w) {
		String str = w.word();
		// Each test reads the original token, so at most one replacement applies.
		if (w.word().compareTo("-LRB-") == 0)
			str = "(";
		if (w.word().compareTo("-RRB-") == 0)
			str = ")";
		if (w.word().compareTo("-LCB-") == 0)
			str = "{";
		if (w.word().compareTo("-RCB-") == 0)
			str = "}";
		if (w.word().compareTo("--") == 0){
			str = "-";
		}

		return str;
	}

	/**
	 * Normalizes the text to the original text form
	 * 
	 * @param text
	 *            text to normalize
	 * @return normalized text
	 */
	public static String normalizeText(String text) {
		// Bracket tokens become literal brackets again. "--" is replaced pairwise, so "---"
		// becomes "--".
		return text.replaceAll("-LRB-", "(").replaceAll("-RRB-", ")").replaceAll("-LCB-", "{").replaceAll("-RCB-", "}")
				.replaceAll("--", "-");
	}

	//get figures defined in text according to regular expression that is crafted in this method itself
	public static PriorityQueue<RegexedFigureTable> getFiguresAndTablesFromText(String text){
		// A TreeMap keyed by the matched number text keeps one entry per number.
		SortedMap<String, RegexedFigureTable> figures = new TreeMap<String, RegexedFigureTable>();
		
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
				figNr = matcher2.group();
			}
			
			if(figures.containsKey(figNr)){
				RegexedFigureTable old = figures.get(figNr);
				// For a repeated number the longest match text wins; on equal length the earlier
				// one stays.
				if(old.getText().length() < regexed.getText().length()){
					figures.remove(figNr);
					figures.put(figNr, regexed);
				}
			}else{
				figures.put(figNr, regexed);				
			}			
		}	
		
		SortedMap<String, RegexedFigureTable> tables = new TreeMap<String, RegexedFigureTable>();
		
		// Tables allow at most 4 characters after the word, figures 10; separate maps keep both
		// Figure 1 and Table 1.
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
		
		// Order comes from RegexedFigureTable's natural ordering and holds for poll(), not for
		// iteration.
		PriorityQueue<RegexedFigureTable> allInOne = new PriorityQueue<RegexedFigureTable>();
		for(String key : figures.keySet()){
			allInOne.add(figures.get(key));
		}
		for(String key : tables.keySet()){
			allInOne.add(tables.get(key));
		}
		
		return allInOne;
	}
}
