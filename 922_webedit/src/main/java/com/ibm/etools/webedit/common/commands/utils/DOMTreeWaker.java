/*
 * Walks a DOM tree from a starting node by moving one cursor to its parent, a sibling or a child,
 * and returns the node reached, or null when the move is not possible. After a null result the
 * cursor stays where it was. The cursor's position among its siblings is kept in index so that
 * sibling moves can read the parent's NodeList by position. Child moves set that position
 * directly, toParent clears it, and getIndex recomputes it lazily.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Simple utility class to traverse Nodes to next, prev, parent, first/nth child.
 * Caller can traverse up and down the DOM tree using this class.
 *
 */

public class DOMTreeWaker {

   /**
    * Cursor node, replaced by each successful move.
    */
   private Node current = null;
   /**
    * Position of current among its parent's children, or -1 when unknown and due to be recounted.
    */
   private int index = -1;

   public DOMTreeWaker(Node node) {
      current = node;
   }
   /**
    * Counts previous siblings and caches the result, so a third child yields 2; current must be
    * non-null.
    */
   public int getIndex() {
		if (index >= 0)
			return index;
		int x = 0;
		Node node = current;
		while ((node = node.getPreviousSibling()) != null)
			x++;
		return index = x;
   }
   public Node toFirstChild() {
      return toNthChild(0);
   }
   public Node toLastChild() {
      if (current == null)
         return null;
      NodeList children = current.getChildNodes();
      Node child = null;
      // A childless node gives nth of -1, so no move happens and null is returned.
      int nth = children.getLength() - 1;
      if (nth >= 0 && nth < children.getLength())
			try {
            child = children.item(nth);
            current = child;
            index = nth;
         }
         catch(Exception e){}
      return child;
   }
   public Node toNext() {
		if (current==null)
			return null;
		Node parent = current.getParentNode();
		if (parent==null)
			return null;
	
		NodeList children = parent.getChildNodes();
		Node sibling = null;
		try {
			// The position is resolved first so that the increment below adds to a known value
			// rather than to -1.
			int nth = getIndex();
			// Only moves when a later sibling exists; for the last of three children nth is 2 and
			// nothing changes.
			if (nth < children.getLength() - 1) {
				sibling = children.item(nth + 1);
				current = sibling;
				index += 1;
			}
		} catch(Exception e) {
        }
		return sibling;
   }

   public Node toNthChild(int nth) {
      if (current == null)
         return null;
      NodeList children = current.getChildNodes();
      Node child = null;
      if (nth >= 0 && nth < children.getLength()) {
			try {
            child = children.item(nth);
            current = child;
            index = nth;
         }
         catch(Exception e) {}
      }
      return child;
   }
   public Node toParent() {
		Node parent = null;
		if (current!=null) {
			parent = current.getParentNode();
			if (parent!=null) {
				current = parent;
				// The parent's own position is unknown, so it is cleared for getIndex to recount.
				index = -1;
			}
		}
		return parent;
   }
   public Node toPrevious() {
      if (current==null)
         return null;
      Node parent = current.getParentNode();
      if (parent==null)
         return null;

      NodeList children = parent.getChildNodes();
      Node sibling = null;
      try {
         int nth = getIndex();
         // A first child, at position 0, has no previous sibling, so null is returned and the
         // cursor stays.
         if (nth > 0) {
            sibling = children.item(nth - 1);
            current = sibling;
            index -= 1;
         }
      }
      catch(Exception e){}
      return sibling;
   }
}
