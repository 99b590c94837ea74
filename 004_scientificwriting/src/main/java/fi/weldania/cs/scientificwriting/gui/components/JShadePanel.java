/*
 * Translucent wrapper panel that puts a title bar, with an optional Help button and Close button,
 * above a replaceable content panel. The constructor builds the title bar first and then places it
 * with the content area in a main panel, whose layout depends on the ShadePanelType: the
 * auto-resizable types stretch it to fill this panel, and the fixed-size types keep it centered at
 * its preferred size. Callers then swap in content with setPanel and set the title text, while
 * Close handling is left to the owner through the protected closeButton.
 */
package fi.weldania.cs.scientificwriting.gui.components;

import fi.weldania.cs.scientificwriting.gui.Help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * The wrapper class for the various view classes in this application. 
 *
 * Various views share the same wrapper style properties.
 */
@SuppressWarnings("serial")
public class JShadePanel extends JPanel implements ActionListener {
    /**
     * The NO_CLOSE types create no buttons and leave closeButton and helpButton null;
     * WITH_CLOSE_HELP_BUTTON is the only type that creates helpButton.
     */
    public static enum ShadePanelType {
        FIXED_SIZED_NO_CLOSE_BUTTON, 
        FIXED_SIZED_WITH_CLOSE_BUTTON,
        AUTO_RESIZABLE_NO_CLOSE_BUTTON, 
        AUTO_RESIZABLE_WITH_CLOSE_BUTTON,
        AUTO_RESIZABLE_WITH_CLOSE_HELP_BUTTON
    }

    private JPanel titlePanel;
    private JLabel titleLabel;
    protected JButton closeButton;
    protected JButton helpButton;
    private JPanel contentPanel;
    private JPanel mainPanel;

    private ShadePanelType type;

    public JShadePanel(ShadePanelType type) {
        this.type = type;
        setOpaque(false); // keep this to get transparency
        // These do-nothing listeners make the panel receive mouse, motion and key events itself,
        // so while it is shown on top of other components, mouse clicks on it stop here instead of
        // reaching the components beneath.
        addMouseListener(new MouseAdapter() {});
        addMouseMotionListener(new MouseMotionAdapter() {});
        addKeyListener(new KeyAdapter() {});
        buildGUI();
    }

    private void buildGUI() {
        buildTitlePanel();
        
        contentPanel = new JPanel();
       
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(titlePanel, BorderLayout.NORTH);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        
        if(type == ShadePanelType.AUTO_RESIZABLE_NO_CLOSE_BUTTON || 
            type == ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_BUTTON ||
            type == ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_HELP_BUTTON) {
            setLayout(new BorderLayout());
            add(mainPanel, BorderLayout.CENTER);
        } else if(type == ShadePanelType.FIXED_SIZED_NO_CLOSE_BUTTON || 
                    type == ShadePanelType.FIXED_SIZED_WITH_CLOSE_BUTTON) {
            // A GridBagLayout with a single child and default weights keeps mainPanel at its
            // preferred size and centered, so fixed-size panels do not stretch with their parent.
            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints constraints = new GridBagConstraints();
            setLayout(gridbag);
            constraints.fill = GridBagConstraints.CENTER;
            gridbag.setConstraints(this, constraints);
            add(mainPanel, constraints);
        }
    }

    private void buildTitlePanel() {
        titlePanel = new GradientPanel();
        titlePanel.setLayout(new BorderLayout());
        titlePanel.setPreferredSize(new Dimension(100, 25));
        titlePanel.setBackground(TogglePane.TAB_AREA_COLOR);
        titlePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        titleLabel = new JLabel();
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
        
        setLayout(new BorderLayout());

        titlePanel.add(titleLabel, BorderLayout.WEST);
        
        if(type == ShadePanelType.AUTO_RESIZABLE_NO_CLOSE_BUTTON || 
           type == ShadePanelType.FIXED_SIZED_NO_CLOSE_BUTTON) {
            
            /* no close button displayed */
        } else if (type == ShadePanelType.AUTO_RESIZABLE_WITH_CLOSE_HELP_BUTTON){
			// Help is wired to this panel's own actionPerformed; Close gets no listener here, so
			// whoever owns the panel must attach one.
			helpButton = new JButton("Help");
			helpButton.addActionListener(this);
			helpButton.setFocusable(false);
			closeButton = new JButton("Close");
			closeButton.setFocusable(false);
			
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(-3, 0, 0, 0));
			buttonPanel.setOpaque(false);
			buttonPanel.add(helpButton);
			buttonPanel.add(closeButton);
			titlePanel.add(buttonPanel, BorderLayout.EAST);
        } else {
            // This branch serves both remaining WITH_CLOSE types; here too the button has no
            // listener until a caller or subclass adds one.
            closeButton = new JButton("Close");
            titlePanel.add(closeButton, BorderLayout.EAST);
        }
    }

    public void setTitle(String title) {
        if(title != null) titleLabel.setText(title);
    }
    
    public void setPanel(String title, JPanel panel) {
        setTitle(title);
        setPanel(panel);
    }
    
    public void setPanel(JPanel panel) {
        // The given panel's own border is replaced by a lowered etched border, and any previous
        // content is removed before the new panel is added.
        panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        contentPanel.removeAll();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(panel, BorderLayout.CENTER);
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;
        // An alpha of 200 out of 255 keeps these colors partly transparent, and because the panel
        // is not opaque, what lies behind shows faintly through the vertical gradient.
        Color gradientColorStart = new Color(251, 252, 247, 200);
        Color gradientColorEnd = new Color(225, 231, 215, 200);

        GradientPaint gp = new GradientPaint(0, 0, gradientColorStart , 0, getHeight(), gradientColorEnd, false);
        g2.setPaint(gp);
        g2.fillRect(0, 0, getWidth(), getHeight());
    }

	@Override
	public void actionPerformed(ActionEvent event) {
		// Matches on "Help" because a JButton's action command defaults to its text.
		if(event.getActionCommand().compareTo("Help") == 0){
			Help.showHelpWindow();
		}
	}
}
