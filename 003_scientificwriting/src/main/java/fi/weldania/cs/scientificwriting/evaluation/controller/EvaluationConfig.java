/*
 * Holds on/off switches for the evaluation modules, one boolean per module. The title and abstract
 * setters keep one rule between them: abstract evaluation on implies title evaluation on. Whenever
 * a change would break that rule, title is switched back on and a notice is printed to standard
 * output. The visuals switch is set by neither constructor.
 */
package fi.weldania.cs.scientificwriting.evaluation.controller;

/**
 * Represents the evaluation modules. These modules define which properties
 * of a document are evaluated and which ones are not. Each module is
 * associated with structural elements of the scientific documents, such as Title,
 * Abstract, Introduction, Structure of the Document, and so on.
 */
public class EvaluationConfig {
    
    private boolean evaluateTitle;
    private boolean evaluateAbstract;
    private boolean evaluateIntroduction;
    private boolean evaluateConclusions;
    private boolean evaluateStructure;
    private boolean evaluateFluidity;
    /**
     * Neither constructor touches this field, so it stays false until setEvaluateVisuals is
     * called.
     */
    private boolean evaluateVisuals;
    
    /** 
     *  Creates an Evaluation Configuration with all evaluation modules selected.
     */
    public EvaluationConfig(){
        super();
        // Visuals is left out here, so a default configuration enables every module except
        // visuals.
        this.setEvaluateTitle(true);
        this.setEvaluateAbstract(true);
        this.setEvaluateIntroduction(true);
        this.setEvaluateConclusions(true);
        this.setEvaluateStructure(true);
        this.setEvaluateFluidity(true);
    }
    
    /** 
     *  Creates an Evaluation Configuration with provided evaluation modules.
     */
    public EvaluationConfig(boolean evaluateAbstract, boolean evaluateConclusions,
            boolean evaluateFluidity, boolean evaluateIntroduction, boolean evaluateStructure,
            boolean evaluateTitle){
        // Parameters come in alphabetical order (abstract, conclusions, fluidity, introduction,
        // structure, title), not field order, so callers must pass them in that order.
        super();
        // Title is stored first while abstract is still false, so a false title is accepted here
        // and only raised by the next line. For example, (abstract=true, title=false) ends with
        // title true and the notice printed.
        this.setEvaluateTitle(evaluateTitle);
        this.setEvaluateAbstract(evaluateAbstract);
        this.setEvaluateIntroduction(evaluateIntroduction);
        this.setEvaluateConclusions(evaluateConclusions);
        this.setEvaluateStructure(evaluateStructure);
        this.setEvaluateFluidity(evaluateFluidity);
    }
    
    public boolean getEvaluateTitle() {
        return evaluateTitle;
    }
    
    public void setEvaluateTitle(boolean evaluateTitle) {
        this.evaluateTitle = evaluateTitle;
        // Once abstract is on, switching title off is refused: title is put back to true.
        if(this.evaluateAbstract && (!evaluateTitle)){
            this.evaluateTitle = true;
            System.out.println("abstract evaluation depends on title evaluation");
        }
    }
    public boolean getEvaluateAbstract() {
        return evaluateAbstract;
    }
    public void setEvaluateAbstract(boolean evaluateAbstract) {
        this.evaluateAbstract = evaluateAbstract;
        // Turning abstract on with title off turns title on through its setter. That call cannot
        // bounce back, because its argument is true.
        if(this.evaluateAbstract && (!evaluateTitle)){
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
    public boolean getEvaluateVisuals() {
        return evaluateVisuals;
    }
    public void setEvaluateVisuals(boolean evaluateVisuals) {
        this.evaluateVisuals = evaluateVisuals;
    }
}
