/*
 * Writes the sample paper from SamplePaper to disk in one of six formats so importers can be run
 * on real files. write() builds the file's content in a StringBuilder, choosing the markup by
 * type. ODT content is zipped and returned at once. TeX and RTF are written as UTF-8 bytes. The
 * shared plain-text layout is turned into a PDF by writePdf, into a Word file by POI, or written
 * as bytes. numbered() derives each heading's outline number from the sequence of heading levels,
 * so plain formats carry the numbers that structured formats express as heading levels.
 */
package fi.weldania.cs.scientificwriting.gui.importing;

import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.document.Section;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Writes the sample paper as a file of the given type (txt, tex, rtf, odt, pdf,
 * docx), the way an author would have it. Plain text, PDF and Word files have
 * numbered headings ("3.1 Spectral ..."); TeX, RTF and ODT files mark their
 * headings as headings of level 1 or 2.
 */
public class PaperFiles {

	/** The headings of the sample paper: level, heading, text. */
	public static List<Section> sections() {
		// Each call goes through SamplePaper.create(), so callers that index into sections()
		// repeatedly rebuild the list each time.
		return SamplePaper.create().getStructureSection().getSections();
	}

	/** The heading with its number, e.g. "3.1 Spectral comparison ...". */
	public static String numbered(int index) {
		// Counts through sections 0..index: a level-1 heading bumps main and resets sub, and any
		// other level bumps sub. For example, levels 1,2,1,2,2 give index 4 the number "2.2". A
		// leading level-2 heading would give "0.1".
		int main = 0, sub = 0;
		for (int i = 0; i <= index; i++) {
			if (sections().get(i).getHeadingLevel() == 1) {
				main++;
				sub = 0;
			} else {
				sub++;
			}
		}
		return (sub == 0 ? main + "" : main + "." + sub) + " " + sections().get(index).getHeadingText();
	}

