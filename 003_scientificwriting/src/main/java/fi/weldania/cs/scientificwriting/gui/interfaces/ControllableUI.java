/*
 * Declares what a controllable main window offers the rest of the program: its widgets, evaluation
 * controller and configuration, starting and cancelling evaluation, clearing, saving and loading
 * original and evaluated documents, moving text between GUI and documents, and switching views,
 * panels and modes.
 */
package fi.weldania.cs.scientificwriting.gui.interfaces;

import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.gui.UI2;

public interface ControllableUI {

	UserInterfaceObjects getUiObjects();

	Controller getEvaluationCtrl();

	EvaluationConfig getEvaluationConfig();

	void evaluate(); // Trigger the evaluation of the current document.

	void cancelEvaluation();

	void clear();

	void clearUserInput();

	void clearResults();

	void close();

	void showHelpWindow();

	void testButtonPressed();

	void saveOriginal();

	void saveEvaluation();

	void loadOriginal();

	void loadEvaluation();

	void exportResults();

	void changeConfiguration(Object configuration);

	/**
	 * The readFrom methods take GUI input into documents; the write methods push document or
	 * result text back out.
	 */
	void readFromGuiToOriginalDocument();

	void readFromGuiToEvaluatedDocument();

	void writeResultsTextToGui();

	void writeFromOriginalDocumentToGui();

	void writeFromEvaluatedDocumentToGui();

	// Methods for changing the views
	void showOutput();

	void showInfoPanel();

	void windowClosing(boolean forceClose);

	void askToOpenBugReportingFormInTheBrowser();

	boolean isDeveloperVersion();

	void manualFluidityLaunched();

	void manualFluidityClosed();

	void openStructureSelection();

	void structureSelectionClosed();

	void infoPanelClosed();

	void setMode(UI2.GUIMode mode);
	
	UI2.GUIMode getMode();
}
