package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.filters;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;

import java.util.List;

/**
 * Filter which can be applied to the list of sentences in the document prior to analyzing (and possibly caching) the sentences.
 * A filter is stateless and stores no information of the text: it receives a list of sentences and modifies them in place.
 */
public abstract class PreprocessFilter {
	/**
	 * Implementations change the given sentences in place and return nothing.
	 */
	public abstract void visit(List<CachedSentence> sentences);
}
