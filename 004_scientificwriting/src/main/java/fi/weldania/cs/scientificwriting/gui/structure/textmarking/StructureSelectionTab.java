/*
 * Drives a step-by-step Swing wizard for marking up a paper: import the text, mark the title and
 * headings, mark sections, then hand the result to the host for contribution selection. The state
 * field decides which child view fills the center of masterContainer. A shared north panel holds
 * the step instructions, the navigation buttons and a progress strip of four labels. Each move*
 * method sets the state, rebuilds the navigation panel and swaps the center view; moveToNextState
 * and moveToPreviousState then refresh the strip and ask the host to redraw. The title-and-heading
 * view is kept between steps, and both marking views are dropped when the imported text changes.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking;

import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.headings.TitleAndHeadingMarking;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.importing.TextImportAndModification;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.sections.SectionMarking;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class StructureSelectionTab {
	
	/**
	 * Host of the structure tab
	 */
	private StructureSelectionTabHost host;

	/**
	 * Top level container for the structure tab
	 */
	private JPanel masterContainer;
	
	/**
	 * Container for the navigation panel and the buttons
	 */
	private JPanel northPanel;
	
	/**
	 * Panel where next and previous buttons are shown and
	 * possible guiding information.
	 */
	private JPanel navigationPanel;
	
	/**
	 * Buttons for navigation
	 */
	private JButton nextButton;
	/**
	 * The buttons are created once and reused; a Swing component has only one parent, so adding
	 * them to each new button container moves them out of the previous one.
	 */
	private JButton previousButton;
	private JButton cancelButton;
	private JButton finishedButton;
	
	/**
	 * Current state of the structure selection tab
	 */
	private StructureSelectionTabState stateOfTheSelection;
	
	/**
	 * Entire paper. Can be "" if it is not yet imported but is empty.
	 */
	private String fullText;
	
	/**
	 * Panel where text importing and possible modifications to it happends.
	 */
	private TextImportAndModification textImportAndModification;
	
	/**
	 * Kept while the text is unchanged so heading marks survive a trip back to the import step;
	 * moveToNextState sets it to null when the imported text differs, which forces a rebuild on
	 * the new text.
	 */
	private TitleAndHeadingMarking titleAndHeadingMarking;
	
	/**
	 * Rebuilt on every entry to the section step; while it exists, returning to the heading step
	 * copies its title and heading selections back into titleAndHeadingMarking.
	 */
	private SectionMarking sectionMarking;
	
	/**
	 * Created lazily by the first updateOverallSituationPanel call and then refilled in place on
	 * each state change.
	 */
	private JPanel overallSituationPanel;
	
	/**
	 * Different states of the tab
	 */
	public enum StructureSelectionTabState {
		IMPORTING_TEXT,
		SELECTING_STRUCTURE,
		SELECTING_SECTIONS,
		SELECTING_CONTRIBUTION};
	
	/**
	 * StructureSelectionTab supports four different states: 
	 * 1) Importing text.
	 * 2) Structure selection. 
	 * 3) Selecting parts of the paper.
	 * 4) Selecting a scientific contribution.
	 * <p>
	 * @param host 
	 * @param fullText
	 */
	public StructureSelectionTab(StructureSelectionTabHost host, String fullText) {
		
		this.host = host;
		this.fullText = fullText;
		
		// The state must be set before buildGUI, because updateOverallSituationPanel switches on
		// it and a switch on a null enum throws NullPointerException.
		stateOfTheSelection = StructureSelectionTabState.IMPORTING_TEXT;		
		buildGUI();
		
	}
	
	/**
	 * Returns the same container for the whole life of the tab; step changes only replace its
	 * children, so the host can embed it once.
	 */
	public JPanel getView() {
		return masterContainer;
	}
	
	private void buildGUI() {
		
		masterContainer = new JPanel(new BorderLayout());
		masterContainer.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		
		navigationPanel = new JPanel(new BorderLayout());		
		// Buttons must exist before the move* calls below, because every navigation panel adds
		// nextButton.
		createButtons();
		// Creates overallSituationPanel, which must exist before northPanel adds it a few lines
		// below.
		updateOverallSituationPanel();
				
		
		northPanel = new JPanel(new BorderLayout());
		northPanel.add(navigationPanel, BorderLayout.CENTER);
		northPanel.add(overallSituationPanel, BorderLayout.SOUTH);
		northPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		masterContainer.add(northPanel, BorderLayout.NORTH);
		
		// An empty text starts at the import step; any other text skips straight to heading
		// selection, leaving textImportAndModification unset until the user goes back.
		if("".equals(fullText)) {
			moveToTextImportingState();
		}
		else {
			moveToTitleAndHeadingSelectionState();
		}
		
	
	}
	
	
	
	
	private void createButtons() {
		
		// One StructureWindowListener, given this tab, is attached to all four buttons.
		StructureWindowListener listener = new StructureWindowListener(this);
		
		// The arrow icons are looked up through the current thread's context class loader, so the
		// images folder must be on its classpath.
		nextButton = new JButton("Next", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/rightArrow_50x50.png")));
		nextButton.addActionListener(listener);
		
		previousButton = new JButton("Previous", new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("images/leftArrow_50x50.png")));
		previousButton.addActionListener(listener);
		
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(listener);
		
		finishedButton = new JButton("Finished");
		finishedButton.addActionListener(listener);
		
	}
	
	
	
	private void updateOverallSituationPanel() {
		
		if(overallSituationPanel == null) {
			overallSituationPanel = new JPanel();
			overallSituationPanel.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
			overallSituationPanel.setMaximumSize(new Dimension(400, 60));
			overallSituationPanel.setPreferredSize(new Dimension(400, 60));
		}
		
		// Clearing first keeps exactly four labels after each refill instead of appending another
		// set.
		overallSituationPanel.removeAll();
		
		// Exactly one flag is true per state; for SELECTING_SECTIONS the call is (false, false,
		// true, false), so only the Sections label is drawn large.
		switch (stateOfTheSelection) {
			case IMPORTING_TEXT:
				fillOverallSituationPanel(true, false, false, false);
				break;
			case SELECTING_STRUCTURE:
				fillOverallSituationPanel(false, true, false, false);
				break;
			case SELECTING_SECTIONS:
				fillOverallSituationPanel(false, false, true, false);
				break;
			case SELECTING_CONTRIBUTION:
				fillOverallSituationPanel(false, false, false, true);
				break;
		}
		
	}
	
	
	private void fillOverallSituationPanel(final boolean importing, final boolean structure, final boolean sections, final boolean contributions) {
		// JPanel's default FlowLayout places the labels left to right in the order added, which
		// matches the step order.
		overallSituationPanel.add(createLabelForSituationPanel("Importing", importing));
		overallSituationPanel.add(createLabelForSituationPanel("Structure", structure));
		overallSituationPanel.add(createLabelForSituationPanel("Sections", sections));
		overallSituationPanel.add(createLabelForSituationPanel("Contributions", contributions));	
	}
	
	
	/**
	 * The current step gets the larger h2 heading and the others h3, which is how the strip shows
	 * progress.
	 */
	private JLabel createLabelForSituationPanel(final String text, boolean selected) {
		
		JLabel label = new JLabel();
		if(selected) {
			label.setText(new StringBuilder("<html><h2>").append(text).append("</h2></html>").toString());
		}
		else {
			label.setText(new StringBuilder("<html><h3>").append(text).append("</h3></html>").toString());
		}
		
		return label;
	}
	
	public void moveToNextState() {
		
		// The text from the import view is compared with the stored text; only a change discards
		// both marking views and replaces fullText, so moving forward with unchanged text keeps
		// earlier marks.
		if(stateOfTheSelection == StructureSelectionTabState.IMPORTING_TEXT) {
			if(!textImportAndModification.getText().equals(fullText)) {
				titleAndHeadingMarking = null;
				sectionMarking = null;
				fullText = textImportAndModification.getText();
			}
			moveToTitleAndHeadingSelectionState();					
		}
		else if(stateOfTheSelection == StructureSelectionTabState.SELECTING_STRUCTURE) {			
			moveToSectionSelectionState();
		}
		else if(stateOfTheSelection == StructureSelectionTabState.SELECTING_SECTIONS) {			
			// The host takes over from here; the state stays SELECTING_SECTIONS, so the strip
			// still highlights Sections after this call.
			acceptSelectionsAndMoveToContributionSelection();
		}
		
		// Runs after every branch, including a press in a state with no forward step, so the strip
		// and host view are always refreshed.
		updateOverallSituationPanel();
		host.updateView();
	}

	public void moveToPreviousState() {
		
		// Backward moves exist only from the heading and section steps; in the import step the
		// call just refreshes the strip and host view.
		if(stateOfTheSelection == StructureSelectionTabState.SELECTING_STRUCTURE) {			
			moveToTextImportingState();
		}
		else if(stateOfTheSelection == StructureSelectionTabState.SELECTING_SECTIONS) {			
			moveToTitleAndHeadingSelectionState();
		}
		
		updateOverallSituationPanel();
		host.updateView();
	}
	
	
	
	
	/**
	 * Accepts selections and closes the structure selection tab.
	 * Moves to contribution selection
	 * <p>
	 */
	public void acceptSelectionsAndMoveToContributionSelection() {
		// Passes the handler from the current SectionMarking, which is set whenever the section
		// step has been entered.
		host.closeStructureSelectionAndMoveToContributionSelection(sectionMarking.getUserSelections());
	}

	
	private void moveToTextImportingState() {
		stateOfTheSelection = StructureSelectionTabState.IMPORTING_TEXT;
		
		showTextImportingNavigationPanel();

		// A fresh import view is built on every entry, seeded with the current fullText so
		// previously imported text reappears for editing.
		textImportAndModification = new TextImportAndModification(fullText);

		// removeAll also detaches northPanel, so it is re-added after the new center view.
		masterContainer.removeAll();
		masterContainer.add(textImportAndModification.getView(), BorderLayout.CENTER);
		masterContainer.add(northPanel, BorderLayout.NORTH);
		
	}
	
	private void showTextImportingNavigationPanel() {
		
		// Cleared first so the previous step's instructions and button container are replaced;
		// only Next is offered because no step comes before import.
		navigationPanel.removeAll();		
		navigationPanel.add(createLabel("Import your paper from a file or copy and paste it to the area below.", TogglePane.TAB_AREA_COLOR_BRIGHTER), BorderLayout.NORTH);
		
		JPanel buttonContainer = new JPanel();
		buttonContainer.add(nextButton);   
		buttonContainer.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		navigationPanel.add(buttonContainer, BorderLayout.SOUTH);
		
	}
	
	
	
	private void moveToTitleAndHeadingSelectionState() {
		
		stateOfTheSelection = StructureSelectionTabState.SELECTING_STRUCTURE;
		
		// Reused when present so earlier heading marks stay; it is null only on first entry or
		// after the imported text changed.
		if(titleAndHeadingMarking == null) {
			titleAndHeadingMarking = new TitleAndHeadingMarking(this, fullText);
		}
		
		// Coming back from the section step, the title and heading selections held there are
		// copied into this view so both views agree.
		if(sectionMarking != null) {
			titleAndHeadingMarking.addTitleAndHeadingSelections(sectionMarking.getMainTitleSelection(), sectionMarking.getHeadingSelections());
		}
		

		masterContainer.removeAll();
		masterContainer.add(titleAndHeadingMarking.getView(), BorderLayout.CENTER);
		showTitleAndHeadingSelectionNavigationPanel();
		
		masterContainer.add(northPanel, BorderLayout.NORTH);
		
	}

	
	private void showTitleAndHeadingSelectionNavigationPanel() {
		
		navigationPanel.removeAll();		
		navigationPanel.add(createLabel("Use your mouse to select the main title of the paper and all the other headings.", TogglePane.TAB_AREA_COLOR_BRIGHTER), BorderLayout.NORTH);
		JPanel buttonContainerForNavigationPanel = new JPanel();
		buttonContainerForNavigationPanel.add(previousButton); 
		buttonContainerForNavigationPanel.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
		buttonContainerForNavigationPanel.add(nextButton);
		navigationPanel.add(buttonContainerForNavigationPanel, BorderLayout.SOUTH);
		
	}
	
	
	private void moveToSectionSelectionState() {
		
		stateOfTheSelection = StructureSelectionTabState.SELECTING_SECTIONS;
		
		showSectionSelectionNavigationPanel();

		// A new SectionMarking is built every time and seeded only with the current title and
		// heading selections from titleAndHeadingMarking.
		sectionMarking = new SectionMarking(this, fullText);
		sectionMarking.addTitleAndHeadingSelections(titleAndHeadingMarking.getMainTitleSelection(), titleAndHeadingMarking.getHeadingSelections());
		
		masterContainer.removeAll();
		masterContainer.add(sectionMarking.getView(), BorderLayout.CENTER);
		masterContainer.add(northPanel, BorderLayout.NORTH);	
		
	}
	
	
	private void showSectionSelectionNavigationPanel() {
		
		navigationPanel.removeAll();	
		
		navigationPanel.add(createLabel("Mark your abstract, introduction and conclusions by clicking the sections and using buttons on the right.", TogglePane.TAB_AREA_COLOR_BRIGHTER), BorderLayout.NORTH);
		
		JPanel buttonContainer = new JPanel();
		buttonContainer.add(previousButton);
		buttonContainer.add(nextButton);
		buttonContainer.setBackground(TogglePane.TAB_AREA_COLOR_BRIGHTER);
				
		navigationPanel.add(buttonContainer, BorderLayout.SOUTH);
		
	}
	
	
	
	private JLabel createLabel(final String text, final Color bg) {
		
		JLabel label = new JLabel(text);
		// JLabel is non-opaque by default, so without this its background colour would not be
		// painted.
		label.setOpaque(true);
		label.setBackground(bg);
		
		return label;
		
	}

	/**
	 * Update structure tab and its content.
	 * <p> 
	 */
	public void updateView() {
		
		// The marking views are constructed with this tab rather than the host, so this public
		// method gives them a route to host.updateView.
		host.updateView();
		
	}
	
}
