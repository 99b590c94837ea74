package fi.weldania.cs.scientificwriting.evaluation;

import edu.stanford.nlp.ling.TaggedWord;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.evaluation.beans.StructureHeading;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.nlp.Constants;
import fi.weldania.cs.scientificwriting.nlp.beans.NumberedTaggedWord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Evaluator for the structure (headings) of the document.
 */
public class StructureEvaluator extends Evaluator implements Rules, ProgressMonitorableEvaluator {

	/**
	 * The number of subtasks that this evaluator has. 
	 */
	private final int EVALUATOR_TASK_COUNT = 0;
	
	/**
	 * The original document to be evaluated.
	 */
	private OriginalDocument originalDocument;
	
	/**
	 * The results of the evaluation.
	 */
    private StructureEvaluatorResults results = new StructureEvaluatorResults();
    
    /**
	 * The modified text.
	 */
	private StructureSection modifiedStructureSection;
    
    private List<NumberedTaggedWord> titleWords;
    
    private List<List<NumberedTaggedWord>> titleSentences;
    
    /**
     * Statistics for each heading of the structure.
     */
    private List<StructureHeading> WSI = new ArrayList<StructureHeading>();
    
    /**
     * Deepest level of indentation.
     */
    private int DIL;
    
    /**
     * Level Indentation Lines. For each level of indentation, the number of headings at that level.
     */
    private int[] LIL = new int[0];
    
    /**
     * Headings that seem to contain elements of the contribution but no title keywords.
     */
    private List<String> CNT = new ArrayList<String>();
    
    /**
     * Structure Coverage Percentage. The percentage of the structure that is dedicated to the contribution versus the rest.
     */
    private int C_PERCENTAGE;
    
    /**
     * Structure contains K Title words. The title keywords that are present in the structure. 
     */
    private List<String> SKW = new ArrayList<String>(); 
    
    /**
     * Structure Contribution contains K Title Words. The title keywords that are in the section(s) of the document that describe the contribution. 
     */
    private List<String> SCKW = new ArrayList<String>(); 
    
    /**
     * Title Not in Structure. The words from the title that do not feature in the structure.
     */
    private List<String> TNS = new ArrayList<String>(); 
    
    /**
     * Structure contains Not Title Words. Words from the structure that do not feature in the title. 
     */
    private List<String> SNT = new ArrayList<String>(); 
    
    /**
     * Structure Not in Abstract. All the words from the structure that do not feature in the abstract. 
     */
    private List<String> SNA = new ArrayList<String>();
    
	private void splitToWords() {
		if (getTaggedText(Evaluator.PoolKey.TAGGED_TITLE_TEXT) == null)
			tagText(originalDocument.getTitle(), Evaluator.PoolKey.TAGGED_TITLE_TEXT);
		
		if (getTaggedText(Evaluator.PoolKey.TAGGED_STRUCTURE) == null)
			tagText(originalDocument.getStructureWords(), Evaluator.PoolKey.TAGGED_STRUCTURE);
	}

	private void countNumberOfWordsInStructure() {
		WSI = new LinkedList<StructureHeading>();
		
        int numberOfWordsInThePaper = 0;
        for (Section section : originalDocument.getStructureSection().getSections()) {
            StructureHeading headingWithStatistics = new StructureHeading();
            headingWithStatistics.setNumberOfWords(this.splitter.getWords(section.getText()).size());
            numberOfWordsInThePaper += headingWithStatistics.getNumberOfWords();
            
            headingWithStatistics.setContainsContribution(section.getContainsContribution());
            headingWithStatistics.setHeadingLevel(section.getHeadingLevel());
            headingWithStatistics.setHeadingText(section.getHeadingText());
    		
    		WSI.add(headingWithStatistics);
        }
        
        for (StructureHeading headingWithStatistics: this.WSI) {
        	headingWithStatistics.setWordsPercentage((int)((float)headingWithStatistics.getNumberOfWords()/numberOfWordsInThePaper*100.0));
        }
    }

	/**
	 * Collect the title keywords (nouns of the title) that are present in the structure.
	 */
	private void countSKW() {
		for (List<TaggedWord> sentence : getTaggedText(Evaluator.PoolKey.TAGGED_TITLE_TEXT)) {
			for (TaggedWord word : sentence) {
				if (Constants.TAGS_NOUNS.contains(word.tag()) && !SKW.contains(word.word())
						&& matcher.isTaggedWordInATaggedText(word, getTaggedText(Evaluator.PoolKey.TAGGED_STRUCTURE))) {
					SKW.add(word.word());
				}
			}
		}
	}

	private int getTotalNumberOfWordsUnderEachHeading() {
		int numberOfWordsInThePaper = 0;
        for (Section section : originalDocument.getStructureSection().getSections()) {
            numberOfWordsInThePaper += this.splitter.getWords(section.getText()).size();
        }
		return numberOfWordsInThePaper;
	}

	/**
	 * Count the percentage of words under headings that contain the contribution.
	 */
	private void countCoveragePercentage() {
		int contributionWords = 0;
		for (Section section : originalDocument.getStructureSection().getSections()) {
			if (section.getContainsContribution())
				contributionWords += this.splitter.getWords(section.getText()).size();
		}
		C_PERCENTAGE = (int)((float)contributionWords/getTotalNumberOfWordsUnderEachHeading()*100.0);
	}
	
