/*
 * Builds one Swing tab that shows an evaluated section's results as HTML, followed by the
 * section's evaluated text, with a Copy button and "[more]" links that expand extra detail in
 * place. The constructor only sets the heading label, and createObjects must run before any other
 * method because it creates the text builders, the viewer and the panel. writeResultsToGui and the
 * subclass's writeEvaluatedDocumentToGui append HTML to two builders, and nothing appears until
 * updateHtmlViewerText asks the subclass's getHtmlText to join them and reloads the viewer.
 * appendResults records extra-info texts in hidableTexts under the same ids it writes into link
 * hrefs, and linkClickPerfomed looks those ids up to insert or remove the text. copyToClipboard
 * builds a separate HTML text from the stored results, with all extra info written out inline.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.result.Result;
import fi.weldania.cs.scientificwriting.evaluation.result.Results;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluatorResults;
import fi.weldania.cs.scientificwriting.gui.GuiColors;
import fi.weldania.cs.scientificwriting.gui.HtmlSelection;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.interfaces.CommonCopyPasteHandler;
import fi.weldania.cs.scientificwriting.gui.listeners.ActivatedHyperlinkListener;
import fi.weldania.cs.scientificwriting.gui.listeners.CommonCopyPasteListener;
import fi.weldania.cs.scientificwriting.output.HtmlOutputTagger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Contains a panel that can be added to a tabbed pane as a tab. There are seven
 * tabs: one for each different section type (title, abstract, introduction, ...).
 * The tab has a JEditorPane for showing the document text of the corresponding
 * section and the evaluation results.
 */
public abstract class EvaluatedTab implements CommonCopyPasteHandler, ClipboardOwner {
	/**
	 * Most recent results given to writeResultsToGui; buildCopyContents rebuilds the clipboard
	 * text from this object rather than from the viewer, so copying needs it to be set.
	 */
	protected Results results;
	protected JPanel tab;						// This panel is added to a tabbed pane
	protected JLabel sectionTitleLabel;			// This label at the top of the tab's panel shows the section type
	protected JScrollPane outputPane;
	/**
	 * Results markup is appended here, and the evaluated section text goes in the next builder;
	 * subclasses join the two in getHtmlText.
	 */
	protected StringBuilder outputResultsText;				// HTML formatted text
	protected StringBuilder outputEvaluatedDocumentText;	// HTML formatted text
	protected JEditorPane htmlViewer;
	protected JButton copyButton;
	/**
	 * Maps link ids such as "result_0" to the extra-info text and whether it is expanded;
	 * appendResults fills it, linkClickPerfomed reads it and clearText replaces it.
	 */
	private HashMap<String, HidableText> hidableTexts = new HashMap<String, HidableText>();
	
	public EvaluatedTab(String sectionTitle) {
		// The "<html>" prefix makes JLabel render the section name as an h3 heading.
		sectionTitleLabel = new JLabel("<html><h3>" + sectionTitle + "</h3>");		
	}
	
