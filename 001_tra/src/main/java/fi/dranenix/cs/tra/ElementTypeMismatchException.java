package fi.dranenix.cs.tra;

/**
   Thrown when the element of a TreeNode, or a node joined to it, is
   not of the element class of that node.
*/
public class ElementTypeMismatchException extends TreeException {

    ElementTypeMismatchException(String reason) {
	super(reason);
    }

}
