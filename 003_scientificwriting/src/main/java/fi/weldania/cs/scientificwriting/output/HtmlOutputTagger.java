/*
 * Supplies HTML markup for the tag fields inherited from OutputTagger, so the inherited wrapping,
 * merging and conversion methods produce HTML. A stylesheet string is also built once, when the
 * class is first initialized. Every colour highlight uses a FONT element with a background colour,
 * and some also set a foreground colour.
 */
package fi.weldania.cs.scientificwriting.output;

public class HtmlOutputTagger extends OutputTagger {

    /**
     * The bullet image URL is looked up through the context class loader of whichever thread first
     * initializes this class. Its string form is placed inside list-style-image, and the result is
     * fixed for the life of the class.
     */
    private static final String css = "A {text-decoration: none; font-family:\"Lucida Console\" } UL {list-style-image: "
            + Thread.currentThread().getContextClassLoader().getResource("images/list_bullet.png") + "; }"
            + "body { font-family:\"Time News Roman\" }" + "p {font-family:\"Time News Roman\" }";

    /**
     * Fills in every tag field the base class declares, so no inherited method meets a null tag
     * for this subclass.
     */
    public HtmlOutputTagger() {
        this.boldStartTag = "<b>";
        this.boldEndTag = "</b>";

        this.underlineStartTag = "<u>";
        this.underlineEndTag = "</u>";

        this.italicizeStartTag = "<i>";
        this.italicizeEndTag = "</i>";

        this.greyFontStartTag = "<FONT color=\"#808080\">";
        this.greyFontEndTag = "</FONT>";

        // All colour highlights share the same "</FONT>" end tag, so a plain text search cannot
        // tell which colour a given "</FONT>" closes; only the start tags differ.
        this.blueStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#00FFFF\">";
        this.blueEndTag = "</FONT>";

        this.greenStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#80FF00\">";
        this.greenEndTag = "</FONT>";

        this.purpleStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#8000FF\">";
        this.purpleEndTag = "</FONT>";

        this.brownStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#804000\">";
        this.brownEndTag = "</FONT>";

        this.redStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#FF0000\">";
        this.redEndTag = "</FONT>";

        this.greyStartTag = "<FONT style=\"BACKGROUND-COLOR:#808080\">";
        this.greyEndTag = "</FONT>";

        this.orangeStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#FF8000\">";
        this.orangeEndTag = "</FONT>";
        
        this.yellowStartTag = "<FONT style=\"BACKGROUND-COLOR:#FFFF00\">";
        this.yellowEndTag = "</FONT>";

        this.lghtGreenStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#B3FF66\">";
        this.lghtGreenEndTag = "</FONT>";

        this.drkBlueStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#5C5CFF\">";
        this.drkBlueEndTag = "</FONT>";
        
        this.pastelblueStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#E0FFFF\">";
        this.pastelblueEndTag = "</FONT>";
        
        this.pastelgreenStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#98FB98\">";
        this.pastelgreenEndTag = "</FONT>";
        
        this.pastelRedStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#FFE4E1\">";
        this.pastelRedEndTag = "</FONT>";
        
        this.pastelYellowStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#FFFACD\">";
        this.pastelYellowEndTag = "</FONT>";
        
        this.passiveSentenceStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#CEE3F6\">";
        this.passiveSentenceEndTag = "</FONT>";

        // The outer cell is black and the inner table has a cellspacing of 1, so one pixel of
        // black shows around the white inner cell and draws a border round the legend.
        this.legendTableStartTag = "<table width='100%' border='0' cellspacing='0' cellpadding='0'><tr><td bgcolor=black><table width='100%' border='0' cellspacing='1' cellpadding='4'><tr><td bgcolor=white>";
        this.legendTableEndTag = "</td></tr></table></td></tr></table>";

        this.noHighlightingsStartTag = "<font color=\"#808080\">";
        this.noHighlightingsEndTag = "</font>";

        // The image method joins these three parts, so path "a.png" with text "Fig" gives "<p><img
        // style='vertical-align: top;' src='a.png'>Fig</img></p>".
        this.imageStartTag = "<p><img style='vertical-align: top;' src='";
        this.imageMiddleTag = "'>";
        this.imageEndTag = "</img></p>";

    }

    /**
     * Returns the one stylesheet string built at class initialization; every call returns the same
     * value.
     */
    public static String getCSS() {
        return css;
    }
}
