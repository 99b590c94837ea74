package fi.weldania.cs.scientificwriting.document;

/**
 * Represents the Conclusions section in the original document. At the moment it's practically
 * the same as general Section.
 *
 */
public class ConclusionsSection extends Section implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException{
        // Copies the heading, the text and a recursive clone of the subsection chain. Because
        // getText never returns null, an unset text is cloned as "".
        ConclusionsSection cloned = new ConclusionsSection();
        if (this.getHeadingText() != null) {
            cloned.setHeadingText(this.getHeadingText().toString());
        }
        if (this.getSubsection() != null) {
            cloned.setSubsection((Section)this.getSubsection().clone());
        }
        if (this.getText() != null) {
            cloned.setText(this.getText().toString());
        }
        return cloned;
    }
}
