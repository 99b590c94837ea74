package fi.dranenix.cs.tra;

/**
   The dummy node that marks the end of a TraLinkedList (End Of List).
   It holds no element.
*/
class EOL<E> extends ListNode<E> {

    EOL(TraLinkedList<E> list) {
	super();
	setList(list);
    }

    public String toString() {
	return "EOL";
    }

}
