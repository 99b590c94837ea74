package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans;

/** Represents known properties of a sentence that relate to its fluidity. */
public enum SentenceFluidityType {
	
	FLUID,
	INVERTEDTOPIC,
	OUTOFSYNC,
	DISCONNECTED,
	PLACEBO_TRANS,
	/**
	 * Type of the shared SentenceCategory.NOT_APPLICABLE_CATEGORY placeholder.
	 */
	NOT_APPLICABLE;

}
