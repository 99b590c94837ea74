package fi.dranenix.cs.tra;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
   A linked list.

   The list object offers two iterations, the element iteration and
   the node iteration.  The element iteration returns the objects of the
   elements of the nodes.  The element iterator implements the
   standard Java interface Iterator<E>.

   The node iteration returns the list nodes themselves.  A node
   iteration can be realized either by iterating the nodes object or
   by using the iterator returned by the nodeIterator() method of the list
   object.

   The end of the list is marked with a dummy node, called EOL
   (End Of List), defined in this class.  The next link of the last
   node of a list points to EOL.  The previous field of the first
   node points to null.
*/
public class TraLinkedList<E> implements Iterable<E> {

    private ListNode<E> first;
    private ListNode<E> last;
    private int length;
    private int modCount;
    private String cmeMsg;
    private String nseeMsg;

    final NodeIteratorWrapper nodeWrapper = new NodeIteratorWrapper();
    final ElementIteratorWrapper elementWrapper =
	new ElementIteratorWrapper();


    // NB! When empty list, first == last == EOL and
    // first.getPrevious() == null.


    /**
       The dummy node that marks the end of the list.
    */
    public final ListNode<E> EOL = new EOL<E>(this);


    /**
       Creates a new empty list whose error messages speak of "nodes".
    */
    public TraLinkedList() {
	this("nodes");
    }



    /**
       Creates a new empty list.
       @param elements This word will be in error messages.
    */
    public TraLinkedList(String elements) {
	// EOL is a per-list field initialized before this body runs, so first can already refer to it.
	first = EOL;
	// EOL links to itself, so next(EOL) and the iterators stay on EOL instead of getting null.
	first.setNext(EOL);
	first.setPrevious(null);
	last = EOL;
	last.setNext(EOL);
	first.setPrevious(null);
	length = 0;
	modCount = 0;
	// With the default word these read "Number of nodes has changed." and "No more nodes.".
	cmeMsg = "Number of " + elements + " has changed.";
	nseeMsg = "No more " + elements + ".";
    }


    /**
       @return true iff this list is empty.
    */
    public boolean isEmpty() {
	// This relies on first being EOL exactly when the list is empty.
	return first == EOL;
    }


    /**
       @return the first node of this list.
    */
    public ListNode<E> first() {
	return first;
    }


    /**
       @return the last node of this list.
    */
    public ListNode<E> last() {
	return last;
    }


    /**
       Inserts newNode before node.
       @return the node inserted.
       @param node This is the node before which newNode is inserted.
       If node is EOL, newNode is appended to the list.
       @param newNode The node to be inserted.
    */
    ListNode<E> insert(ListNode<E> node, ListNode<E> newNode) {
	// The counters change before linking, so every successful insert bumps modCount and
	// invalidates open iterators.
	if (node == null) {
	    throw new TraLinkedListException("node is null");
	}
	if (newNode == null) {
	    throw new TraLinkedListException("newNode is null");
	}
	newNode.setList(this);
	length++;
	modCount++;
	if (node == EOL) {
	    newNode.setNext(EOL);
	    // An empty list is recognised by last being EOL, and the new node becomes both ends.
	    if (last == EOL) {
		first = newNode;
		last = newNode;
		newNode.setPrevious(null);
	    } else {
		last.setNext(newNode);
		newNode.setPrevious(last);
		last = newNode;
	    }
	    return newNode;
	} else if (node == first) {
	    // newNode's previous is not set here, so it must already be null, as it is for a node made
	    // by ListNode(E).
	    newNode.setNext(first);
	    first.setPrevious(newNode);
	    first = newNode;
	    return newNode;
	} else {
	    // node must belong to this list and not be first, so its previous is a real node.
	    ListNode<E> previous = node.getPrevious();
	    previous.setNext(newNode);
	    newNode.setPrevious(previous);
	    newNode.setNext(node);
	    node.setPrevious(newNode);
	    return newNode;
	}

    }


    /**
       Inserts element into a new node before node.
       @return the new node.
       @see insert(ListNode<E>,ListNode<E>)
    */
    public ListNode<E> insert(ListNode<E> node, E element) {
	ListNode<E> newNode = new ListNode<E>(element);
	return insert(node, newNode);
    }


    /**
       Removes node from this list.  The pointers of the node are set to null,
       except the element field.
       @param node This is the node to be removed.
       @return The element of the node removed.
    */
    public E remove(ListNode<E> node) {
	if (node == null) {
	    throw new TraLinkedListException("tried to remove null node");
	}
	if (node == EOL) {
	    throw new TraLinkedListException("tried to remove EOL");
	}
	// node must belong to this list; length drops whether or not it does.
	length--;
	modCount++;

	if (node == first) {
	    // If node was the only node, first reaches EOL and last is reset, giving the empty-list
	    // state.
	    first = first.getNext();
	    if (first == EOL) {
		last = EOL;
	    } else {
		first.setPrevious(null);
	    }
	    // Clearing the links stops a removed node from leading back into the list. The element is
	    // kept so it can be returned.
	    node.setNext(null);
	    node.setPrevious(null);
	    return node.getElement();
	} else if (node == last) {
	    last = last.getPrevious();
	    if (last == null) {
		// was the only node
		first = EOL;
		last = EOL;
	    } else {
		// The new last must point at EOL to keep the end marker in place.
		last.setNext(EOL);
	    }
	    node.setNext(null);
	    node.setPrevious(null);
	    return node.getElement();
	} else { // intermediate node
	    ListNode<E> previous = node.getPrevious();
	    ListNode<E> next = node.getNext();
	    if (previous != null) { previous.setNext(next); }
	    if (next != EOL) { next.setPrevious(previous); }
	    node.setNext(null);
	    node.setPrevious(null);
	    return node.getElement();
	}

    }


