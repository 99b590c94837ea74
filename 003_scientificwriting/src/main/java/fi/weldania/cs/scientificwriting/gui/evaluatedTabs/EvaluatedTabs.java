/*
 * Owns one tab for each of the seven section types and passes GUI calls on to them. Its
 * constructor calls createObjects on every tab, so all of them are usable as soon as it is built.
 * Results are sent by their runtime type to the matching tab. The get*Area methods return each
 * tab's live evaluated-text builder, and the set*Area methods pass text to that tab's
 * writeEvaluatedDocumentToGui. Changes show only after updateHtmlViewerText.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;

/**
 * Contains the seven evaluated tabs shown in the GUI.
 */
public class EvaluatedTabs implements UIResults, UIEvaluatedDocument {
	private EvaluatedTitleTab titleTab = new EvaluatedTitleTab("Title");
	private EvaluatedAbstractTab abstractTab = new EvaluatedAbstractTab("Abstract");
	private EvaluatedIntroductionTab introductionTab = new EvaluatedIntroductionTab("Introduction");
	private EvaluatedConclusionsTab conclusionsTab = new EvaluatedConclusionsTab("Conclusions");
	private EvaluatedStructureTab structureTab = new EvaluatedStructureTab("Structure");
	private EvaluatedFluidityTab fluidityTab = new EvaluatedFluidityTab("Fluidity");
	private EvaluatedVisualsTab visualsTab = new EvaluatedVisualsTab("Visuals");
	
	/**
	 * createObjects has to run here because the tabs' other methods use the builders and viewers
	 * it creates.
	 */
	public EvaluatedTabs() {
		titleTab.createObjects();
		abstractTab.createObjects();
		introductionTab.createObjects();
		conclusionsTab.createObjects();
		structureTab.createObjects();
		fluidityTab.createObjects();
		visualsTab.createObjects();
	}
	
	/**
	 * Clears every tab's builders, link map and viewer; the StringBuilders that the get*Area
	 * methods returned before this call are then detached.
	 */
	@Override
	public void clearText() {
		titleTab.clearText();
		abstractTab.clearText();
		introductionTab.clearText();
		conclusionsTab.clearText();
		structureTab.clearText();
		fluidityTab.clearText();
		visualsTab.clearText();
	}
	
	/**
	 * Rebuilds each tab's HTML from its builders and reloads its viewer, scrolled to the top.
	 */
	@Override
	public void updateHtmlViewerText() {
		titleTab.updateHtmlViewerText();
		abstractTab.updateHtmlViewerText();
		introductionTab.updateHtmlViewerText();
		conclusionsTab.updateHtmlViewerText();
		structureTab.updateHtmlViewerText();
		fluidityTab.updateHtmlViewerText();
		visualsTab.updateHtmlViewerText();
	}
	
	/**
	 * else-if means the first matching type wins and at most one tab receives the results; results
	 * of any other type are dropped.
	 */
	@Override
	public void writeResultsToGui(Results results) {
		if (results instanceof TitleEvaluatorResults) {
			titleTab.writeResultsToGui(results);
		}
		else if (results instanceof AbstractEvaluatorResults) {
			abstractTab.writeResultsToGui(results);
		}
		else if (results instanceof IntroductionEvaluatorResults) {
			introductionTab.writeResultsToGui(results);
		}
		else if (results instanceof ConclusionsEvaluatorResults) {
			conclusionsTab.writeResultsToGui(results);
		}
		else if (results instanceof StructureEvaluatorResults) {
			structureTab.writeResultsToGui(results);
		}
		else if (results instanceof FluidityEvaluatorResults) {
			fluidityTab.writeResultsToGui(results);
		}
		else if (results instanceof VisualsEvaluatorResults) {
			visualsTab.writeResultsToGui(results);
		}
	}
	
	public EvaluatedTitleTab getTitleTab() {
		return titleTab;
	}
	
	public EvaluatedAbstractTab getAbstractTab() {
		return abstractTab;
	}
	
	public EvaluatedIntroductionTab getIntroductionTab() {
		return introductionTab;
	}
	
	public EvaluatedConclusionsTab getConclusionsTab() {
		return conclusionsTab;
	}
	
	public EvaluatedStructureTab getStructureTab() {
		return structureTab;
	}
	
	public EvaluatedFluidityTab getFluidityTab() {
		return fluidityTab;
	}
	
	public EvaluatedVisualsTab getVisualsTab() {
		return visualsTab;
	}
	
	/**
	 * The tab's own builder is returned, not a copy, so appending to it changes what the next
	 * updateHtmlViewerText shows.
	 */
	@Override
	public StringBuilder getAbstractArea() {
		return abstractTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getConclusionsArea() {
		return conclusionsTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getFluidityArea() {
		return fluidityTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getIntroductionArea() {
		return introductionTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getStructureArea() {
		return structureTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getTitleArea() {
		return titleTab.outputEvaluatedDocumentText;
	}
	
	@Override
	public StringBuilder getVisualsArea() {
		return visualsTab.outputEvaluatedDocumentText;
	}
	
	/**
	 * For the title and visuals tabs, writeEvaluatedDocumentToGui appends, so repeated calls add
	 * to the text instead of replacing it.
	 */
	@Override
	public void setAbstractArea(String text) {
		abstractTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setConclusionsArea(String text) {
		conclusionsTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setFluidityArea(String text) {
		fluidityTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setIntroductionArea(String text) {
		introductionTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setStructureArea(String text) {
		structureTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setTitleArea(String text) {
		titleTab.writeEvaluatedDocumentToGui(text);
	}
	
	@Override
	public void setVisualsArea(String text) {
		visualsTab.writeEvaluatedDocumentToGui(text);
	}
}
