/*
 * Runs the main window. The private constructor builds the widgets through UIObjects2, attaches
 * the listeners, and points the shared EvaluationProgressMonitor at this window's controller and
 * configuration. Evaluations run one at a time in an EvaluatorWorkerThread. Save and load move the
 * paper between the section tabs and the controller's OriginalDocument, and write or read it with
 * the XML stores. A file that also holds results is shown without being evaluated again. The mode
 * decides whether the title, abstract, introduction and conclusions panes can be edited.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.document.AbstractSection;
import fi.weldania.cs.scientificwriting.document.EvaluatedDocument;
import fi.weldania.cs.scientificwriting.document.IntroductionSection;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluation;
import fi.weldania.cs.scientificwriting.filehandlers.StoredEvaluationManager;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginal;
import fi.weldania.cs.scientificwriting.filehandlers.StoredOriginalManager;
import fi.weldania.cs.scientificwriting.filehandlers.xml.EvaluationXmlizer;
import fi.weldania.cs.scientificwriting.filehandlers.xml.OriginalXmlizer;
import fi.weldania.cs.scientificwriting.gui.components.HelpWindow;
import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;
import fi.weldania.cs.scientificwriting.gui.components.ProgressGlassPane;
import fi.weldania.cs.scientificwriting.gui.components.SimpleEvaluationImportPane;
import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.UIEvaluatedDocument;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.gui.interfaces.DisclaimerListenerHandler;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserInterfaceObjects;
import fi.weldania.cs.scientificwriting.gui.listeners.EvaluationCheckBoxChangeListener;
import fi.weldania.cs.scientificwriting.gui.listeners.TestDocumentActionListener;
import fi.weldania.cs.scientificwriting.gui.listeners.UIActionListener;
import fi.weldania.cs.scientificwriting.gui.listeners.WelcomeTabButtonListener;
import fi.weldania.cs.scientificwriting.gui.listeners.WindowListener;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractSectionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.AbstractTab;
import fi.weldania.cs.scientificwriting.gui.tabs.IntroductionTab;
import fi.weldania.cs.scientificwriting.gui.tabs.StructureTab;
import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;
import fi.weldania.cs.scientificwriting.logging.BugreportURLFactory;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment.ContinuityAssessmentWindow;
import fi.weldania.cs.scientificwriting.output.export.HtmlExporter;
import fi.weldania.cs.scientificwriting.settings.SystemSettings;
import fi.weldania.cs.scientificwriting.simplestructure.SimpleStructureManualExtractor;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The main window of the program: builds the GUI (UIObjects2), binds its
 * listeners and runs the evaluations of the paper the user gives.
 *
 * Desktop start: {@link #main(String[])}; applet start: {@link UiApplet} calls
 * {@link #startUI()}.
 */
public class UI2 implements ControllableUI, DisclaimerListenerHandler {

	/**
	 * Quick evaluation takes the sections the user pastes to the tabs; full
	 * evaluation also has the structure of the whole paper.
	 */
	public static enum GUIMode {
		QUICK_EVALUATION, FULL_EVALUATION
	}

	/**
	 * Starts true, and only main sets it to false, so a start through startUI alone counts as an
	 * applet. close reads it to decide whether to end the JVM.
	 */
	private static boolean insideApplet = true;

	private UIObjects2 uiObjects;
	private final Controller evaluationCtrl = new Controller();
	/**
	 * Every constructor flag starts false; changeConfiguration sets each flag from its evaluation
	 * menu item. The constructor and evaluate both hand this same object to the progress monitor.
	 */
	private final EvaluationConfig evaluationConfig = new EvaluationConfig(false, false, false, false, false, false);
	/**
	 * Holds the running or last evaluation; evaluate checks it so that no second evaluation starts
	 * while one is still running.
	 */
	private EvaluatorWorkerThread worker;
	private GUIMode mode = GUIMode.QUICK_EVALUATION;
	/**
	 * These are separate XML stores for a paper alone and for a paper with its results.
	 * loadOriginal tries the evaluation store first.
	 */
	private final StoredOriginalManager originalStore = new OriginalXmlizer();
	private final StoredEvaluationManager evaluationStore = new EvaluationXmlizer();

	/**
	 * Tells whether the program runs as an applet (started by {@link #startUI()})
	 * or as a desktop program (started by {@link #main(String[])}).
	 */
	public static boolean insideApplet() {
		return insideApplet;
	}

