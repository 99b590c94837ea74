/*
 * Computes the standard deviation of an array with Commons Math and truncates it to an int, so
 * {1,2,3,4}, whose sample deviation is about 1.29, yields 1.
 */
package fi.weldania.cs.scientificwriting.nlp.wrappers;

import org.apache.commons.math.stat.descriptive.moment.StandardDeviation;

public class Calculator {
	public int calculateStandardDeviation(double[] values) {
		StandardDeviation deviationCalculator = new StandardDeviation();
		return (int) deviationCalculator.evaluate(values);
	}
}
