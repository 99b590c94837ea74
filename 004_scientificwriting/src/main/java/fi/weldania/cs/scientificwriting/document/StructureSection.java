package fi.weldania.cs.scientificwriting.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the whole document in one section, with its full text, its
 * document level sections and its table of contents.
 *
 */
public class StructureSection extends Section {

    //Fields:
    private List<String> tableOfContents;
    private String fullText;
    private List<Section> sections;

    /**
     * @return Returns the document level sections as a list.
     */
    public List<Section> getSections() {
        return sections;
    }

    /**
     * Sets the document level sections and, if they are not null, rebuilds the
     * table of contents from their headings.
     * @param sections Sets the document level sections as a list.
     */
    public void setSections(List<Section> sections) {
        // The table of contents is rebuilt in section order from the headings, null headings
        // included. Passing null keeps the old table of contents, which then no longer matches
        // getSections.
        this.sections = sections;
        if (sections != null) {
            this.tableOfContents = new ArrayList<>(sections.size());
            for (Section section : this.sections) {
                this.tableOfContents.add(section.getHeadingText());
            }
        }
    }

    /**
     * @return The full text of the document.
     */
    public String getFullText() {
        return fullText;
    }

    /**
     * @param fullText The full text of the document.
     */
    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    /**
     * @return The headings of the document's sections as a list.
     */
    public List<String> getTableOfContents() {
        return tableOfContents;
    }

    /**
     * @param tableOfContents The headings of the document's sections as a list.
     */
    public void setTableOfContents(List<String> tableOfContents) {
        // This can set headings that differ from getSections. The next non-null setSections call
        // overwrites them.
        this.tableOfContents = tableOfContents;
    }

    /**
     * @return The headings of the document's sections as a single text, each
     * heading followed by a "\n" -character (new line).
     */
    public String getTableOfContentsAsString() {
        StringBuilder tableOfContentsAsString = new StringBuilder();
        if (this.tableOfContents != null) {
            for (String heading : this.tableOfContents) {
                // A null heading is written as "null\n". An empty or null table of contents gives
                // "".
                tableOfContentsAsString.append(heading + "\n");
            }
        }
        return tableOfContentsAsString.toString();
    }

    /**
     * @return The deepest heading level among the sections plus one, or 0 if
     * there are no sections.
     */
    public int getDeepestLevelOfIndentation() {
        // Levels 0, 1 and 2 give 3, and a single level-1 section gives 2.
        int deepestLevel = -1;//so that no sections gives 0
        if (this.sections != null) {
            for (Section section : this.sections) {
                if ((section.getHeadingLevel()) > deepestLevel) {
                    deepestLevel = section.getHeadingLevel();
                }
            }
        }
        return deepestLevel + 1;
    }

    @Override
    public StructureSection clone() throws CloneNotSupportedException{
        StructureSection cloned = new StructureSection();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        cloned.setHeadingLevel(this.getHeadingLevel());
        cloned.setNumberOfSectionWords(this.getNumberOfSectionWords());
        cloned.setPercentageOfDocumentWords(this.getPercentageOfDocumentWords());
        cloned.setContainsContribution(this.getContainsContribution());
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        cloned.setFullText(this.getFullText());
        // Order matters: the table of contents is copied first and then rebuilt by setSections
        // when sections exist, so the copied list only survives in the clone when sections are
        // null.
        cloned.setTableOfContents(this.getTableOfContents());
        // The section list is new but holds the same Section objects, so edits to a section show
        // in both. When sections are null, the table of contents list itself is shared.
        cloned.setSections(this.getSections() != null ? new ArrayList<Section>(this.getSections()) : null);
        return cloned;
    }
}
