/*
 * Hands out one shared XML tagger and one shared HTML tagger, each created on its first request
 * and returned unchanged on later calls.
 */
package fi.weldania.cs.scientificwriting.output;

public class OutputFactory {

    private static XmlOutputTagger xmlOutputTagger;
    private static HtmlOutputTagger htmlOutputTagger;

    public static XmlOutputTagger getXmlOutputTagger() {
        if (xmlOutputTagger == null) {
            xmlOutputTagger = new XmlOutputTagger();
        }
        return xmlOutputTagger;
    }

    public static HtmlOutputTagger getHtmlOutputTagger() {
        if (htmlOutputTagger == null) {
            htmlOutputTagger = new HtmlOutputTagger();
        }
        return htmlOutputTagger;
    }

}
