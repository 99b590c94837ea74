/*
 * Extends Document with accessors for seven typed sections: title, abstract, introduction,
 * conclusions, structure, fluidity and visuals.
 */
package fi.weldania.cs.scientificwriting.document;

public interface DocumentStructure extends Document {
	
	TitleSection getTitleSection();
	
	AbstractSection getAbstractSection();
	
	IntroductionSection getIntroductionSection();

	ConclusionsSection getConclusionsSection();
	
	StructureSection getStructureSection();
	
	FluiditySection getFluiditySection();
	
	VisualsSection getVisualsSection();
	
}
