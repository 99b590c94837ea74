/*
 * Fills the whole panel with a two-color linear gradient on every paint. The colors come from
 * setColors or, until that is called, are taken on each paint from the current background, going
 * from brighter to plain. The direction enum picks the gradient's end points.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class GradientPanel extends JPanel {

	private Color gradientColorStart;
	private Color gradientColorEnd;
	
	/**
	 * Determines in which direction the gradience is to be drawn
	 */
	private GradienceDirection gd = GradienceDirection.HORIZONTAL;

	/**
	 * Stays false until setColors runs; while it is false, paintComponent overwrites both colors
	 * from the background on every paint.
	 */
	private boolean colorsModified;

	/**
	 * The only two directions the gradience can be drawn to
	 */
	public enum GradienceDirection {HORIZONTAL, VERTICAL};

	public GradientPanel(){
		super();
		colorsModified = false;
	}

	public GradientPanel(Color gradientColorStart, Color gradientColorEnd) {
		this();
		setColors(gradientColorStart, gradientColorEnd);
	}

	public void setColors(Color gradientColorStart, Color gradientColorEnd) {
		this.gradientColorStart = gradientColorStart;
		this.gradientColorEnd = gradientColorEnd;
		colorsModified = true;
	}

	public void setGradienceDirection(GradienceDirection direction){
		gd = direction;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D)g;

		if (!colorsModified) {
			gradientColorStart = getBackground().brighter();
			gradientColorEnd = getBackground();
		}
		
		int x1=0, y1=0, x2=0, y2=0;
		
		//TODO: turn this into a switch statement
		if(gd == GradienceDirection.HORIZONTAL){
			// HORIZONTAL changes color along y, with the start color at y=-10 and the end color at
			// y=15; because the paint is not cyclic, every row below 15 is the plain end color.
			// VERTICAL instead changes color along x, from 0 to 10.
			x1 = 0;
			y1 = -10;
			x2 = 0;
			y2 = 15;
			if(colorsModified)
				y2 = 15;
		} else if(gd == GradienceDirection.VERTICAL){
			x1 = 0;
			y1 = 0;
			x2 = 10;
			y2 = 0;
		}
		
		GradientPaint gp = new GradientPaint(x1, y1, gradientColorStart, x2, y2, gradientColorEnd, false);

		g2.setPaint(gp);

		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
