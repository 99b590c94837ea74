/*
 * An ordered list of numbered tagged words forming one clause, with a flag fixed at construction
 * saying whether it is a main clause.
 */
package fi.weldania.cs.scientificwriting.nlp.beans;

import java.util.ArrayList;

import java.io.Serializable;

public class Clause extends ArrayList<NumberedTaggedWord> implements Serializable {
	private boolean isMainClause;
	
	public Clause(boolean isMainClause) {
		this.isMainClause = isMainClause;
	}
	
	public boolean isMainClause() {
		return isMainClause;
	}
}
