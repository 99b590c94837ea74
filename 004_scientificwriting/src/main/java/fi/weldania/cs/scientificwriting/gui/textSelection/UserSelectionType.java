package fi.weldania.cs.scientificwriting.gui.textSelection;

/**
 * Two ways of making a text selection: by sentences or by mouse.
 */
public enum UserSelectionType {

	BY_SENTENCES, BY_MOUSE;

}
