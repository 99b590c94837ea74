/*
 * Holds the evaluated text of each paper section in StringBuilders and renders them as one HTML
 * page in a scrollable JEditorPane on a JPanel. createObjects must run first, because it allocates
 * the builders and the viewer that every other method uses. Callers fill sections through the
 * setters, or by appending to the builders the getters return, and then call updateHtmlViewerText
 * to rebuild the page from the current builders.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UIEvaluatedDocumentTab  implements UIEvaluatedDocument
{

	private JPanel tab;
	/**
	 * Shared layout constraints; after createObjects, gridx is 0 and gridy is 1, the row below the
	 * viewer.
	 */
	protected GridBagConstraints c;
	//Output sections
	protected JScrollPane viewerScrollPane;
	private JEditorPane htmlViewer;

	//For storing the evaluated document texts
	private StringBuilder titleArea;
	private StringBuilder abstractArea;
	private StringBuilder introductionArea;
	private StringBuilder conclusionsArea;
	private StringBuilder structureArea;
	private StringBuilder fluidityArea;

	public UIEvaluatedDocumentTab()
	{

	}

	public void createObjects()
	{

		setTab(new JPanel(new GridBagLayout()));
		getTab().setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		//Output sections
		titleArea = new StringBuilder();
		abstractArea = new StringBuilder();
		introductionArea = new StringBuilder();
		conclusionsArea = new StringBuilder();
		structureArea = new StringBuilder();
		fluidityArea = new StringBuilder();

		// The builders exist but are empty at this point, so the viewer starts with only the bare
		// html, head and empty div skeleton.
		setHtmlViewer(new JEditorPane("text/html", getHtmlText()));

		viewerScrollPane = new JScrollPane(getHtmlViewer());

		//Placing the swing components
		int x = 0;
		int y = 0;

		//Initial grid constraints
		c = new GridBagConstraints();

		c.gridx = x;
		c.gridy = y++;
		// Weights of 1.0 in both directions with fill BOTH let the scroll pane take all spare
		// space of the panel as it is resized.
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		getTab().add(viewerScrollPane,c);

		c.gridx = x;
		c.gridy = y++;

	}

	/**
	 * Sections are emitted in the order title, abstract, introduction, conclusions, fluidity, each
	 * only when its builder is non-empty. Abstract and fluidity are wrapped in p tags, and the
	 * others are appended as-is, so any markup they hold is rendered. For example, a title of "X"
	 * with everything else empty puts "<h2>Title</h2>\nX\n" inside the div.
	 */
	public String getHtmlText()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("<html><head><title>Evaluated document</title></head><body><div>\n");

		//Title
		if(this.getTitleArea().length() > 0)
		{
			buf.append("<h2>Title</h2>\n");
			buf.append(this.getTitleArea().toString() + "\n");
		}

		//Abstract
		if(this.getAbstractArea().length() > 0)
		{
			buf.append("<h2>Abstract</h2>\n");
			buf.append("<p>"+this.getAbstractArea().toString() + "</p>\n");
		}

		//Introduction
		if(this.getIntroductionArea().length() > 0)
		{
			buf.append("<h2>Introduction</h2>\n");
			buf.append(this.getIntroductionArea().toString() + "\n");
		}

		//Conclusions
		if(this.getConclusionsArea().length() > 0)
		{
			buf.append("<h2>Conclusions</h2>\n");
			buf.append(this.getConclusionsArea().toString() + "\n");
		}

		//Fluidity
		if(this.getFluidityArea().length() > 0)
		{
			buf.append("<h2>Fluidity (for introduction)</h2>\n");
			buf.append("<p>"+this.getFluidityArea().toString() + "</p>\n");
		}

		buf.append("\n</div></body></html>");
		return buf.toString();
	}

	@Override
	public void updateHtmlViewerText()
	{
		getHtmlViewer().setText(getHtmlText());
		// Moving the caret to 0 scrolls the viewer back to the top of the page just set.
		getHtmlViewer().setCaretPosition(0);
	}

	public void setTab(JPanel tab)
	{
		this.tab = tab;
	}

	public JPanel getTab()
	{
		return tab;
	}

	public void setHtmlViewer(JEditorPane htmlViewer)
	{
		this.htmlViewer = htmlViewer;
	}

	public JEditorPane getHtmlViewer()
	{
		return htmlViewer;
	}

	@Override
	public void clearText()
	{
		//For storing the evaluated document texts
		titleArea = new StringBuilder();
		abstractArea = new StringBuilder();
		introductionArea = new StringBuilder();
		conclusionsArea = new StringBuilder();
		structureArea = new StringBuilder();
		fluidityArea = new StringBuilder();

		htmlViewer.setText("");
	}

	/*
	 * Getters for accessing the document being evaluated
	 */
	@Override
	public StringBuilder getStructureArea()
	{
		// Returns the live builder, so appending to it changes the next getHtmlText output without
		// a setter call.
		return structureArea;
	}
	@Override
	public StringBuilder getAbstractArea()
	{
		return abstractArea;
	}
	@Override
	public StringBuilder getConclusionsArea()
	{
		return conclusionsArea;
	}
	@Override
	public StringBuilder getFluidityArea()
	{
		return fluidityArea;
	}
	@Override
	public StringBuilder getIntroductionArea()
	{
		return introductionArea;
	}
	@Override
	public StringBuilder getTitleArea()
	{
		return titleArea;
	}
	/*
	 * Setters that set the text to the evaluated document
	 * @param text The text to be set
	 */
	@Override
	public void setAbstractArea(String text) {
		// Each setter swaps in a new builder rather than clearing the old one, so a builder
		// fetched earlier keeps its old text and is no longer the one rendered. The viewer is not
		// refreshed here.
		abstractArea = new StringBuilder();
		abstractArea.append(text);
	}

	@Override
	public void setConclusionsArea(String text) {
		conclusionsArea = new StringBuilder();
		conclusionsArea.append(text);
	}

	@Override
	public void setFluidityArea(String text) {
		fluidityArea = new StringBuilder();
		fluidityArea.append(text);
	}

	@Override
	public void setIntroductionArea(String text) {
		introductionArea = new StringBuilder();
		introductionArea.append(text);
	}
	@Override
	public void setStructureArea(String text) {
		structureArea = new StringBuilder();
		structureArea.append(text);
	}
	@Override
	public void setTitleArea(String text) {
		titleArea = new StringBuilder();
		titleArea.append(text);
	}
}
