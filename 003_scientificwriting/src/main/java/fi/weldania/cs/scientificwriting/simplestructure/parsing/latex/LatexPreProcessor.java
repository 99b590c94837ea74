package fi.weldania.cs.scientificwriting.simplestructure.parsing.latex;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class for doing some required pre-processing for the given LaTeX,
 * specifically to remove anything that could make SnuggleTex fail. Also, this
 * class contains the functionality to find the title of the document being
 * parsed.
 */
public class LatexPreProcessor {

	private LatexExtract latexExtract;
	/**
	 * This is reset for each file. Only the first matching \title line is used, and that line is
	 * left out of the output.
	 */
	private boolean mainTitleFound;

	/**
	 * Constructor.
	 * 
	 * @param latexExtract
	 *            The extractor that receives the found main title.
	 */
	public LatexPreProcessor(LatexExtract latexExtract) {
		this.latexExtract = latexExtract;
	}

	/**
	 * Pre-processes the given LaTeX document.
	 * 
	 * @param fileContents
	 *            The LaTeX document as a string.
	 * @return The cleaned LaTeX.
	 */
	public String preProcess(String fileContents) {

		// reset main title info for each new file
		mainTitleFound = false;

		StringBuilder sb = new StringBuilder();

		Scanner scanner = new Scanner(fileContents);

		boolean documentStartFound = false;
		boolean tableFound = false;

		while (scanner.hasNextLine()) {

			String line = scanner.nextLine();

			// check if main tile found
			if (!mainTitleFound) {
				checkIfTitle(line);

				if (mainTitleFound) {
					continue;
				}
			}

			// Preamble lines are only scanned for the title and the document start. The
			// \begin{document} line itself is not copied.
			if (documentStartFound) {
				// check if table found. If table is found
				// we don't send the data to preprocessed file
				if (!tableFound)
					tableFound = checkIfBeginTable(line);

				if (!tableFound) {
					sb.append(clean(line) + System.getProperty("line.separator"));
				} else if (tableFound && checkIfEndTable(line)) {
					tableFound = false;
				}
			} else {
				documentStartFound = checkIfDocumentStart(line);
			}

		}

		/*
		 * If document start was not found, we will return the original file
		 * unchanged.
		 */
		if (!documentStartFound) {
			// Without \begin{document}, the title line and tables are kept, because the original
			// text is returned unchanged.
			return fileContents;
		}

		return sb.toString();
	}

	private boolean checkIfDocumentStart(String line) {
		if (line.contains("\\begin{document}")) {
			System.out.println("BEGIN DOCUMENT");
			return true;
		} else {
			return false;
		}
	}

	private void checkIfTitle(String line) {

		// see if we can retrieve document title
		Pattern pattern = Pattern.compile("^[^%]*\\\\title\\s*\\{(.*)\\}.*",
				Pattern.CASE_INSENSITIVE);

		Matcher m = pattern.matcher(line);

		if (m.matches()) {
			System.out.println("TITLE FOUND");
			mainTitleFound = true;
			latexExtract.setMainTitle(m.group(1));
		}
	}

	private boolean checkIfBeginTable(String line) {

		Pattern pattern = Pattern.compile("^([^%])*\\\\begin\\s*\\{table([^}])*\\}.*",
				Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(line);

		if (m.matches()) {
			return true;
		}

		return false;
	}

	private boolean checkIfEndTable(String line) {

		Pattern pattern = Pattern.compile("^([^%])*\\\\end\\s*\\{table([^}])*\\}.*",
				Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(line);

		if (m.matches()) {
			return true;
		}

		return false;
	}

	/**
	 * Cleaning works line by line, so a command whose argument spans lines is not matched.
	 */
	private String clean(String line) {

		String cleaned = line;

		// square brackets are only removed from section lines, so captions
		// elsewhere are kept intact.
		if (line.contains("\\section")) {
			// The match runs from the first [ to the last ], so "\section[Short]{Long}" becomes
			// "\section{Long}".
			cleaned = cleaned.replaceAll("\\[.*\\]", "");
		}

		// A citation, with an optional preceding ~, becomes the literal "[0]", so "text~\cite{a}"
		// becomes "text[0]".
		cleaned = cleaned.replaceAll("(\\~)?\\\\cite\\{([^}])*\\}", "[0]");
		// These patterns stop at the first }, so only arguments without nested braces are removed
		// whole.
		cleaned = cleaned.replaceAll("\\\\url\\{([^}])*\\}", "");
		cleaned = cleaned.replaceAll("\\\\ref\\{([^}])*\\}", "");
		cleaned = cleaned.replaceAll("\\\\label\\{([^}])*\\}", "");
		cleaned = cleaned.replaceAll("\\\\renewcommand\\{([^}])*\\}(\\{([^}])*\\})*", "");
		cleaned = cleaned.replaceAll("\\\\newcommand\\{([^}])*\\}(\\{([^}])*\\})*", "");
		cleaned = cleaned.replaceAll("\\\\vspace\\{([^}])*\\}(\\{([^}])*\\})*", "");
		cleaned = cleaned.replaceAll("\\\\hspace\\{([^}])*\\}(\\{([^}])*\\})*", "");

		return cleaned;
	}
}
