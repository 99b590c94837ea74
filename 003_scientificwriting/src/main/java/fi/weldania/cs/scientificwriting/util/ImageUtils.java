package fi.weldania.cs.scientificwriting.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.text.AttributedString;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DatasetGroup;

/**
 * 
 * This class provides function to generate diagram pictures using JFreeChart
 * software.
 * 
 * 
 */
public class ImageUtils {

	static {
		/*
		 * Use the legacy theme and the standard (non-gradient) bar painter.
		 * Note that this is a global functionality change, as any charts
		 * created after this will use the legacy theme.
		 */
		ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());
		BarRenderer.setDefaultBarPainter(new StandardBarPainter());
	}
	
	
	/**
	 * Generate chart image ui component using the default size of 270x250.
	 *  
	 * 
	 * @param chart
	 * @return Chart image component for swing
	 */
	public static JComponent generateImageComponent(JFreeChart chart) {
		return generateImageComponent(chart, 270, 250);
	}

	/**
	 * Generates chart image ui component using given image size parameters.
	 * 
	 * @param chart
	 * @param width  Width for chart image
	 * @param height Height for chart image
	 * @return Chart image component for swing
	 */
	public static JComponent generateImageComponent(JFreeChart chart, int width, int height) {

		ChartPanel chartPanel = new ChartPanel(chart);		
		chartPanel.setPreferredSize(new Dimension(width, height));
		return chartPanel;		
	}

	/**
	 * Create bar chart image
	 * 
	 * @param values
	 *            numerical values
	 * @param title
	 *            title
	 * @param xLabel
	 *            x-axis label
	 * @param yLabel
	 *            y-axis label
	 */
	public static JFreeChart createBarChart(double[] values, String title,
			String xLabel, String yLabel) {

		DefaultCategoryDataset cds = new DefaultCategoryDataset();

		cds.setGroup(new DatasetGroup());

		for (int i = 0; i < values.length; i++) {

			Integer col = 0;
			Integer colKey = i + 1;
			// Every value goes into the one row "Phrase", which is also the legend's only entry.
			// Columns are numbered from 1.
			cds.addValue(values[i], "Phrase", colKey);
		}

		JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel,
				cds, PlotOrientation.VERTICAL, true, false, false);

		CategoryPlot plot = chart.getCategoryPlot();
		// Set the series grey
		plot.getRenderer().setSeriesPaint(0, Color.GRAY);
		// For now, lets remove drop shadow to make simpler style
		CategoryItemRenderer cir = plot.getRenderer();
		if (cir instanceof BarRenderer) {
			BarRenderer br = (BarRenderer) cir;
			br.setShadowVisible(false);
		}

		return chart;
	}

	/**
	 * Create bar chart image with active sentence bars in black and passive
	 * sentence bars in blue. Only positive values are added.
	 */
	public static JFreeChart createBarChart(double[] values,String[] series, String title,
											String xLabel, String yLabel) {

		DefaultCategoryDataset cds = new DefaultCategoryDataset();

		cds.setGroup(new DatasetGroup());

		// Series entries for the added columns, kept in column order
		String[] shownSeries = new String[series.length];
		int shown = 0;
		// series must be at least as long as values, since series[i] is read for every positive
		// value.
		for (int i = 0; i < values.length; i++) {

			Integer colKey = i + 1;
			// Zero and negative values are dropped, but column keys keep their original 1-based
			// position, so the labels can skip numbers.
			if(values[i]>0){
				cds.addValue(values[i], "", colKey);
				// Compacted so that shownSeries[k] belongs to the k-th added column. For values
				// {3, 0, 2}, the columns are 1 and 3 and shownSeries is {s0, s2, null}.
				shownSeries[shown++] = series[i];
			}
		}

		JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel,
				cds, PlotOrientation.VERTICAL, true, false, false);

		CategoryPlot plot = chart.getCategoryPlot();
		ValueAxis axis = plot.getRangeAxis();
		// Axis ticks use whole-number steps only, so no fractional tick labels appear.
		axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		// Both ends share one colour, so the gradient paints a solid bar.
		final GradientPaint passive = new GradientPaint(
				0.f, 0.f, Color.BLUE, 0.f, 0.02f,
				Color.BLUE, false);
		final GradientPaint active = new GradientPaint(
				0.f, 0.f, Color.BLACK, 0.f, 0.f,
				Color.BLACK, false);
		// Replaces the renderer created by ChartFactory, so the shadow setting below must stay
		// after this line to reach the new renderer.
		plot.setRenderer(new ActivePassiveSentenceBarChartRenderer(shownSeries,active,passive));
		// Fixed legend for active and passive sentences
		final LegendItemCollection legend = new LegendItemCollection();
		final Shape shape = new Rectangle2D.Double(-4, -4, 8, 8);
		legend.add(new LegendItem(new AttributedString("Active sentence"), "", "", "", shape, active));
		legend.add(new LegendItem(new AttributedString("Passive sentence"), "", "", "", shape, passive));
		// The fixed legend replaces the automatic one, which would list the single unnamed series
		// instead of the two colours.
		plot.setFixedLegendItems(legend);

		// For now, lets remove drop shadow to make simpler style
		CategoryItemRenderer cir = plot.getRenderer();
		if (cir instanceof BarRenderer) {
			BarRenderer br = (BarRenderer) cir;
			br.setShadowVisible(false);
		}

		return chart;
	}

	/**
	 * Stores png image of JFreeChart to filesystem
	 * 
	 * @param filename Output file path and name, use .png extension
	 * @param chart Chart instance to write to image
	 * @param width Width of image
	 * @param height Height of image
	 * @throws IOException
	 */
	public static void exportToPNG(String filename, JFreeChart chart, int width, int height) throws IOException {
		ChartUtilities.saveChartAsPNG(new File(filename), chart, width, height);
	}

}
