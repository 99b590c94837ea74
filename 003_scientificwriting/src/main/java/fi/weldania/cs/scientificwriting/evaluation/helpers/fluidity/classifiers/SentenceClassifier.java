/*
 * Common type for the fluidity classifiers; the subclasses shown return a category when the
 * sentence fits and null when it does not.
 */
package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.classifiers;

import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.CachedSentence;
import fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.beans.SentenceCategory;

public abstract class SentenceClassifier {
	public abstract SentenceCategory checkSentence(CachedSentence sentence);
}
