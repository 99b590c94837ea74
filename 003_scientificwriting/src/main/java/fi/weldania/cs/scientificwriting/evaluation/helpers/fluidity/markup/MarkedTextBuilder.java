package fi.weldania.cs.scientificwriting.evaluation.helpers.fluidity.markup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * Builds marked up texts.
 * 
 * 
 */
public class MarkedTextBuilder {
	/** The string being marked up */
	private String text;
	/** A pointer that is used while constructing the marked up text of the last section. */
	private int offset;
	/** The paired markup tags, sorted by begin position */
	private List<Tag> tags;
	/** Single markup tags by their position in the text */
	private Map<Integer, String> sentenceNumberMarks;

	/**
	 * Constructor
	 */
	public MarkedTextBuilder() {
		resetMarkings(null);
	}

	/**
	 * Constructor
	 * 
	 * @param text
	 *            The string being marked up
	 */
	public MarkedTextBuilder(String text) {
		resetMarkings(text);
	}

	/**
	 * Clears previous markups and sets up internal data structure for a new text to be marked up.
	 * 
	 * @param text
	 *            The string being marked up
	 */
	public void resetMarkings(String text) {
		this.text = text;
		this.offset = 0;
		this.tags = new ArrayList<Tag>();
		this.sentenceNumberMarks = new TreeMap<Integer, String>();
	}

	/**
	 * @return the current text of the object's marked up text string
	 */
	public String getText() {
		// Renders the text with every mark inserted. The text must be non-null and every position
		// must lie within 0..text.length(). A tag at position p goes in front of the character at
		// p. Only the plain text between tags is HTML-escaped, so positions keep counting
		// characters of the unescaped text.
		offset = 0;
		StringBuilder tempText = new StringBuilder();
		int last = 0;
		// find overlapping tags and glue them together
		Map<Integer, String> gluedTags = new TreeMap<Integer, String>();
		String oldTag;
		for (Tag t : tags) {
			oldTag = gluedTags.get(t.getBeginPosition());
			if (oldTag == null) {
				oldTag = "";
			}
			// Begin tags are appended and end tags prepended at a shared position. A tag sorted
			// later therefore opens inside earlier ones and closes before them. Where one tag ends
			// and another begins, the closing tag comes first.
			gluedTags.put(t.getBeginPosition(), oldTag + t.getBeginTag());
			oldTag = gluedTags.get(t.getEndPosition());
			if (oldTag == null) {
				oldTag = "";
			}
			gluedTags.put(t.getEndPosition(), t.getEndTag() + oldTag);
		}
		for (Entry<Integer, String> sentenceNumber : sentenceNumberMarks.entrySet()) {
			int position = sentenceNumber.getKey();
			oldTag = gluedTags.get(position);
			if (oldTag == null) {
				oldTag = "";
			}
			// Sentence numbers go in front of all paired tags at the same position.
			gluedTags.put(position, sentenceNumber.getValue() + oldTag);
		}
		Iterator<Entry<Integer, String>> it = gluedTags.entrySet().iterator();
		// insert all markup tags into text
		while (it.hasNext()) {
			Entry<Integer, String> entry = it.next();
			int ind = entry.getKey();
			String tag = entry.getValue();
			offset += tag.length();
			// The TreeMap iterates positions in ascending order, so last never exceeds ind.
			tempText.append(escapeHtml(text.substring(last, ind))).append(tag);
			last = ind;
		}
		tempText.append(escapeHtml(text.substring(last)));
		return tempText.toString();
	}

	/**
	 * Encodes HTML special characters of a plain text fragment.
	 * 
	 * @param s
	 *            The plain text fragment
	 * @return the encoded fragment
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Places a markup at given position.
	 * 
	 * @param position
	 *            The position in the string after which the markup tag will be added
	 * @param mark
	 *            The markup tag to add
	 */
	public synchronized void addSingleMark(int position, String mark) {
		// Only one single mark is kept per position; a second call with the same position replaces
		// the first.
		sentenceNumberMarks.put(position, mark);
	}

	/**
	 * Places a markup to given positions. The text between marks will be highlighted.
	 * 
	 * @param beginPosition
	 *            The position in the string after which the start markup tag will be added
	 * @param endPosition
	 *            The position in the string after which the end markup tag will be added
	 * @param beginMark
	 *            The markup tag to add to the start position
	 * @param endMark
	 *            The markup tag to add to the end position
	 */
	public synchronized void addPairedMark(int beginPosition, int endPosition, String beginMark, String endMark) {
		// Keeps tags ordered by begin position ascending and, among equal begins, by end position
		// descending, so wider spans open first and enclose narrower ones. Equal spans keep
		// insertion order. Example: with (5,10) and (5,7) stored, adding (5,8) lands between them.
		Tag newTag = new Tag(beginPosition, beginMark, endPosition, endMark);
		int index = tags.size();
		if (tags.size() > 0) {
			// find correct index for the tag so that the stream is sorted by start position
			int currIndex = tags.size() - 1;
			Tag currTag = null;
			while (currIndex >= 0) {
				currTag = tags.get(currIndex);
				if (newTag.getBeginPosition() > currTag.getBeginPosition()) {
					break;
				}
				index--;
				currIndex--;
			}
			// if there is overlapping within start position, sort based on end position
			if (currTag != null) {
				// Moves to the first slot whose begin is not smaller than the new tag's begin.
				currIndex++;
				while (currIndex < tags.size()) {
					currTag = tags.get(currIndex);
					if (newTag.getEndPosition() > currTag.getEndPosition()
						|| newTag.getBeginPosition() != currTag.getBeginPosition()) {
						break;
					}
					index++;
					currIndex++;
				}
			}

		}
		tags.add(index, newTag);
	}

	/**
	 * Places a markup to given positions. The text between marks will be highlighted.
	 * 
	 * @param beginPosition
	 *            The position in the string after which the start markup tag will be added
	 * @param endPosition
	 *            The position in the string after which the end markup tag will be added
	 * @param markups
	 *            An array containing the start and end markup tags (markups[0] is the start tag, markups[1] is the end
	 *            tag).
	 */
	public void addPairedMark(int beginPosition, int endPosition, String[] markups) {
		// markups must hold at least two elements.
		addPairedMark(beginPosition, endPosition, markups[0], markups[1]);
	}

}
