/*
 * Holds the two boundary points of a DOM Range as container and offset pairs, with no link to the
 * document. The setters and select helpers update these fields directly, collapse copies one point
 * onto the other, and cloneRange copies all four values into a new instance. Content operations
 * such as extract, delete, insert and surround do nothing or return null, and
 * compareBoundaryPoints always returns 0.
 */
package com.ibm.etools.rpe.internal.compatibility;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

public class DummyRange implements Range {

	private Node startContainer;

	private int startOffset;

	private Node endContainer;

	private int endOffset;

	public DummyRange() {
	}

	/**
	 * The four boundary values of any Range are copied, so the new range shares the container
	 * nodes but not later offset changes.
	 */
	public DummyRange(Range range) {
		startContainer = range.getStartContainer();
		startOffset = range.getStartOffset();
		endContainer = range.getEndContainer();
		endOffset = range.getEndOffset();
	}

	public DocumentFragment cloneContents() throws DOMException {
		return null;
	}

	public Range cloneRange() throws DOMException {
		return new DummyRange(this);
	}

	public void collapse(boolean toStart) throws DOMException {
		if (toStart) {
			endContainer = startContainer;
			endOffset = startOffset;
		} else {
			startContainer = endContainer;
			startOffset = endOffset;
		}
	}

	public short compareBoundaryPoints(short how, Range sourceRange) throws DOMException {
		return 0;
	}

	public void deleteContents() throws DOMException {

	}

	public void detach() throws DOMException {

	}

	public DocumentFragment extractContents() throws DOMException {
		return null;
	}

	/**
	 * Containers are compared by identity, so the range counts as collapsed only when both points
	 * refer to the same node object at the same offset.
	 */
	public boolean getCollapsed() throws DOMException {
		if (startContainer == endContainer && startOffset == endOffset) {
			return true;
		}
		return false;
	}

	public Node getCommonAncestorContainer() throws DOMException {
		return null;
	}

	public Node getEndContainer() throws DOMException {
		return endContainer;
	}

	public int getEndOffset() throws DOMException {
		return endOffset;
	}

	public Node getStartContainer() throws DOMException {
		return startContainer;
	}

	public int getStartOffset() throws DOMException {
		return startOffset;
	}

	public void insertNode(Node newNode) throws DOMException, RangeException {

	}

	/**
	 * select the whole node
	 */
	public void selectNode(Node node) throws RangeException, DOMException {
		// Example: for the third child of a parent, findIndex gives 2, so the range runs from
		// parent offset 2 to 3 and covers exactly that node.
		int index = findIndex(node);
		startContainer = node.getParentNode();
		endContainer = node.getParentNode();
		startOffset = index;
		endOffset = index + 1;
	}

	public void selectNodeContents(Node node) throws RangeException, DOMException {
	}

	public void setEnd(Node endNode, int offset) throws RangeException, DOMException {
		endContainer = endNode;
		endOffset = offset;
	}

	public void setEndAfter(Node node) throws RangeException, DOMException {
		int index = findIndex(node);
		endContainer = node.getParentNode();
		endOffset = index + 1;
	}

	public void setEndBefore(Node node) throws RangeException, DOMException {
		int index = findIndex(node);
		endContainer = node.getParentNode();
		if (index > 0) {
			endOffset = index - 1;
		} else {
			endOffset = 0;
		}
	}

	public void setStart(Node startNode, int offset) throws RangeException, DOMException {
		startContainer = startNode;
		startOffset = offset;
	}

	public void setStartAfter(Node node) throws RangeException, DOMException {
		int index = findIndex(node);
		startContainer = node.getParentNode();
		startOffset = index + 1;
	}

	public void setStartBefore(Node node) throws RangeException, DOMException {
		int index = findIndex(node);
		startContainer = node.getParentNode();
		if (index > 0) {
			startOffset = index - 1;
		} else {
			startOffset = 0;
		}
	}

	public void surroundContents(Node newParent) throws DOMException, RangeException {

	}

	/**
	 * Searches the parent's child list for the node by identity. It returns 0 both for a first
	 * child and for a node with no parent, so callers then get a null container with offset 0 or
	 * 1.
	 */
	private int findIndex(Node node) {
		Node parent = node.getParentNode();
		if (parent != null) {
			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i) == node) {
					return i;
				}
			}
		}
		return 0;
	}

}
