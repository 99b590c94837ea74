/*
 * Declares per-section access to the evaluated document text; EvaluatedTabs implements it by
 * returning each tab's own StringBuilder and passing setter text to writeEvaluatedDocumentToGui,
 * so changes appear only after updateHtmlViewerText.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

public interface UIEvaluatedDocument {

    public abstract StringBuilder getTitleArea();
    public abstract StringBuilder getAbstractArea();
    public abstract StringBuilder getIntroductionArea();
    public abstract StringBuilder getConclusionsArea();
    public abstract StringBuilder getStructureArea();
    public abstract StringBuilder getFluidityArea(); 
    
    /**
     * For the title tab this appends to the existing text instead of replacing it; only clearText
     * empties it.
     */
    public abstract void setTitleArea(String string);
    public abstract void setAbstractArea(String string);
    public abstract void setIntroductionArea(String string);
    public abstract void setConclusionsArea(String string);
    public abstract void setStructureArea(String string);
    public abstract void setFluidityArea(String string); 
    
    public abstract void clearText();
    public abstract void updateHtmlViewerText();

}
