package fi.weldania.cs.scientificwriting;

/**
 * Interface for plain text taken from the document, used when communicating with
 * various 3rd party NLP tools and so on. This interface provides access to four
 * central parts of a scientific article as a plain text. The hierarchical
 * representation of the document is provided by DocumentStructure.
 *
 */
public interface Document {

    /**
     * @return Returns the title part of this document as a single string.
     */
    String getTitle();

    /**
     * @return Returns the abstract part of this document as a single string.
     */
    String getAbstract();

    /**
     * @return Returns the introduction part of this document as a single string.
     */
    String getIntroduction();

    /**
     * @return Returns the conclusions part of this document as a single string.
     */
    String getConclusions();

    /**
     * @return Returns this document as a single string.
     */
    String asPlainText();
}
