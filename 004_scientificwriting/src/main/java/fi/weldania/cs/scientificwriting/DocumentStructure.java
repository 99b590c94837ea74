package fi.weldania.cs.scientificwriting;

import fi.weldania.cs.scientificwriting.document.AbstractSection;
import fi.weldania.cs.scientificwriting.document.ConclusionsSection;
import fi.weldania.cs.scientificwriting.document.FluiditySection;
import fi.weldania.cs.scientificwriting.document.IntroductionSection;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.document.TitleSection;

/**
 * Interface for representing the hierarchical document structure of the
 * original document.
 *
 */
public interface DocumentStructure extends Document {

    /**
     *
     * @return Returns a TitleSection object representing the title part of this document.
     */
    TitleSection getTitleSection();

    /**
     *
     * @return Returns a AbstractSection object representing the abstract part of this document.
     */
    AbstractSection getAbstractSection();

    /**
     *
     * @return Returns a IntroductionSection object representing the introduction part of this document.
     */
    IntroductionSection getIntroductionSection();

    /**
     *
     * @return Returns a ConclusionsSection object representing the conclusions part of this document.
     */
    ConclusionsSection getConclusionsSection();

    /**
     *
     * @return Returns a StructureSection object, which is for representing the structure
     * of the whole document.
     */
    StructureSection getStructureSection();

    /**
     *
     * @return Returns a FluiditySection object representing all the document's contents,
     * much like the structure-section but this one is split into paragraphs.
     */
    FluiditySection getFluiditySection();
}
