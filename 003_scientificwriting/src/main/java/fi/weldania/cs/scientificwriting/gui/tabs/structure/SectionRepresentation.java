/*
 * Shows one paper section as a bordered panel whose heading row holds the heading level, the
 * heading text, a contribution checkbox and a label that toggles the section text. build assembles
 * the parts in a fixed order and ends by minimizing, so each panel starts collapsed at 600 by 90
 * with the text hidden. minimizeOrMaximize switches to 600 by 300 with a scrollable read-only text
 * area, and back again. The checkbox writes its state straight into the Section object through
 * itemStateChanged, so the choice is kept in the document model and not only in the widget.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.structure;

import fi.weldania.cs.scientificwriting.document.Section;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

public class SectionRepresentation extends JPanel implements ItemListener {

    /**
     * Both states share the width of 600; only the height differs, 300 with the text shown and 90
     * with it hidden.
     */
    private static final int WIDTH_MAXIMIZED = 600;
    private static final int HEIGHT_MAXIMIZED = 300;
    
    private static final int WIDTH_MINIMIZED = 600;
    private static final int HEIGHT_MINIMIZED = 90;
    
    private JPanel headingAreaPanel;
    private JLabel headingDepth;
    private JLabel headingText;
    private JCheckBox containsContribution;
    private JLabel minimizeMaximize;
    
    private JPanel textAreaPanel;
    private JTextArea textArea;
    
    private Section section;
    
    /**
     * Records which layout is in place so minimizeOrMaximize knows which way to switch; build
     * leaves it false.
     */
    private boolean maximized;
    
    public SectionRepresentation(Section section) {
        this.section = section;
        build();
    }
    
    /**
     * Every component must exist before minimize runs, because minimize sets the toggle label's
     * text and re-adds the heading components.
     */
    private void build() {
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(WIDTH_MAXIMIZED, HEIGHT_MAXIMIZED));
        this.setMaximumSize(new Dimension(WIDTH_MAXIMIZED, HEIGHT_MAXIMIZED));
        this.setOpaque(false);
        this.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(5, 5, 5, 5), 
                            BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        
        buildHeadingText();
        buildContainsContribution();
        buildHeadingDepth();
        buildHeadingAreaPanel();
        buildTextArea();
        buildTextAreaPanel();
        buildMinimizeMaximize();
        // The item listener is already attached here. For a section already marked as containing
        // the contribution, this selection fires itemStateChanged, which writes the same value
        // back to the section.
        containsContribution.setSelected(section.getContainsContribution());
        add(headingAreaPanel, BorderLayout.NORTH);
        add(textAreaPanel, BorderLayout.CENTER);
        
        // The text panel added just above is removed again here, so the panel starts collapsed.
        minimize();
        
    }
    
    private void buildHeadingText() {
        headingText = new JLabel(getHTMLHeadingText());
        headingText.setToolTipText(getHTMLHeadingText());
        headingText.setPreferredSize(new Dimension(200, 25));
        headingText.setMaximumSize(new Dimension(200, 25));
        headingText.setOpaque(false); 
    }
    
    /**
     * The HTML heading tag is three levels below the section's heading level, which keeps headings
     * small. For example, level 1 gives "<html><h4>" followed by the heading text, and level 2
     * gives h5. No closing tag is appended.
     */
    private String getHTMLHeadingText() {
        int headingDepth = section.getHeadingLevel();
        
        return new StringBuilder().append("<html><h").
                append(headingDepth + 3).append(">").
                append(section.getHeadingText()).toString();
    }
    
    private void buildContainsContribution() {
        containsContribution = new JCheckBox("Contains the core of the contribution");
        containsContribution.setToolTipText("Contains the core of the contribution");
        containsContribution.addItemListener(this);
        containsContribution.setOpaque(false);
    }
    
    /**
     * The initial "Show text" caption is replaced straight away by minimize in build, and again on
     * every switch. The mouse listener receives this panel.
     */
    private void buildMinimizeMaximize() {
        minimizeMaximize = new JLabel("<html><h6>Show text</h6>");
        minimizeMaximize.setBorder(
                BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                BorderFactory.createEmptyBorder(0, 3, 0, 3)));
        minimizeMaximize.setPreferredSize(new Dimension(100, 25));
        minimizeMaximize.setMaximumSize(new Dimension(100, 25));
        minimizeMaximize.addMouseListener(new MinimizeMaximizeListener(this));
    }
    
    
    private void buildHeadingDepth() {
        headingDepth = new JLabel();
        headingDepth.setText(new StringBuilder().append(section.getHeadingLevel()).toString());
        headingDepth.setPreferredSize(new Dimension(25, 25));
        headingDepth.setMaximumSize(new Dimension(25, 25));
    }
    
    private void buildHeadingAreaPanel() {
        headingAreaPanel = new JPanel();
        headingAreaPanel.setOpaque(false);
        headingAreaPanel.setPreferredSize(new Dimension(WIDTH_MAXIMIZED - 100, 85));
        headingAreaPanel.setMaximumSize(new Dimension(WIDTH_MAXIMIZED - 100, 85));
        headingAreaPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }
    
    /**
     * Read-only and wrapped at word boundaries, so long section text flows downwards. Leading and
     * trailing whitespace is trimmed off.
     */
    private void buildTextArea() {
        textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setText(section.getText().trim());
        textArea.setWrapStyleWord(true);
        textArea.setLineWrap(true);
    }
    
    private void buildTextAreaPanel() {
        textAreaPanel = new JPanel();
        textAreaPanel.setLayout(new BorderLayout());
        textAreaPanel.setOpaque(false);
        JScrollPane scrollArea = new JScrollPane(textArea, 
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollArea.setOpaque(false);
        scrollArea.setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createEmptyBorder(10, 10, 10, 10), 
                                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        textAreaPanel.add(scrollArea, BorderLayout.CENTER);
    }

    
    public void minimizeOrMaximize() {
        if (maximized) minimize();
        else maximize();
    }
    
    /**
     * Clears and re-adds the four heading components in the same order each time, so the heading
     * row looks the same in both states. repaint and validate make the new size and contents take
     * effect.
     */
    private void minimize() {
        this.setPreferredSize(new Dimension(WIDTH_MINIMIZED, HEIGHT_MINIMIZED));
        this.setMaximumSize(new Dimension(WIDTH_MINIMIZED, HEIGHT_MINIMIZED));
        this.remove(textAreaPanel);
        minimizeMaximize.setText("<html><h5>Show section text</h5>");
        headingAreaPanel.removeAll();
        headingAreaPanel.add(headingDepth);
        headingAreaPanel.add(headingText);
        headingAreaPanel.add(containsContribution);
        headingAreaPanel.add(minimizeMaximize);
        this.maximized = false;
        this.repaint();
        this.validate();
    }
    
    /**
     * Mirrors minimize, but puts the scrollable text panel back in the centre and sets the flag to
     * true.
     */
    private void maximize() {
        this.setPreferredSize(new Dimension(WIDTH_MAXIMIZED, HEIGHT_MAXIMIZED));
        this.setMaximumSize(new Dimension(WIDTH_MAXIMIZED, HEIGHT_MAXIMIZED));
        this.add(textAreaPanel, BorderLayout.CENTER);
        minimizeMaximize.setText("<html><h5>Hide section text</h5>");
        headingAreaPanel.removeAll();
        headingAreaPanel.add(headingDepth);
        headingAreaPanel.add(headingText);
        headingAreaPanel.add(containsContribution);
        headingAreaPanel.add(minimizeMaximize);
        this.maximized = true;
        this.repaint();
        this.validate();
    }
    
    public Section getSection() {
        return section;
    }

    /**
     * Reacts only to events from the contribution checkbox, copying its current selection into the
     * section.
     */
    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource().equals(containsContribution)) {
            section.setContainsContribution(containsContribution.isSelected());
        }
    }
}
