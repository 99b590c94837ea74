package fi.weldania.cs.scientificwriting.gui.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fi.weldania.cs.scientificwriting.SamplePaper;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;
import fi.weldania.cs.scientificwriting.util.StructureExtractor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Job 1 (import): the paper comes out of each file type with its text and
	 * headings: TeX, RTF and ODT through their own parsers, the others through
	 * Tika, whose text gives the numbered headings to the StructureExtractor.
	 */
	@Test
	public void importsTextAndHeadingsOfEachFileType() throws Exception {
		List<String> expected = new ArrayList<String>();
		List<String> expectedNumbered = new ArrayList<String>();
		List<Section> sections = PaperFiles.sections();
		for (int i = 0; i < sections.size(); i++) {
			expected.add(sections.get(i).getHeadingLevel() + " " + sections.get(i).getHeadingText());
			expectedNumbered.add(sections.get(i).getHeadingLevel() + " " + PaperFiles.numbered(i));
		}

		for (String type : new String[] { "tex", "rtf", "odt", "txt", "pdf", "docx" }) {
			DocumentWithHeadingStructure document = new FileParser().parseFile(PaperFiles.write(folder.getRoot(), type));
			String text = document.getFullText();
			assertTrue(type, text.trim().startsWith(SamplePaper.TITLE));
			assertTrue(type, text.replaceAll("\\s+", " ").contains(SamplePaper.CONCLUSIONS));

			List<SimpleStructureHeading> headings = document.getHeadings();
			if (headings.isEmpty()) {
				StructureExtractor extractor = new StructureExtractor(text);
				extractor.extractHeadings();
				headings = extractor.getHeadings();
			}
			List<String> found = new ArrayList<String>();
			for (SimpleStructureHeading heading : headings) {
				found.add(heading.getLevel() + " " + text.substring(heading.getStartIndex(), heading.getEndIndex()).trim());
			}
			if (type.matches("tex|rtf|odt")) {
				assertEquals(type, expected, found);
			} else {
				// the extractor finds the levels one after another; the window sorts them by place
				assertTrue(type + found, found.containsAll(expectedNumbered) && found.size() == expectedNumbered.size());
			}
		}
	}

	/** A LaTeX paper without \title keeps its first \section among the headings. */
	@Test
	public void texWithoutTitleListsEverySection() throws Exception {
		File tex = PaperFiles.write(folder.getRoot(), "tex");
		String latex = new String(Files.readAllBytes(tex.toPath()), "UTF-8");
		Files.write(tex.toPath(), latex.replaceAll("\\\\(title\\{[^}]*\\}|maketitle)\n", "").getBytes("UTF-8"));

		DocumentWithHeadingStructure document = new FileParser().parseFile(tex);
		List<String> found = new ArrayList<String>();
		for (SimpleStructureHeading heading : document.getHeadings()) {
			found.add(document.getFullText().substring(heading.getStartIndex(), heading.getEndIndex()).trim());
		}
		List<String> expected = new ArrayList<String>();
		for (Section section : PaperFiles.sections()) {
			expected.add(section.getHeadingText());
		}
		assertEquals(expected, found);
	}

	/** A LaTeX paper keeps its paragraphs apart, under a heading and in a paper without any \section. */
	@Test
	public void texKeepsEveryParagraphApart() throws Exception {
		File tex = PaperFiles.write(folder.getRoot(), "tex");
		String latex = new String(Files.readAllBytes(tex.toPath()), "UTF-8");
		String introduction = SamplePaper.INTRODUCTION.replaceAll("\\s+", " ");
		for (String source : new String[] { latex, latex.replaceAll("\\\\(sub)?section\\{[^}]*\\}\n", "") }) {
			Files.write(tex.toPath(), source.getBytes("UTF-8"));
			String text = new FileParser().parseFile(tex).getFullText().replaceAll("\\s+", " ");
			assertTrue(text, text.contains(introduction) && text.contains(SamplePaper.CONCLUSIONS));
		}
	}

	/** An empty file, a file of an unknown type or a missing file gives a message instead of a text. */
	@Test
	public void unknownEmptyOrMissingFileGivesMessage() throws Exception {
		File unknown = folder.newFile("data.bin");
		Files.write(unknown.toPath(), new byte[] { 0, 1, 2, (byte) 200, 3, 0, 0, 7 });
		File[] files = { folder.newFile("empty.txt"), folder.newFile("empty.odt"), unknown,
				new File(folder.getRoot(), "missing.pdf") };

		for (File file : files) {
			assertEquals("Failed to parse file " + file.getName(), new FileParser().parseFile(file).getFullText());
		}
	}
}
