package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.StructureEvaluatorResults;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluatorResults;
import fi.weldania.cs.scientificwriting.gui.HtmlSelection;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;
import fi.weldania.cs.scientificwriting.gui.interfaces.CopyAndPasteableSectionTab;
import fi.weldania.cs.scientificwriting.gui.listeners.ActivatedHyperlinkListener;
import fi.weldania.cs.scientificwriting.gui.listeners.TabSectionCopyPasteListener;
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
 * <p>
 * A class for handling all the GUI elements of a single CopyAndPasteableTab.
 * This class has the GUI elements shared by all CopyAndPasteableTabs (specified
 * in the createObjects method, and functionality for showing the evaluation
 * results and the evaluated text to these GUI elements). Since different
 * CopyAndPasteableTabs show the evaluated document text in different styles,
 * this class leaves the actual displaying as an abstract operation
 * (writeEvaluatedDocumentToGui) in order to leave the details of displaying the
 * evaluated document text to the subclasses.
 * </p>
 */
public abstract class EvaluatedTab implements CopyAndPasteableSectionTab,
        ClipboardOwner {
    
    /**
     * Evaluation results for this tab's section
     */
    protected Results results;
    /**
     * The GradientPanel that serves as a container of the tab, shown in GUI
     */
    protected JPanel tab;
    /**
     * This label at the top of the tab's panel shows the section type
     */
    protected JLabel sectionTitleLabel;
    /**
     * A scrollable attachment to the htmlViewer, allowing scrolling if the
     * shown content is too long
     */
    protected JScrollPane outputPane;

    
    /**
     * StringBuilder to store the textual(html) output of the evaluation results.
     */
    protected StringBuilder outputResultsText;
    /**
     * StringBuilder to store the textual(html) output of the evaluated document text.
     */
    protected StringBuilder outputEvaluatedDocumentText;
    /**
     * An editor pane to show the content of the results and subject text. The
     * content can be read from the outputResultsText and outputEvaluatedDocumentText
     */
    protected JEditorPane htmlViewer;
    /**
     * A button to allow the user copy all shown output to clipboard
     */
    protected JButton copyButton;
    
    /**
     * Text that contains details that can be hidden and shown in the GUI by
     * the user. Used to store more information about an evaluation result
     * message (that is displayed in the GUI).
     */
    private HashMap<String, HidableText> hidableTexts = 
        new HashMap<String, HidableText>();

    /**
     * @param sectionTitle The section type (title, abstract...) shown in the section title label
     */
    public EvaluatedTab(String sectionTitle) {
        // The "<html>" prefix makes JLabel render the section title as HTML, so markup in
        // sectionTitle is interpreted rather than shown literally.
        sectionTitleLabel = new JLabel("<html><h3>" + sectionTitle + "</h3>");
    }

    /**
     * Creating the tab and initializing the GUI elements in the method.
     */
    public void createObjects() {
        //The outermost container
        tab = new GradientPanel();
        // The tab holds one component, placed in CENTER below, so the content panel fills it apart
        // from the empty border.
        tab.setLayout(new BorderLayout());
        tab.setBorder(BorderFactory.createEmptyBorder(30, 10, 10, 10));

        //StringBuilders to hold the actual output
        outputResultsText = new StringBuilder();
        // Both builders must exist before the JEditorPane below is constructed, because that
        // constructor calls getHtmlText, and EvaluatedTitleTab's version reads both builders.
        outputEvaluatedDocumentText = new StringBuilder();

        // Initialize the html viewer for showing the output in html format
        // and set the css style sheet item according to which style the
        // output will be modified
        htmlViewer = new JEditorPane("text/html", getHtmlText());
        htmlViewer.setEditable(false);
        htmlViewer.setBackground(Color.WHITE);
        // The cast holds because the pane was created with content type "text/html". By default
        // HTMLEditorKit hands out one style sheet shared by all its instances, so every tab adds
        // this same rule to that shared sheet.
        HTMLEditorKit kit = (HTMLEditorKit)htmlViewer.getEditorKit();
        StyleSheet styleSheet = kit.getStyleSheet();
        styleSheet.addRule(HtmlOutputTagger.getCSS());

        // Set the hyperLinkListener which is notified when a user clicks on a
        // link (for example: the links for showing / hiding additional text
        // )
        HyperlinkListener hyperlinkListener = new ActivatedHyperlinkListener(this);
        // Clicks on the "[more]" and "[hide]" links written by appendResults arrive through this
        // listener.
        htmlViewer.addHyperlinkListener(hyperlinkListener);

        //Scrollable attachment for the html viewer
        outputPane = new JScrollPane(htmlViewer,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Create the copy to clipboard button
        copyButton = new JButton("Copy");
        // The listener is given this tab so that pressing Copy can reach the tab.
        TabSectionCopyPasteListener l = new TabSectionCopyPasteListener(this);
        copyButton.addActionListener(l);

        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        JPanel buttonPanel = new JPanel(fl);
        buttonPanel.add(copyButton);
        
        // Create the container for all GUI elements
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                BorderFactory.createEmptyBorder(5,5,5,5)));
        
        contentPanel.add(buttonPanel, BorderLayout.NORTH);
        contentPanel.add(outputPane, BorderLayout.CENTER);
        
        tab.add(contentPanel, BorderLayout.CENTER);
    }
    
    /**
     * Abstract operation for writing the evaluated document text
     * to GUI. Subclasses must implement this method in order to
     * show the evaluated text based on its section type (title, abstract...).
     * @param text The text to be shown in GUI.
     */
    public abstract void writeEvaluatedDocumentToGui(String text);

    /**
     * Method for writing the evaluation results in html-format to the
     * results output StringBuilder.
     * 
     * @param results Results to be shown
     */
    public void writeResultsToGui(Results results) {
        // Stored so buildCopyContents can use it later. Output is appended, not replaced: calling
        // this twice without clearText shows both sets. The viewer changes only when
        // updateHtmlViewerText runs.
        this.results = results;
        
        // These are separate if blocks, not an else-if chain. An object that is an instance of
        // several of these types gets one block per type; an object matching none is stored but
        // adds no text.
        if (results instanceof TitleEvaluatorResults) {
            outputResultsText.append("<h2>" +
                "<span>Results for title evaluation:</span>" +
                "</h2>");
            outputResultsText.append(getResultAsString(results));
        }
        
        if (results instanceof AbstractEvaluatorResults) {
            outputResultsText.append("<h2>Results for abstract" +
                    " evaluation:</h2>");
            outputResultsText.append(getResultAsString(results));
        }

        if (results instanceof IntroductionEvaluatorResults) {
            outputResultsText.append("<h2>Results for introduction" +
                    " evaluation:</h2>");
            outputResultsText.append(getResultAsString(results));
        }
        
        if (results instanceof ConclusionsEvaluatorResults) {
            outputResultsText.append("<h2>Results for conclusions " +
                    "evaluation:</h2>");
            outputResultsText.append(getResultAsString(results));
        }

        if (results instanceof StructureEvaluatorResults) {
            outputResultsText.append("<h2>Results for structure " +
                    "evaluation:</h2>");
            outputResultsText.append(getResultAsString(results));
        }
        
        if (results instanceof FluidityEvaluatorResults) {
            outputResultsText.append("<h2>Results for fluidity " +
                    "evaluation:</h2>");
            outputResultsText.append(getResultAsString(results));
        }

    }
    
    /**
     * Method used to get the html-source text which will be shown to the user
     * as the evaluation results (and their header).
     * @return html-source text for all the evaluation results for this section
     */
    public abstract String getHtmlText();

    /**
     * Gets the internal list of the hidable texts that are then
     * displayed or hidden in the GUI.
     *@return HashMap of hidable texts 
     */
    public HashMap<String, HidableText> getHidableTexts() {
        // Returns the live map, so callers' puts are visible to linkClickPerfomed. clearText swaps
        // in a new map, which leaves references fetched earlier pointing at the old one.
        return hidableTexts;
    }
    
    /**
     * Returns the editor pane used in this tab
     * @return The used editor pane
     */
    public JEditorPane getEditorPane() {
        return htmlViewer;
    }

    /**
     * Writes the information in the output HTML text fields to
     * the HTML viewer, ie. refreshes the content of the HTML viewer.
     * Usually called after new result texts have been added to
     * the output text field (the results are updated to the viewer)
     * or the output texts have been cleared (the results will disappear).  
     */
    public void updateHtmlViewerText() {
        // setText rebuilds the whole document from the builders, so any extra-info blocks expanded
        // by link clicks disappear.
        htmlViewer.setText(getHtmlText());
        // Moves the caret back to the start, which keeps the view at the top of the new content.
        htmlViewer.setCaretPosition(0);
    }

    /**
     * Method for showing the evaluation results in
     * a string to the user.
     * @param results	The results object given to this EvaluateTab for display
     * @return	A String representing all the Result entries in the 
     * 			results object
     */
    public String getResultAsString(Results results) {
        StringBuffer output = new StringBuffer();
        
        // appendResults returns the same buffer it was given, so this reassignment keeps the same
        // object.
        output = appendResults(results, output);

        return output.toString();
    }
    
    /**
     * The method builds a html-formatted output of the evaluation results given
     * as a Results-object.
     * @param results	The Results to be appended to the output
     * @param output	A StringBuffer where the results are appended
     * @return	The output StringBuffer with the results appended to it
     */
    public StringBuffer appendResults(Results results, StringBuffer output) {
        // A null Results yields the buffer unchanged, which getResultAsString turns into "" for
        // this case.
        if (results == null) return output;
        
        List<Result> resultTexts = results.getAll();
        
        if (resultTexts != null) {

            // Counts only results that carry extra info, so the ids run result_0, result_1... over
            // those results alone. For example, with A (no extra info), B (extra) and C (extra), B
            // gets result_0 and C gets result_1. The count restarts at 0 on every call, so a
            // second call before clearText overwrites the map entries stored under the same ids.
            int addedResults = 0;
            // Every result must return a non-null getExtraInfo(); only its length decides whether
            // a link is added.
            for (Result result : resultTexts) {
                //Get the prefix to a result (Positive attribute ->
                // a green-colored (+), negative one -> a red-colored
                // (-) and neutral one -> a simple (*))
                output.append("<p>");
                
                //Has to be escaped with backslashes because the result is
                //embedded into a string with double quotes
                if (result.getCategory() == Result.Category.POSITIVE)
                    output.append("<font style=\"font-family:Courier New;\" " +
                            "color=\"green\"><b>(+)</b></font> ");
                else if(result.getCategory() == Result.Category.NEGATIVE)
                    output.append("<font style=\"font-family:Courier New;\" " +
                            "color=\"red\"><b>(-)</b></font> ");
                else
                    output.append("<font style=\"font-family:Courier New;\">" +
                            "<b>(*)</b></font> ");
                
                //Append the actual result message
                output.append(result.getText());
                
                // Store the result's extra information field as hidable
                // text and append a link to it (the link can be used by the
                // user to request showing or hiding of the hidden text).
                if (result.getExtraInfo().length() > 0) {
                    //The knowledge that there is extra info to be
                    //displayed needs to be encoded into the link so
                    //that when the user wants to display it, the system
                    //knows which information to display
                    String id = "result_" + addedResults;
                    
                    // Goes through the getter so the entry lands in the current map, the one
                    // clearText last created.
                    HashMap<String, HidableText> hidableTexts = getHidableTexts();
                    hidableTexts.put(id, new HidableText(result.getExtraInfo()));
                    
                    // The href holds only the id. linkClickPerfomed reads it back from
                    // HyperlinkEvent.getDescription and uses it to find this entry.
                    output.append(" <a href=\"" + id + "\">[more]</a>");
                    addedResults++;
                }
                output.append("</p>");
            }

            return output;
        }
        else return output;
    }

    /**
     * A method for generating the string which is stored to clipboard. The
     * method contains code nearly identical to the code which writes results to
     * the GUI, since the string is generated same way. Differences are that
     * here the extra information is appended directly instead of as links,
     * and we always append also the evaluated subject text.
     * 
     * @return	A html-formatted String to be copied to clipboard
     */
    private String buildCopyContents() {
        
        // Reads the results field set by writeResultsToGui. If no results have been written,
        // results is null and getAll below throws. The header uses an else-if chain, so at most
        // one header is added, the first type that matches.
        StringBuffer output = new StringBuffer();
        
        if (results instanceof TitleEvaluatorResults) {
            output.append("<h2>" +
                "<span>Results for title evaluation:</span>" +
                "</h2>");
        } else if (results instanceof AbstractEvaluatorResults) {
            output.append("<h2>Results for abstract" +
                    " evaluation:</h2>");
        } else if (results instanceof IntroductionEvaluatorResults) {
            output.append("<h2>Results for introduction" +
                        " evaluation:</h2>");
        } else if (results instanceof ConclusionsEvaluatorResults) {
            output.append("<h2>Results for conclusions " +
                    "evaluation:</h2>");
        } else if (results instanceof StructureEvaluatorResults) {
            output.append("<h2>Results for structure " +
                    "evaluation:</h2>");
        } else if (results instanceof FluidityEvaluatorResults) {
            output.append("<h2>Results for fluidity " +
                    "evaluation:</h2>");
        }

        List<Result> resultTexts = results.getAll();
        
        if (resultTexts != null) {
            for (Result result : resultTexts) {
                //Get the prefix to a result (Positive attribute ->
                // a green-colored (+), negative one -> a red-colored
                // (-) and neutral one -> a simple (*))
                output.append("<p>");
                
                //Has to be escaped with backslashes because the result is
                //embedded into a string with double quotes
                if (result.getCategory() == Result.Category.POSITIVE)
                    output.append("<font style=\"font-family:Courier New;\" " +
                            "color=\"green\"><b>(+)</b></font> ");
                else if(result.getCategory() == Result.Category.NEGATIVE)
                    output.append("<font style=\"font-family:Courier New;\" " +
                            "color=\"red\"><b>(-)</b></font> ");
                else
                    output.append("<font style=\"font-family:Courier New;\">" +
                            "<b>(*)</b></font> ");
                
                //Append the actual result message
                output.append(result.getText());
                
                //Append contents of the result's extra information field
                //directly after the result message
                if (result.getExtraInfo().length() > 0) {
                    // Unlike the on-screen view, the extra info is written inline, so the copy
                    // needs no links.
                    output.append("<br><br>" + result.getExtraInfo());
                }
                output.append("</p>");
            }
        }

        // Picks the same type as the header above, so the trailer heading always matches it.
        if (results instanceof TitleEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated title:</h2>");
        } else if (results instanceof AbstractEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated abstract:</h2>");
        } else if (results instanceof IntroductionEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated introduction:</h2>");
        } else if (results instanceof ConclusionsEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated conclusions:</h2>");
        } else if (results instanceof StructureEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated structure:</h2>");
        } else if (results instanceof FluidityEvaluatorResults) {
            output.append("<br>");
            output.append("<h2>Evaluated fluidity:</h2>");
        }

        // The evaluated text comes from the results object itself, not from
        // outputEvaluatedDocumentText shown in the tab.
        output.append(results.getModifiedText().getText());

        // Return the generated html code for the results.
        return output.toString();
    }

    /**
     * Gets the gradientpanel that holds this tab's GUI elements.
     * @return The panel used as this tabs container.
     */
    public JPanel getTab() {
        return tab;
    }

    /**
     * Set the evaluation results GradientPanel that contains the tab.
     * @param tab The panel to be used as this tab's container
     */
    public void setTab(JPanel tab) {
        this.tab = tab;
    }

    /**
     * Removes all the text shown in GUI
     */
    public void clearText() {
        // New builders replace the old ones, so StringBuilders handed out earlier through the
        // get...Area methods no longer affect the display. The results field is kept, so Copy
        // still produces the last results.
        outputResultsText = new StringBuilder();
        outputEvaluatedDocumentText = new StringBuilder();

        // Dropping the map discards every stored id; links left from earlier output then find no
        // entry and do nothing.
        hidableTexts = new HashMap<String, HidableText>();
        htmlViewer.setText("");
    }
    
    /**
     * A method called when a link in htmlviewer is activated. The
     * method checks the text next to the link itself, and either
     * hides or displays additional information next to it.
     * 
     * @param hyperlinkEvent The information received when hyperlink is activated
     */
    public void linkClickPerfomed(HyperlinkEvent hyperlinkEvent) {
        HyperlinkEvent.EventType type = hyperlinkEvent.getEventType();

        // Hovering is deliberately ignored; only an activated link changes the document.
        if (type == HyperlinkEvent.EventType.ENTERED) {
        } else if (type == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                Element sourceElement = hyperlinkEvent.getSourceElement();

                //Find the position (in the HTML Document) to which we want to
                //append the results in
                int endOffset = sourceElement.getParentElement().getEndOffset();
                // The insert point is normally the end of the paragraph holding the link. An
                // offset at or past the document length is not a valid insert position, so in that
                // case the link's own end is used instead.
                if (endOffset >= htmlViewer.getDocument().getLength()) {
                    endOffset = hyperlinkEvent.getSourceElement().getEndOffset();
                }
                HTMLEditorKit hkit = (HTMLEditorKit)htmlViewer.getEditorKit();
                HTMLDocument doc = (HTMLDocument) htmlViewer.getDocument();
                // The description is the raw href, which appendResults set to the id ("result_N").
                String id = hyperlinkEvent.getDescription();
                
                HidableText hideText = hidableTexts.get(id);

                // If text is invisible and shown when clicking on the link,
                // add the text next to the link.
                if (hideText != null && hideText.isVisible() == false) {
                    String text = hideText.getText();
                    
                    // If the stored text is empty, the document stays as it is and the entry stays
                    // hidden.
                    if (text.length() > 0) {
                        // Set the link to be "hide" when it is clicked
                        doc.setOuterHTML(
                                sourceElement,
                                "<a href=\"" + id + "\">[hide]</a>");
                                
                        // Write the hidden text to the document
                        // Write to endOffset since we are inserting
                        // alternatives for a result, ie. after the
                        // above result information
                        hkit.insertHTML(doc, endOffset,
                                "<div id=\"" + id +"\">"
                                + text + "</div>", 1, 0, HTML.Tag.DIV);
                                
                        // The inserted text now has a corresponding "id"
                        // property in the document.
                        hideText.setVisible(true);
                    }

                // If the checked text is currently visible, remove it
                // from the htmldoc.
                } else if (hideText != null &&
                        hideText.isVisible() == true)
                {
                    // Finds the div inserted on the earlier click through its id attribute. If it
                    // is not found, the link and the state are left unchanged.
                    Element hideElement = doc.getElement(id);

                    if (hideElement != null) {
                        // Set the link to be "more" when it is clicked
                        doc.setOuterHTML(
                                sourceElement,
                                "<a href=\"" + id + "\">[more]</a>");

                        //Remove the hidden alternatives from the document
                        doc.remove(hideElement.getStartOffset(),
                                hideElement.getEndOffset() -
                                hideElement.getStartOffset());

                        // Hidden again, so the next click takes the insert branch above.
                        hideText.setVisible(false);
                    }
                }
            } catch (BadLocationException e) {
                    // Failures are only printed; any part of the swap already done stays in the
                    // document.
                    e.printStackTrace();
            } catch (IOException e) {
                    e.printStackTrace();
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }
    }
    
    /**
     * Copies the contained evaluation results to clipboard
     */
    public void copyToClipboard() {
        // Generate the results as string and copy them into clipboard.
        setClipboardContents(buildCopyContents());
    }

    /**
     * Sets the contents of the clipboard to be contents of aString parameter
     */
    private void setClipboardContents(String aString) {
        HtmlSelection stringSelection = new HtmlSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this as owner means lostOwnership is called when other content replaces the
        // clipboard; this tab ignores that.
        clipboard.setContents(stringSelection, this );
    }

    /**
     * Pasting is not supported by this tab; does nothing.
     * @param text Text to be pasted
     */
    public void pasteFromClipboard(String text) {
    
    }

    /**
     * Required by the ClipboardOwner
     * @param clipboard Needed by the ClipboardOwner
     * @param contents Needed by the ClipboardOwner
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        //do nothing
    }
    
    /**
     * Class that stores some text and whether it's visible on the GUI or not
     */
    class HidableText {
        
        String text;
        /**
         * True only while the matching div is in the current document; every new HidableText
         * starts hidden.
         */
        boolean visible;
        
        public HidableText(String text) {
            this.text = text;
            visible = false;
        }
        
        /**
         * Set the text that can be hidden (not just change the link
         * visible to the user)
         * @param text Text to be hidden
         */
        public void setText(String text) {
            this.text = text;
        }
        
        /**
         * Gets the text that can be hidden (not just change the link
         * visible to the user)
         * @return The text that can be hidden into link
         */
        public String getText() {
            return text;
        }
        
        /**
         * Sets whether the text is visible to the user or not
         * @param b True for setting the text to visible to user,
         * false for setting it hidden from user
         */
        public void setVisible(boolean b) {
            visible = b;
        }
        
        /**
         * Returns if the text that can be hidden is visible to the user/invisible to user.
         * @return If the text that can be hidden is visible or not.
         */
        public boolean isVisible() {
            return visible;
        }
    }

}
