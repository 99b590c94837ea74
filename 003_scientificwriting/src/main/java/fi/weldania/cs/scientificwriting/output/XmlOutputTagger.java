/*
 * Supplies XML element names as tags, so the inherited methods produce and merge XML markup, and
 * convertToHtmlOutput can map these elements onto HTML. The dark blue, yellow, passive-sentence,
 * legend, no-highlighting, image and grey-font fields are never set here. They stay null, so any
 * method using them writes "null" in their place.
 */
package fi.weldania.cs.scientificwriting.output;

public class XmlOutputTagger extends OutputTagger {

	public XmlOutputTagger() {
		this.boldStartTag = "<bold>";
		this.boldEndTag = "</bold>";

		this.underlineStartTag = "<underline>";
		this.underlineEndTag = "</underline>";

		this.italicizeStartTag = "<italic>";
		this.italicizeEndTag = "</italic>";

		this.blueStartTag = "<blue>";
		this.blueEndTag = "</blue>";

		this.greenStartTag = "<green>";
		this.greenEndTag = "</green>";

		this.lghtGreenStartTag = "<limeGreen>";
		this.lghtGreenEndTag = "</limeGreen>";

		this.purpleStartTag = "<purple>";
		this.purpleEndTag = "</purple>";

		this.brownStartTag = "<brown>";
		this.brownEndTag = "</brown>";

		this.redStartTag = "<red>";
		this.redEndTag = "</red>";

		this.greyStartTag = "<grey>";
		this.greyEndTag = "</grey>";

		this.orangeStartTag = "<orange>";
		this.orangeEndTag = "</orange>";

		this.pastelblueStartTag = "<LightSkyBlue>";
        this.pastelblueEndTag = "</LightSkyBlue>";
        
        this.pastelgreenStartTag = "<LightGreen>";
        this.pastelgreenEndTag = "</LightGreen>";
        
        this.pastelRedStartTag = "<LightCoral>";
        this.pastelRedEndTag = "</LightCoral>";
        
        this.pastelYellowStartTag = "<LightGoldenRodYellow>";
        this.pastelYellowEndTag = "</LightGoldenRodYellow>";
    }
}
