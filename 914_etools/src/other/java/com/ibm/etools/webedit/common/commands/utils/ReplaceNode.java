package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReplaceNode extends AbstractEditRange {

	public ReplaceNode(Range range) {
		super(range);
	}

	/**
	 * Replace one node with the another node.
	 *
	 * @param oldNode to be removed
	 * @param newNode to be provided.
	 */
	public void replace(Node oldNode, Node newNode) {
		if (oldNode == null || newNode == null)
			return;
		
		// get structured document utility
		EditModelQuery squery = EditQueryUtil.getEditQuery(oldNode);
		
		// get element's parent to insert into another element
		Node parent = oldNode.getParentNode();
		if (parent == null || squery == null)
			return;	// can't be edited ... ?

		// get range to be operated
		Range range = getRange();

		if (range != null) {
			// get range position
			Node pre = range.getStartContainer();
			int preOffset = range.getStartOffset();
			Node post = range.getEndContainer();
			int postOffset = range.getEndOffset();
			
		
			// update range
			// start
			if (oldNode == pre) {
				// The same offset is used inside newNode, which assumes newNode has at least as
				// many children or characters as oldNode.
				range.setStart(newNode, preOffset);
			} else if (squery.isAncestor(oldNode, pre)) {
				// A boundary inside the replaced subtree moves to the start of newNode, since its
				// old container is leaving the document.
				range.setStart(newNode, 0);
			}
		
			// end
			if (oldNode == post) {
				range.setEnd(newNode, postOffset);
			} else if (squery.isAncestor(oldNode, post)) {
				range.setEnd(newNode, 0);
			}
		}
		
		// replace oldNode and newNode
		parent.insertBefore(newNode, oldNode);
		parent.removeChild(oldNode);
	}
	
	/**
	 * Insert the newNode before the beforeNode.
	 *
	 * @param beforeNode before which the newNode is inserted.
	 * @param newNode to be inserted.
	 */
	public void insertBefore(Node beforeNode, Node newNode) {
		if (beforeNode == null || newNode == null)
			return;
		
		// get structured document utility
		EditModelQuery squery = EditQueryUtil.getEditQuery(beforeNode);
		
		// get element's parent to insert into another element
		Node parent = beforeNode.getParentNode();
		if (parent == null || squery == null)
			return;	// can't be edited ... ?

		// get range to be operated
		Range range = getRange();

		if (range != null) {
			// get range position
			Node pre = range.getStartContainer();
			int preOffset = range.getStartOffset();
			Node post = range.getEndContainer();
			int postOffset = range.getEndOffset();

			int index = squery.getChildIndex(beforeNode);

			// Compares against the boundary container's parent, not the container, so a shift
			// happens only when beforeNode is that parent.
			if (beforeNode == pre.getParentNode()) {
				// shift the start past the inserted node
				if (preOffset >= index)
					range.setStart(pre.getParentNode(), preOffset + 1);
			}
			if (beforeNode == post.getParentNode()) {
				// shift the end past the inserted node
				if (postOffset >= index)
					range.setEnd(post.getParentNode(), postOffset + 1);
			}
		}

		// insert newNode before beforeNode
		parent.insertBefore(newNode, beforeNode);
	}
	
	/**
	 * Append newNode to parentNode.
	 *
	 * @param parentNode to which the newNode is appended.
	 * @param newNode to be appended.
	 */
	public void appendChild(Node parentNode, Node newNode) {
		if (parentNode == null || newNode == null)
			return;
		
		// get structured document utility
		EditModelQuery squery = EditQueryUtil.getEditQuery(parentNode);
		
		// get element's parent to insert into another element
		Node parent = parentNode.getParentNode();
		// A parentNode with no parent, such as a document, is never appended to.
		if (parent == null || squery == null)
			return;	// can't be edited ... ?

		// append newNode
		parentNode.appendChild(newNode);
	}
}
