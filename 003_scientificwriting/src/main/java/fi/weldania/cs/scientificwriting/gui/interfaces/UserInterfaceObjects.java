/*
 * Declares the set of Swing widgets that form the main window: the frame, toggle panes for
 * original and evaluated sections, one tab per section, the results and evaluated-document views,
 * control buttons, evaluation menu items, a file chooser and panels. One createObjects call builds
 * them, and the getters then hand out the stored references so other code can reach each widget
 * without holding its own copy.
 */
package fi.weldania.cs.scientificwriting.gui.interfaces;

import fi.weldania.cs.scientificwriting.gui.components.EvaluatedTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.OriginalSectionTogglePane;
import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIEvaluatedDocument;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIResults;
import fi.weldania.cs.scientificwriting.gui.listeners.TestDocumentActionListener;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractTab;
import fi.weldania.cs.scientificwriting.gui.tabs.ConclusionsTab;
import fi.weldania.cs.scientificwriting.gui.tabs.FluidityTab;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.StructureTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;
import fi.weldania.cs.scientificwriting.gui.tabs.VisualsTab;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public interface UserInterfaceObjects {

	/**
	 * Creates the objects and stores the references to objects by which they can be queried
	 *
	 */
	void createObjects();

	public JFrame getMainFrame();

	public TogglePane getTabs();

	public EvaluatedTogglePane getOutputSectionTabs();

	public JPanel getDisclaimerPanel();

	public OriginalSectionTogglePane getOriginalSectionTogglePane();

	/**
	 * One getter per input section, each with its own concrete tab type: title, abstract,
	 * introduction, conclusions, fluidity, structure and visuals.
	 */
	public TitleTab getTitleSectionTab();

	public AbstractTab getAbstractSectionTab();

	public IntroductionTab getIntroductionTab();

	public ConclusionsTab getConclusionsTab();

	public FluidityTab getFluidityTab();

	public StructureTab getStructureTab();

	public VisualsTab getVisualsTab();

	/**
	 * Both views come back as interfaces, so callers depend only on the UIResults and
	 * UIEvaluatedDocument operations, not on a concrete tab class.
	 */
	public UIResults getResultsTab();

	public UIEvaluatedDocument getEvaluatedDocTab();

	public EvaluatedTogglePane getEvaluatedTogglePane();

	/**
	 * These button references let callers attach listeners or toggle enabled state without knowing
	 * the layout.
	 */
	public JButton getEvaluateButton();

	public JButton getClearButton();

	public JButton getCancelEvaluationButton();

	public JButton getHelpButton();

	public JButton getAboutButton();

	public JButton getLoadButton();

	public JButton getSaveButton();

	public JButton getExportButton();

	public JButton getFullStartButton();

	public JButton getQuickStartButton();

	public JButton getManualEvaluationButton();

	public JButton getRestorePreviousButton();

	public JButton getParseTextFromFileButton();

	public JPopupMenu getTestPopupMenu();

	/**
	 * Typed as AbstractButton, so either a menu item or a plain button can satisfy each
	 * per-section evaluation getter.
	 */
	public AbstractButton getEvaluateTitleMenuItem();

	public AbstractButton getEvaluateAbstractMenuItem();

	public AbstractButton getEvaluateIntroductionMenuItem();

	public AbstractButton getEvaluateConclusionsMenuItem();

	public AbstractButton getEvaluateStructureMenuItem();

	public AbstractButton getEvaluateFluidityMenuItem();

	public AbstractButton getEvaluateVisualsMenuItem();

	public JFileChooser getFileChooser();

	// a reference to the pane for starting the importing of files/font
	// settings/disclaimers etc (configuration)
	public JPanel getFilesPane();

	// a reference to the pane for controlling the evaluation process
	public JPanel getControlPane();

	public void setTestMaterialsAndGUI(boolean testsEnabled);

	public JComponent getTestDocumentsButton();

	/**
	 * The listener is supplied from outside, so whoever owns the test documents wires it in.
	 */
	public void setTestDocumentListenener(TestDocumentActionListener testDocListener);
}
