/*
 * Declares the Swing components that make up the main window, so UI code and listeners reach them
 * through one object. createObjects builds them, and the getters then hand them out.
 * UIActionListener compares event sources against these getters to choose an action, and the test
 * document listener writes into the section tabs' text areas.
 */
package fi.weldania.cs.scientificwriting.gui.interfaces;

import fi.weldania.cs.scientificwriting.gui.components.EvaluatedTogglePane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIEvaluatedDocument;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIResults;
import fi.weldania.cs.scientificwriting.gui.listeners.TestDocumentActionListener;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractTab;
import fi.weldania.cs.scientificwriting.gui.tabs.ConclusionsTab;
import fi.weldania.cs.scientificwriting.gui.tabs.FluidityTab;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.StructureTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

public interface UserInterfaceObjects
{

    /**
     * Creates all the objects needed by the GUI.
     */
    public void createObjects();

    /**
     * Returns the frame of the main view.
     */
    public JFrame getMainFrame();

    /**
     * UIActionListener matches the save and load menu items by equality with the event source, so
     * each getter must return the same instance that fires events to that listener.
     */
    public JMenuItem getSaveOriginalMenuItem();

    public JMenuItem getSaveEvaluationMenuItem();

    public JMenuItem getLoadOriginalMenuItem();

    public JMenuItem getLoadEvaluationMenuItem();

    public JMenuItem getAboutMenuItem();

    public JMenuItem getImportPdfMenuItem();

    public JTabbedPane getTabs();

    public JTabbedPane getSectionTabs();

    public EvaluatedTogglePane getOutputSectionTabs();

    public JPanel getDisclaimerPanel();

    public TitleTab getTitleSectionTab();

    public AbstractTab getAbstractSectionTab();

    public IntroductionTab getIntroductionTab();

    public ConclusionsTab getConclusionsTab();

    public FluidityTab getFluidityTab();

    public StructureTab getStructureTab();

    /**
     * The results and evaluated document views are exposed only through their interfaces, so
     * callers depend on UIResults and UIEvaluatedDocument rather than on concrete tab classes.
     */
    public UIResults getResultsTab();

    public UIEvaluatedDocument getEvaluatedDocTab();

    /**
     * These buttons are likewise compared with event sources in UIActionListener; the quick start
     * and parse-text-from-file buttons are not among the sources it handles.
     */
    public JButton getEvaluateButton();

    public JButton getClearButton();

    public JButton getCancelEvaluationButton();

    public JButton getHelpButton();

    public JButton getLoadButton();

    public JButton getSaveButton();

    public JButton getExportButton();

    public JButton getFullStartButton();

    public JButton getQuickStartButton();

    public JButton getManualEvaluationButton();

    public JButton getParseTextFromFileButton();

    public JPopupMenu getSavePopupMenu();

    public JPopupMenu getLoadPopupMenu();

    public JPopupMenu getTestPopupMenu();

    /**
     * Typed as AbstractButton, so an implementation may return any button or menu item subtype for
     * these evaluation choices.
     */
    public AbstractButton getEvaluateTitleMenuItem();

    public AbstractButton getEvaluateAbstractMenuItem();

    public AbstractButton getEvaluateIntroductionMenuItem();

    public AbstractButton getEvaluateConclusionsMenuItem();

    public AbstractButton getEvaluateStructureMenuItem();

    public AbstractButton getEvaluateFluidityMenuItem();

    public JFileChooser getFileChooser();

    public JPanel getFilesPane();

    public JPanel getControlPane();

    public void setTestDocumentListenener(TestDocumentActionListener l);

    public void setTestMaterialsAndGUI(boolean visible);

    public JComponent getTestDocumentsButton();

}