	/**
	 * Builds and shows the main window. Must be called on the event dispatch thread.
	 *
	 * @return the main window
	 */
	public static UI2 startUI() {
		// All the work happens in the constructor: it builds the widgets, binds the listeners,
		// prepares the progress monitor and sets quick mode.
		return new UI2();
	}

	/**
	 * Starts the program as a desktop application.
	 */
	public static void main(String[] args) {
		// Cleared before the window is built, so close ends the JVM for the desktop program.
		insideApplet = false;
		// Defers startUI to the event dispatch thread, which startUI requires.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				startUI();
			}
		});
	}

	private UI2() {
		uiObjects = new UIObjects2(this);
		// The test document listener is set before createObjects builds the widgets.
		// attachListeners runs only afterwards, because it reads the buttons and menu items that
		// createObjects built.
		uiObjects.setTestDocumentListenener(new TestDocumentActionListener(this));
		uiObjects.createObjects();
		attachListeners();

		// The progress monitor is a shared singleton that is initialized only once. Each new
		// window replaces its glass pane, controller and configuration.
		if (!EvaluationProgressMonitor.isInitialized()) {
			EvaluationProgressMonitor.init();
		}
		EvaluationProgressMonitor monitor = EvaluationProgressMonitor.getInstance();
		monitor.setProgressGlassPane(new ProgressGlassPane(this));
		monitor.setEvaluationController(evaluationCtrl);
		monitor.setEvaluationConfig(evaluationConfig);

		// Sets the toggle pane and the editable section panes for quick evaluation, the same state
		// that clear returns to.
		setMode(GUIMode.QUICK_EVALUATION);
	}

	private void attachListeners() {
		ActionListener actionListener = new UIActionListener(this);
		// All these buttons share one UIActionListener. A getter may return null for a button, and
		// such entries are skipped in the loop below.
		JButton[] buttons = { uiObjects.getEvaluateButton(), uiObjects.getClearButton(), uiObjects.getHelpButton(),
				uiObjects.getAboutButton(), uiObjects.getCancelEvaluationButton(), uiObjects.getSaveButton(),
				uiObjects.getLoadButton(), uiObjects.getRestorePreviousButton(), uiObjects.getManualEvaluationButton(),
				uiObjects.getExportButton(), uiObjects.getFullStartButton(),
				uiObjects.getTitleSectionTab().getEditButton(), uiObjects.getAbstractSectionTab().getEditButton(),
				uiObjects.getIntroductionTab().getEditButton(), uiObjects.getConclusionsTab().getEditButton() };
		for (JButton button : buttons) {
			if (button != null) {
				button.addActionListener(actionListener);
			}
		}

		// The quick start button gets its own listener rather than the shared one.
		uiObjects.getQuickStartButton().addActionListener(new WelcomeTabButtonListener(uiObjects, this));

		EvaluationCheckBoxChangeListener checkBoxListener = new EvaluationCheckBoxChangeListener(this);
		// One item listener instance serves all seven evaluation menu items.
		for (AbstractButton checkBox : getEvaluationCheckBoxes()) {
			checkBox.addItemListener(checkBoxListener);
		}

		uiObjects.getMainFrame().addWindowListener(new WindowListener(this));

		// Only the developer version adds the disclaimer panel at the bottom; clicking it offers
		// the bug report form. validate lays the frame out again after the panel is added.
		if (isDeveloperVersion()) {
			uiObjects.getMainFrame().add(uiObjects.getDisclaimerPanel(), BorderLayout.SOUTH);
			uiObjects.getDisclaimerPanel().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					disclaimerClicked();
				}
			});
			uiObjects.getMainFrame().validate();
		}
	}

	/**
	 * These are the seven evaluation items. changeConfiguration maps each one to its flag and
	 * checks all of them to enable Evaluate, so a new evaluation needs both an entry here and a
	 * branch there.
	 */
	private AbstractButton[] getEvaluationCheckBoxes() {
		return new AbstractButton[] { uiObjects.getEvaluateTitleMenuItem(), uiObjects.getEvaluateAbstractMenuItem(),
				uiObjects.getEvaluateIntroductionMenuItem(), uiObjects.getEvaluateConclusionsMenuItem(),
				uiObjects.getEvaluateStructureMenuItem(), uiObjects.getEvaluateFluidityMenuItem(),
				uiObjects.getEvaluateVisualsMenuItem() };
	}

	/**
	 * These are every tab that clearUserInput empties and writeFromOriginalDocumentToGui fills; a
	 * new section tab must be listed here to take part in both.
	 */
	private AbstractSectionTab[] getSectionTabs() {
		return new AbstractSectionTab[] { uiObjects.getTitleSectionTab(), uiObjects.getAbstractSectionTab(),
				uiObjects.getIntroductionTab(), uiObjects.getConclusionsTab(), uiObjects.getStructureTab(),
				uiObjects.getFluidityTab(), uiObjects.getVisualsTab() };
	}

	/**
	 * Shows the given panel over the main window as its glass pane.
	 */
	private void showShade(JComponent shade) {
		// Setting the glass pane replaces any shade shown before, so only one shade panel is
		// visible at a time.
		uiObjects.getMainFrame().setGlassPane(shade);
		shade.setVisible(true);
		shade.revalidate();
	}

	/**
	 * Lets the user choose a file to save to or load from; null if the user cancels.
	 */
	private File chooseFile(boolean save) {
		JFileChooser fileChooser = uiObjects.getFileChooser();
		// Without a file chooser, save and load return null here and do nothing.
		if (fileChooser == null) {
			return null;
		}
		int answer = save ? fileChooser.showSaveDialog(uiObjects.getMainFrame())
				: fileChooser.showOpenDialog(uiObjects.getMainFrame());
		// Cancel, closing the dialog and a dialog error all return null, which every caller treats
		// as doing nothing.
		if (answer != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return fileChooser.getSelectedFile();
	}

	@Override
	public UserInterfaceObjects getUiObjects() {
		return uiObjects;
	}

	@Override
	public Controller getEvaluationCtrl() {
		return evaluationCtrl;
	}

	@Override
	public EvaluationConfig getEvaluationConfig() {
		return evaluationConfig;
	}

	@Override
	public void evaluate() {
		// Ignores the request while an earlier worker is unfinished, so two evaluations never run
		// at once.
		if (worker != null && !worker.isDone()) {
			return;
		}
		// The monitor gets the configuration and controller again and is started before the worker
		// begins.
		EvaluationProgressMonitor monitor = EvaluationProgressMonitor.getInstance();
		monitor.setEvaluationConfig(evaluationConfig);
		monitor.setEvaluationController(evaluationCtrl);
		monitor.startMonitor();
		// A new worker is made for each run; the field keeps it for later isDone and cancel calls.
		worker = new EvaluatorWorkerThread(this);
		worker.execute();
	}

	@Override
	public void cancelEvaluation() {
		// Does nothing when no evaluation has been started yet.
		if (worker != null) {
			worker.cancelEvaluation();
		}
	}

	@Override
	public void clear() {
		// Empties the tabs and the results first, then resets the controller, and finally returns
		// to quick mode so the section panes are editable again.
		clearUserInput();
		clearResults();
		evaluationCtrl.resetAll();
		setMode(GUIMode.QUICK_EVALUATION);
	}

	@Override
	public void clearUserInput() {
		for (AbstractSectionTab tab : getSectionTabs()) {
			tab.clearObjects();
		}
	}

	@Override
	public void clearResults() {
		uiObjects.getResultsTab().clearText();
		// Tab index 2 is the results view; showOutput enables and selects the same index.
		uiObjects.getTabs().setEnabledAt(2, false);
		uiObjects.getExportButton().setEnabled(false);
	}

	@Override
	public void close() {
		uiObjects.getMainFrame().dispose();
		// In an applet the browser page owns the JVM, so only the desktop program calls
		// System.exit.
		if (!insideApplet) {
			System.exit(0);
		}
	}

	@Override
	public void windowClosing(boolean ignoreChangesFlag) {
		// When ignoreChangesFlag is true, the question is skipped; otherwise only an explicit Yes
		// closes the window, and No or closing the dialog keeps it open.
		if (ignoreChangesFlag || JOptionPane.showConfirmDialog(uiObjects.getMainFrame(),
				"Do you really want to quit? Unsaved work will be lost.", "Quit",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			close();
		}
	}

	@Override
	public void showHelpWindow() {
		new HelpWindow(uiObjects.getMainFrame()).setVisible(true);
	}

	@Override
	public void saveButtonPressed() {
		saveOriginal();
	}

	@Override
	public void loadButtonPressed() {
		loadOriginal();
	}

	@Override
	public void testButtonPressed() {
		JComponent button = uiObjects.getTestDocumentsButton();
		// Opens the test documents menu directly below the button.
		uiObjects.getTestPopupMenu().show(button, 0, button.getHeight());
	}

	@Override
	public void saveOriginal() {
		// When the controller holds any results, the paper is saved together with them as an
		// evaluation; otherwise only the paper is written.
		if (!evaluationCtrl.getEvaluatedDocument().getAllResults().isEmpty()) {
			// Save (and Load, Restore previous) keep the evaluation shown together with the paper
			saveEvaluation();
			return;
		}
		StoredOriginal storedOriginal = new StoredOriginal();
		File file = chooseFileAndStorePaper(storedOriginal);
		if (file != null) {
			originalStore.writeOriginalDocumentToDisk(storedOriginal, file);
		}
	}

	@Override
	public void saveEvaluation() {
		StoredEvaluation storedEvaluation = new StoredEvaluation();
		// The evaluated document is added only after the user has picked a file. By then
		// chooseFileAndStorePaper has already read the tabs into the paper.
		File file = chooseFileAndStorePaper(storedEvaluation);
		if (file != null) {
			storedEvaluation.setEvaluatedDocument(evaluationCtrl.getEvaluatedDocument());
			evaluationStore.writeEvaluationToDisk(storedEvaluation, file);
		}
	}

	/**
	 * Lets the user choose the file to save to and puts the paper of the window
	 * in the given store under that file's name; null if the user cancels.
	 */
	private File chooseFileAndStorePaper(StoredOriginal stored) {
		// The tabs are read into the controller's document only after a file is chosen, so a
		// cancelled save leaves it unchanged. Only the file's name is stored, not its path. A
		// StoredEvaluation can be passed here because it is a StoredOriginal.
		File file = chooseFile(true);
		if (file != null) {
			readFromGuiToOriginalDocument();
			stored.setOriginalDocument(evaluationCtrl.getOriginalDocument());
			stored.setFilename(file.getName());
		}
		return file;
	}

	@Override
	public void loadOriginal() {
		File file = chooseFile(false);
		if (file == null) {
			return;
		}
		// A file is read first as a stored evaluation and then as a paper alone. A null from a
		// reader is taken to mean that the file is not of that form; when both readers return
		// null, the window stays as it was.
		StoredEvaluation storedEvaluation = evaluationStore.readEvaluationFromDisk(file);
		if (storedEvaluation != null) {
			showStoredEvaluation(storedEvaluation);
			return;
		}
		StoredOriginal storedOriginal = originalStore.readOriginalDocumentFromDisk(file);
		if (storedOriginal == null) {
			showLoadError(file);
			return;
		}
		// clear resets the tabs, the results and the mode before the loaded paper is written to
		// the tabs; then tab index 1 is selected.
		clear();
		evaluationCtrl.setOriginalDocument(storedOriginal.getOriginalDocument());
		writeFromOriginalDocumentToGui();
		uiObjects.getTabs().setSelectedIndex(1);
	}

	@Override
	public void loadEvaluation() {
		File file = chooseFile(false);
		if (file == null) {
			return;
		}
		StoredEvaluation storedEvaluation = evaluationStore.readEvaluationFromDisk(file);
		if (storedEvaluation == null) {
			showLoadError(file);
			return;
		}
		showStoredEvaluation(storedEvaluation);
	}

	/**
	 * Shows the stored paper and its stored results without evaluating it again.
	 */
	private void showStoredEvaluation(StoredEvaluation storedEvaluation) {
		// The paper is written to the tabs first. Then the stored results replace the controller's
		// evaluated document and fill the results tab and the evaluated section views, export is
		// enabled, and the results tab is shown.
		clear();
		evaluationCtrl.setOriginalDocument(storedEvaluation.getOriginalDocument());
		writeFromOriginalDocumentToGui();
		evaluationCtrl.setEvaluatedDocument(storedEvaluation.getEvaluatedDocument());
		writeResultsTextToGui();
		writeFromEvaluatedDocumentToGui();
		uiObjects.getExportButton().setEnabled(true);
		showOutput();
	}

	/**
	 * Tells the user that the file holds no saved paper; the window stays as it was.
	 */
	private void showLoadError(File file) {
		JOptionPane.showMessageDialog(uiObjects.getMainFrame(),
				"The file " + file.getName() + " is not a paper saved by SWAN.\nNothing was loaded.",
				"Load", JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public void exportResults() {
		JFileChooser fileChooser = uiObjects.getFileChooser();
		if (fileChooser == null) {
			return;
		}
		// Keeps the chooser's current file so it can be restored after the dialog; the report name
		// is proposed only for this one save. Colons are stripped from the timestamp because some
		// file systems do not allow them in names.
		File paperFile = fileChooser.getSelectedFile();
		fileChooser.setSelectedFile(new File("Evaluation results " + HtmlExporter.getTimestamp().replaceAll(":", "") + ".html"));
		File file = chooseFile(true);
		// Save and Load do not propose the report's name
		fileChooser.setSelectedFile(paperFile != null ? paperFile : new File(""));
		if (file == null) {
			return;
		}
		// The report is built from the controller's paper and results as they are now; the tabs
		// are not read into the paper first.
		new HtmlExporter().export(file.getAbsolutePath(), evaluationCtrl.getOriginalDocument(), evaluationCtrl.getEvaluatedDocument());
	}

	@Override
	public void changeConfiguration(Object checkBox) {
		// The source must be an AbstractButton, and identity comparisons find the flag it
		// controls. An unknown button changes no flag but still updates the Evaluate button.
		AbstractButton box = (AbstractButton) checkBox;
		boolean selected = box.isSelected();
		if (box == uiObjects.getEvaluateTitleMenuItem()) {
			evaluationConfig.setEvaluateTitle(selected);
		} else if (box == uiObjects.getEvaluateAbstractMenuItem()) {
			evaluationConfig.setEvaluateAbstract(selected);
		} else if (box == uiObjects.getEvaluateIntroductionMenuItem()) {
			evaluationConfig.setEvaluateIntroduction(selected);
		} else if (box == uiObjects.getEvaluateConclusionsMenuItem()) {
			evaluationConfig.setEvaluateConclusions(selected);
		} else if (box == uiObjects.getEvaluateStructureMenuItem()) {
			evaluationConfig.setEvaluateStructure(selected);
		} else if (box == uiObjects.getEvaluateFluidityMenuItem()) {
			evaluationConfig.setEvaluateFluidity(selected);
		} else if (box == uiObjects.getEvaluateVisualsMenuItem()) {
			evaluationConfig.setEvaluateVisuals(selected);
		}

		// Evaluate stays enabled only while at least one evaluation item is selected; for example,
		// unticking the last selected item disables it.
		boolean anySelected = false;
		for (AbstractButton evaluationCheckBox : getEvaluationCheckBoxes()) {
			anySelected |= evaluationCheckBox.isSelected();
		}
		uiObjects.getEvaluateButton().setEnabled(anySelected);
	}

	@Override
	public void readFromGuiToOriginalDocument() {
		// Copies every tab into the controller's existing OriginalDocument in place. The title,
		// abstract, introduction, conclusions and fluidity section objects are reused, and only
		// their contents change.
		OriginalDocument doc = evaluationCtrl.getOriginalDocument();

		TitleTab titleTab = uiObjects.getTitleSectionTab();
		TitleSection titleSection = doc.getTitleSection();
		titleSection.setText(titleTab.sectionArea.getText());
		titleSection.setTitleKeywords(titleTab.getTitleKeywords());
		titleSection.setTitleKeywordsJoinedByUser(titleTab.getTitleKeywordsJoinedByUser());
		titleSection.setTitleKeywordsAreRepresContrib(titleTab.getTitleKeywordsAreRepresContrib());
		titleSection.setTitleKeywordsAreUsedForSearch(titleTab.getTitleKeywordsAreUsedForSearch());
		titleSection.setTitleKeywordsSearchCategories(titleTab.getTitleKeywordsSearchCategories());
		titleSection.setTitleKeywordsSearchCategoriesUsersCombinations(titleTab.getTitleKeywordsSearchCategoriesUsersCombinations());

		AbstractTab abstractTab = uiObjects.getAbstractSectionTab();
		AbstractSection abstractSection = doc.getAbstractSection();
		abstractSection.setText(abstractTab.sectionArea.getText());
		abstractSection.setBackgroundText(abstractTab.getBackgroundText());
		abstractSection.setMainObjectiveText(abstractTab.getMainObjectiveText());
		abstractSection.setUsedMethodologyText(abstractTab.getUsedMethodologyText());
		abstractSection.setContributionText(abstractTab.getContributionText());
		abstractSection.setImpactText(abstractTab.getImpactText());

		IntroductionTab introductionTab = uiObjects.getIntroductionTab();
		IntroductionSection introductionSection = doc.getIntroductionSection();
		introductionSection.setText(introductionTab.sectionArea.getText());
		introductionSection.setCharacterizePurposeSelection(introductionTab.getCharacterizePurposeSelection());
		introductionSection.setIndexOfFirstUnCommonKnowledgeSentence(introductionTab.indexOfFirstUnCommonKnowledgeSentence());

		doc.getConclusionsSection().setText(uiObjects.getConclusionsTab().sectionArea.getText());

		StructureTab structureTab = uiObjects.getStructureTab();
		// The structure section is replaced only when the structure tab holds a document, so
		// without one the previous structure stays.
		if (structureTab.getDocumentWithStructure() != null) {
			doc.setStructureSection(structureTab.getDocumentWithStructure());
		}

		doc.getFluiditySection().setText(uiObjects.getFluidityTab().sectionArea.getText());

		// The visuals section is replaced every time with whatever the tab returns.
		doc.setVisualsSection(uiObjects.getVisualsTab().getVisualsSection());
	}

	@Override
	public void readFromGuiToEvaluatedDocument() {
	}

	@Override
	public void writeResultsTextToGui() {
		// Clears first, so after a load only the stored results appear, written in the order the
		// evaluated document gives them.
		uiObjects.getResultsTab().clearText();
		for (Results results : evaluationCtrl.getEvaluatedDocument().getAllResults()) {
			uiObjects.getResultsTab().writeResultsToGui(results);
		}
	}

	@Override
	public void writeFromOriginalDocumentToGui() {
		OriginalDocument doc = evaluationCtrl.getOriginalDocument();
		for (AbstractSectionTab tab : getSectionTabs()) {
			tab.initFromOriginalDocument(doc);
		}
		// The structure tab gets the stored document and selections only when the structure
		// section has non-empty full text; otherwise the tab keeps the state
		// initFromOriginalDocument gave it.
		if (doc.getStructureSection() != null && doc.getStructureSection().getFullText() != null
				&& doc.getStructureSection().getFullText().length() > 0) {
			uiObjects.getStructureTab().setDocumentAndUserSelections(doc.getStructureSection());
		}
	}

	@Override
	public void writeFromEvaluatedDocumentToGui() {
		// Only the evaluated sections are shown (the introduction tab also shows the charts of its results)
		EvaluatedDocument doc = evaluationCtrl.getEvaluatedDocument();
		UIEvaluatedDocument evaluatedDocTab = uiObjects.getEvaluatedDocTab();
		if (doc.getTitleEvaluationResults() != null) {
			evaluatedDocTab.setTitleArea(doc.getTitle());
		}
		if (doc.getAbstractEvaluationResults() != null) {
			evaluatedDocTab.setAbstractArea(doc.getAbstract());
		}
		if (doc.getIntroductionEvaluationResults() != null) {
			evaluatedDocTab.setIntroductionArea(doc.getIntroduction());
		}
		if (doc.getConclusionsEvaluationResults() != null) {
			evaluatedDocTab.setConclusionsArea(doc.getConclusions());
		}
		if (doc.getStructureEvaluationResults() != null) {
			// The structure and fluidity views take the text of their sections, while the other
			// views use the evaluated document's own getters.
			evaluatedDocTab.setStructureArea(doc.getStructureSection().getText());
		}
		if (doc.getFluidityEvaluationResults() != null) {
			evaluatedDocTab.setFluidityArea(doc.getFluiditySection().getText());
		}
		// Refreshes the results viewer after the evaluated areas have changed.
		uiObjects.getResultsTab().updateHtmlViewerText();
	}

	@Override
	public void showOutput() {
		// Enables and selects the same results tab that clearResults disables.
		uiObjects.getTabs().setEnabledAt(2, true);
		uiObjects.getTabs().setSelectedIndex(2);
	}

	@Override
	public void showAboutDialog() {
		showInfoPanel();
	}

	@Override
	public void showInfoPanel() {
		SystemSettings settings = SystemSettings.getSystemSettings();
		JOptionPane.showMessageDialog(uiObjects.getMainFrame(),
				"<html><h2>SWAN - Scientific Writing</h2>"
				+ "Version " + settings.getVersion() + "<br><br>"
				+ "<b>What is new:</b><br>" + settings.getWhatIsNew(),
				"About", JOptionPane.INFORMATION_MESSAGE);
		// showMessageDialog blocks until the user closes it, so infoPanelClosed runs only
		// afterwards; here it does nothing.
		infoPanelClosed();
	}

	@Override
	public void infoPanelClosed() {
	}

	@Override
	public void askToOpenBugReportingFormInTheBrowser() {
		int answer = JOptionPane.showConfirmDialog(uiObjects.getMainFrame(),
				"The evaluation stopped because of an error in the program.\n"
				+ "Would you like to report it? The bug report form opens in your web browser "
				+ "with the most recent log messages.",
				"Evaluation failed", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
		if (answer != JOptionPane.YES_OPTION) {
			return;
		}
		// The form's address is built from the most recent log messages.
		URI uri = BugreportURLFactory.getFinalUrlForTheBugreportForm(SciWriMasterLogger.getInstance().getRecentLogs());
		// Opens the browser only where the desktop API supports browsing. If the API is missing or
		// browse throws, the address is shown in a read-only text field that the user can copy.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(uri);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		JTextField address = new JTextField(String.valueOf(uri));
		address.setEditable(false);
		JOptionPane.showMessageDialog(uiObjects.getMainFrame(),
				new Object[] { "No web browser could be opened. Please open the bug report form at this address:", address },
				"Bug report", JOptionPane.WARNING_MESSAGE);
	}

	@Override
	public void disclaimerClicked() {
		askToOpenBugReportingFormInTheBrowser();
	}

	@Override
	public boolean isDeveloperVersion() {
		return SystemSettings.getSystemSettings().isDeveloperVersion();
	}

	@Override
	public void manualFluidityLaunched(Object source) {
		manualFluidityLaunched();
	}

	@Override
	public void manualFluidityLaunched() {
		// Each launch builds a new continuity assessment window and shows it as the glass pane.
		showShade(new ContinuityAssessmentWindow(this));
	}

	@Override
	public void manualFluidityClosed() {
	}

	@Override
	public void structureSelectionClosed() {
		uiObjects.getMainFrame().repaint();
	}

	@Override
	public void firstRunPanelClosed() {
		// Records in the system settings that the first run is over.
		SystemSettings.getSystemSettings().setIsFirstRun(false);
	}

	@Override
	public void openQuickManualImportWindow() {
		// Builds a new, auto-resizing import pane on each call and shows it over the window.
		showShade(new SimpleEvaluationImportPane(JShadePanel.ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_BUTTON, uiObjects, this));
	}

	@Override
	public void openStructureSelection() {
		StructureTab structureTab = uiObjects.getStructureTab();
		// Without a structured document, the extractor starts from empty text.
		String fullText = structureTab.getDocumentWithStructure() != null ? structureTab.getFullText() : "";
		SimpleStructureManualExtractor extractor = new SimpleStructureManualExtractor(
				JShadePanel.ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_BUTTON, fullText, uiObjects, this);
		// Edit: the previous selection is shown again (does nothing when there is none)
		extractor.buildStructureFromStructureSection(structureTab.getDocumentWithStructure());
		showShade(extractor);
	}

	@Override
	public void setMode(GUIMode mode) {
		this.mode = mode;
		// The toggle pane changes its look to match the mode. Only quick evaluation lets the user
		// type in the title, abstract, introduction and conclusions panes; the full evaluation
		// makes them read-only.
		uiObjects.getOriginalSectionTogglePane().changeShowMode(mode);
		boolean editable = mode == GUIMode.QUICK_EVALUATION;
		uiObjects.getTitleSectionTab().setSectionPaneTextEditable(editable);
		uiObjects.getAbstractSectionTab().setSectionPaneTextEditable(editable);
		uiObjects.getIntroductionTab().setSectionPaneTextEditable(editable);
		uiObjects.getConclusionsTab().setSectionPaneTextEditable(editable);
	}

	@Override
	public GUIMode getMode() {
		return mode;
	}
}
