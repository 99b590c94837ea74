/*
 * Builds a Swing panel where the user ticks which sections of a document hold the paper's
 * contribution, then hands the result back to a host. The constructor runs build(), which creates
 * the master panel with the instruction and the Previous and Finished buttons, and then
 * buildStructureView(), which adds one check box per section and records which Section each box
 * stands for. This object listens to every button: a check box click writes its state into the
 * mapped Section, while Finished and Previous are passed on to the host.
 */
package fi.weldania.cs.scientificwriting.gui.structure.textmarking.contribution;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class StructureContributionSelection implements ActionListener
{

  private StructureContributionSelectionHost host;
  private OriginalDocument document;

  /**
   * Maps each check box to the Section it marks; it is created only when a document exists, so it
   * stays null for a null document.
   */
  private HashMap<JToggleButton, Section> buttonSectionPairs;

  /**
   * Contains the highest components of the view displayed in the client
   * area
   */
  private JPanel masterContainer;

  private JButton finishedButton;

  private JButton previousButton;

  /**
   * Creates an instance of the structure view object given an instance
   * of {@link OriginalDocument}.
   * 
   * @param document
   */
  public StructureContributionSelection(final OriginalDocument document, StructureContributionSelectionHost host)
  {
    this.document = document;
    this.host = host;
    this.build();
    // Must run after build(), because it adds its panel to the masterContainer that build()
    // creates.
    this.buildStructureView();
  }

  /**
   * Creates the instruction text and the navigation buttons of the view.
   */
  private void build()
  {
    this.masterContainer = new JPanel(new BorderLayout());

    JPanel northView = new JPanel(new BorderLayout());
    JPanel buttonContainerForNorthView = new JPanel();

    // The action command defaults to the button text, and actionPerformed matches on "Finished"
    // and "Previous", so changing these labels also changes which branch a click reaches.
    this.finishedButton = new JButton("Finished", new ImageIcon(Thread.currentThread()
        .getContextClassLoader().getResource("images/okButton_50x50.png")));
    this.finishedButton.addActionListener(this);

    this.previousButton = new JButton("Previous", new ImageIcon(Thread.currentThread()
        .getContextClassLoader().getResource("images/leftArrow_50x50.png")));
    this.previousButton.addActionListener(this);

    buttonContainerForNorthView.add(previousButton);
    buttonContainerForNorthView.add(finishedButton);

    northView.add(new JLabel(
        "Select sections that contains contribution of your paper and click finished."), BorderLayout.NORTH);
    northView.add(buttonContainerForNorthView, BorderLayout.SOUTH);

    this.masterContainer.add(northView, BorderLayout.NORTH);
  }

  public JPanel getView()
  {
    return this.masterContainer;
  }

  /**
   * Creates a JPanel and labels to contain the structure of the text.
   */
  private void buildStructureView()
  {
    // With no document, a placeholder label is shown and no check boxes are created, so the toggle
    // branch of actionPerformed cannot be reached with the null map.
    if (this.document == null)
    {
      masterContainer.add(new JLabel("No structure yet!"), BorderLayout.CENTER);
      return;
    }

    JPanel headingsContainer = new JPanel();
    headingsContainer.setBorder(BorderFactory.createLineBorder(Color.WHITE, 2));
    headingsContainer.setLayout(new BoxLayout(headingsContainer, BoxLayout.Y_AXIS));
    headingsContainer.setAlignmentX(Component.LEFT_ALIGNMENT);
    headingsContainer.setName("Structure");

    this.buttonSectionPairs = new HashMap<JToggleButton, Section>();
    // The "<html>" prefix makes Swing render the heading text as HTML.
    JCheckBox headingButton = new JCheckBox("<html>"
        + this.document.getStructureSection().getHeadingText());

    // Create main heading button
    headingButton.addActionListener(this);
    headingsContainer.add(headingButton);
    // The top structure section gets an unindented check box of its own, ahead of its
    // sub-sections.
    this.buttonSectionPairs.put(headingButton, this.document.getStructureSection());

    // Create button view for the heading views
    for (Section section : this.document.getStructureSection().getSections())
    {
      headingButton = new JCheckBox("<html>" + section.getHeadingText());
      headingButton.addActionListener(this);

      // Add the heading button to heiarchy of the visible markers based
      // on the heading level of the heading
      headingsContainer.add(this.getheadingViewFor(section, headingButton));
      this.buttonSectionPairs.put(headingButton, section);
    }

    this.masterContainer.add(headingsContainer, BorderLayout.CENTER);
  }

  private JPanel getheadingViewFor(final Section section, final JToggleButton headingView)
  {
    JPanel headingViewWithIndentation = new JPanel();
    headingViewWithIndentation.setLayout(new BoxLayout(headingViewWithIndentation,
        BoxLayout.X_AXIS));

    headingViewWithIndentation.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Caps each row at 300 by 30 so the vertical BoxLayout does not stretch it across the
    // container.
    headingViewWithIndentation.setMaximumSize(new Dimension(300, 30));

    JLabel indentation = new JLabel();

    // Indent width grows by 10 pixels per heading level, e.g. level 0 gives 10 and level 2 gives
    // 30.
    indentation.setPreferredSize(new Dimension(section.getHeadingLevel() * 10 + 10, 30));
    headingViewWithIndentation.add(indentation);
    headingViewWithIndentation.add(headingView);

    return headingViewWithIndentation;
  }

  /*
   * (non-Javadoc)
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.
   * ActionEvent )
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // JCheckBox extends JToggleButton but JButton does not, so this branch catches only the
    // section boxes and the navigation buttons fall through to the action command checks.
    if (event.getSource() instanceof JToggleButton)
    {
      JToggleButton clickedButton = (JToggleButton) event.getSource();
      Section clickedSection = this.buttonSectionPairs.get(event.getSource());

      // The Section is set to the box's current state, so unticking a box clears the flag again.
      clickedSection.setContainsContribution(clickedButton.isSelected());
    }
    else if ("Finished".equals(event.getActionCommand()))
    {
      // Passes the same document whose sections were updated in place by the check box clicks.
      host.contributionSelectionFinished(this.document);
    }
    else if ("Previous".equals(event.getActionCommand()))
    {
      host.goBackToStructureSelection();
    }
  }
}
