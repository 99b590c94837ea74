/*
 * Holds the per-section flags that Controller.evaluateSelected and getSelectedResultsAsString
 * read. The setters keep one rule: abstract evaluation on means title evaluation on, because the
 * abstract step uses the title evaluator. Turning title off while abstract is on is overridden,
 * and a message is printed to standard output.
 */
package fi.weldania.cs.scientificwriting.evaluation.controller;

/**
 * This class holds information about which sections will be evaluated
 */
public class EvaluationConfig {
	
	private boolean evaluateTitle;
	private boolean evaluateAbstract;
	private boolean evaluateIntroduction;
	private boolean evaluateConclusions;
	private boolean evaluateStructure;
	private boolean evaluateFluidity;
	
	/**
	 * Default constructor
	 * this constructor selects every section for evaluation
	 */
	public EvaluationConfig() {
		// The default constructor sets every flag it holds to true.
		setEvaluateTitle(true);	
		setEvaluateAbstract(true);
		setEvaluateIntroduction(true);
		setEvaluateConclusions(true);
		setEvaluateStructure(true);
		setEvaluateFluidity(true);
	}
	
	/**
	 * Main constructor
	 * @param evaluateAbstract
	 * @param evaluateConclusions
	 * @param evaluateFluidity
	 * @param evaluateIntroduction
	 * @param evaluateStructure
	 * @param evaluateTitle
	 */
	public EvaluationConfig(
			boolean evaluateAbstract, 
			boolean evaluateConclusions,
			boolean evaluateFluidity, 
			boolean evaluateIntroduction,
			boolean evaluateStructure,			
			boolean evaluateTitle) {
		
		// The arguments come in the order abstract, conclusions, fluidity, introduction,
		// structure, title. Title is set while abstract is still false, so false is accepted at
		// first. setEvaluateAbstract(true) then forces it back on. For example, passing abstract
		// true and title false ends with title true.
		setEvaluateTitle(evaluateTitle);	
		setEvaluateAbstract(evaluateAbstract);
		setEvaluateIntroduction(evaluateIntroduction);
		setEvaluateConclusions(evaluateConclusions);
		setEvaluateStructure(evaluateStructure);
		setEvaluateFluidity(evaluateFluidity);
	}


	
	/**
	 * GETTERS & SETTERS
	 */
	public boolean getEvaluateTitle() {
		return evaluateTitle;
	}

	public void setEvaluateTitle(boolean evaluateTitle) {
		this.evaluateTitle = evaluateTitle;
		// Example: with abstract on, setEvaluateTitle(false) leaves title true and prints the
		// dependency message.
		if (evaluateAbstract && !evaluateTitle) {
			this.evaluateTitle = true;
			System.out.println("abstract evaluation depends on title evaluation");
		}
	}
	
	public boolean getEvaluateAbstract() {
		return evaluateAbstract;
	}

	public void setEvaluateAbstract(boolean evaluateAbstract) {
		this.evaluateAbstract = evaluateAbstract;
		// Turning abstract on while title is off turns title on as well, so the message is printed
		// twice: once here and once inside setEvaluateTitle.
		if (this.evaluateAbstract && !evaluateTitle) {
			this.setEvaluateTitle(true);
			System.out.println("abstract evaluation depends on title evaluation");
		}
	}

	public boolean getEvaluateIntroduction() {
		return evaluateIntroduction;
	}

	public void setEvaluateIntroduction(boolean evaluateIntroduction) {
		this.evaluateIntroduction = evaluateIntroduction;
	}

	public boolean getEvaluateConclusions() {
		return evaluateConclusions;
	}

	public void setEvaluateConclusions(boolean evaluateConclusions) {
		this.evaluateConclusions = evaluateConclusions;
	}

	public boolean getEvaluateStructure() {
		return evaluateStructure;
	}

	public void setEvaluateStructure(boolean evaluateStructure) {
		this.evaluateStructure = evaluateStructure;
	}	
	
	public boolean getEvaluateFluidity() {
		return evaluateFluidity;
	}

	public void setEvaluateFluidity(boolean evaluateFluidity) {
		this.evaluateFluidity = evaluateFluidity;
	}	
}