	/**
	 * Create objects for this tab. Should be called before using the tab.
	 */
	public void createObjects() {
		// Tab panel
		tab = new GradientPanel();
		tab.setLayout(new BorderLayout());
		((GradientPanel) tab).setColors(GuiColors.TAB_BORDER_COLOR_START, GuiColors.TAB_BORDER_COLOR_END);
		tab.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		
		// The builders must exist before the viewer is created on the next step, because
		// getHtmlText reads both of them.
		outputResultsText = new StringBuilder();
		outputEvaluatedDocumentText = new StringBuilder();
		
		// Create the HTML pane for showing the document text
		htmlViewer = new JEditorPane("text/html", getHtmlText());
		// HTMLEditorKit fires hyperlink events only while the pane is not editable, so the
		// "[more]" links depend on this.
		htmlViewer.setEditable(false);
		htmlViewer.setBackground(GuiColors.EVALUATED_TAB_HTML_VIEWER);
        HTMLEditorKit kit = ((HTMLEditorKit) htmlViewer.getEditorKit());
        StyleSheet styleSheet = kit.getStyleSheet();
        // The CSS rules from HtmlOutputTagger are added to the kit's style sheet so that markup in
        // the evaluated text is styled in the viewer.
        styleSheet.addRule(HtmlOutputTagger.getCSS());
        // Link events go to a listener built with this tab; linkClickPerfomed below is where a
        // click is handled.
        HyperlinkListener hyperlinkListener = new ActivatedHyperlinkListener(this);
        htmlViewer.addHyperlinkListener(hyperlinkListener);
		// Horizontal scrolling is turned off, so the HTML wraps to the pane's width.
		outputPane = new JScrollPane(htmlViewer,
									 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
									 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		copyButton = new JButton("Copy");
		// The button's listener is given this tab as CommonCopyPasteHandler; copyToClipboard is
		// this tab's copy action.
		CommonCopyPasteListener copyPasteListener = new CommonCopyPasteListener(this);
		copyButton.addActionListener(copyPasteListener);
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		JPanel buttonPanel = new JPanel(flowLayout);
		buttonPanel.add(copyButton);
		// Transparent, so the white content panel behind the button shows through.
		buttonPanel.setOpaque(false);
		
		// The main panel (white, etched border)
		JPanel contentPanel = new GradientPanel(Color.WHITE, Color.WHITE);
		contentPanel.setLayout(new BorderLayout());
		// A lowered etched frame with 4 to 5 pixels of inner padding around the button row and the
		// viewer.
		contentPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(4, 5, 5, 5)));
		contentPanel.add(buttonPanel, BorderLayout.NORTH);
		contentPanel.add(outputPane, BorderLayout.CENTER);
		
