/*
 * Holds one list element with links to the next and previous nodes and a reference to its owning
 * list. Each setter returns the value it replaced, so a caller can rewire links and keep the old
 * neighbour. Only same-package code can change links; outside code can read the element and walk
 * with next and previous.
 */
package fi.dranenix.cs.tra;

/**
   The node of a TraLinkedList.
*/
public class ListNode<E> {

    /**
     * Set by TraLinkedList.insert; TraLinkedList.remove clears the links but leaves this field
     * unchanged.
     */
    TraLinkedList<E> list;

    private E element;
    private ListNode<E> next;
    private ListNode<E> previous;

    ListNode() {
	element = null;
	next = null;
	previous = null;
    }

    ListNode(E element) {
	this.element = element;
	next = null;
	previous = null;
    }

    ListNode(ListNode<E> next, ListNode<E> previous) {
	element = null;
	this.next = next;
	this.previous = previous;
    }

    ListNode(E element, ListNode<E> next, ListNode<E> previous) {
	this.element = element;
	this.next = next;
	this.previous = previous;
    }

    E setElement(E element) {
	E tmp = this.element;
	this.element = element;
	return tmp;
    }

    public E getElement() {
	return element;
    }

    TraLinkedList<E> setList(TraLinkedList<E> list) {
	TraLinkedList<E> oldList = this.list;
	this.list = list;
	return oldList;
    }

    ListNode<E> setNext(ListNode<E> next) {
	ListNode<E> tmp = this.next;
	this.next = next;
	return tmp;
    }

    ListNode<E> getNext() {
	return next;
    }

    public ListNode<E> next() {
	return getNext();
    }

    ListNode<E> setPrevious(ListNode<E> previous) {
	ListNode<E> tmp = this.previous;
	this.previous = previous;
	return tmp;
    }

    ListNode<E> getPrevious() {
	return previous;
    }

    public ListNode<E> previous() {
	return getPrevious();
    }

    public String toString() {
	// Throws NullPointerException when element is null, as in nodes built without an element.
	return element.toString();
    }

}
