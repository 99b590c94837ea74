/*
 * Panel that fills its whole area with a two-color linear gradient, using either the colors given
 * at construction or, by default, a lighter shade of its background fading into the background
 * itself.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Graphically appealing GUI panel.
 */
@SuppressWarnings("serial")
public class GradientPanel extends JPanel {
    private Color gradientColorStart;
    private Color gradientColorEnd;
    
    public static enum GradienceDirection {
        HORIZONTAL,
        VERTICAL
    }
    
    private GradienceDirection gd = GradienceDirection.HORIZONTAL;
    private boolean colorsModified = false;

    public GradientPanel() { }
    
    public GradientPanel(Color gradientColorStart, Color gradientColorEnd) {
        this();
        this.gradientColorStart = gradientColorStart;
        this.gradientColorEnd = gradientColorEnd;
        colorsModified = true;
    }
    
    public void setGradienceDirection(GradienceDirection d) {
        gd = d;
    }
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        
        // Without explicit colors the pair is recomputed on each paint, so a later background
        // change is picked up.
        if(!colorsModified) {
            gradientColorStart = getBackground().brighter();
            gradientColorEnd = getBackground();
        }

        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        
        // The gradient is acyclic, so beyond its end points the colors stay flat: HORIZONTAL
        // shades from top to bottom between y = -10 and y = 30, and VERTICAL shades from left to
        // right between x = 0 and x = 30.
        if(gd == GradienceDirection.HORIZONTAL) {
            x1 = 0;
            y1 = -10;
            x2 = 0;
            y2 = 30;
        } else if(gd == GradienceDirection.VERTICAL) {
            x1 = 0;
            y1 = 0;
            x2 = 30;
            y2 = 0;
        }

        GradientPaint gp = new GradientPaint(x1, y1, gradientColorStart , x2, y2, gradientColorEnd, false);
        g2.setPaint(gp);
        g2.fillRect(0, 0, getWidth(), getHeight());
   }
}