    /**
       @param node The node whose next node is requested.
       @return the next node.
       @throws TraLinkedListException if node is null.
    */
    public ListNode<E> next(ListNode<E> node) {
	if (node == null) {
	    throw new TraLinkedListException("node is null");
	}
	return node.getNext();
    }


    /**
       @param node The node whose previous node is requested.
       @return the previous node.
       @throws TraLinkedListException if node is null.
    */
    public ListNode<E> previous(ListNode<E> node) {
	if (node == null) {
	    throw new TraLinkedListException("node is null");
	}
	// EOL's previous link is never set by insert or remove, so the last node is returned instead.
	// On an empty list that is EOL.
	if (node == EOL) {
	    return last;
	} else {
	    return node.getPrevious();
	}
    }


    /**
       Finds a node containing a given element, in this list starting
       from a given node.  The class of the element must have a
       properly-behaving equals() defined.
       @return The found node, or null if no such node exists.
       @param after The search begins from this node.
       @param element The element to be searched for.
    */
    public ListNode<E> find(ListNode<E> after, E element) {
	// The search includes after itself, and passing EOL returns null. A node holding a null
	// element makes equals throw NullPointerException.
	ListNode<E> node = after;
	while (node != EOL && !node.getElement().equals(element)) {
	    node = node.getNext();
	}
	if (node == EOL) {
	    return null;
	} else {
	    return node;
	}
    }


    // Returns first node on the list if given null, otherwise the next node.
    private ListNode<E> nextFromNull(ListNode<E> node) {
	// Null stands for the position before the first node, which is where an iterator starts.
	if (node == null) {
	    return first;
	} else {
	    return node.getNext();
	}
    }


    /**
       Gives an iterable over the elements of the nodes of this list.


       @return the elementWrapper object.
    */
    public Iterable<E> elements() {
	return elementWrapper;
    }


    /**
       Gives an iterable over the nodes of this list.

       @return the nodeWrapper object.

    */
    public Iterable<ListNode<E>> nodes() {
	return nodeWrapper;
    }


    /**
       Gives an element iterator.

       @see elementIterator().
    */
    public Iterator<E> iterator() {
	return elementIterator();
    }


    /**
       Gives an element iterator.
    */
    public Iterator<E> elementIterator() {
	return new ElementIterator();
    }


    /**
       Gives a node iterator.
    */
    public Iterator<ListNode<E>> nodeIterator() {
	return new NodeIterator();
    }


     /*
       Length of this list.
    */
    int length() {
	// Kept by the increments and decrements in insert and remove, not by counting nodes.
	return length;
    }

    int modCount() {
	return modCount;
    }


    // package accessor
    String getCmeMsg() { return cmeMsg; }
    String getNseeMsg() { return nseeMsg; }


    /**
       Iterates over the nodes of this list.
    */
    class NodeIterator implements Iterator<ListNode<E>> {

	/**
	 * Null means nothing has been returned yet.
	 */
	private ListNode<E> node = null;
	private ListNode<E> tmpNode = null;
	private final int modCount;

	NodeIterator() {
	    modCount = TraLinkedList.this.modCount;
	}

	public boolean hasNext() {
	    // Any insert or remove after this iterator was made makes even hasNext throw.
	    if (TraLinkedList.this.modCount != modCount) {
		throw new ConcurrentModificationException(cmeMsg);
	    }
	    tmpNode = nextFromNull(node);
	    if(tmpNode == EOL) {
		return false;
	    } else {
		return true;
	    }
	}

	public ListNode<E> next() {
	    if (TraLinkedList.this.modCount != modCount) {
		throw new ConcurrentModificationException(cmeMsg);
	    }
	    // next does not depend on hasNext having been called. Once past the end, node stays on EOL
	    // and each further call throws.
	    node = nextFromNull(node);
	    if (node == EOL) {
		throw new NoSuchElementException(nseeMsg);
	    }
	    return node;
	}

	public void remove() {
	    // Removing through the list instead makes this iterator throw on its next use, because
	    // modCount changes.
	    throw new UnsupportedOperationException("Not implemented.");
	}
    }


    /**
     * Unwraps node elements and inherits the NodeIterator's modCount check.
     */
    class ElementIterator implements Iterator<E> {

	NodeIterator iter;

	ElementIterator() {
	    iter = new NodeIterator();
	}

	public boolean hasNext() {
	    return iter.hasNext();
	}

	public E next() {
	    return iter.next().getElement();
	}

	public void remove() {
	    iter.remove();
	}
    }


    /**
       Used to construct a nodeIterable.
    */
    public class NodeIteratorWrapper implements Iterable<ListNode<E>>  {
	/**
	 * Each call makes a fresh iterator, so nodes() can drive several for-each loops.
	 */
	public Iterator<ListNode<E>> iterator() {
	    return nodeIterator();
	}
    }


    /**
       Used to construct an elementIterable.
    */
     public class ElementIteratorWrapper implements Iterable<E>  {
	public Iterator<E> iterator() {
	    return elementIterator();
	}
    }

}
