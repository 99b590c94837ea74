package fi.weldania.cs.scientificwriting.test.evaluation.structure;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;

import java.util.LinkedList;

/**
 * This class is the base class for structure evaluation tests.
 * 
 */
public abstract class BaseStructureEvaluationTest {

    /**
     * Creates a structure section with given parameters.
     * 
     */
    public StructureSection createStructureSectionFor(int headingLevel, String headingText, String sectionText,
            boolean coreOfContribution) {
        // Subsections are left unset here; callers attach them later with setSections.
        StructureSection section = new StructureSection();

        section.setHeadingLevel(headingLevel);
        section.setHeadingText(headingText);
        section.setText(sectionText);

        return section;
    }

    /**
     * Creates a section with given parameters.
     * 
     */
    public Section createSectionFor(int headingLevel, String headingText, String sectionText, boolean coreOfContribution) {
        Section section = new Section();

        section.setHeadingLevel(headingLevel);
        section.setHeadingText(headingText);
        section.setText(sectionText);
        // Every plain section built here starts as a leaf with its own list, which later code can
        // add children to.
        section.setSubsections(new LinkedList<Section>());

        return section;
    }

}
