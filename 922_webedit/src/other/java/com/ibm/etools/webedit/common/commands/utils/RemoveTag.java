/*
 * Removes a node from the DOM while keeping the base class's range at matching positions,
 * optionally also deleting whitespace-only text siblings. Depending on the flag given at
 * construction, the node's children are either lifted into its parent in its place or removed with
 * it.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.sse.model.xml.document.XMLText;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class RemoveTag extends AbstractEditRange {
	
	/**
	 * When true (set from the constructor's leaveChild argument), the node is removed together
	 * with its children; when false, the node is unwrapped and its children move up.
	 */
	private boolean withChildren = false;
	
	public RemoveTag(Range aRange) {
		super(aRange);
	}
	
	public RemoveTag(Range aRange, boolean leaveChild) {
		super(aRange);
		withChildren = leaveChild;
	}
	
	public Element remove(Element element) {
		return (Element) removeNode(element);
	}
	
	public Node removeNode(Node aChild) {
		return removeNode(aChild, false);
	}
	
	public Node removeNode(Node aChild, boolean ignoreWS) {
		if (aChild == null) return null;
		EditModelQuery query = EditQueryUtil.getEditQuery(aChild);
		if (query == null) return null;
		Node parent = aChild.getParentNode();
		
		boolean ignorePrev = false;
		Node prevNode = null;
		if (ignoreWS) {
			prevNode = aChild.getPreviousSibling();
			if (prevNode instanceof XMLText && ((XMLText) prevNode).isWhitespace()) {
				ignorePrev = true;
			}
		}
		boolean ignoreNext = false;
		Node nextNode = null;
		// When both the children and the preceding whitespace are removed, the following
		// whitespace is kept, so at most one side is trimmed in that mode.
		if (ignoreWS && !(withChildren && ignorePrev)) {
			nextNode = aChild.getNextSibling();
			if (nextNode instanceof XMLText && ((XMLText) nextNode).isWhitespace()) {
				ignoreNext = true;
			}
		}
		
		Range currentRange = getRange();
		if (currentRange != null) {
			Node startContainer = currentRange.getStartContainer();
			int startOffset = currentRange.getStartOffset();
			Node endContainer = currentRange.getEndContainer();
			int endOffset = currentRange.getEndOffset();
			// A boundary inside aChild being unwrapped moves from offset k to nodeOffset + k,
			// because the lifted children take aChild's index onward, and a removed leading
			// whitespace node lowers it by one. Example: aChild at index 2, start offset 1 inside
			// it, preceded by whitespace, gives parent offset 2.
			int nodeOffset = query.getChildIndex(aChild);
			if (aChild == startContainer) {
				if (!withChildren) startOffset += nodeOffset;
				else startOffset = nodeOffset;
				if (ignorePrev) startOffset--;
				currentRange.setStart(parent, startOffset);
			} else if (parent == startContainer) {
				if (nodeOffset < startOffset) {
					startOffset--;
					if (ignorePrev) startOffset--;
					currentRange.setStart(parent, startOffset);
				}
			} else if (query.isAncestor(aChild, startContainer)) {
				if (withChildren) {
					int offset = nodeOffset;
					if (ignorePrev) offset--;
					currentRange.setStart(parent, offset);
				}
			} else if (ignorePrev && prevNode == startContainer) {
				currentRange.setStart(parent, nodeOffset - 1);
			} else if (ignoreNext && nextNode == startContainer) {
				currentRange.setStart(parent, nodeOffset - (ignorePrev ? 1 : 0));
			}
			
			if (aChild == endContainer) {
				if (!withChildren) endOffset += nodeOffset;
				else endOffset = nodeOffset;
				if (ignorePrev) endOffset--;
				currentRange.setEnd(parent, endOffset);
			} else if (parent == endContainer) {
				if (nodeOffset < endOffset) {
					endOffset--;
					if (ignorePrev) endOffset--;
					currentRange.setEnd(parent, endOffset);
				}
			} else if (query.isAncestor(aChild, endContainer)) {
				if (withChildren) {
					int offset = nodeOffset;
					if (ignorePrev) offset--;
					currentRange.setEnd(parent, offset);
				}
			} else if (ignorePrev && prevNode == endContainer) {
				currentRange.setEnd(parent, nodeOffset - 1);
			} else if (ignoreNext && nextNode == endContainer) {
				currentRange.setEnd(parent, nodeOffset - (ignorePrev ? 1 : 0));
			}
		}
		
		if (!withChildren) {
			// The next sibling is captured before each move because moving the child clears its
			// sibling link; the children keep their order before aChild.
			for (Node node = aChild.getFirstChild(); node != null; ) {
				Node next = node.getNextSibling();
				parent.insertBefore(aChild.removeChild(node), aChild);
				node = next;
			}
		}
		
		if (parent != null) {
			// The whitespace siblings are removed first and the detached aChild is returned;
			// without a parent, aChild itself is returned.
			if (ignorePrev) parent.removeChild(prevNode);
			if (ignoreNext) parent.removeChild(nextNode);
			return parent.removeChild(aChild);
		}
		
		return aChild;
	}
}
