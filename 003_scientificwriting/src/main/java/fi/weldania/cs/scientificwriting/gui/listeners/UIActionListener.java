/*
 * Routes button clicks from the main window to the matching action on the ControllableUI it was
 * built with. On each event it fetches the current UserInterfaceObjects from that UI and compares
 * the event source against each known button in turn, so one listener instance can serve all of
 * them. A source that matches no button is ignored.
 */
package fi.weldania.cs.scientificwriting.gui.listeners;

import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Binds the UI controller to the UI elements such as buttons and menu items.
 * The listener is then notified when events occur in the UI elements.
 */
public class UIActionListener implements ActionListener {

    private ControllableUI ui;

    public UIActionListener(ControllableUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();
        UserInterfaceObjects uiObjects = ui.getUiObjects();
        // Matching uses equals against the buttons the UI holds at event time, and the first match
        // wins. The full start button and the four section edit buttons all lead to the same
        // structure selection.
        if (source.equals(uiObjects.getEvaluateButton())) {
            ui.evaluate();
        } else if (source.equals(uiObjects.getClearButton())) {
            ui.clear();
        } else if (source.equals(uiObjects.getHelpButton())) {
            ui.showHelpWindow();
        } else if (source.equals(uiObjects.getAboutButton())) {
            ui.showInfoPanel();
        } else if (source.equals(uiObjects.getCancelEvaluationButton())) {
            ui.cancelEvaluation();
        } else if (source.equals(uiObjects.getSaveButton())) {
            ui.saveOriginal();
        } else if (source.equals(uiObjects.getLoadButton())) {
            ui.loadOriginal();
        } else if (source.equals(uiObjects.getRestorePreviousButton())) {
            ui.loadOriginal();
        } else if (source.equals(uiObjects.getManualEvaluationButton())) {
            ui.manualFluidityLaunched();
        } else if (source.equals(uiObjects.getExportButton())) {
            ui.exportResults();
        } else if (source.equals(uiObjects.getFullStartButton())) {
            ui.openStructureSelection();
        } else if (source.equals(uiObjects.getTitleSectionTab().getEditButton())) {
            ui.openStructureSelection();
        } else if (source.equals(uiObjects.getAbstractSectionTab().getEditButton())) {
            ui.openStructureSelection();
        } else if (source.equals(uiObjects.getIntroductionTab().getEditButton())) {
            ui.openStructureSelection();
        } else if (source.equals(uiObjects.getConclusionsTab().getEditButton())) {
            ui.openStructureSelection();
        }
    }
}
