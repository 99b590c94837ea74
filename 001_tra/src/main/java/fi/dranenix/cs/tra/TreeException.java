package fi.dranenix.cs.tra;

/**
   Subclass of java.lang.RuntimeException. An exception of this class
   is thrown for erroneous operations on a Tree or a TreeNode.  (If the
   exception is caused by partially built tree, i.e.  not due to
   wrong use but rather due to missing parts, then a more specific
   exception should be thrown, not TreeException.)
*/
public class TreeException extends RuntimeException {

    /**
     * Unchecked; thrown by Tree and TreeNode for misuse such as giving the root a right sibling.
     */
    TreeException() {
	super();
    }

    TreeException(String reason) {
	super(reason);
    }

    TreeException(Throwable t) {
	super(t);
    }

}
