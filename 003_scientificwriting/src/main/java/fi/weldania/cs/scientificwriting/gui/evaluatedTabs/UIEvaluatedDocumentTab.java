package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the evaluated sections as one HTML page built from per-section text buffers. Call
 * createObjects before any other method, because the buffers and the viewer are null until then.
 */
public class UIEvaluatedDocumentTab implements UIEvaluatedDocument {

    private JPanel tab; 		//main tab window
    protected GridBagConstraints c; 	//GUI LAYOUTING Variable
    protected JScrollPane viewerScrollPane; //To add html pane into main tab window

    private JEditorPane htmlViewer; //html display area

    private StringBuilder titleArea;
    private StringBuilder abstractArea;
    private StringBuilder introductionArea;
    private StringBuilder conclusionsArea;
    private StringBuilder structureArea;
    private StringBuilder fluidityArea;
    private StringBuilder visualsArea;

	public void createObjects() {

        setTab(new JPanel(new GridBagLayout()));

        getTab().setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5)); // optional

        // initialize text areas
        titleArea = new StringBuilder();
        abstractArea = new StringBuilder();
        introductionArea = new StringBuilder();
        conclusionsArea = new StringBuilder();
        structureArea = new StringBuilder();
        fluidityArea = new StringBuilder();
        visualsArea = new StringBuilder();

        //create html viewer
        setHtmlViewer(new JEditorPane("text/html", getHtmlText()));

        //create html scrollpane
        viewerScrollPane = new JScrollPane(getHtmlViewer());

        int x = 0;
        int y = 0;

        //layout

        c = new GridBagConstraints();
        c.gridx=x;
        c.gridy=y++;
        // Weights of 1.0 with BOTH fill let the scroll pane take all extra space in the tab when
        // the window is resized.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth=1;
        c.gridheight=1;
        c.fill = GridBagConstraints.BOTH;

        getTab().add(viewerScrollPane, c);

        c.gridx=x;
        c.gridy=y++;

	}

	/**
	 * Returns the full text for the html viewer
	 *
	 * @return the html document built from the non-empty areas
	 */
    public String getHtmlText(){
        // Writes sections in a fixed order: title, abstract, introduction, conclusions, fluidity.
        // The structure and visuals buffers are never written into the page.
        StringBuffer buf = new StringBuffer();

        buf.append("<html><head><title>"
                + "Evaluated document"
                + "</title></head><body><div>\n");

        // A heading appears only for a non-empty buffer. Buffer text is inserted unescaped, so any
        // markup in it renders as HTML. Only abstract and fluidity are wrapped in a paragraph.
        if(getTitleArea().length()>0){
            buf.append("<h2>Title</h2>\n");
            buf.append(getTitleArea().toString()+"\n");
        }

        if(getAbstractArea().length() > 0){
            buf.append("<h2>Abstract</h2>\n");
            buf.append("<p>"+getAbstractArea().toString()+"</p>\n");
        }

        if(getIntroductionArea().length() > 0){
            buf.append("<h2>Introduction</h2>\n");
            buf.append(getIntroductionArea().toString()+"\n");
        }

        if(getConclusionsArea().length() > 0){
            buf.append("<h2>Conclusions</h2>\n");
            buf.append(getConclusionsArea().toString()+"\n");
        }

        if(getFluidityArea().length() > 0){
            buf.append("<h2>Fluidity (for introduction)</h2>\n");
            buf.append("<p>"+getFluidityArea().toString()+"</p>\n");
        }

        buf.append("\n</div></body></html>");

        return buf.toString();
    }

    /**
     * Set text to be shown in html viewer
     *
     */
    @Override
    public void updateHtmlViewerText(){

        getHtmlViewer().setText(getHtmlText());
        // setText leaves the view scrolled to the old caret place, so the caret is moved back to
        // the start.
        getHtmlViewer().setCaretPosition(0); //get back to top of the results

    }

    /**
     * @param tab the tab to set
     */
    public void setTab(JPanel tab) {
        this.tab = tab;
    }

    /**
     * @return the tab
     */
    public JPanel getTab() {
        return tab;
    }

    /**
     * @param htmlViewer the htmlViewer to set
     */
    public void setHtmlViewer(JEditorPane htmlViewer) {
        this.htmlViewer = htmlViewer;
    }

    /**
     * @return the htmlViewer
     */
    public JEditorPane getHtmlViewer() {
        return htmlViewer;
    }

    @Override
    public void clearText(){
        // Replaces each buffer instead of emptying it, so builders handed out earlier by the
        // getters no longer feed the page.
        titleArea= new StringBuilder();
        abstractArea= new StringBuilder();
        introductionArea= new StringBuilder();
        conclusionsArea= new StringBuilder();
        structureArea= new StringBuilder();
        fluidityArea= new StringBuilder();

        // Blanks the viewer directly, so it stays empty until updateHtmlViewerText rebuilds it
        // from the new buffers.
        htmlViewer.setText("");

    }

    /**
     * @return the structureArea
     */
    public StringBuilder getStructureArea() {
        // Returns the live buffer, so appending to it changes the next getHtmlText result without
        // calling a setter.
        return structureArea;
    }

    /**
     * @return the abstractArea
     */
    public StringBuilder getAbstractArea() {
        return abstractArea;
    }

    /**
     * @return the conclusionsArea
     */
    public StringBuilder getConclusionsArea() {
        return conclusionsArea;
    }

    /**
     * @return the fluidityArea
     */
    public StringBuilder getFluidityArea() {
        return fluidityArea;
    }

    /**
     * @return the introductionArea
     */
    public StringBuilder getIntroductionArea() {
        return introductionArea;
    }

    /**
     * @return the titleArea
     */
    public StringBuilder getTitleArea() {
        return titleArea;
    }

    /**
     * @param text the abstract text to set
     */
    public void setAbstractArea(String text) {
        // Swaps in a new buffer, so references taken earlier from the getter stop affecting the
        // view. A null text is appended as the four characters "null".
        this.abstractArea = new StringBuilder();
        this.abstractArea.append(text);

    }

    /**
     * @param text the conclusions text to set
     */
    public void setConclusionsArea(String text) {

        this.conclusionsArea = new StringBuilder();
        this.conclusionsArea.append(text);
    }


    /**
     * @param text the fluidity text to set
     */
    public void setFluidityArea(String text) {
        this.fluidityArea = new StringBuilder();
        this.fluidityArea.append(text);
    }

    /**
     * @param text the introduction text to set
     */
    public void setIntroductionArea(String text) {
        this.introductionArea = new StringBuilder();
        this.introductionArea.append(text);
    }

    /**
     * @param text the structure text to set
     */
    public void setStructureArea(String text) {
        this.structureArea = new StringBuilder();
        this.structureArea.append(text);
    }

    /**
     * @param text the title text to set
     */
    public void setTitleArea(String text) {
        this.titleArea = new StringBuilder();
        this.titleArea.append(text);
    }

    public StringBuilder getVisualsArea() {
        return visualsArea;
    }

    public void setVisualsArea(String text)
    {
        this.visualsArea = new StringBuilder();
        this.visualsArea.append(text);
    }

}
