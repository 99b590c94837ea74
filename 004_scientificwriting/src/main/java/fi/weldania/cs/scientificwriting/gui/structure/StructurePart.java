package fi.weldania.cs.scientificwriting.gui.structure;

/**
 * An enumeration that defines what sections of the paper can be set by the
 * user: a main title of the paper, its abstract, one introduction or one
 * conclusions section.
 */
public enum StructurePart {

	/**
	 * Each constant names one part of the paper that the user can set.
	 */
	MAIN_TITLE,
	ABSTRACT,
	INTRODUCTION,
	CONCLUSIONS
}
