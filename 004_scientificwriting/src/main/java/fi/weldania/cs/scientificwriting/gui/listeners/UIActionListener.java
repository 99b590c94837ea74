/*
 * Dispatches action events from the main window's menu items and buttons to the matching
 * ControllableUI method. It compares the event source with each component returned by the UI's
 * UserInterfaceObjects, which are fetched again for every event. The first matching branch runs,
 * and a source that matches none is ignored.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener which receives information about user actions and then calls the
 * appropriate method of the UI.
 */
public class UIActionListener implements ActionListener
{

    private ControllableUI ui;

    public UIActionListener(ControllableUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        UserInterfaceObjects uiObjects = ui.getUiObjects();

        // Matching relies on equals against the getters' results, so the getters must return the
        // same instances this listener was registered on.
        if (source.equals(uiObjects.getSaveOriginalMenuItem()))
        {
            ui.saveOriginal();
        } else if (source.equals(uiObjects.getSaveEvaluationMenuItem()))
        {
            ui.saveEvaluation();
        } else if (source.equals(uiObjects.getLoadOriginalMenuItem()))
        {
            ui.loadOriginal();
        } else if (source.equals(uiObjects.getLoadEvaluationMenuItem()))
        {
            ui.loadEvaluation();
        } else if (source.equals(uiObjects.getEvaluateButton()))
        {
            ui.evaluate();
        } else if (source.equals(uiObjects.getClearButton()))
        {
            ui.clear();
        } else if (source.equals(uiObjects.getHelpButton()))
        {
            ui.showHelpWindow();
        } else if (source.equals(uiObjects.getCancelEvaluationButton()))
        {
            ui.cancelEvaluation();
        } else if (source.equals(uiObjects.getSaveButton()))
        {
            ui.saveButtonPressed();
        } else if (source.equals(uiObjects.getLoadButton()))
        {
            ui.loadButtonPressed();
        } else if (source.equals(uiObjects.getManualEvaluationButton()))
        {
            // The manual evaluation button uses the no-argument manualFluidityLaunched, not the
            // overload that takes a source.
            ui.manualFluidityLaunched();
        } else if (source.equals(uiObjects.getExportButton()))
        {
            ui.exportResults();
        } else if (source.equals(uiObjects.getFullStartButton()))
        {
            // The full start button leads to structure selection rather than starting an
            // evaluation directly.
            ui.openStructureSelection();
        }
    }
}
