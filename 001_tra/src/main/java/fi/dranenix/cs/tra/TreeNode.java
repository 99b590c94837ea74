package fi.dranenix.cs.tra;

/**
   Nodes to be used in a rooted tree data structure.  A Tree.
   <p>
   Both the elements and the sibling trees must have the same class as
   the original object given to the constructor.
*/
public class TreeNode<E> extends TreeComponent<E> {

    private E element = null;
    /**
     * The value is interned, so the class checks below compare names with == and !=.
     */
    private String elementClassName = null;
    private TreeComponent<E> parent = null;
    private TreeNode<E> leftChild = null;
    private TreeNode<E> rightSibling = null;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private int balance;


    private void setElementClassName(String elementClassName) {
	this.elementClassName = elementClassName;
    }

    
    String getElementClassName() {
	return elementClassName;
    }


    /**
     * Interning makes equal names the same String. For a String element this gives
     * "java.lang.String".
     */
    private static String classNameOf(Object element) {
	return element == null?
	    null :
	    element.getClass().getName().intern();
    }


    private TreeNode() {
	;
    }


    /**
       Creates a node with element as its referent object.  Also sets
       the elementClassName of the node to element.getClass().getName().
       No elementClassName is set if element == null.

       @param element The element this node is to contain.
    */
    public TreeNode(E element) {
	this();
	this.element = element;
	// A null element leaves the class name unset until setElement or linking supplies one.
	if (element != null) {
	    setElementClassName(classNameOf(element));
	    this.element = element;
	}
    }

    public void setBalance(int balance) { this.balance = balance; }

    public int getBalance() { return balance; }
    

    /**
       @return the element contained in the node.
    */
    public E getElement() {
	return element;
    }


    /**
       Sets the element contained in the node.

       @param element A Referent object to be contained in the node.
       @throws ElementTypeMismatchException If the type of the element
       does not match the element class of this node.
       @return The old element contained in the node (or null if the
       old element was null).
    */
    public E setElement(E element) {
	String newElementClassName = classNameOf(element);
	// Names must match exactly, so an Integer node rejects a Long. Once a name is fixed, null is
	// rejected too, since its name is null.
	if (elementClassName == null) {
	    setElementClassName(newElementClassName);
	} else if (elementClassName != newElementClassName) {
	    throw new ElementTypeMismatchException("Wrong element type." +
						   "  Required: " +
						   elementClassName +
						   "  Found: " +
						   newElementClassName);
	}
	E oldElement = this.element;
	this.element = element;
	return oldElement;
    }

    /**
       @return the parent node of this node or null if this node has no parent.
    */
    public TreeNode<E> getParent() {
	// The root's parent is a Tree, so it returns null here, the same as a detached node.
	return parent instanceof TreeNode<?> ? (TreeNode<E>)parent : null;
    }


    TreeComponent<E> getParentComponent() {
	return parent;
    }

    void setParent(TreeComponent<E> parent) {
	this.parent = parent;
    }


    /**
       @return the left child of this node or null if this node has no
       left child.
    */
    public TreeNode<E> getLeftChild() {
	return leftChild;
    }


    // Used by setLeftChild() and setRightSibling().
    // Tries to make sure that elementClassName is correct.
    private void checkElementClassName(TreeNode<E> node) {
	// If this node has no class name yet, any node that has one is rejected.
	if (node == null) {
	    return;
	}
	String nodeElementClassName = node.getElementClassName();
	if (nodeElementClassName == null) {
	    // Only the given node adopts the name, not its siblings or children.
	    node.setElementClassName(elementClassName);
	} else if (nodeElementClassName != elementClassName) {
	    throw new ElementTypeMismatchException("Wrong element type." +
					      "  Required: " +
					      elementClassName +
					      "  Found: " + nodeElementClassName);
	}
    }



    /**
       Sets the left child of this node.
       @param node The left child.
    */
    public void setLeftChild(TreeNode<E> node) {
	if (node == null) {
	    throw new NullPointerException("Node is null.");
	}
	checkElementClassName(node);
	// node keeps its right siblings, so they become children too, but only node gets its parent
	// set. The old child chain is dropped from this node.
	node.setParent(this);
	this.leftChild = node;
    }


    /**
       Sets the root node of tree to be the left child of this node.
       @param tree The tree to be set as a left child.
    */
    public void setLeftChild(Tree<E> tree) {
	if (tree == null) {
	    throw new NullPointerException("Tree is null.");
	}
	// An empty tree passes a null root, which throws NullPointerException.
	setLeftChild(tree.getRoot());
    }


    /**
       Removes a leftChild.

       @return the removed leftChild node or null if this node has no
       leftChild.
    */
    public TreeNode<E> removeLeftChild() {
	if (leftChild == null) {
	    return null;
	}
	TreeNode<E> tmp = leftChild;
	// The removed node keeps its parent and rightSibling links.
	leftChild = leftChild.getRightSibling();
	return tmp;
    }


    /**
       @return the right sibling or null.
    */
    public TreeNode<E> getRightSibling() {
	return rightSibling;
    }


    /**
       Sets the right sibling.
       @param node The right sibling.
       @throws TreeException if this node is the root node of a tree.
       @see TreeNode(E)
     */
    public void setRightSibling(TreeNode<E> node) {
	if (node == null) {
	    throw new NullPointerException("Node is null.");
	}
	// Only a root is refused; a detached node, whose parent is null, may take siblings.
	if (parent instanceof Tree<?>) {
	    throw new TreeException("Tried to set a right sibling for " +
				    "the root node.");
	}
	checkElementClassName(node);
	// The sibling shares this node's parent, which may be null.
	node.setParent(parent);
	this.rightSibling = node;
    }


    /**
       Sets the root node of tree to be the right sibling of this node.
       @param tree The tree to be set as a right sibling.
    */
    public void setRightSibling(Tree<E> tree) {
	if (tree == null) {
	    throw new NullPointerException("Tree is null.");
	}
	setRightSibling(tree.getRoot());
    }


    /**
       Removes a right sibling.

       @return the removed node or null if this node has no
       right sibling.
    */
    public TreeNode<E> removeRightSibling() {
	if (rightSibling == null) {
	    return null;
	}
	TreeNode<E> tmp = rightSibling;
	// This skips one node; the removed node's own links are left as they were.
	rightSibling = rightSibling.getRightSibling();
	return tmp;
    }


    /**
       Sets the leftChild field of this node.
    */
    void setLeftChild0(TreeNode<E> leftChild) {
	// Unlike setLeftChild, this accepts null and skips the class-name check, so Tree can unlink
	// nodes.
	if (leftChild != null) {
	    leftChild.setParent(this);
	}
	this.leftChild = leftChild;
    }


    /**
       Sets the rightSibling field of this node.
       @see TreeNode(E)
    */
    void setRightSibling0(TreeNode<E> rightSibling) {
	if (rightSibling != null) {
	    // A new sibling always gets this node's parent.
	    rightSibling.setParent(parent);
	}
	this.rightSibling = rightSibling;
    }


}
