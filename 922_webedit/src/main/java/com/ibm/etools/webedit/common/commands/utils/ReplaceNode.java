/*
 * Edits a DOM tree in place while keeping the range held by the base class at matching positions.
 * Each method checks its nodes, the parent and the edit query, adjusts the range boundaries, and
 * then performs a single DOM change.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReplaceNode extends AbstractEditRange {
	
	public ReplaceNode(Range aRange) {
		super(aRange);
	}
	
	public void replace(Node oldChild, Node newChild) {
		if (oldChild == null || newChild == null) return;
		EditModelQuery query = EditQueryUtil.getEditQuery(oldChild);
		Node parent = oldChild.getParentNode();
		if (parent == null || query == null) return;
		// Boundaries are moved before the DOM change because a DOM Level 2 range inside oldChild
		// would be pulled out to the parent once oldChild is detached. A boundary directly in
		// oldChild keeps its offset in newChild, while one deeper inside oldChild falls back to
		// offset 0 of newChild.
		Range currentRange = getRange();
		if (currentRange != null) {
			Node startContainer = currentRange.getStartContainer();
			int startOffset = currentRange.getStartOffset();
			Node endContainer = currentRange.getEndContainer();
			int endOffset = currentRange.getEndOffset();
			if (oldChild == startContainer) {
				currentRange.setStart(newChild, startOffset);
			} else if (query.isAncestor(oldChild, startContainer)) {
				currentRange.setStart(newChild, 0);
			}
			if (oldChild == endContainer) {
				currentRange.setEnd(newChild, endOffset);
			} else if (query.isAncestor(oldChild, endContainer)) {
				currentRange.setEnd(newChild, 0);
			}
		}
		parent.insertBefore(newChild, oldChild);
		parent.removeChild(oldChild);
	}
	
	public void insertBefore(Node refChild, Node newChild) {
		if (refChild == null || newChild == null) return;
		EditModelQuery query = EditQueryUtil.getEditQuery(refChild);
		Node parent = refChild.getParentNode();
		if (parent == null || query == null) return;
		Range currentRange = getRange();
		if (currentRange != null) {
			Node startContainer = currentRange.getStartContainer();
			int startOffset = currentRange.getStartOffset();
			Node endContainer = currentRange.getEndContainer();
			int endOffset = currentRange.getEndOffset();
			// nodeOffset is refChild's index among its siblings. A boundary whose container is a
			// child of refChild, with an offset at least that index, has its offset raised by one.
			int nodeOffset = query.getChildIndex(refChild);
			if (refChild == startContainer.getParentNode() && startOffset >= nodeOffset) {
				currentRange.setStart(startContainer.getParentNode(), startOffset + 1);
			}
			if (refChild == endContainer.getParentNode() && endOffset >= nodeOffset) {
				currentRange.setEnd(startContainer.getParentNode(), endOffset + 1);
			}
		}
		parent.insertBefore(newChild, refChild);
	}
	
	public void appendChild(Node parent, Node newChild) {
		if (parent == null || newChild == null) return;
		EditModelQuery query = EditQueryUtil.getEditQuery(parent);
		// A parent that itself has no parent is left unchanged, and this method does not adjust
		// the range.
		if (parent.getParentNode() == null || query == null) return;
		parent.appendChild(newChild);
	}
}
