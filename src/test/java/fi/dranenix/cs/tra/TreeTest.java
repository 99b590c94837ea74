/*
 * Tests the first-child, right-sibling tree: a node's children start at its left child and
 * continue through right siblings, and each child gets a parent link. The tests build and walk a
 * small tree, check the runtime element-type rules, forbid a root that has a sibling, and check
 * how killNode and destroyNode unlink nodes and empty the tree.
 */
package fi.dranenix.cs.tra;

import static org.junit.Assert.*;

import org.junit.Test;

public class TreeTest {

    @Test
    public void buildAndWalk() {
	TreeNode<String> root = new TreeNode<String>("root");
	Tree<String> tree = new Tree<String>(root);
	TreeNode<String> a = new TreeNode<String>("a");
	TreeNode<String> b = new TreeNode<String>("b");
	root.setLeftChild(a);
	a.setRightSibling(b);
	b.setLeftChild(new TreeNode<String>("b1"));

	StringBuilder walk = new StringBuilder();
	// Walks the root's children from the left child along the right siblings, and adds each
	// child's first child in parentheses: a, then b with b1, gives "ab(b1)".
	for (TreeNode<String> n = tree.getRoot().getLeftChild(); n != null; n = n.getRightSibling()) {
	    walk.append(n.getElement());
	    if (n.getLeftChild() != null) {
		walk.append('(').append(n.getLeftChild().getElement()).append(')');
	    }
	}
	assertEquals("ab(b1)", walk.toString());
	// b was linked only as a's sibling, yet its parent is root, so setRightSibling passes the
	// parent on.
	assertSame(root, b.getParent());

	tree.killNode(b);
	assertNull(a.getRightSibling());
	// removeLeftChild returns the child it removed.
	assertSame(a, root.removeLeftChild());
	assertNull(root.getLeftChild());
    }

    @Test
    public void wrongElementTypeAndRootWithSibling() {
	// The node holds a String, so it rejects an Integer at run time even though TreeNode<Object>
	// would accept one; the message names the rejected class.
	TreeNode<Object> node = new TreeNode<Object>("text");
	try {
	    node.setElement(Integer.valueOf(1));
	    fail();
	} catch (ElementTypeMismatchException e) {
	    assertTrue(e.getMessage().contains("java.lang.Integer"));
	}
	try {
	    // A child whose element type differs from the parent's is rejected in the same way.
	    node.setLeftChild(new TreeNode<Object>(Integer.valueOf(2)));
	    fail();
	} catch (ElementTypeMismatchException e) { }

	TreeNode<Object> withSibling = new TreeNode<Object>("x");
	withSibling.setRightSibling(new TreeNode<Object>("y"));
	try {
	    // A node that already has a right sibling cannot become a root.
	    new Tree<Object>(withSibling);
	    fail();
	} catch (TreeException e) { }
    }

    @Test
    public void rootBelongsToItsTree() {
	TreeNode<String> root = new TreeNode<String>("root");
	Tree<String> tree = new Tree<String>(root);
	try {
	    root.setRightSibling(new TreeNode<String>("x"));
	    fail();
	} catch (TreeException e) {
	    assertEquals("Tried to set a right sibling for the root node.", e.getMessage());
	}
	TreeNode<String> newRoot = new TreeNode<String>("new root");
	// setRoot returns the previous root, and the new root then refuses a sibling under the same
	// rule.
	assertSame(root, tree.setRoot(newRoot));
	try {
	    newRoot.setRightSibling(new TreeNode<String>("x"));
	    fail();
	} catch (TreeException e) { }

	// an inner node is unlinked; its right sibling takes its place under the same parent
	TreeNode<String> a = new TreeNode<String>("a");
	TreeNode<String> b = new TreeNode<String>("b");
	newRoot.setLeftChild(a);
	a.setRightSibling(b);
	tree.destroyNode(a);
	assertSame(b, newRoot.getLeftChild());
	assertSame(newRoot, b.getParent());
	// b took a's place but is not the root, so it can still take a sibling.
	b.setRightSibling(new TreeNode<String>("c"));

	// the root: its children are dropped and the tree is emptied
	tree.destroyNode(newRoot);
	assertNull(newRoot.getLeftChild());
	assertTrue(tree.isEmpty());
    }

    @Test
    public void killNodeKeepsSiblingsAndEmptiesTreeAtRoot() {
	TreeNode<String> root = new TreeNode<String>("root");
	Tree<String> tree = new Tree<String>(root);
	TreeNode<String> a = new TreeNode<String>("a");
	TreeNode<String> b = new TreeNode<String>("b");
	TreeNode<String> c = new TreeNode<String>("c");
	root.setLeftChild(a);
	a.setRightSibling(b);
	b.setRightSibling(c);

	// Killing a middle child links its left neighbour to its right one, so c becomes a's sibling.
	tree.killNode(b);
	assertSame(c, a.getRightSibling());
	tree.killNode(a);
	// Killing the first child makes the next sibling the parent's left child.
	assertSame(c, root.getLeftChild());
	tree.killNode(root);
	assertTrue(tree.isEmpty());
    }
}
