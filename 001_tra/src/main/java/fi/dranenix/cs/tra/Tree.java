package fi.dranenix.cs.tra;

/**
   A rooted tree.
*/
public class Tree<E> extends TreeComponent<E> {

    /**
     * Null while the tree is empty.
     */
    private TreeNode<E> rootNode;


    /**
       Creates an empty tree.
    */
    public Tree() {
	;
    }


    /**
       Creates a tree with one node.
       @param node The root node of the new tree.
    */
    public Tree(TreeNode<E> node) {
	// A root may have no right sibling. A null node throws NullPointerException.
	if (node.getRightSibling() != null) {
	    throw new TreeException("Tried to set a root node with a " +
				    "right sibling.");
	}
	rootNode = node;
	// The root's parent is this Tree, so getParent returns null for it and setRightSibling refuses
	// it.
	node.setParent(this);
    }


    /**
       Sets the root node of this tree.  If this tree had a root node,
       the old node is returned, but links to children and
       siblings are not changed.  The node to be set to root must not
       have any siblings.
       @param node The root node to be set.
    */
    public TreeNode<E> setRoot(TreeNode<E> node) {
	if (node.getRightSibling() != null) {
	    throw new TreeException("Tried to set a root node with " +
				    "siblings.");
	}
	// The old root is returned with its parent still pointing at this tree.
	TreeNode<E> oldRoot = rootNode;
	rootNode = node;
	node.setParent(this);
	return oldRoot;
    }


    /**
       Removes a node from this tree, possibly freeing it to be
       garbage collected.
    */
    public void destroyNode(TreeNode<E> node) {
	if (node == null) {
	    throw new NullPointerException("Tried to remove null node.");
	}
	// The parent component is this Tree only for the root.
	TreeComponent<E> parentComponent = node.getParentComponent();
	if (parentComponent instanceof Tree<?>) {
	    node.setLeftChild0(null);
	    rootNode = null;
	    return;
	}
	TreeNode<E> parent = (TreeNode<E>)parentComponent;
	// Children form a singly linked sibling chain from leftChild, so removing the head moves
	// leftChild along.
	if (parent.getLeftChild() == node) {
	    parent.setLeftChild0(node.getRightSibling());
	} else {
	    TreeNode<E> tmp = parent.getLeftChild();
	    TreeNode<E> tmpRight;
	    // This walks to node's predecessor. If node is not among the children, nothing changes.
	    while (((tmpRight = tmp.getRightSibling()) != null) &&
		   (tmpRight != node)) {
		tmp = tmpRight;
	    }
	    if (tmpRight == node) {
		// setRightSibling0 also sets the following sibling's parent to tmp's parent.
		tmp.setRightSibling0(tmpRight.getRightSibling());
	    }
	}
    }


    /**
       Removes a node and all its descendants leaving no trace.

       @param node The node to be removed.  This variable is not
       set to null, so after this call the node points to a tree
       element that in principle is still part of the tree.
    */
    public void killNode(TreeNode<E> node) {
	if (node == null) {
	    throw new NullPointerException("Tried to kill null node.");
	}
	TreeNode<E> parent = node.getParent();
	// getParent is null for the root and for a detached node; rootNode is cleared only if node is
	// this tree's root.
	if (parent == null) {
	    node.setLeftChild0(null);
	    if (rootNode == node) {
		rootNode = null;
	    }
	} else if (parent.getLeftChild() == node) {
	    parent.setLeftChild0(node.getRightSibling());
	} else {
	    TreeNode<E> tmp = parent.getLeftChild();
	    TreeNode<E> tmpRight;
	    while (((tmpRight = tmp.getRightSibling()) != null) &&
		   (tmpRight != node)) {
		tmp = tmpRight;
	    }
	    if (tmpRight == node) {
		tmp.setRightSibling0(tmpRight.getRightSibling());
	    }
	}
    }


    /**
       @return true iff this tree has a root node.
    */
    public boolean isEmpty() {
	return rootNode == null;
    }


    /**
       @return the root node of this tree.
    */
    public TreeNode<E> getRoot() {
	return rootNode;
    }

}