	private void countKValuesForWSI() {
		
		List<StructureHeading> deepestLevelElements = new LinkedList<StructureHeading>();
		for (StructureHeading heading : this.WSI) {
			if (heading.getHeadingLevel() == this.DIL) {
				deepestLevelElements.add(heading);
			}
		}
	}

	private List<String> getTableOfContents() {
		return this.originalDocument.getStructureSection().getTableOfContents();
	}

	private void countWSI() {
		getTableOfContents();
	}
	
	private void drawLineAndBullet() {
	}

	/**
	 * Count the deepest level of indentation.
	 */
	private void countDIL() {
		DIL = originalDocument.getStructureSection().getDeepestLevelOfIndentation();
	}
	
	/**
	 * Count number of headings at each level.
	 */
	public void countLIL() {
		LIL = new int[DIL + 1];
		
		for (StructureHeading headingWithStatistics : WSI) {
			LIL[headingWithStatistics.getHeadingLevel()]++;
		}
		
	}
	
	public boolean checkHeading() {
		return false;
	}

	@Override
	public int getTaskCount() {	
		return EVALUATOR_TASK_COUNT;
	}

	@Override
	public Results evaluateAll() {
        countDIL();
        countCoveragePercentage();
        
		splitToWords();
		countSKW();
		if (checkHeading()) {
            return null;
        }
		
        drawLineAndBullet();
		
        return createResults();
	}

	private Results createResults() {
		results.addResult(originalDocument.getStructureSection().getHeadingText());
		results.addResult(String.valueOf(originalDocument.getStructureSection().getDeepestLevelOfIndentation()));
		results.addResult(originalDocument.getStructureSection().getTableOfContentsAsString());
		
		if (SKW.isEmpty()) {
            results.addResult("The headings of your structure are standard. They do not help the reader understand what is inside" +
                " your paper because they are not informative. Make them more informative and in particular " +
                "introduce either other main headings or subheadings underneath a standard heading to increase " +
                "the informative value of your structure. In doing so, make sure that the additional structural items " +
                "include as many words from the title as possible. ");
        }
		
		if (!TNS.isEmpty()) { // title words are not in structure
            results.addResult("Your structure should help the expert reader only interested in" +
                " your contribution where that contribution is. Therefore, words indicative of the contribution should" +
                " be found in the structure headings or subheadings. The following words ");
            results.addResult(TNS.toString());
            results.addResult(" are not present in your headings thus making it more" +
                " difficult for the expert to zoom in directly to the section of your paper that is of immediate " +
                "interest. ");
        }
		
        if (!SNT.isEmpty()) { //  contribution should be described in the title
            results.addResult("You indicate that the following words are found in the headings that contain your contribution: ");
            results.addResult(SNT.toString());
            results.addResult(" Why aren't these words found in your title? " +
                "Does your title need to be changed to reflect your structure, or do you need to modify your " +
                "structure to better reflect the expectations your title creates?");
        }
		
		if (!SNA.isEmpty()) { // abstract should reflect the article contents 
            results.addResult("The following words are found in your structure " +
                "but not in your abstract: ");
            results.addResult(SNA.toString());

            results.addResult("; if these words are not imposed by the journal, why are they" +
                " significant enough to be placed in the structure, but yet not significant enough to be in the " +
                "abstract. The abstract is an expansion of the structure of your paper; therefore, these words should be found again in your abstract. If they are not, see whether you used a synonym that you can replace with the abstract keyword (or vice versa); " +
                "modify your abstract to include these structure words, reorganize your structure to be more reflective " +
                "of what the abstract promises, or restructure your abstract to be more reflective of what your structure promises. ");
        }
		
		if (!CNT.isEmpty()) {
            results.addResult("The following headings / subheadings seem to contain elements of your contribution: ");
            results.addResult(CNT.toString());
            results.addResult("and yet they do not contain title keywords. Is it the case that you have so much contribution that you cannot indicate it in the title? " +
                "In that case, it would be worth considering writing more than one paper. Or is it the case that your title should be rewritten to include words from these headings/ subheadings?");
        }
		
		if (C_PERCENTAGE < 50)
            results.addResult("It looks as though you have much more background than possibly required for a scientific paper. " +
                "See if you can increase the amount of detail on your contribution, or decrease the part describing other people's contribution / methodology.");
		
		System.out.println(modifiedStructureSection);
		results.setModifiedText(modifiedStructureSection);
		
		return results;
	}

	@Override
	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
		System.out.println("STR: " + originalDocument.getFullText());
        try {
			this.setModifiedStructureSection(this.originalDocument.getStructureSection().clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	public StructureSection getModifiedStructureSection() {
		return modifiedStructureSection;
	}

	public void setModifiedStructureSection(StructureSection modifiedStructureSection) {
		this.modifiedStructureSection = modifiedStructureSection;
	}

	@Override
	public void progressedInEvaluation() throws InterruptedException {
		if (EvaluationProgressMonitor.isInitialized()) {
    		EvaluationProgressMonitor evaluationProgressMonitor = EvaluationProgressMonitor.getInstance(); 
    		evaluationProgressMonitor.progressedInEvaluation();
    	}
	}

}
