package fi.weldania.cs.scientificwriting.gui.evaluatedTabs;

public class EvaluatedStructureTab extends EvaluatedTab {

	@Override
	public String getHtmlText() {
		
		StringBuffer buf = new StringBuffer();
        buf.append( "<html><head><title>Evaluation results</title></head><body><div>\n" );              
        buf.append( outputResultsText.toString() );
        
        // The heading is added only when evaluated text exists; with none, the page holds just the
        // results.
        if( outputEvaluatedDocumentText.length() > 0 ) {
        	
        buf.append( "<br>" );
        buf.append( "<h2>Evaluated structure:</h2>" );
        buf.append( outputEvaluatedDocumentText.toString() );
        }

        buf.append( "\n</div></body></html>" );
        
        return buf.toString();
	}

	/**
	 * Adds text to the section of the panel where the evaluated document is displayed
	 * 
	 * @param text formatted text displayed to user
	 */
	@Override
	public void writeEvaluatedDocumentToGui( String text ) {
		
		// Text accumulates across calls; nothing here clears earlier text.
		outputEvaluatedDocumentText.append( text );
	}

}
