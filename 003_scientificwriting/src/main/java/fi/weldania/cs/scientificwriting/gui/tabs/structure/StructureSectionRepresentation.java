/*
 * Displays a paper's structure as a scrollable white column: a label with the document's heading
 * text, followed by one SectionRepresentation per section in the order the structure lists them.
 * setStructure discards the current content and rebuilds the section panels and the scroll pane
 * from the given structure. The no-argument constructor starts with a placeholder structure headed
 * "Import structure". The other constructor builds that placeholder first and then replaces it.
 */
package fi.weldania.cs.scientificwriting.gui.tabs.structure;

import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;
import fi.weldania.cs.scientificwriting.gui.components.GradientPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StructureSectionRepresentation extends GradientPanel {

    private StructureSection structureSection;
    private GradientPanel tableOfContentsPanel;
    private JScrollPane tableOfContentsArea;
    /**
     * Replaced by a new list on every setStructure call, so panels from an earlier structure are
     * dropped; their checkbox choices remain in the Section objects they wrote to.
     */
    private List<SectionRepresentation> sections;

    public StructureSectionRepresentation() {
        super(Color.WHITE, Color.WHITE);
        this.setLayout(new BorderLayout());
        this.setOpaque(true);
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        StructureSection mockStructure = new StructureSection();
        mockStructure.setHeadingText("Import structure");
        setStructure(mockStructure);
    }
    
    public StructureSectionRepresentation(StructureSection structureSection) {
        this();
        setStructure(structureSection);
    }

    /**
     * removeAll runs before the new scroll pane is added, so the panel holds only one table of
     * contents at a time.
     */
    public void setStructure(StructureSection structure) {
        this.structureSection = structure;
        this.removeAll();
        buildTableOfContentsArea();
        add(tableOfContentsArea, BorderLayout.CENTER);
    }

    /**
     * Creates one SectionRepresentation per section in iteration order, stacks them top to bottom
     * with BoxLayout, and then wraps the panel in a scroll pane.
     */
    private void buildTableOfContentsArea() {
        sections = new LinkedList<SectionRepresentation>();
        tableOfContentsPanel = new GradientPanel(Color.WHITE, Color.WHITE);
        tableOfContentsPanel.setOpaque(true);
        tableOfContentsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tableOfContentsPanel.setLayout(new BoxLayout(tableOfContentsPanel, BoxLayout.Y_AXIS));
        for (Section section : structureSection.getSections()) {
            SectionRepresentation reps = new SectionRepresentation(section);
            addSection(reps);
        }
        updateStructureRepresentation();
        tableOfContentsArea = new JScrollPane(tableOfContentsPanel, 
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableOfContentsArea.setOpaque(false);
    }

    private void addSection(SectionRepresentation section) {
        sections.add(section);
    }

    /**
     * The heading sits in a fixed 550 by 50 container above the section panels.
     */
    private void updateStructureRepresentation() {
        // Re-add all paper sections.
        tableOfContentsPanel.removeAll();
        // Add structure "heading", the name of the document.
        JPanel mainPaperHeadingContainer = new JPanel();
        mainPaperHeadingContainer.setOpaque(false);
        mainPaperHeadingContainer.setLayout(new BorderLayout());
        mainPaperHeadingContainer.setPreferredSize(new Dimension(550, 50));
        mainPaperHeadingContainer.setMaximumSize(new Dimension(550, 50));

        JLabel mainPaperHeading = new JLabel(new StringBuilder().append("<html><h3>").append(structureSection.getHeadingText()).append("</h3>").toString());
        mainPaperHeadingContainer.add(mainPaperHeading);
        tableOfContentsPanel.add(mainPaperHeadingContainer);
        
        for (SectionRepresentation sec : sections) {            
            tableOfContentsPanel.add(sec);
        }
    }
}
