/*
 * Builds the HTML report for the introduction section and, each time evaluated document text is
 * written, rebuilds a chart panel on the east side of the inherited tab from the inherited
 * results. The cast in addImages requires that results already holds an
 * IntroductionEvaluatorResults before writeEvaluatedDocumentToGui or addImages is called.
 * getHtmlText joins the two inherited text buffers between a fixed HTML header and footer.
 */
package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluatorResults;
import fi.weldania.cs.scientificwriting.util.ImageUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Evaluation result tab for the introduction section.
 */
public class EvaluatedIntroductionTab extends EvaluatedTab {

    /**
     * The last chart panel added, kept so the next rebuild can remove it from the tab before
     * adding its replacement.
     */
    private JPanel chartPanel;

    /**
     * Construtor for this class
     *
     * @param sectionTitleLabel Label for the tab
     */
    public EvaluatedIntroductionTab(String sectionTitleLabel) {
        super(sectionTitleLabel);
    }

    /**
     * Returns the displayed html text
     *
     * @return Html text
     */
    @Override
    public String getHtmlText() {
        StringBuffer buf = new StringBuffer();
        buf.append("<html><head><title>Evaluation results</title></head><body><div>\n");

        buf.append(outputResultsText.toString());

        // The heading and evaluated text appear only after something has been written; with an
        // empty buffer the page holds only the results text.
        if (outputEvaluatedDocumentText.length() > 0) {
            buf.append("<br>");
            buf.append("<h2>Evaluated introduction:</h2>");
            buf.append(outputEvaluatedDocumentText.toString());
        }

        buf.append("\n</div></body></html>");

        return buf.toString();
    }

    /**
     * Writes the evaluated document to the html text.
     *
     * @param text Text to write to the results
     */
    @Override
    public void writeEvaluatedDocumentToGui(String text) {
        // Each call appends rather than replaces, so text builds up across calls while the charts
        // are rebuilt every time.
        outputEvaluatedDocumentText.append(text);

        addImages();
    }

    /**
     * Add images to the tab's right side.
     */

    public void addImages() {

        if (chartPanel != null) {
            tab.remove(chartPanel);
        }
        chartPanel = new JPanel(new BorderLayout());
        // In the EAST slot BorderLayout uses only the preferred width of 270, so the height of 10
        // is stretched to the tab's height.
        chartPanel.setPreferredSize(new Dimension(270, 10));

        chartPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        chartPanel.setOpaque(false);

        IntroductionEvaluatorResults results = (IntroductionEvaluatorResults) super.results;

        JPanel imagePanel = new JPanel();
        // Counts the charts present so the enlarge button is added only when at least one exists.
        int chartsAdded = 0;
        if (results.getSentenceLengthsChart() != null) {
            imagePanel.add(ImageUtils.generateImageComponent(results.getSentenceLengthsChart()));
            ++chartsAdded;
        }
        if (results.getPhraseLengthsChart() != null) {
            imagePanel.add(ImageUtils.generateImageComponent(results.getPhraseLengthsChart()));
            ++chartsAdded;
        }

        if (chartsAdded > 0) {

            JButton showLargerChartButton = new JButton("Show chart in window");

            showLargerChartButton.addActionListener(new ActionListener() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void actionPerformed(ActionEvent event) {

                    int width = 600;
                    int height = 400;
                    JDialog dialog = new JDialog();
                    dialog.setSize(new Dimension(width, height));

                    JPanel charts = new JPanel(new BorderLayout());

                    // The results are read when the button is clicked, so the dialog shows the
                    // sentence-lengths chart from the results at that moment, sized 560 by 375
                    // (600 minus 40, 400 minus 25).
                    charts.add(ImageUtils.generateImageComponent(
                            ((IntroductionEvaluatorResults) EvaluatedIntroductionTab.this.results).getSentenceLengthsChart(), width - 40,
                            height - 25), BorderLayout.CENTER);

                    dialog.setLayout(new BorderLayout());

                    dialog.add(new JScrollPane(charts), BorderLayout.CENTER);
                    // Each click builds a new dialog, and this frees it when it is closed.
                    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    dialog.setVisible(true);
                }

            });
            chartPanel.add(showLargerChartButton, BorderLayout.SOUTH);
        }

        chartPanel.add(imagePanel, BorderLayout.CENTER);

        tab.add(chartPanel, BorderLayout.EAST);

    }

}
