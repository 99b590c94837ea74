package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.components.TogglePane;

import java.awt.Color;

/**
 * Colors used in the GUI. The values are the ones the earlier GUI held inline
 * (TogglePane's tab and content area colors, the control pane border, the white
 * logo and result viewers, the green heading highlight).
 */
public class GuiColors {

	private static final Color TAB_AREA = TogglePane.TAB_AREA_COLOR;
	private static final Color TAB_AREA_BRIGHTER = TogglePane.TAB_AREA_COLOR_BRIGHTER;
	private static final Color CONTENT_AREA = TogglePane.CONTENT_AREA_COLOR;

	// Main window
	public static final Color NORTH_TABS_BACKGROUND = TAB_AREA_BRIGHTER;
	public static final Color WEST_TABS_BACKGROUND = TAB_AREA_BRIGHTER;
	public static final Color LOGO_LABEL_BACKGROUND = Color.WHITE;

	// Section toggle panes: plain in quick evaluation, green in full evaluation
	public static final Color TOGGLEPANE_BACKGROUND_START = TAB_AREA_BRIGHTER;
	public static final Color TOGGLEPANE_BACKGROUND_END = TAB_AREA_BRIGHTER;
	public static final Color TOGGLEPANE_BACKGROUND_START_FULL = CONTENT_AREA;
	public static final Color TOGGLEPANE_BACKGROUND_END_FULL = CONTENT_AREA;

	// Section tabs
	public static final Color TAB_BORDER_COLOR = CONTENT_AREA;
	public static final Color TAB_BORDER_COLOR_START = TAB_AREA_BRIGHTER;
	public static final Color TAB_BORDER_COLOR_END = CONTENT_AREA;

	// Starting place
	public static final Color WELCOME_TAB_BUTTON_BOX_BACKGROUNDS = CONTENT_AREA;
	public static final Color WELCOME_TAB_BUTTON_BOX_BORDERS = new Color(174, 150, 95);

	// Shade panels, results and text views
	public static final Color SHADE_PANEL_TITLE_BACKGROUND = TAB_AREA;
	public static final Color EVALUATED_TAB_HTML_VIEWER = Color.WHITE;
	public static final Color CONTINUITY_ASSESSMENT_TEXT_COMPONENT = Color.WHITE;
	public static final Color HEADING_HIGHLIGHT_COLOR = new Color(0, 254, 0, 120);
}
