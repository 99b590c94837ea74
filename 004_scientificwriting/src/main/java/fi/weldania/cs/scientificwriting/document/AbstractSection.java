package fi.weldania.cs.scientificwriting.document;

/**
 * Represents the Abstract in the original document.
 *
 */
public class AbstractSection extends Section implements Cloneable {

    /**
     * These five fields hold parts of the abstract kept apart from its text. All start as null,
     * and nothing in this class fills them from getText.
     */
    private String contributionText;
    private String backgroundText;
    private String mainObjectiveText;
    private String usedMethodologyText;
    private String impactText;

    @Override
    public Object clone() throws CloneNotSupportedException{
        // Builds a fresh AbstractSection instead of calling super.clone, so the subclass type is
        // kept without relying on Object.clone.
        AbstractSection cloned = new AbstractSection();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        // The subsection chain is cloned recursively, so edits to the clone's subsections do not
        // reach this section.
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        // getText never returns null (it turns a null text into ""), so this branch always runs
        // and an unset text is cloned as "".
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        // The five sentence strings are copied by reference. Strings are immutable, so sharing
        // them lets neither copy change the other's values.
        cloned.setContributionText(this.getContributionText());
        cloned.setBackgroundText(this.getBackgroundText());
        cloned.setMainObjectiveText(this.getMainObjectiveText());
        cloned.setUsedMethodologyText(this.getUsedMethodologyText());
        cloned.setImpactText(this.getImpactText());
        return cloned;
    }

    /**
     * The one sentence in the abstract that contains the main contribution,
     * e.g. to say what variation of the algorithm they propose.
     * @return The one sentence in the abstract that contains the main contribution.
     */
    public String getContributionText() {
        return contributionText;
    }

    /**
     * The one sentence in the abstract that contains the main contribution,
     * e.g. to say what variation of the algorithm they propose.
     * @param contributionText The one sentence in the abstract that contains the
     * main contribution.
     */
    public void setContributionText(String contributionText) {
        this.contributionText = contributionText;
    }

    /**
     * @return The one sentence in the abstract that contains the background.
     */
    public String getBackgroundText() {
        return backgroundText;
    }

    /**
     * @param backgroundText The one sentence in the abstract that contains the background.
     */
    public void setBackgroundText(String backgroundText) {
        this.backgroundText = backgroundText;
    }

    /**
     * @return The sentence in the abstract that points out the main
     * objective.
     */
    public String getMainObjectiveText() {
        return mainObjectiveText;
    }

    /**
     * @param mainObjectiveText The sentence in the abstract that points out the
     * main objective.
     */
    public void setMainObjectiveText(String mainObjectiveText) {
        this.mainObjectiveText = mainObjectiveText;
    }

    /**
     * @return The sentences in the abstract that tell how the work is carried
     * out to fulfill its objective (the methodology part).
     */
    public String getUsedMethodologyText() {
        return usedMethodologyText;
    }

    /**
     * @param usedMethodologyText The sentences in the abstract that tell how the
     * work is carried out to fulfill its objective (the methodology part).
     */
    public void setUsedMethodologyText(String usedMethodologyText) {
        this.usedMethodologyText = usedMethodologyText;
    }

    /**
     * @return The sentences in the abstract that tell the value/impact of this
     * work.
     */
    public String getImpactText() {
        return impactText;
    }

    /**
     * @param impactText The sentences in the abstract that tell the value/impact
     * of this work.
     */
    public void setImpactText(String impactText) {
        this.impactText = impactText;
    }
}
