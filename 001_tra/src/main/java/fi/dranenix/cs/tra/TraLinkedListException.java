package fi.dranenix.cs.tra;

/**
   Exceptions thrown when invalid usage of such.
*/
public class TraLinkedListException extends RuntimeException {

    /**
     * Unchecked, so list operations need not declare it.
     */
    TraLinkedListException() {
	super();
    }

    TraLinkedListException(String reason) {
	super(reason);
    }

    TraLinkedListException(Throwable t) {
	super(t);
    }

}
