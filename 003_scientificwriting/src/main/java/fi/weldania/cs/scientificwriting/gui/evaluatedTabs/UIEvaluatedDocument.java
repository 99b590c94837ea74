package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

/**
 * Provides access to the different sections from the evaluated document.
 * The sections are the following:
 * 	title
 *  abstract
 *  introduction
 *  conclusions
 *  structure
 *  fluidity
 *  visuals
 */
public interface UIEvaluatedDocument {
	/**
	 * In EvaluatedTabs these return each tab's live buffer, replaced by clearText.
	 */
	public StringBuilder getTitleArea();
	public StringBuilder getAbstractArea();
	public StringBuilder getIntroductionArea();
	public StringBuilder getConclusionsArea();
	public StringBuilder getStructureArea();
	public StringBuilder getFluidityArea();
	public StringBuilder getVisualsArea();
	
	/**
	 * Setters only buffer text; updateHtmlViewerText renders it.
	 */
	public void setTitleArea(String text);
	public void setAbstractArea(String text);
	public void setIntroductionArea(String text);
	public void setConclusionsArea(String text);
	public void setStructureArea(String text);
	public void setFluidityArea(String text);
	public void setVisualsArea(String text);
	
	public void clearText();
	public void updateHtmlViewerText();
}
