/*
 * Lets a tree node's parent be either a TreeNode or a Tree.
 */
package fi.dranenix.cs.tra;

abstract class TreeComponent<E> {

}
