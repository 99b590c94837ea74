package fi.weldania.cs.scientificwriting.simplestructure.parsing.rtf;

import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Extracts the text of an RTF document with the Swing RTF parser. Paragraphs
 * whose style is named "heading N" become headings of level N.
 */
public class RTFExtract {

	private static final Pattern HEADING_STYLE = Pattern.compile(
			"heading\\s*(\\d)", Pattern.CASE_INSENSITIVE);

	/**
	 * Reads the given RTF file into a document with heading structure.
	 * 
	 * @param file
	 *            The RTF file.
	 * @return The parsed structure, or null if parsing failed.
	 */
	public DocumentWithHeadingStructure extractStructureFromRTF(File file) {

		try {
			RTFEditorKit kit = new RTFEditorKit();
			Document document = kit.createDefaultDocument();
			InputStream in = new FileInputStream(file);
			try {
				kit.read(in, document, 0);
			} finally {
				in.close();
			}

			DocumentWithHeadingStructure d = new DocumentWithHeadingStructure(
					document.getText(0, document.getLength()));

			Element root = document.getDefaultRootElement();

			for (int i = 0; i < root.getElementCount(); i++) {

				Element paragraph = root.getElement(i);
				int level = getHeadingLevel(paragraph.getAttributes());
				int startIndex = paragraph.getStartOffset();
				int endIndex = Math.min(paragraph.getEndOffset(),
						document.getLength());

				// the heading ends before the line break of its paragraph
				if (endIndex > startIndex
						&& d.getFullText().charAt(endIndex - 1) == '\n') {
					endIndex--;
				}

				if (level > 0 && endIndex > startIndex) {
					d.addHeading(new SimpleStructureHeading(startIndex,
							endIndex, level));
				}
			}

			return d;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private int getHeadingLevel(AttributeSet paragraphAttributes) {

		AttributeSet style = paragraphAttributes.getResolveParent();

		if (style != null) {
			Object name = style.getAttribute(StyleConstants.NameAttribute);
			Matcher m = HEADING_STYLE.matcher(String.valueOf(name));

			if (m.matches()) {
				return Integer.parseInt(m.group(1));
			}
		}

		return 0;
	}
}
