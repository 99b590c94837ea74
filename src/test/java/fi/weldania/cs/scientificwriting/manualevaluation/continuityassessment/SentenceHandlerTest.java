package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Point;

import org.junit.Test;

public class SentenceHandlerTest {

	/** The connector of a sentence is its opening phrase from the list, of one or more words. */
	@Test
	public void connectorOfOneOrMoreWords() {
		String text = "Leaks waste water. For example, one leak fills a pool in a month. Thus the loss adds up.";
		SentenceHandler handler = new SentenceHandler(text);
		handler.tokenizeToSentences();
		assertNull(handler.searchConnector());
		handler.next();
		Point connector = handler.searchConnector();
		assertEquals("For example", text.substring(connector.x, connector.y));
		handler.next();
		connector = handler.searchConnector();
		assertEquals("Thus", text.substring(connector.x, connector.y));
	}
}
