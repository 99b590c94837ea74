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

public class EvaluatedIntroductionTab extends EvaluatedTab {

	/**
	 * Panel that holds charts (and button for showing larger versions of charts)
	 */
	private JPanel chartPanel;
	
	@Override
	public String getHtmlText() {

		StringBuffer buf = new StringBuffer();
        buf.append( "<html><head><title>Evaluation results</title></head><body><div>\n" );              
        buf.append( outputResultsText.toString() );
        
        if( outputEvaluatedDocumentText.length() > 0 ) {
        	
        buf.append( "<br>" );
        buf.append( "<h2>Evaluated introduction:</h2>" );
        buf.append( outputEvaluatedDocumentText.toString() );
        }

        buf.append( "\n</div></body></html>" );
        
        return buf.toString();
	}

	/**
	 * Adds text to the section of the panel where the evaluated document is displayed
	 * and refreshes the charts
	 * 
	 * @param text formatted text displayed to user
	 */
	@Override
	public void writeEvaluatedDocumentToGui( String text ) {
		
		// Text accumulates across calls, but the chart panel is rebuilt on every call.
		outputEvaluatedDocumentText.append( text );
		
		addImages();
	}
	
	public void addImages() {
		
		// Replace the old image panel with a new one
		if( chartPanel != null ) tab.remove(chartPanel);
		chartPanel = new JPanel( new BorderLayout() );
		// Added at BorderLayout.EAST, the height follows the tab, so only the 270 px width
		// matters.
		chartPanel.setPreferredSize( new Dimension(270,10) );
		chartPanel.setBorder( BorderFactory.createEtchedBorder(1) );
		chartPanel.setOpaque(false); // don't want to hinder theme of the whole panel
		
		// The cast throws ClassCastException unless results holds IntroductionEvaluatorResults.
		IntroductionEvaluatorResults results = (IntroductionEvaluatorResults)this.results;
		JPanel imagePanel = new JPanel();
		
		boolean chartsAdded = false;
		if( results.getSentenceLengthsChart() != null ) {
	
			imagePanel.add( ImageUtils.generateImageComponent(((IntroductionEvaluatorResults) results).getSentenceLengthsChart()) );
			chartsAdded = true;
		} else chartsAdded = false;
		
		if( results.getPhraseLengthsChart() != null ) {
	
			imagePanel.add( ImageUtils.generateImageComponent(((IntroductionEvaluatorResults) results).getPhraseLengthsChart()) );
			chartsAdded = true;
		} else chartsAdded = false;	
		
		// If charts were added, create the button for showing larger versions of them
		if (chartsAdded) {
			
			JButton showLargerChartButton = new JButton("Show charts in window");
			
			// Function to display a larger chart
			showLargerChartButton.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent event) {
							
							int width = 800;
							int height = 600;
							
							// Create window for charts
							JDialog dialog = new JDialog();
							dialog.setSize(new Dimension(width, height));
							
							JPanel charts = new JPanel( new BorderLayout() );
		
							// Add charts to the panel
							charts.add(
									ImageUtils.generateImageComponent(
											((IntroductionEvaluatorResults) EvaluatedIntroductionTab.this.results).getSentenceLengthsChart(),
											width - 40,
											height - 25),
									BorderLayout.NORTH
								);
							
							charts.add(
									ImageUtils.generateImageComponent(
											((IntroductionEvaluatorResults) EvaluatedIntroductionTab.this.results).getPhraseLengthsChart(),
											width - 40,
											height - 25),
									BorderLayout.SOUTH
								);
							
							// Add panel containing charts to the window
							dialog.setLayout(new BorderLayout());
							dialog.add( new JScrollPane(charts), BorderLayout.CENTER);
							// Disposing on close frees each dialog, since a new one is made per
							// click.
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
