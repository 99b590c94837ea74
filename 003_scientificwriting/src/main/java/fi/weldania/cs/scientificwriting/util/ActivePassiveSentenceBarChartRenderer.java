package fi.weldania.cs.scientificwriting.util;

import java.awt.GradientPaint;
import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer;

/**
 * Sets active sentence bars with black and passive sentence bars with blue in
 * the active passive bar chart
 * 
 */
class ActivePassiveSentenceBarChartRenderer extends BarRenderer {

	private final GradientPaint passive;

	private final GradientPaint active;

	private String[] series;

	public ActivePassiveSentenceBarChartRenderer(String[] series,
			GradientPaint active, GradientPaint passive) {
		this.series = series;
		this.passive = passive;
		this.active = active;
	}

	@Override
	public Paint getItemPaint(final int row, final int column) {
		// Looks up by column, not row: series must hold one entry per dataset column, in column
		// order. Matching is by substring, and anything else falls back to the row's series paint.
		if (series[column].contains("Active sentence")) {
			return active;
		}
		if (series[column].contains("Passive sentence")) {
			return passive;
		}
		return super.getSeriesPaint(row);

	}

}
