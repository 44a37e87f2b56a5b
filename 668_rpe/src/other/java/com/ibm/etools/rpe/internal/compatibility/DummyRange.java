/*
 * Boundary points are set directly by setStart and setEnd, or are computed through findIndex from
 * a node's index under its parent. collapse copies one end onto the other. cloneRange copies the
 * four boundary fields into a new DummyRange, and the container nodes are shared between the two
 * ranges rather than copied.
 */
package com.ibm.etools.rpe.internal.compatibility;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

/**
 * Minimal Range implementation that only tracks its boundary points. Most
 * methods just return placeholder values.
 */
public class DummyRange implements Range {

	private Node startContainer;
	private int startOffset;
	private Node endContainer;
	private int endOffset;

	public DummyRange() {
	}

	public DummyRange(Range r) {
		startContainer = r.getStartContainer();
		startOffset = r.getStartOffset();
		endContainer = r.getEndContainer();
		endOffset = r.getEndOffset();
	}

	public DocumentFragment cloneContents() throws DOMException {
		return null;
	}

	public Range cloneRange() throws DOMException {
		return new DummyRange(this);
	}

	/**
	 * true collapses onto the start, false onto the end.
	 */
	public void collapse(boolean arg0) throws DOMException {
		if (arg0) {
			endContainer = startContainer;
			endOffset = startOffset;
		} else {
			startContainer = endContainer;
			startOffset = endOffset;
		}
	}

	/**
	 * Returns 0 in every case, so all pairs of ranges compare as equal.
	 */
	public short compareBoundaryPoints(short arg0, Range arg1)
			throws DOMException {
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
	 * Containers are compared by reference, so two distinct nodes at the same offset do not count
	 * as collapsed.
	 */
	public boolean getCollapsed() throws DOMException {
		return startContainer == endContainer && startOffset == endOffset;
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

	public void insertNode(Node arg0) throws DOMException, RangeException {
	}

	/**
	 * Selects the node as a one-child span of its parent: a node at index 2 gives start offset 2
	 * and end offset 3. A node with no parent gets null containers and offsets 0 and 1.
	 */
	public void selectNode(Node arg0) throws RangeException, DOMException {
		int index = findIndex(arg0);
		this.startContainer = arg0.getParentNode();
		this.endContainer = arg0.getParentNode();
		this.startOffset = index;
		this.endOffset = index + 1;
	}

	public void selectNodeContents(Node arg0) throws RangeException,
			DOMException {
	}

	public void setEnd(Node arg0, int arg1) throws RangeException, DOMException {
		this.endContainer = arg0;
		this.endOffset = arg1;
	}

	public void setEndAfter(Node arg0) throws RangeException, DOMException {
		int index = findIndex(arg0);
		this.endContainer = arg0.getParentNode();
		this.endOffset = index + 1;
	}

	/**
	 * Sets the end one below the node's index, clamped at 0: index 3 gives 2, and index 0 gives 0.
	 */
	public void setEndBefore(Node arg0) throws RangeException, DOMException {
		int index = findIndex(arg0);
		this.endContainer = arg0.getParentNode();
		if (index > 0)
			this.endOffset = index - 1;
		else
			this.endOffset = 0;
	}

	public void setStart(Node arg0, int arg1) throws RangeException,
			DOMException {
		this.startContainer = arg0;
		this.startOffset = arg1;
	}

	/**
	 * For a node at index 4, the start becomes offset 5 in the parent.
	 */
	public void setStartAfter(Node arg0) throws RangeException, DOMException {
		int index = findIndex(arg0);
		this.startContainer = arg0.getParentNode();
		this.startOffset = index + 1;
	}

	public void setStartBefore(Node arg0) throws RangeException, DOMException {
		int index = findIndex(arg0);
		this.startContainer = arg0.getParentNode();
		if (index > 0)
			this.startOffset = index - 1;
		else
			this.startOffset = 0;
	}

	public void surroundContents(Node arg0) throws DOMException, RangeException {
	}

	/**
	 * Returns the node's position among its parent's children, matched by identity. It returns 0
	 * when the node has no parent or is not found, and that result cannot be told apart from the
	 * first position.
	 */
	private int findIndex(Node node) {
		Node parent = node.getParentNode();
		if (parent != null) {
			NodeList list = parent.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				if (list.item(i) == node)
					return i;
			}
		}
		return 0;
	}
}
