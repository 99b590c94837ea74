/*
 * Builds one fixed OriginalDocument that the evaluation tests share, made from constant texts and
 * a heading table. create fills each section of the document directly, then derives the
 * StructureSection's section list, subsections and full text from the table. Tests assert on exact
 * phrases of these texts, such as "(Gao et al., 2005)" and "Commercial noise loggers exist", so
 * changing a sentence here can change the results those tests expect.
 */
package fi.weldania.cs.scientificwriting;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.Section;
import fi.weldania.cs.scientificwriting.document.StructureSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A short paper written for the tests, filled in the way the main window fills
 * an OriginalDocument (UI2.getOriginalDocument and the structure extractor).
 */
public class SamplePaper {

	/**
	 * The first keyword phrase, "acoustic leak detection", is also how the title begins;
	 * ControllerTest expects that span to be underlined in the output.
	 */
	public static final String TITLE = "Acoustic leak detection in urban water networks with low-cost sensors";

	/**
	 * ControllerTest expects the abstract results to report frequently repeated words for this
	 * text.
	 */
	public static final String ABSTRACT = "Water utilities lose a large share of their treated water through leaks in buried pipes. "
			+ "Current acoustic surveys rely on trained operators who listen to each pipe section, which is slow and expensive. "
			+ "In this paper, we present a leak detection method that uses networks of low-cost acoustic sensors mounted on hydrants. "
			+ "The method compares the noise spectra of neighbouring sensors and locates a leak by the cross-correlation of their signals. "
			+ "We tested the method in a district with 40 kilometres of pipes during six months. "
			+ "The sensors detected 23 of the 26 leaks that were later confirmed by excavation, and they located 20 of them within three metres. "
			+ "These results show that low-cost sensors can replace most manual acoustic surveys in urban water networks.";

	/**
	 * Four paragraphs are separated by "\n". The second paragraph holds the citation that
	 * IntroductionEvaluatorTest replaces, ControllerTest expects the fluidity check to flag the
	 * sentence "Commercial noise loggers exist" in paragraph 3, and the last paragraph states what
	 * the paper presents.
	 */
	public static final String INTRODUCTION = "Drinking water is a scarce resource in many cities. "
			+ "Utilities lose between 10 and 30 percent of their treated water through leaks (Puust et al., 2010). "
			+ "Most of these leaks remain hidden because the water drains into the soil instead of rising to the surface. "
			+ "Finding them early saves water, energy and repair costs.\n"
			+ "Acoustic methods are the most common way to find hidden leaks. "
			+ "A leak produces a noise that travels along the pipe wall and through the water. "
			+ "Operators listen to this noise with ground microphones or correlate the signals of two sensors placed on either side of a suspected leak (Gao et al., 2005). "
			+ "However, these surveys need skilled staff and cover only a few kilometres per day.\n"
			+ "Permanent sensor networks could monitor a whole district all the time. "
			+ "Commercial noise loggers exist, but their price limits them to a few critical mains. "
			+ "Low-cost sensors are cheaper, yet their noise and limited bandwidth make the detection less reliable.\n"
			+ "In this paper, we present a leak detection method for networks of low-cost acoustic sensors. "
			+ "The method compares the noise spectra of neighbouring sensors to detect a leak and uses the cross-correlation of their signals to locate it. "
			+ "We evaluate the method in a six-month field test in an urban district and compare its results with the leaks confirmed by excavation.";

	/**
	 * The conclusions are shorter than the abstract, and ControllerTest expects the evaluation to
	 * say so.
	 */
	public static final String CONCLUSIONS = "We presented a method that detects and locates leaks with networks of low-cost acoustic sensors. "
			+ "In a six-month field test, the sensors detected 23 of 26 confirmed leaks and located 20 of them within three metres. "
			+ "The method therefore reaches an accuracy close to that of manual surveys at a fraction of their cost. "
			+ "The sensors missed leaks on plastic pipes, where the noise fades quickly. "
			+ "Future work will study denser sensor layouts for plastic pipes and the automatic calibration of new sensors.";