	public static File write(File folder, String type) throws IOException {
		File file = new File(folder, "paper." + type);
		StringBuilder sb = new StringBuilder();
		List<Section> sections = sections();

		if ("tex".equals(type)) {
			sb.append("\\documentclass{article}\n\\title{" + SamplePaper.TITLE + "}\n\\begin{document}\n\\maketitle\n");
			sb.append("\\begin{abstract}\n" + SamplePaper.ABSTRACT + "\n\\end{abstract}\n");
			for (Section s : sections) {
				sb.append(s.getHeadingLevel() == 1 ? "\\section{" : "\\subsection{").append(s.getHeadingText() + "}\n");
				// A single newline in LaTeX does not end a paragraph, so each line break of the
				// section text becomes a blank line to keep the paragraphs separate.
				sb.append(s.getText().replace("\n", "\n\n") + "\n");
			}
			sb.append("\\end{document}\n");
		} else if ("rtf".equals(type)) {
			// The stylesheet defines style 0 as body text and styles 1 and 2 as headings, which
			// the \s numbers in the paragraphs below refer to.
			sb.append("{\\rtf1\\ansi{\\fonttbl{\\f0 Times;}}{\\stylesheet{\\s0 Normal;}{\\s1\\b\\fs32 heading 1;}{\\s2\\b\\fs28 heading 2;}}\n");
			sb.append("\\pard\\plain\\s0 " + SamplePaper.TITLE + "\\par\n\\pard\\plain\\s0 Abstract\\par\n\\pard\\plain\\s0 " + SamplePaper.ABSTRACT + "\\par\n");
			for (Section s : sections) {
				// The heading level is used directly as the style number, so only levels 1 and 2
				// match a style in the sheet.
				sb.append("\\pard\\plain\\s" + s.getHeadingLevel() + " " + s.getHeadingText() + "\\par\n");
				// Every line break in the section text closes the paragraph and opens a new plain
				// style-0 paragraph.
				sb.append("\\pard\\plain\\s0 " + s.getText().replace("\n", "\\par\n\\pard\\plain\\s0 ") + "\\par\n");
			}
			sb.append("}");
		} else if ("odt".equals(type)) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><office:document-content"
					+ " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
					+ " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\"><office:body><office:text>");
			sb.append("<text:p>" + SamplePaper.TITLE + "</text:p><text:p>Abstract</text:p><text:p>" + SamplePaper.ABSTRACT + "</text:p>");
			for (Section s : sections) {
				// The heading is marked by text:outline-level rather than by a number in its text.
				sb.append("<text:h text:outline-level=\"" + s.getHeadingLevel() + "\">" + s.getHeadingText() + "</text:h>");
				sb.append("<text:p>" + s.getText().replace("\n", "</text:p><text:p>") + "</text:p>");
			}
			sb.append("</office:text></office:body></office:document-content>");
			// The package holds only two entries: the mimetype entry first, then content.xml.
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
			zip.putNextEntry(new ZipEntry("mimetype"));
			zip.write("application/vnd.oasis.opendocument.text".getBytes(StandardCharsets.US_ASCII));
			zip.putNextEntry(new ZipEntry("content.xml"));
			zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			zip.close();
			// Returns here because the zip is already written; the shared output step below would
			// overwrite it with bare XML.
			return file;
		} else {
			// txt, pdf and docx share this text: title, the word "Abstract", the abstract, then
			// each numbered heading on its own line followed by its text. Any unrecognised type
			// also ends up here.
			sb.append(SamplePaper.TITLE + "\nAbstract\n" + SamplePaper.ABSTRACT + "\n");
			for (int i = 0; i < sections.size(); i++) {
				sb.append(numbered(i) + "\n" + sections.get(i).getText() + "\n");
			}
		}

		if ("pdf".equals(type)) {
			writePdf(file, sb.toString());
		} else if ("docx".equals(type)) {
			XWPFDocument docx = new XWPFDocument();
			// Each line becomes its own paragraph with a single run, so headings are plain
			// paragraphs with no heading style.
			for (String line : sb.toString().split("\n")) {
				docx.createParagraph().createRun().setText(line);
			}
			OutputStream out = new FileOutputStream(file);
			docx.write(out);
			out.close();
			docx.close();
		} else {
			// Reached for tex, rtf, txt and any other type that is neither pdf nor docx.
			Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	/** Writes the lines wrapped at 90 characters, 50 lines a page. */
	private static void writePdf(File file, String text) throws IOException {
		PDDocument pdf = new PDDocument();
		PDPageContentStream page = null;
		// Starting at 50 makes the very first shown line open a page. After that, the
		// post-increment check fires on the 51st line of a page, so each page holds 50 lines.
		int lines = 50;
		for (String paragraph : text.split("\n")) {
			while (paragraph.length() > 0) {
				// A long paragraph is cut just after the last space at or before index 90. For
				// example, a 120-character paragraph whose last space in range is at 85 gives a
				// first line of characters 0–85 and leaves 34 for the next pass. An empty line
				// shows nothing.
				int end = paragraph.length() <= 90 ? paragraph.length() : paragraph.lastIndexOf(' ', 90) + 1;
				if (lines++ == 50) {
					if (page != null) {
						page.endText();
						page.close();
					}
					PDPage p = new PDPage();
					pdf.addPage(p);
					page = new PDPageContentStream(pdf, p);
					page.beginText();
					page.setFont(PDType1Font.HELVETICA, 10);
					page.setLeading(14);
					// With a leading of 14, the 50th line sits at 740 − 49·14 = 54 points above
					// the bottom edge.
					page.newLineAtOffset(50, 740);
					lines = 1;
				}
				// trim() drops the space kept at the end of a cut line.
				page.showText(paragraph.substring(0, end).trim());
				page.newLine();
				paragraph = paragraph.substring(end);
			}
		}
		// page is only created when a line is shown, so the text needs at least one non-empty line
		// here.
		page.endText();
		page.close();
		pdf.save(file);
		pdf.close();
	}
}
