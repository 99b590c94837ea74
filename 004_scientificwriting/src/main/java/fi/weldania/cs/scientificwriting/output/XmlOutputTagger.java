/*
 * Gives plain XML-style element names for bold, underline, italic and seven colours;
 * TextStyleContainer builds its intermediate output in this format.
 */
package fi.weldania.cs.scientificwriting.output;

public class XmlOutputTagger extends OutputTagger {

    public XmlOutputTagger() {
       super();

       // No name here occurs inside another tag, which convertToOtherOutput relies on when
       // replacing tags pair by pair.
       boldStartTag = "<bold>";
       boldEndTag = "</bold>";
       underlineStartTag = "<underline>";
       underlineEndTag = "</underline>";
       italicizeStartTag = "<italic>";
       italicizeEndTag = "</italic>";
       blueStartTag = "<blue>";
       blueEndTag = "</blue>";
       greenStartTag = "<green>";
       greenEndTag = "</green>";
       purpleStartTag = "<purple>";
       purpleEndTag = "</purple>";
       brownStartTag = "<brown>";
       brownEndTag = "</brown>";
       redStartTag = "<red>";
       redEndTag = "</red>";
       greyStartTag = "<grey>";
       greyEndTag = "</grey>";
       orangeStartTag = "<orange>";
       orangeEndTag = "</orange>";
    }

}
