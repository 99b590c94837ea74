/*
 * Finds likely section headings in a document's full text with three regexes, for levels 1 to 3,
 * and then drops level-1 matches that look like numbered list items. The constructor cuts the text
 * after the first "References" or "REFERENCES". extractHeadings must run before getHeadings
 * returns anything, and each call appends to the same lists. Level-1 match texts are kept in
 * headingsH1Text in the same order as their entries at the front of headings, which is what lets
 * removeLists delete by index.
 */
package fi.weldania.cs.scientificwriting.util;

import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StructureExtractor {

	private List<SimpleStructureHeading> headings;
	private String fullText;
	private List<String> headingsH1Text;
	private boolean debug;
			
	public StructureExtractor(String fullText){
		//filter out references if detected
		if(fullText.contains("References")){
			String[] parts = fullText.split("References");
			// Keeps only the text before the first occurrence and appends the word back, so the
			// references heading itself can still be matched.
			fullText = parts[0] + "References";
		}else if(fullText.contains("REFERENCES")){
			String[] parts = fullText.split("REFERENCES");
			fullText = parts[0] + "REFERENCES";
		}
				
		setFullText(fullText);
		setHeadings(new LinkedList<SimpleStructureHeading>());
		headingsH1Text = new LinkedList<String>();
		debug = SystemSettings.getSystemSettings().isDeveloperVersion();
	}
	
	public void extractHeadings(){
		//patterns for detecting heading levels 1, 2 and 3
		String[] pattern = new String[3];
		// Level 1 accepts a single digit or Roman numeral followed by a capitalized title of 5 to
		// 61 characters without ". , ;" or a newline, an all-capitals line of six or more letters,
		// or "Acknowledgements". The lookbehind rejects numbers preceded by words such as Figure,
		// Table or section.
		pattern[0] = "(?<!(Figure|Fig|(Fig\\.)|(FIG\\.)|Table|section|Section|TABLE|FIGURE|FIG))((( |\\n)([0-9]|(X|IX|IV|V|I+|VI+))(\\.| {1,2}|\\. {1,2})[A-Z][^\\.\\,\\;\\n]{4,60})|(\\n([A-Z]{1,3} )?[A-Z]{6,}[[A-Z]+ ]*)|(Acknowledgements|ACKNOWLEDGEMENTS))";
		pattern[1] = "(?<!(Figure|Fig|(Fig\\.)|(FIG\\.)|Table|section|Section|TABLE|FIGURE|FIG))( |\\n)([0-9]|(X|IX|IV|V|I+|VI+))\\.([0-9]|(X|IX|IV|V|I+|VI+))(\\.?)( {0,2})\\d?[A-Z][^\\,\\.\\n]+";
		pattern[2] = "(?<!(Figure|Fig|(Fig\\.)|(FIG\\.)|Table|section|Section|TABLE|FIGURE|FIG))( |\\n)[0-9]\\.[0-9]\\.[0-9](\\.?)( {0,2})[A-Z][^\\,\\.\\n]+";
		
		// Level 1 runs first, so all level-1 entries occupy the leading positions of headings.
		for(int i=0; i< pattern.length; i++){
			Pattern level = Pattern.compile(pattern[i]);
			
			Matcher mt = level.matcher(getFullText());
			
			while(mt.find()){
				SimpleStructureHeading ssh = new SimpleStructureHeading(mt.start(), mt.end(), i+1);
				headings.add(ssh);
				if(i==0){
					headingsH1Text.add(mt.group(0).trim());
				}
			}
		}	
		
		removeLists();
	}
	
	//whenever two or more headings are detected consecutively in numerical order and have only Level 1, then it is very probable
	//that what is detected as heading with Level 1 is actually a list item
	private void removeLists(){
		
		int currentNum = 0;
		int prevNum = -1;
		
		int counter = 0;
		
		boolean listFound = false;
		
		for(String headingText : headingsH1Text){
			if(debug){
				System.out.print(headingText + "\t");
			}
			if(Character.isDigit(headingText.charAt(0))){
				currentNum = Integer.parseInt(headingText.substring(0, 1));
				if(prevNum == -1){
					if(debug){
						System.out.println("<first numbered heading>");
					}
					currentNum = 0;
				}
				if(currentNum == 1){
					//this if is special case to avoid first heading to be "Introduction" in a list
					if(!headingText.contains("Introduction") &
					   !headingText.contains("INTRODUCTION") ){
						listFound = true;
					}
					
					prevNum = 0;
				}
				
				if(listFound == true){
					if(currentNum == prevNum+1){
						if(debug){
							System.out.print("<list item " + currentNum + ">");
						}
						// counter indexes headings directly, which works only because the level-1
						// entries come first and in the same order as headingsH1Text. The
						// decrement offsets the shift caused by the removal.
						headings.remove(counter);
						counter--;
					}else{
						listFound = false;
					}				
				}
				
				prevNum = currentNum;
			}else{
				listFound = false;				
			}
			if(debug){
				System.out.println();
			}
			counter++;
		}
	}

	public List<SimpleStructureHeading> getHeadings() {
		return headings;
	}

	private void setHeadings(List<SimpleStructureHeading> headings) {
		this.headings = headings;
	}

	private String getFullText() {
		return fullText;
	}

	private void setFullText(String fullText) {
		this.fullText = fullText;
	}
}
