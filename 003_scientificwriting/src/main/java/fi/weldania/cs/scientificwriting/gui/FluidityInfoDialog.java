/*
 * Builds a fixed-size shade panel with a close button that shows a fixed HTML explanation of the
 * fluidity evaluation in a read-only, scrollable editor pane. getInstance caches one panel. It
 * hands back the cached panel while it is called with the same frame, and builds a new panel when
 * the frame differs. Close only hides the panel, so the cached instance can be shown again later.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.components.JShadePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shade panel that explains the fluidity evaluation ("What is fluidity?" in the
 * Fluidity tab). One panel is kept for the main window; Close hides it.
 */
@SuppressWarnings("serial")
public class FluidityInfoDialog extends JShadePanel {

	private static final String FLUIDITY_INFO = "<html><body style=\"font-family: sans-serif;\">"
			+ "<h2>What is fluidity?</h2>"
			+ "<p>Fluidity tells how well your text flows from sentence to sentence. When your text is fluid, "
			+ "the reader never has to stop and think how a new sentence is connected to the previous sentences "
			+ "in the paragraph; the reader's thoughts are never derailed for they follow carefully laid tracks "
			+ "made of connected words which support the writer's connected thoughts.</p>"
			+ "<p>A sentence usually starts with its topic, something the reader already knows, and ends in a "
			+ "stressed position with the new information. The next sentence is fluid when its topic picks up "
			+ "a word of the previous sentences.</p>"
			+ "<h3>What the evaluation shows</h3>"
			+ "<ul><li>Sentences whose topic is connected to the previous sentences (the connecting words are bolded).</li>"
			+ "<li>Sentences with an isolated topic that seems disconnected from the rest of the paragraph.</li>"
			+ "<li>Words the reader already knows placed in the stressed position at the end of a clause or sentence.</li>"
			+ "<li>Sentences that return to an earlier topic after some disruptive sentences.</li>"
			+ "<li>Sentences that start with a transition word (\"in addition\", \"moreover\", \"furthermore\") "
			+ "that may hide a progression problem.</li></ul>"
			+ "<p>Paste one or more paragraphs, or choose the Abstract, Introduction or Conclusions as the text "
			+ "for fluidity, and start the evaluation.</p>"
			+ "</body></html>";

	/**
	 * Both fields are static, so only the panel for the most recently passed frame is kept.
	 */
	private static FluidityInfoDialog instance;
	private static JFrame instanceFrame;

	private FluidityInfoDialog() {
		super(JShadePanel.ShadePanelType.FIXED_SIZED_WITH_CLOSE_BUTTON);

		JEditorPane infoPane = new JEditorPane("text/html", FLUIDITY_INFO);
		infoPane.setEditable(false);
		// Moves the caret to the start, so the scroll pane opens at the top of the text.
		infoPane.setCaretPosition(0);

		JScrollPane scrollPane = new JScrollPane(infoPane);
		// Fixes the visible area at 520 by 400 pixels; longer text scrolls inside it.
		scrollPane.setPreferredSize(new Dimension(520, 400));

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(scrollPane, BorderLayout.CENTER);
		setPanel("Fluidity", panel);

		// closeButton is inherited from JShadePanel; hiding the panel keeps it for the next
		// getInstance call.
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}

	/**
	 * Returns the panel for the given main window.
	 *
	 * @param frame the main window the panel is shown on as its glass pane
	 */
	public static FluidityInfoDialog getInstance(JFrame frame) {
		// The frames are compared by identity, so any other JFrame object gets a freshly built
		// panel, and the old cached one is dropped.
		if (instance == null || instanceFrame != frame) {
			instance = new FluidityInfoDialog();
			instanceFrame = frame;
		}
		return instance;
	}
}
