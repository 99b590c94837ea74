package fi.weldania.cs.scientificwriting.gui.structure.textmarking.headings;

import fi.weldania.cs.scientificwriting.gui.components.TogglePane;
import fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.listeners.UserTextSelectionListener;
import fi.weldania.cs.scientificwriting.gui.structure.StructurePart;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureSelectionTab;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureTextMarkingHandler;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureTextMarkingListener;
import fi.weldania.cs.scientificwriting.gui.structure.textmarking.StructureUserSelectionHandler;
import fi.weldania.cs.scientificwriting.gui.textSelection.SelectionHighlighter;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelection;
import fi.weldania.cs.scientificwriting.gui.textSelection.UserSelectionType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

public class TitleAndHeadingMarking implements UserTextSelectionHandler,
    StructureTextMarkingHandler
{

  /**
   * Master container for the JComponenets of this view.
   */
  private JPanel masterContainer;

  /** Contains the text the user should select text from. */
  private JTextArea textArea;

  /**
   * A JPanel that presention information about the currently selected
   * text or number of structure parts
   */
  private JPanel previewPanel;

  /** A button that cleares the current user selections. */
  private JButton clearSelectionsButton;

  /**
   * A JPanel object that contains buttons for different style markings
   * of the text in the client area.
   */
  private JPanel textMarkingPanel;

  /** A button that marks text as Main Title */
  private JButton mainTitleTextButton;

  /** Buttons that mark text as Heading Text */
  private List<JButton> headingTextButton;

  /** Handles text selections made by user */
  private UserTextSelectionListener textSelectionListener;

  /**
   * Highlights the text selections made by the user in the client
   * areas.
   */
  private SelectionHighlighter selectionHighlighter;

  /**
   * Listener to the markings added to text made within the client
   * area.
   */
  private StructureTextMarkingListener structureTextMarkingListener;

  /**
   * Handler for the user made selections and is responsible creating
   * user selections from the raw data given by
   * {@link UserTextSelectionListener}
   */
  private StructureUserSelectionHandler structureUserSelectionHandler;

  /** Width of the client area. */
  private int textAreaWidth = 5;

  /** Height of the client area. */
  private int textAreaHeight = 10;

  /** An icon that indicates that the selection has been made. */
  private ImageIcon selectedIcon;

  /** An icon that indicates that the selection has not been made. */
  private ImageIcon notSelectedIcon;

  /**
   * Final String that should be used to create heading markings in
   * this class.
   */
  private final static String HEADING_MARKING_BUTTON_TEXT = "headingLevel";

  private final String fullText;

  private StructureSelectionTab host;

  /**
   * Returns the view of this class for later use
   * 
   * @return {@link JPanel}
   */
  public JPanel getView()
  {
    return this.masterContainer;
  }

  /**
   * An public constructor of the class.
   * @param textToBeUsed
   */
  public TitleAndHeadingMarking(StructureSelectionTab host, String textToBeUsed)
  {
    // The order of these steps matters. createButtons creates mainTitleTextButton and the marking
    // listener. createTextArea must precede recreateTextMarkers, which attaches to the text area
    // and creates the selection handler. updateTextMarkingPanel and updatePreview read that
    // handler and fill the two panels created just before them.
    this.fullText = textToBeUsed;
    this.host = host;
    this.selectedIcon = new ImageIcon(Thread.currentThread()
        .getContextClassLoader().getResource("images/ok.png"));
    this.notSelectedIcon = new ImageIcon(Thread.currentThread()
        .getContextClassLoader().getResource("images/empty.png"));
    this.createButtons();
    this.createTextArea();
    this.recreateTextMarkers();
    this.createPreviewPanel();
    this.createTextMarkingPanel();
    this.updateTextMarkingPanel();
    this.updatePreview();

    masterContainer = new JPanel(new BorderLayout());
    masterContainer.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
    masterContainer.add(new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
    // createEastJPanel is called only after textMarkingPanel and previewPanel exist, because it
    // adds both.
    masterContainer.add(createEastJPanel(), BorderLayout.EAST);
  }

  /**
   * Creates a panel that holds components that help user to make
   * selections.
   * 
   * @return {@link JPanel}
   */
  private JPanel createEastJPanel()
  {
    JPanel eastPanel = new JPanel();
    eastPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
    eastPanel.setPreferredSize(new Dimension(200, 0));
    eastPanel.setMaximumSize(new Dimension(200, 0));
    eastPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
    eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.Y_AXIS));

    eastPanel.add(buildTextLabelFor("<html><h2>Mark selected text as:</h2></html>"), 0.0f);
    eastPanel.add(textMarkingPanel);

    eastPanel.add(buildTextLabelFor("<html><h3>Situation</h3></html>"));
    eastPanel.add(previewPanel);

    return eastPanel;
  }

  /**
   * Get a JLabel that works like infoBox
   * 
   * @return the JLabel to return
   */
  private JLabel buildTextLabelFor(final String text)
  {
    JLabel infoTextArea = new JLabel();
    infoTextArea.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    infoTextArea.setFocusable(false);
    infoTextArea.setText(text);

    return infoTextArea;
  }

  /**
   * Add existing selections to the {@link StructureUserSelectionHandler}
   */
  public void addTitleAndHeadingSelections(
      final Point[] mainTitleSelection,
      final List<UserSelection> headingsSelection)
  {
    // Add title selection
    if (mainTitleSelection != null)
    {
      // Each Point holds a start offset in x and an end offset in y within fullText. Offsets
      // outside the text, or x greater than y, make substring throw.
      for (int ii = 0; ii < mainTitleSelection.length; ii++)
      {
        this.structureUserSelectionHandler.addSelection(StructurePart.MAIN_TITLE,
            mainTitleSelection[ii], fullText.substring(mainTitleSelection[ii].x,
                mainTitleSelection[ii].y));
      }
    }

    // Add headings selection
    if (headingsSelection != null)
    {
      // A heading's level is its index in the list. The first UserSelection gives level 0 and the
      // second level 1, and all points of one UserSelection share that level.
      int level = 0;
      for (UserSelection sel : headingsSelection)
      {
        for (int ii = 0; ii < sel.getSelectionPoints().length; ii++)
        {
          this.structureUserSelectionHandler.addHeadingSelection(sel.getSelectionPoints()[ii],
              fullText.substring(sel.getSelectionPoints()[ii].x, sel.getSelectionPoints()[ii].y),
              level);
        }
        level++;
      }
    }

  }

  /**
   * Creates the client area, where user makes the text selections.
   */
  private void createTextArea()
  {
    this.textArea = new JTextArea(this.textAreaHeight, this.textAreaWidth);
    this.textArea.setLineWrap(true);
    this.textArea.setWrapStyleWord(true);
    this.textArea.setCaretPosition(0);
    this.textArea.setMargin(new Insets(5, 5, 5, 5));
    // The text is read-only, so selection offsets always index fullText unchanged. That lets them
    // be used with substring here and in addTitleAndHeadingSelections.
    this.textArea.setEditable(false);
    this.textArea.setText(this.fullText);
  }

  private void createButtons()
  {
    // Create markings for Text Markings
    this.structureTextMarkingListener = new StructureTextMarkingListener(this);

    // Create button for marking section as main title
    mainTitleTextButton = new JButton("Main title");
    mainTitleTextButton.addActionListener(this.structureTextMarkingListener);
    mainTitleTextButton.setMaximumSize(new Dimension(200, 30));
    mainTitleTextButton.setPreferredSize(new Dimension(200, 30));

  }

  /*
   * (non-Javadoc)
   * @see
   * fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler
   * #getSectionArea ()
   */
  @Override
  public JTextComponent getSectionArea()
  {
    return this.textArea;
  }

  /*
   * (non-Javadoc)
   * @see
   * fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler
   * #clearTextSelections ()
   */
  @Override
  public void clearTextSelections()
  {

  }

  /*
   * (non-Javadoc)
   * @see
   * fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler
   * #clearUserSelection ()
   */
  @Override
  public void clearUserSelection()
  {
    // Resetting the text to fullText replaces the whole document content.
    this.textArea.setText(this.fullText);
  }

  /*
   * (non-Javadoc)
   * @see
   * fi.weldania.cs.scientificwriting.gui.interfaces.UserTextSelectionHandler
   * #caretPositionChanged ()
   */
  @Override
  public void caretPositionChanged()
  {

  }

  /**
   * Creates the preview panel that is visible to user when making text
   * selections.
   */
  private void createPreviewPanel()
  {
    this.previewPanel = new JPanel();
    this.previewPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
    this.previewPanel.setLayout(new BoxLayout(previewPanel, BoxLayout.Y_AXIS));
    this.previewPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.previewPanel.setPreferredSize(new Dimension(200, 200));
  }

  /**
   * Creates the panel that holds the text marking buttons.
   */
  private void createTextMarkingPanel()
  {
    this.textMarkingPanel = new JPanel();
    this.textMarkingPanel.setBackground(TogglePane.CONTENT_AREA_COLOR);
    this.textMarkingPanel.setLayout(new BoxLayout(textMarkingPanel, BoxLayout.Y_AXIS));
    this.textMarkingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.textMarkingPanel.setPreferredSize(new Dimension(200, 300));
  }

  /**
   * Updates the text marking panel of this view. The method cleans and
   * adds buttons to the panel based on heading level.
   */
  private void updateTextMarkingPanel()
  {
    // Remove all buttons
    textMarkingPanel.removeAll();

    textMarkingPanel.add(new JLabel("Set selected text as:"));
    textMarkingPanel.add(mainTitleTextButton);

    // update heading buttons
    this.createStructureHeadingMarkingButtons();
    for (JButton button : this.headingTextButton)
    {
      this.textMarkingPanel.add(button);
    }

  }

  /**
   * Creates heading marking buttons, one for each heading level up to
   * one level deeper than the deepest heading selected so far.
   */
  private void createStructureHeadingMarkingButtons()
  {
    int deepestHeadingLevel = this.structureUserSelectionHandler.getMaxHeadingsLevel();
    headingTextButton = new LinkedList<JButton>();
    JButton headingItem;
    // There are deepestHeadingLevel + 1 buttons. The action command keeps the 0-based index and
    // the label shows it plus one. If getMaxHeadingsLevel returns 2, the commands are
    // headingLevel0 to headingLevel2, labelled levels 1 to 3.
    for (int ii = 0; ii < deepestHeadingLevel + 1; ii++)
    {
      headingItem = new JButton("Mark selected text as heading level " + (ii + 1));
      headingItem.setActionCommand(HEADING_MARKING_BUTTON_TEXT + ii);
      headingItem.setMaximumSize(new Dimension(200, 30));
      headingItem.setPreferredSize(new Dimension(200, 30));
      headingItem.setToolTipText("Click to mark or unmark the selected text.");
      headingItem.addActionListener(this.structureTextMarkingListener);
      this.headingTextButton.add(headingItem);
    }

  }

  /**
   * Create {@link SelectionHighlighter} and
   * {@link StructureUserSelectionHandler} and replaces the caret
   * listener of the text area.
   */
  private void recreateTextMarkers()
  {
    // The old caret listener is removed so that only one listener feeds selections to this view.
    if (this.textSelectionListener != null)
    {
      this.textArea.removeCaretListener(this.textSelectionListener);
    }

    this.selectionHighlighter = new SelectionHighlighter(this.textArea);
    // A new handler is created, so selections held by any earlier handler are no longer referenced
    // by this view.
    this.structureUserSelectionHandler = new StructureUserSelectionHandler(this.selectionHighlighter,
        this.fullText);
    this.textSelectionListener = new UserTextSelectionListener(this, UserSelectionType.BY_MOUSE);
    this.textArea.addCaretListener(this.textSelectionListener);
  }

  /**
   * Shows whether the main title has been selected.
   */
  private void updatePreview()
  {
    // Previous labels are cleared first so repeated calls do not stack them.
    previewPanel.removeAll();

    if (this.structureUserSelectionHandler.isMainTitleSelected())
    {
      previewPanel.add(new JLabel("Title is selected", this.selectedIcon, JLabel.LEFT));
    }
    else
    {
      previewPanel.add(new JLabel("Title is not selected", this.notSelectedIcon, JLabel.LEFT));
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * fi.weldania.cs.scientificwriting.gui.structure.textmarking
   * .StructureTextMarkingHandler#textMarkingButtonClicked(javax.swing.
   * J Button)
   */
  @Override
  public void textMarkingButtonClicked(JButton buttonClicked)
  {
    int selectionStart = 0;
    int selectionEnd = 0;

    // The listener reports start and end offsets of the current selection, and substring requires
    // start not greater than end.
    selectionStart = this.textSelectionListener.getSelectionStart();
    selectionEnd = this.textSelectionListener.getSelectionEnd();

    Point selectionLocation = new Point(selectionStart, selectionEnd);

    String selectionText = this.textArea.getText().substring(selectionStart, selectionEnd);

    // Heading button commands are "headingLevel" followed by the 0-based index. The loop takes the
    // first index whose "Level" + index occurs in the command. For "headingLevel2", neither
    // "Level0" nor "Level1" occurs, so the level is 2.
    if (buttonClicked.getActionCommand().contains(HEADING_MARKING_BUTTON_TEXT))
    {
      for (int ii = 0; ii < Integer.MAX_VALUE; ii++)
      {
        if (buttonClicked.getActionCommand().contains("Level" + ii))
        {
          int headingLevel = ii;

          this.structureUserSelectionHandler.addHeadingSelection(selectionLocation, selectionText,
              headingLevel);

          // Update buttons
          updateTextMarkingPanel();
          break;
        }
      }
    }
    else if (buttonClicked.equals(mainTitleTextButton))
    {
      this.structureUserSelectionHandler.addSelection(StructurePart.MAIN_TITLE, selectionLocation,
          selectionText);
    }

    // The preview and the host are refreshed even when the clicked button matched neither branch.
    this.updatePreview();
    host.updateView();
  }

  /**
   * Returns the user selection for the main title of the paper.
   * 
   * @return an array of selection points ({@link Point}) of the main
   *         title of the paper.
   */
  public Point[] getMainTitleSelection()
  {
    // The points are in the same x = start, y = end form that addTitleAndHeadingSelections
    // accepts.
    return this.structureUserSelectionHandler.getUserSelections().getMainTitleOfThePaperSelection().getSelectionPoints();

  }

  /**
   * Returns the user selection for the headings of the paper.
   * 
   * @return an list ({@link List<UserSelection>}) containing the user
   *         selections made for the headings of the paper.
   */
  public List<UserSelection> getHeadingSelections()
  {
    // The list index is the heading level, matching the order addTitleAndHeadingSelections
    // expects.
    return this.structureUserSelectionHandler.getUserSelections().getHeadings();

  }

}
