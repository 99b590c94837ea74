package fi.weldania.cs.scientificwriting.gui.interfaces;

import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.gui.UI2;

/**
 * This interface should be implemented by all SciWri UIs.
 *
 */
public interface ControllableUI
{

    /**
     * Returns an object which contains all the SwingComponents in the UI.
     */
    public UserInterfaceObjects getUiObjects();

    /**
     * Returns the controller responsible for the data transfer between the GUI and the
     * data structures that are used during the text evaluation.
     */
    public Controller getEvaluationCtrl();

    /**
     * Returns the configuration details for the evaluation process, i.e. which evaluation
     * modules are used during the evaluation process.
     */
    public EvaluationConfig getEvaluationConfig();

    /**
     * Method called when the evaluation process is launched
     */
    public void evaluate();

    /**
     * Called when user wants to cancel the evaluation
     */
    public void cancelEvaluation();

    /**
     * Performs all the actions needed in order to clear the GUI.
     */
    public void clear();

    /**
     * Removes the user input from input tabs. The loaded document can remain to its
     * tabs.
     */
    public void clearUserInput();

    /**
     * Clears the results from any report
     */
    public void clearResults();

    /**
     * Action to be performed when user closes the GUI
     */
    public void close();

    /**
     * Opens a help window concerning the current SciWri view.
     */
    public void showHelpWindow();

    /**
     * Performs all actions needed in order to save the current state of the application.
     * This can include saving both the user input, the evaluation results, or both of
     * them.
     *
     * This method is called by clicking the Save button in the GUI.
     */
    public void saveButtonPressed();

    /**
     * Performs all actions needed in order to load a previously saved state of the
     * application. Depending on the implementation the user might be able to load either
     * the user input, the evaluation results, or both user input and results.
     *
     * This method is called by clicking the Load button in the GUI.
     */
    public void loadButtonPressed();

    /**
     * Performs actions needed in order to import test documents.
     *
     * This method is called by selecting the test document button.
     */
    public void testButtonPressed();

    /**
     * Saves original, i.e. unevaluated document, to a file which the user specifies.
     */
    public void saveOriginal();

    /**
     * Saves evaluation to a file which the user specifies.
     */
    public void saveEvaluation();

    /**
     * Loads original, i.e. unevaluated document, from a file which the user specifies.
     */
    public void loadOriginal();

    /**
     * Loads (previous) evaluation from a file which the user specifies.
     */
    public void loadEvaluation();

    /**
     * Exports the results report.
     */
    public void exportResults();

    /**
     * Adds or removes the set of evaluation modules from the current evaluation
     * configuration depending on whether the JCheckBox is selected or not.
     *
     * @param checkBox JCheckBox which state has been changed
     */
    public void changeConfiguration(Object checkBox);

    /**
     * Reads the user input and evaluation data from the original document view and sets
     * the readings as values of the respective data structure of the
     * losslessDocument. User can change these values in the original document view
     * window and thus change the values set in the losslessDocument object.
     */
    public void readFromGuiToOriginalDocument();

    /**
     * Reads the text edited by the user from the evaluated document view and sets the
     * readings as values of the respective data structure of the losslessDocument.
     */
    public void readFromGuiToEvaluatedDocument();

    /**
     * Writes the evaluation results to the results area.
     */
    public void writeResultsTextToGui();

    /**
     * Writes the contents of the original document to the text areas of the original
     * document view window.
     */
    public void writeFromOriginalDocumentToGui();

    /**
     * Writes the contents of the evaluated document to the appropriate text areas.
     */
    public void writeFromEvaluatedDocumentToGui();

    /**
     * Shows how the evaluation terminated. If the evaluation completed successfully,
     * shows the results. Otherwise shows why the evaluation did not complete
     * successfully.
     */
    public void showOutput();

    /**
     * Shows the about dialog, which displays information about the application.
     */
    public void showAboutDialog();

    /**
     * Ask confirmation from the user whether the window can be closed.
     */
    public void windowClosing(boolean ignoreChangesFlag);

    public void askToOpenBugReportingFormInTheBrowser();

    public boolean isDeveloperVersion();

    /**
     * Overload that receives the triggering component. UIActionListener calls the no-argument form
     * for the manual evaluation button.
     */
    public void manualFluidityLaunched(Object source);

    public void manualFluidityLaunched();

    /**
     * These closed callbacks are not called from any listener in this package. They come from the
     * views themselves.
     */
    public void manualFluidityClosed();

    public void structureSelectionClosed();

    public void firstRunPanelClosed();

    public void openQuickManualImportWindow();

    /**
     * UIActionListener calls this for the full start button.
     */
    public void openStructureSelection();

	void showInfoPanel();

	void infoPanelClosed();

	void setMode(UI2.GUIMode mode);
	
	/**
	 * Read side of setMode.
	 */
	UI2.GUIMode getMode();
}
