/*
 * Supplies the HTML form of the style markup, so the shared OutputTagger methods emit HTML when
 * called on this instance. The constructor assigns all of the inherited tag fields, and a static
 * stylesheet string is offered separately through getCSS. Colour highlights become FONT elements
 * with a background colour, paired with black or white text.
 */
package fi.weldania.cs.scientificwriting.output;

public class HtmlOutputTagger extends OutputTagger {

    /**
     * Built once when the class loads; the bullet image location is looked up through the context
     * class loader at that moment and spliced in as the URL's string form.
     */
    private static final String css = "A {text-decoration: none; font-family:\"Lucida Console\" }"
                + " UL {list-style-image: "
                + Thread.currentThread().getContextClassLoader().getResource(
                        "images/list_bullet.png") + "; }"
                + "body { font-family:\"Time News Roman\" }" + "p {font-family:\"Time News Roman\" }";

    public HtmlOutputTagger() {
        super();

        boldStartTag = "<b>";
        boldEndTag = "</b>";
        underlineStartTag = "<u>";
        underlineEndTag = "</u>";
        italicizeStartTag = "<i>";
        italicizeEndTag = "</i>";
        blueStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#00FFFF\">";
        blueEndTag = "</FONT>";
        greenStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#80FF00\">";
        greenEndTag = "</FONT>";
        purpleStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#8000FF\">";
        purpleEndTag = "</FONT>";
        brownStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#804000\">";
        brownEndTag = "</FONT>";
        redStartTag = "<FONT color=\"white\" style=\"BACKGROUND-COLOR:#FF0000\">";
        redEndTag = "</FONT>";
        greyStartTag = "<FONT style=\"BACKGROUND-COLOR:#808080\">";
        greyEndTag = "</FONT>";
        orangeStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#FF8000\">";
        orangeEndTag = "</FONT>";
        yellowStartTag = "<FONT style=\"BACKGROUND-COLOR:#FFFF00\">";
        yellowEndTag = "</FONT>";
        passiveSentenceStartTag = "<FONT color=\"black\" style=\"BACKGROUND-COLOR:#CEE3F6\">";
        passiveSentenceEndTag = "</FONT>";
        // The outer black cell with cellspacing 1 around an inner white cell draws a one-pixel
        // black frame around the legend.
        legendTableStartTag = "<table width='100%' border='0' cellspacing='0' cellpadding='0'><tr><td bgcolor=black><table width='100%' border='0' cellspacing='1' cellpadding='4'><tr><td bgcolor=white>";
        legendTableEndTag = "</td></tr></table></td></tr></table>";
        noHighlightingsStartTag = "<font color=\"#808080\">";
        noHighlightingsEndTag = "</font>";
        // image() joins start, path, middle, text and end in that order, so the path lands inside
        // the single-quoted src attribute.
        imageStartTag = "<p><img style='vertical-align: top;' src='";
        imageMiddleTag = "'>";
        imageEndTag = "</img></p>";

    }

    public static String getCSS() {
        return css;
    }
}
