package fi.weldania.cs.scientificwriting.nlp.beans;

import edu.stanford.nlp.ling.Sentence;

import java.io.Serializable;

public class Clause extends Sentence<NumberedTaggedWord> implements Serializable {
	private boolean isMainClause;
	
	public Clause(boolean isMainClause) {
		this.isMainClause = isMainClause;
	}
	
	public boolean isMainClause() {
		return isMainClause;
	}
}
