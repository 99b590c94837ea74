package fi.weldania.cs.scientificwriting.gui.tabs.structure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows or hides the section text when the "Show/Hide section text" label of a
 * section representation is clicked.
 */
public class MinimizeMaximizeListener extends MouseAdapter {

    private SectionRepresentation sectionRepresentation;

    public MinimizeMaximizeListener(SectionRepresentation sectionRepresentation) {
        this.sectionRepresentation = sectionRepresentation;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        sectionRepresentation.minimizeOrMaximize();
    }
}
