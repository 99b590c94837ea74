package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup;

/**
 * Enumeration of the different markable things in text.
 * 
 * 
 */
public enum MarkupType {
	/**
	 * SENTENCE_* types span a whole sentence; *_INDICATING_WORD types mark single words within it.
	 */
	STRONGTOPIC, WEAKTOPIC, STRESS, SENTENCE_INVTOPIC, SENTENCE_FLUID, SENTENCE_OUTOFSYNC,
	SENTENCE_DISCONNECTED, MAINCLAUSE, SENTENCE_OUTOFSYNC_INDICATING_WORD,
	SENTENCE_INVTOPIC_INDICATING_WORD, SENTENCE_FLUID_INDICATING_WORD, PLACEBOTRANS
}
