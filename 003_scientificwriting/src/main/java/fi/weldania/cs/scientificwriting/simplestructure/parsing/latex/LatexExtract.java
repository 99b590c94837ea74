package fi.weldania.cs.scientificwriting.simplestructure.parsing.latex;

import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.SimpleStructureHeading;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import uk.ac.ed.ph.snuggletex.DOMOutputOptions;
import uk.ac.ed.ph.snuggletex.SnuggleEngine;
import uk.ac.ed.ph.snuggletex.SnuggleInput;
import uk.ac.ed.ph.snuggletex.SnuggleSession;

/**
 * Utilizes the SnuggleTex LaTeX parser to convert the LaTeX into an XML tree
 * for more easier parsing.
 */
public class LatexExtract {

	/**
	 * These accumulate and are never cleared, so a second call on the same instance appends to the
	 * earlier results.
	 */
	private StringBuilder fullText;
	private List<SimpleStructureHeading> headings;
	private String mainTitle;

	/**
	 * Constructor.
	 */
	public LatexExtract() {

		this.fullText = new StringBuilder();
		this.headings = new LinkedList<SimpleStructureHeading>();
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	/**
	 * Constructs the document with heading structure from a given LaTex
	 * document.
	 * 
	 * @param file
	 *            The LaTeX document as a string.
	 * @return The parsed structure, or null if parsing failed.
	 */
	public DocumentWithHeadingStructure getStructureFromTex(String file) {

		try {

			SnuggleEngine engine = new SnuggleEngine();
			SnuggleSession session = engine.createSession();
			// preProcess stores the found title through setMainTitle, so it must run before
			// mainTitle is checked below.
			LatexPreProcessor lpp = new LatexPreProcessor(this);
			String latex = lpp.preProcess(file);

			System.out.println(mainTitle);

			if (mainTitle != null) {
				// The title is parsed as LaTeX of its own, so that its commands are reduced to
				// text. The pieces are joined with spaces, which leaves a trailing space.
				SnuggleInput title = new SnuggleInput(mainTitle);
				session.parseInput(title);
				NodeList nl = session.buildDOMSubtree();
				StringBuilder parsedTitle = new StringBuilder();

				for (int i = 0; i < nl.getLength(); i++) {
					Node n = nl.item(i);
					parsedTitle.append(n.getTextContent().replaceAll("\r\n",
							"")
							+ " ");
				}

				mainTitle = parsedTitle.toString();
			}

			System.out.println(mainTitle);

			SnuggleInput input = new SnuggleInput(latex);

			session.parseInput(input);

			DOMOutputOptions doptions = new DOMOutputOptions();

			doptions.setInliningCSS(false);
			doptions.setAddingMathSourceAnnotations(false);
			doptions.setApplyingFirefox3SemanticsWorkaround(false);
			doptions.setMathVariantMapping(false);
			doptions.setPrefixingMathML(false);
			doptions.setPrefixingSnuggleXML(false);
			doptions.setPrefixingXHTML(false);

			NodeList nl = session.buildDOMSubtree(doptions);

			extractHeadingsAndParagraphs(nl);

			DocumentWithHeadingStructure d = new DocumentWithHeadingStructure(
					fullText.toString());

			d.setHeadings(headings);

			/*
			 * Remove the first heading, which is the one titled main title.
			 */
			if (mainTitle != null && d.getHeadings().size() > 0) {
				d.getHeadings().remove(0);
			}

			return d;
		} catch (Exception e) {
			System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			e.printStackTrace();
			// Any failure, including one in preprocessing, ends in null instead of a partial
			// structure.
			return null;
		}
	}

	/**
	 * Goes through the document to find all headings and paragraphs and to
	 * extract both into List<DocumentSection> data structure.
	 * 
	 * @param nodelist
	 *            The node list to traverse.
	 */
	private void extractHeadingsAndParagraphs(NodeList nodelist) {

		// Blocks are separated by two line separators. Index arithmetic uses its length, which is
		// 2 for "\n\n" and 4 for "\r\n\r\n".
		String lineBreaks = System.getProperty("line.separator")
				+ System.getProperty("line.separator");

		Vector<DocumentSection> data = new Vector<DocumentSection>();
		StringBuilder sb = new StringBuilder();
		// use this to track down where first heading is found. All paragraphs
		// before it are listed under the main title.
		int indexOfFirstHeading = 0;

		for (int i = 0; i < nodelist.getLength(); i++) {

			Node n = nodelist.item(i);

			// Only top-level nodes are inspected, so paragraphs nested inside other elements are
			// not collected.
			if (n.getNodeName().equals("p")) {
				sb.append(n.getTextContent().replaceAll("\n", " ") + lineBreaks);
			}

			/*
			 * This basically means that we have found the first heading and now
			 * we can change the paragraph aggregation to be tied to a certain
			 * heading.
			 */
			if (n.getNodeName().startsWith("h")) {
				// Add paragraphs before the first heading under the main title
				data.add(new DocumentSection(mainTitle, sb.toString(), 1));
				indexOfFirstHeading = i;
				break;
			}
		}

		// no heading found: all paragraphs go under the main title
		if (data.isEmpty()) {
			data.add(new DocumentSection(mainTitle, sb.toString(), 1));
		}

		// add all headings and their paragraphs
		for (int i = indexOfFirstHeading; i < nodelist.getLength(); i++) {

			Node n = nodelist.item(i);

			if (n.getNodeName().startsWith("h")) {

				data.add(new DocumentSection(n.getTextContent(),
						extractParagraphForHeading(nodelist, i),
						getLevel(n.getNodeName()) - 1));
			}
		}

		int startIndex = 0;

		for (DocumentSection ds : data) {

			// When mainTitle is null, the leading section produces no heading, but its paragraphs
			// are still added to the text and the offset.
			if (ds.getHeading() != null) {
				// With "\n\n", the heading "Intro" spans 0 to 5 and the next block starts at 7. A
				// 10-character paragraph then moves the start to 19.
				int endIndex = ds.getHeading().length() + startIndex;

				SimpleStructureHeading ssh = new SimpleStructureHeading(
						startIndex, endIndex, ds.getLevel());
				headings.add(ssh);

				fullText.append(ds.getHeading() + lineBreaks);

				/*
				 * Increment the starting index of the next start of the heading
				 * by the created end point of the heading and the length of the
				 * added linebreaks.
				 */
				startIndex = endIndex + lineBreaks.length();
			}

			if (ds.getParagraph() != null) {
				fullText.append(ds.getParagraph() + lineBreaks);
				startIndex += ds.getParagraph().length() + lineBreaks.length();
			}
		}
	}

	/**
	 * Returns the digits after h, so "h3" gives 3. Names with other characters after h give 0.
	 */
	private int getLevel(String levelInfo) {

		int level = 0;

		if (levelInfo.startsWith("h")) {
			Pattern pattern = Pattern.compile("h(\\d*)");
			Matcher m = pattern.matcher(levelInfo);

			if (m.matches()) {
				level = Integer.parseInt(m.group(1));
			}
		}

		return level;
	}

	/**
	 * Collects the p nodes after the heading up to the next h node, separated by blank lines.
	 */
	private String extractParagraphForHeading(NodeList nodelist,
			int headingIndex) {

		StringBuilder sb = new StringBuilder();

		for (int i = (headingIndex + 1); i < nodelist.getLength(); i++) {

			Node n = nodelist.item(i);

			if (n.getNodeName().equals("p")) {
				if (sb.length() > 0) {
					sb.append(System.getProperty("line.separator")
							+ System.getProperty("line.separator"));
				}
				sb.append(n.getTextContent().replaceAll("\n", " "));
			} else if (n.getNodeName().startsWith("h")) {
				// this (and following) headings have own paragraphs, so we can
				// break here and have found the correct paragraph for this
				// heading.
				break;
			}
		}

		return sb.toString();
	}

	private void allin(NodeList nodelist, String indentation) {

		for (int i = 0; i < nodelist.getLength(); i++) {

			Node n = nodelist.item(i);
			System.out.println(indentation + n.getNodeName() + " "
					+ n.getNodeValue());

			NamedNodeMap nnm = n.getAttributes();

			if (nnm != null) {
				for (int ii = 0; ii < nnm.getLength(); ii++) {

					Node nn = nnm.item(ii);
					System.out.println("attribute: " + nn.getNodeName() + " "
							+ nn.getNodeValue());
				}
			}

			if (n.hasChildNodes()) {
				allin(n.getChildNodes(), indentation + " ");
			}
		}
	}
}
