/*
 * Tests TraLinkedList through its node-based API: insert places an element before a given node,
 * with EOL standing for the end; find searches from a node; remove returns the element; and the
 * list can be iterated by elements or by nodes. The first test builds [a, b, c, d] out of order
 * and checks the links between neighbours. The second expects TraLinkedListException on misuse,
 * and iterator messages that include the name given to the list.
 */
package fi.dranenix.cs.tra;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class TraLinkedListTest {

    /**
     * Collects the elements through the for-each iterator, so a list can be compared as a string
     * such as "[a, b]".
     */
    private static List<String> walk(TraLinkedList<String> list) {
	List<String> out = new ArrayList<String>();
	for (String s : list) {
	    out.add(s);
	}
	return out;
    }

    @Test
    public void insertFindRemoveAndIterate() {
	TraLinkedList<String> list = new TraLinkedList<String>();
	assertTrue(list.isEmpty());
	assertSame(list.EOL, list.first());
	ListNode<String> b = list.insert(list.EOL, "b");
	list.insert(list.EOL, "d");
	// b is the first node here, so inserting before it makes "a" the new first element and gives
	// [a, b, d].
	list.insert(b, "a");
	ListNode<String> c = list.insert(list.find(list.first(), "d"), "c");
	assertEquals("[a, b, c, d]", walk(list).toString());
	assertSame(list.EOL, list.last().next());
	assertSame(list.last(), list.previous(list.EOL));
	assertNull(list.first().previous());
	// find searches forward from the given node, so starting at c it cannot reach "a", which comes
	// earlier.
	assertNull(list.find(c, "a"));

	assertEquals("c", list.remove(c));
	assertEquals("a", list.remove(list.first()));
	assertEquals("d", list.remove(list.last()));
	assertEquals("[b]", walk(list).toString());
	list.remove(list.first());
	assertTrue(list.isEmpty());
	// An empty list answers EOL from last(), just as it does from first().
	assertSame(list.EOL, list.last());
    }

    @Test
    public void errorCases() {
	// The name "words" reappears in the iterator messages checked below.
	TraLinkedList<String> list = new TraLinkedList<String>("words");
	try { list.remove(list.EOL); fail(); } catch (TraLinkedListException e) { }
	try { list.remove(null); fail(); } catch (TraLinkedListException e) { }
	try { list.insert(null, "x"); fail(); } catch (TraLinkedListException e) { }
	try { list.next(null); fail(); } catch (TraLinkedListException e) { }

	Iterator<ListNode<String>> nodes = list.nodeIterator();
	try { nodes.next(); fail(); } catch (NoSuchElementException e) {
	    assertEquals("No more words.", e.getMessage());
	}
	list.insert(list.EOL, "x");
	Iterator<String> it = list.iterator();
	// This insert changes the size after the iterator was created, so the iterator's next hasNext
	// call throws.
	list.insert(list.EOL, "y");
	try { it.hasNext(); fail(); } catch (ConcurrentModificationException e) {
	    assertEquals("Number of words has changed.", e.getMessage());
	}
    }
}