		// Add components to this tab:
		// 	sectionTitleLabel
		//  contentPanel
		tab.add(sectionTitleLabel, BorderLayout.NORTH);
		tab.add(contentPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Add an evaluated section.
	 */
	public abstract void writeEvaluatedDocumentToGui(String text);
	
	/**
	 * Add evaluation results.
	 */
	public void writeResultsToGui(Results results) {
		// Appends and never replaces, so two calls stack two result blocks; the viewer only
		// changes after updateHtmlViewerText. The checks are separate ifs, so a type that matched
		// none appends nothing and is only stored.
		this.results = results;
		if (results instanceof TitleEvaluatorResults) {
			outputResultsText.append("<h2><span>Results for title evaluation:</span></h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof AbstractEvaluatorResults) {
			outputResultsText.append("<h2>Results for abstract evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof IntroductionEvaluatorResults) {
			outputResultsText.append("<h2>Results for introduction evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof ConclusionsEvaluatorResults) {
			outputResultsText.append("<h2>Results for conclusions evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof StructureEvaluatorResults) {
			outputResultsText.append("<h2>Results for structure evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof FluidityEvaluatorResults) {
			outputResultsText.append("<h2>Results for fluidity evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
		if (results instanceof VisualsEvaluatorResults) {
			outputResultsText.append("<h2>Results for visuals evaluation:</h2>");
			outputResultsText.append(getResultAsString(results));
		}
	}
	
	/**
	 * Returns an HTML document for showing evaluation results.
	 */
	public abstract String getHtmlText();
	
	public HashMap<String, HidableText> getHidableTexts() {
		return hidableTexts;
	}

	public JEditorPane getEditorPane() {
		return htmlViewer;
	}
	
	/**
	 * Update the text in the HTML pane.
	 */
	public void updateHtmlViewerText() {
		htmlViewer.setText(getHtmlText());
		htmlViewer.setCaretPosition(0);
	}
	
	/**
	 * Gives a new buffer to appendResults and returns its HTML; appendResults also records entries
	 * in hidableTexts as a side effect.
	 */
	public String getResultAsString(Results results) {
		StringBuffer output = new StringBuffer();
		output = appendResults(results, output);
		return output.toString();
	}

	/**
	 * Each Result becomes one paragraph: a green "(+)" for POSITIVE, a red "(-)" for NEGATIVE, a
	 * plain "(*)" for anything else, then its text. Null results or a null list leave output
	 * unchanged, and getExtraInfo must not be null.
	 */
	public StringBuffer appendResults(Results results, StringBuffer output) {
		if (results == null) {
			return output;
		}
		List<Result> resultTexts = results.getAll();
		if (resultTexts != null) {
			int addedResults = 0;
			for (Result result : resultTexts) {
				output.append("<p>");
				if (result.getCategory() == Result.Category.POSITIVE) {
					output.append("<font style=\"font-family:Courier New;\" color=\"green\"><b>(+)</b></font> ");
				}
				else if (result.getCategory() == Result.Category.NEGATIVE) {
					output.append("<font style=\"font-family:Courier New;\" color=\"red\"><b>(-)</b></font> ");
				}
				else {
					output.append("<font style=\"font-family:Courier New;\"><b>(*)</b></font> ");
				}
				output.append(result.getText());
				
				if (result.getExtraInfo().length() > 0) {
					// addedResults counts only results that have extra info. With three results
					// where only the 2nd and 3rd have extra info, the ids are "result_0" and
					// "result_1".
					String id = "result_" + addedResults;
					HashMap<String, HidableText> hidableTexts = getHidableTexts();
					hidableTexts.put(id, new HidableText(result.getExtraInfo()));
					// The href is the bare id rather than a URL; linkClickPerfomed reads it back
					// from the event's description.
					output.append(" <a href=\"" + id + "\">[more]</a>");
					addedResults++;
				}
				output.append("</p>");
			}
			return output;
		}
		else {
			// No results
			return output;
		}
	}
	
	/**
	 * Contents to copy to clipboard.
	 */
	private String buildCopyContents() {
		// Unlike the viewer, this uses else-if so that at most one heading is written, puts extra
		// info inline after two line breaks instead of behind links, and takes the section text
		// from results.getModifiedText().
		StringBuffer output = new StringBuffer();
		if (results instanceof TitleEvaluatorResults) {
			output.append("<h2><span>Results for title evaluation:</span></h2>");
		}
		else if (results instanceof AbstractEvaluatorResults) {
			output.append("<h2>Results for abstract evaluation:</h2>");
		}
		else if (results instanceof IntroductionEvaluatorResults) {
			output.append("<h2>Results for introduction evaluation:</h2>");
		}
		else if (results instanceof ConclusionsEvaluatorResults) {
			output.append("<h2>Results for conclusions evaluation:</h2>");
		}
		else if (results instanceof StructureEvaluatorResults) {
			output.append("<h2>Results for structure evaluation:</h2>");
		}
		else if (results instanceof FluidityEvaluatorResults) {
			output.append("<h2>Results for fluidity evaluation:</h2>");
		}
		else if (results instanceof VisualsEvaluatorResults) {
			output.append("<h2>Results for visuals evaluation:</h2>");
		}
		
		// Calls getAll on the field directly, so writeResultsToGui must have stored results before
		// copying.
		List<Result> resultTexts = results.getAll();
		if (resultTexts != null) {
			for (Result result : resultTexts) {
				output.append("<p>");
				if (result.getCategory() == Result.Category.POSITIVE) {
					output.append("<font style=\"font-family:Courier New;\" color=\"green\"><b>(+)</b></font> ");
				}
				else if (result.getCategory() == Result.Category.NEGATIVE) {
					output.append("<font style=\"font-family:Courier New;\" color=\"red\"><b>(-)</b></font> ");
				}
				else {
					output.append("<font style=\"font-family:Courier New;\"><b>(*)</b></font> ");
				}
				output.append(result.getText());
				
				if (result.getExtraInfo().length() > 0) {
					// Extra info is written out in full here, because a link could not be expanded
					// in the pasted copy.
					output.append("<br><br>" + result.getExtraInfo());
				}
				output.append("</p>");
			}
		}
		
		if (results instanceof TitleEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated title:</h2>");
		}
		else if (results instanceof AbstractEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated abstract:</h2>");
		}
		else if (results instanceof IntroductionEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated introduction:</h2>");
		}
		else if (results instanceof ConclusionsEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated conclusions:</h2>");
		}
		else if (results instanceof StructureEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated structure:</h2>");
		}
		else if (results instanceof FluidityEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated fluidity:</h2>");
		}
		else if (results instanceof VisualsEvaluatorResults) {
			output.append("<br>");
			output.append("<h2>Evaluated visuals:</h2>");
		}
		// The evaluated text comes from the results object, not from outputEvaluatedDocumentText.
		output.append(results.getModifiedText().getText());
		
		return output.toString();
	}
	
	public JPanel getTab() {
		return tab;
	}
	
	public void setTab(JPanel tab) {
		this.tab = tab;
	}
	
	/**
	 * New builders and a new map are created instead of clearing the old ones, so StringBuilder
	 * references handed out earlier no longer feed the viewer. The results field is kept.
	 */
	public void clearText() {
		outputResultsText = new StringBuilder();
		outputEvaluatedDocumentText = new StringBuilder();
		hidableTexts = new HashMap<String, HidableText>();
		htmlViewer.setText("");
	}
	
	/**
	 * Only ACTIVATED, a click, does anything; ENTERED is ignored. A click toggles the extra-info
	 * block for the link's id between shown and hidden.
	 */
	public void linkClickPerfomed(HyperlinkEvent hyperlinkEvent) {
		HyperlinkEvent.EventType type = hyperlinkEvent.getEventType();
		if (type == HyperlinkEvent.EventType.ENTERED) {
		}
		else if (type == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				Element sourceElement = hyperlinkEvent.getSourceElement();
				// The block is inserted at the end of the link's parent paragraph, so it appears
				// below the whole result line. When that offset reaches the document length, as in
				// the last paragraph, the link's own end offset is used instead.
				int endOffset = sourceElement.getParentElement().getEndOffset();
				if (endOffset >= htmlViewer.getDocument().getLength()) {
					endOffset = hyperlinkEvent.getSourceElement().getEndOffset();
				}
				HTMLEditorKit htmlKit = (HTMLEditorKit) htmlViewer.getEditorKit();
				HTMLDocument doc = (HTMLDocument) htmlViewer.getDocument();
				// getDescription returns the raw href text, which is the id that appendResults
				// stored.
				String id = hyperlinkEvent.getDescription();

				HidableText hideText = hidableTexts.get(id);
				if (hideText != null && hideText.isVisible() == false) {
					// Insert stuff
					String text = hideText.getText();
					if (text.length() > 0) {
						// The link is swapped for a "[hide]" link with the same href, and the
						// block is wrapped in a div with id equal to that href so the hide branch
						// can find it with getElement.
						doc.setOuterHTML(sourceElement, "<a href=\"" + id + "\">[hide]</a>");
						// popDepth 1 and pushDepth 0 close one level and insert the div as a DIV
						// tag at endOffset.
						htmlKit.insertHTML(doc, endOffset, "<div id=\"" + id + "\">" + text + "</div>", 1, 0, HTML.Tag.DIV);
						hideText.setVisible(true);
					}
				}
				else if (hideText != null && hideText.isVisible() == true) {
					// Remove stuff
					Element hideElement = doc.getElement(id);
					// If no element carries the id, nothing changes and the entry stays marked
					// visible.
					if (hideElement != null) {
						doc.setOuterHTML(sourceElement, "<a href=\"" + id + "\">[more]</a>");
						// Removes the div's whole character range from the document.
						doc.remove(hideElement.getStartOffset(), (hideElement.getEndOffset() - hideElement.getStartOffset()));
						hideText.setVisible(false);
					}
				}
			}
			catch (BadLocationException e) {
				// On any failure the stack trace is printed and the click has no further effect;
				// the visible flag flips only after its document change has succeeded.
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nothing happens when another program replaces the clipboard contents.
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
	
	@Override
	public void copyToClipboard() {
		// Copies what buildCopyContents builds, not the text shown in the viewer.
		setClipboardContents(buildCopyContents());
	}

	private void setClipboardContents(String aString) {
		// HtmlSelection wraps the HTML string, and this tab is registered as the clipboard owner.
		HtmlSelection stringSelection = new HtmlSelection(aString);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, this);
	}

	@Override
	public void pasteFromClipboard(String text) {
	}
	
	/**
	 * One extra-info text with its expanded state, which starts hidden so that the first click on
	 * a link shows it.
	 */
	class HidableText {
		String text;
		boolean visible;
		
		public HidableText(String text) {
			this.text = text;
			visible = false;
		}
		
		public void setText(String text) {
			this.text = text;
		}
		
		public String getText() {
			return text;
		}
		
		public void setVisible(boolean b) {
			visible = b;
		}
		
		public boolean isVisible() {
			return visible;
		}
	}
}
