package fi.weldania.cs.scientificwriting.gui.structure.textmarking.contribution;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;

/**
 * Provides an interface to the interaction between external objects and
 * this {@link StructureContributionSelection}.
 * 
 */
public interface StructureContributionSelectionHost
{

  /**
   * Receives the same document, with each section's contribution flag set from its check box.
   */
  public void contributionSelectionFinished(OriginalDocument document);

  /**
   * Called when the Previous button is clicked.
   */
  public void goBackToStructureSelection();

}
