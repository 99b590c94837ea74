package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;

/**
 * An aggregate container to gather all different tabs which process and
 * show the evaluation results (and evaluated texts) of certain type of text
 * sections (title, abstract...). Provides the methods needed to access its
 * elements.
 */
public class EvaluatedTabs implements UIResults, UIEvaluatedDocument {

    /**
     * The tabs
     */
    private EvaluatedTitleTab titleTab;
    private EvaluatedAbstractTab abstractTab;
    private EvaluatedIntroductionTab introductionTab;
    private EvaluatedConclusionsTab conclusionsTab;
    private EvaluatedStructureTab structureTab;
    private EvaluatedFluidityTab fluidityTab;

    /**
     * Creates the objects for the tab-types, which should be added here as
     * fields
     */
    public EvaluatedTabs() {
        // All six tabs are created first, then initialised. createObjects must run before any
        // other tab method, because the builders and the viewer are null until it does.
        titleTab = new EvaluatedTitleTab();
        abstractTab = new EvaluatedAbstractTab();
        introductionTab = new EvaluatedIntroductionTab();
        conclusionsTab = new EvaluatedConclusionsTab();
        structureTab = new EvaluatedStructureTab();
        fluidityTab = new EvaluatedFluidityTab();
        
        titleTab.createObjects();
        abstractTab.createObjects();
        introductionTab.createObjects();
        conclusionsTab.createObjects();
        structureTab.createObjects();
        fluidityTab.createObjects();
    }

    /**
     * Clears text from all the CopyAndPasteableTabs
     */
    public void clearText() {
        titleTab.clearText();
        abstractTab.clearText();
        introductionTab.clearText();
        conclusionsTab.clearText();
        structureTab.clearText();
        fluidityTab.clearText();
    }

    /**
     * Writes the information in the output HTML text fields to every
     * tab's HTML viewer, ie. refreshes the content of the HTML viewer.
     * 
     * Usually called after new result texts have been added to the output text
     * field (the results are updated to the viewer) or the output texts have
     * been cleared (the results will disappear).
     */
    public void updateHtmlViewerText() {
        titleTab.updateHtmlViewerText();
        abstractTab.updateHtmlViewerText();
        introductionTab.updateHtmlViewerText();
        conclusionsTab.updateHtmlViewerText();
        structureTab.updateHtmlViewerText();
        fluidityTab.updateHtmlViewerText();
    }
    
    /**
     * Writes the results given by evaluation procedure to the appropriate
     * section's CopyAndPasteableTab
     * 
     * @param results Results to be showed
     */
    public void writeResultsToGui(Results results) {
        
        // First match wins. A Results of none of these types is dropped silently, and writing does
        // not refresh any viewer.
        if (results instanceof TitleEvaluatorResults) {
            titleTab.writeResultsToGui(results);
        
        } else if (results instanceof AbstractEvaluatorResults) {
        
            abstractTab.writeResultsToGui(results);
        
        } else if (results instanceof IntroductionEvaluatorResults) {

            introductionTab.writeResultsToGui(results);

        } else if (results instanceof ConclusionsEvaluatorResults) {

            conclusionsTab.writeResultsToGui(results);

        } else if (results instanceof StructureEvaluatorResults) {

            structureTab.writeResultsToGui(results);

        } else if (results instanceof FluidityEvaluatorResults) {

            fluidityTab.writeResultsToGui(results);

        }
    }

    /**
     * Gets the tab showing title evaluation results
     * @return The tab showing title results
     */
    public EvaluatedTitleTab getTitleTab() {
        return titleTab;
    }
    
    /**
     * Gets the tab showing abstract evaluation results 
     * @return The tab showing abstract results
     */
    public EvaluatedAbstractTab getAbstractTab() {
        return abstractTab;
    }

    /**
     * Gets the tab showing introduction evaluation results 
     * @return The tab showing Introduction results
     */
    public EvaluatedIntroductionTab getIntroductionTab() {
        return introductionTab;
    }
    /**
     * Gets the tab showing conclusions evaluation results 
     * @return The tab showing conclusions results
     */
    public EvaluatedConclusionsTab getConclusionsTab() {
        return conclusionsTab;
    }

    /**
     * Gets the tab showing structure evaluation results 
     * @return The tab showing structure results
     */
    public EvaluatedStructureTab getStructureTab() {
        return structureTab;
    }
    
    /**
     * Gets the tab showing fluidity evaluation results 
     * @return The tab showing fluidity results
     */
    public EvaluatedFluidityTab getFluidityTab() {
        return fluidityTab;
    }


    /**
     * Returns the live builder behind the abstract tab's evaluated text. clearText replaces it, so
     * do not keep the reference across a clear.
     */
    public StringBuilder getAbstractArea() {
        return abstractTab.outputEvaluatedDocumentText;
    }


    public StringBuilder getConclusionsArea() {
        return conclusionsTab.outputEvaluatedDocumentText;
    }

    public StringBuilder getFluidityArea() {
        return fluidityTab.outputEvaluatedDocumentText;
    }


    public StringBuilder getIntroductionArea() {
        return introductionTab.outputEvaluatedDocumentText;
    }

    public StringBuilder getStructureArea() {
        return structureTab.outputEvaluatedDocumentText;
    }

    public StringBuilder getTitleArea() {
        return titleTab.outputEvaluatedDocumentText;        
    }
    
    
    /**
     * Delegates to the tab's own writeEvaluatedDocumentToGui; the text shows only after
     * updateHtmlViewerText.
     */
    public void setAbstractArea(String text) {
        abstractTab.writeEvaluatedDocumentToGui(text);
    }

    public void setConclusionsArea(String text) {
        conclusionsTab.writeEvaluatedDocumentToGui(text);
    }

    public void setFluidityArea(String text) {
        fluidityTab.writeEvaluatedDocumentToGui(text);
    }

    public void setIntroductionArea(String text) {
        introductionTab.writeEvaluatedDocumentToGui(text);
    }

    public void setStructureArea(String text) {
        structureTab.writeEvaluatedDocumentToGui(text);
    }

    /**
     * For the title tab this appends rather than replaces, despite the "set" name.
     */
    public void setTitleArea(String text) {
        titleTab.writeEvaluatedDocumentToGui(text);
    }

}
