package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.evaluatedTabs.EvaluatedTabs;

/**
 * Extended version of TogglePane specific for this application.
 */
@SuppressWarnings("serial")
public class EvaluatedTogglePane extends TogglePane {
    //Current tab panel object.
    private EvaluatedTabs evaluatedTabs;

    /**
     * Creates a new instance of EvaluatedTogglePane
     */
    public EvaluatedTogglePane(int tabWidth, int tabHeight) {
        super(tabWidth, tabHeight);
    }

    /**
     * Returns null until setEvaluatedTabs has been called; the constructor leaves the field unset.
     */
    public EvaluatedTabs getEvaluatedTabs() {
        return evaluatedTabs;
    }

    public void setEvaluatedTabs(EvaluatedTabs evaluatedTabs) {
        this.evaluatedTabs = evaluatedTabs;
    }
}