	/** Headings of the paper: level, heading, contains the contribution, text. */
	private static final Object[][] SECTIONS = {
			{ 1, "Introduction", false, INTRODUCTION },
			{ 1, "Related work", false, "Correlators were first used to locate leaks in metal pipes (Fuchs and Riehle, 1991). "
					+ "Later studies modelled the propagation of leak noise in plastic pipes, where the noise fades much faster. "
					+ "Recent work uses machine learning on the spectra of permanent loggers, but it needs many labelled leaks." },
			{ 1, "Leak detection with low-cost acoustic sensors", true, "Each sensor is a piezoelectric disc glued to a hydrant and read by a small microcontroller. "
					+ "The sensors record ten seconds of noise every night, when the water consumption and the traffic noise are lowest. "
					+ "Figure 1 shows the layout of the sensors in the district." },
			{ 2, "Spectral comparison of neighbouring sensors", true, "A leak raises the noise level in a band between 200 and 800 hertz. "
					+ "The method compares the spectrum of each sensor with the spectra of its neighbours. "
					+ "A sensor whose band level rises above its neighbours for three nights in a row reports a suspected leak." },
			{ 2, "Leak location by cross-correlation", true, "When a leak is suspected, the two nearest sensors record the noise at the same time. "
					+ "The delay that maximises the cross-correlation of the two signals gives the position of the leak between them. "
					+ "The speed of sound in the pipe is estimated from the pipe material and diameter." },
			{ 1, "Field test", true, "We installed 120 sensors in a district with 40 kilometres of cast iron and plastic pipes. "
					+ "During six months, the utility excavated every location that the method reported. "
					+ "Table 1 lists the detected leaks and the location errors." },
			{ 1, "Conclusions", false, CONCLUSIONS } };

	/**
	 * @return The paper as the main window hands it to the evaluation.
	 */
	public static OriginalDocument create() {
		OriginalDocument doc = new OriginalDocument();
		doc.getTitleSection().setText(TITLE);
		// The keywords as the user joins them: three phrases.
		List<String> keywords = Arrays.asList("acoustic leak detection", "urban water networks", "low-cost sensors");
		List<String> singleKeywords = new ArrayList<String>();
		for (String keyword : keywords) {
			// Splits each phrase at spaces, which gives 3 + 3 + 2 = 8 single keywords, because
			// "low-cost" stays one word.
			singleKeywords.addAll(Arrays.asList(keyword.split(" ")));
		}
		doc.getTitleSection().setTitleKeywords(singleKeywords);
		doc.getTitleSection().setTitleKeywordsJoinedByUser(keywords);
		// These flags line up with the three joined phrases, not with the eight single words: the
		// first and third phrases mark the contribution.
		doc.getTitleSection().setTitleKeywordsAreRepresContrib(Arrays.asList(true, false, true));
		doc.getTitleSection().setTitleKeywordsAreUsedForSearch(Arrays.asList(true, true, true));
		doc.getAbstractSection().setText(ABSTRACT);
		doc.getIntroductionSection().setText(INTRODUCTION);
		doc.getConclusionsSection().setText(CONCLUSIONS);
		// The fluidity section gets the introduction text, so fluidity results count paragraphs of
		// the introduction.
		doc.getFluiditySection().setText(INTRODUCTION);

		StructureSection structure = new StructureSection();
		List<Section> sections = new LinkedList<Section>();
		// The full text starts with the title line, and each heading and its text are then added
		// on lines of their own.
		StringBuilder fullText = new StringBuilder(TITLE + "\n");
		for (Object[] row : SECTIONS) {
			Section section = new Section();
			// The casts follow the column order of SECTIONS, so a row with a value of another type
			// fails here with ClassCastException.
			section.setHeadingLevel((Integer) row[0]);
			section.setHeadingText((String) row[1]);
			section.setContainsContribution((Boolean) row[2]);
			section.setText((String) row[3]);
			sections.add(section);
			fullText.append(row[1]).append("\n").append(row[3]).append("\n");
		}
		// subsections as the structure extractor builds them
		for (int i = 0; i < sections.size(); i++) {
			List<Section> subsections = new LinkedList<Section>();
			// A section's subsections are the following sections with a deeper heading level, up
			// to the first one at the same or a higher level. For example, "Leak detection with
			// low-cost acoustic sensors" (level 1) gets the two level-2 sections and stops at
			// "Field test". The level-2 sections get empty lists, and all seven sections stay in
			// the flat list.
			for (int j = i + 1; j < sections.size() && sections.get(j).getHeadingLevel() > sections.get(i).getHeadingLevel(); j++) {
				subsections.add(sections.get(j));
			}
			sections.get(i).setSubsections(subsections);
		}
		structure.setSections(sections);
		structure.setFullText(fullText.toString());
		structure.setText(fullText.toString());
		structure.setHeadingText(TITLE);
		// The structure as a whole sits at level 0, above the level-1 headings.
		structure.setHeadingLevel(0);
		structure.setTitleText(TITLE);
		structure.setAbstractText(ABSTRACT);
		structure.setIntroductionText(INTRODUCTION);
		structure.setConclusionsText(CONCLUSIONS);
		doc.setStructureSection(structure);
		return doc;
	}
}
