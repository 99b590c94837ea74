/*
 * Provides a Fluidity tab with no components or document content of its own. Each constructor
 * passes "Fluidity" and false to the base class and builds the objects. Clearing unticks the
 * evaluation check box, which only the two-argument constructor stores.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;

import javax.swing.JCheckBox;

public class FluidityTab extends AbstractSectionTab
{
    private boolean useNewGui;
    private JCheckBox evaluationCheckBox;

    /**
     * The constructor
     */
    public FluidityTab()
    {
        super("Fluidity", false);

        this.createObjects();
    }

    public FluidityTab(boolean useNewGui)
    {
        super("Fluidity", false);

        // The flag is stored before createObjects runs, unlike the check box, which is set after
        // construction.
        this.useNewGui = useNewGui;

        this.createObjects();
    }

    public FluidityTab(boolean useNewGui, JCheckBox evaluationCheckBox)
    {
        this(useNewGui);

        this.evaluationCheckBox = evaluationCheckBox;
    }

    @Override
    public void createSectionSpecificObjects() {}

    @Override
    public void clearSectionSpecificObjects()
    {
        this.evaluationCheckBox.setSelected(false);
    }

    @Override
    public void initFromOriginalDocument(OriginalDocument doc) {}
}
