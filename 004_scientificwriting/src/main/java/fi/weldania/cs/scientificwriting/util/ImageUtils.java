package fi.weldania.cs.scientificwriting.util;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DatasetGroup;

/**
 * Utility for exporting charts to .png and generating JComponent's from charts
 * 
 *
 */
public class ImageUtils {

	static {
		// Runs once when the class loads, before any chart here is built; the theme is global, so
		// it also applies to charts other code later creates through ChartFactory.
		ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());
		// Every BarRenderer created after this paints flat bars instead of gradients.
		BarRenderer.setDefaultBarPainter(new StandardBarPainter());
	}

	/**
	 * Generates image from the chart with a default dimensions
	 * 
	 * @param chart
	 *            chart to generate image from
	 * @return JComponent with the image
	 */
	public static JComponent generateImageComponent(JFreeChart chart) {
		// Default preferred size is 270 pixels wide by 250 high.
		return generateImageComponent(chart, 270, 250);
	}

	/**
	 * Generates image from the chart with the dimensions
	 * 
	 * @param chart
	 *            chart to generate image from
	 * @param width
	 *            width of the image
	 * @param height
	 *            height of the image
	 * @return JComponent with the image
	 */
	public static JComponent generateImageComponent(JFreeChart chart, int width, int height) {
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(width, height));
		return chartPanel;
	}

	/**
	 * Generates a chart with one series
	 * 
	 * @param values
	 *            chart values
	 * @param title
	 *            tittle of the chart
	 * @param xLabel
	 *            label of x-axis
	 * @param yLabel
	 *            label of y-axis
	 * @return the chart
	 */
	public static JFreeChart createBarChart(double[] values, String title, String xLabel, String yLabel) {

		DefaultCategoryDataset cds = new DefaultCategoryDataset();

		cds.setGroup(new DatasetGroup());

		for (int i = 0; i < values.length; i++) {
			// Categories are numbered from 1, so values[0] appears as bar 1.
			Integer colKey = new Integer(i
					+ 1);
			cds.addValue(values[i], "Phrase", colKey);
		}

		JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel, cds,
				PlotOrientation.VERTICAL, true, false, false);

		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();
		plot.getRenderer().setSeriesPaint(0, Color.GRAY);

		CategoryItemRenderer cir = plot.getRenderer();
		if (cir instanceof BarRenderer) {
			BarRenderer br = (BarRenderer) cir;
			br.setShadowVisible(false);
		}

		return chart;
	}

	/**
	 * Generates a chart where each value has its own series name; the colours
	 * depend on whether the first series is a "Passive" one
	 */
	public static JFreeChart createBarChart(double[] values, String[] series, String title, String xLabel, String yLabel) {

		DefaultCategoryDataset cds = new DefaultCategoryDataset();

		cds.setGroup(new DatasetGroup());

		for (int i = 0; i < values.length; i++) {
			Integer colKey = new Integer(i + 1);
			// series must be at least as long as values; equal names share one series, and series
			// are indexed in order of first appearance.
			cds.addValue(values[i], series[i], colKey);
		}

		JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel, cds,
				PlotOrientation.VERTICAL, true, false, false);

		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();
		// series[0] must exist. With one Passive and one other series, Passive is blue whichever
		// comes first; any third series keeps the renderer's default paint.
		if (series[0].indexOf("Passive") != -1) {
			plot.getRenderer().setSeriesPaint(0, Color.blue);
			plot.getRenderer().setSeriesPaint(1, Color.BLACK);
		} else {
			plot.getRenderer().setSeriesPaint(0, Color.BLACK);
			plot.getRenderer().setSeriesPaint(1, Color.blue);
		}

		CategoryItemRenderer cir = plot.getRenderer();
		if (cir instanceof BarRenderer) {
			BarRenderer br = (BarRenderer) cir;
			br.setShadowVisible(false);
		}

		return chart;
	}

	/**
	 * Saves a chart as a .png file
	 * 
	 * @param filename
	 *            name of the file
	 * @param chart
	 *            chart to save
	 * @param width
	 *            width of the resulting image
	 * @param height
	 *            height of the resulting image
	 * @throws IOException image can't be exported to file cause of IO errors
	 */
	public static void exportToPNG(String filename, JFreeChart chart, int width, int height) throws IOException {
		// The size sets only the saved image, independent of any panel's preferred size.
		ChartUtilities.saveChartAsPNG(new File(filename), chart, width, height);
	}
}
