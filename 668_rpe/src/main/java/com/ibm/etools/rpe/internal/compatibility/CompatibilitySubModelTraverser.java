/*
 * Moves a cursor node through a DOM tree; each move updates the cursor and returns it, and once a
 * move reaches null all later moves return null. The mode argument is not kept.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.w3c.dom.Node;

public class CompatibilitySubModelTraverser implements HTMLSubModelContext.SubModelTraverser {

	private Node currentNode;

	public CompatibilitySubModelTraverser(Node node, int mode) {
		currentNode = node;
	}

	public Node toParentNode() {
		if (currentNode != null)
			currentNode = currentNode.getParentNode();
		return currentNode;
	}

	public Node toParentNodeIncludingDiffOwnerDoc() {
		return toParentNode();
	}

	public Node toPrevSiblingNode() {
		if (currentNode != null)
			currentNode = currentNode.getPreviousSibling();
		return currentNode;
	}

	public Node toNextSiblingNode() {
		if (currentNode != null)
			currentNode = currentNode.getNextSibling();
		return currentNode;
	}

	public Node toFirstChildNode() {
		if (currentNode != null)
			currentNode = currentNode.getFirstChild();
		return currentNode;
	}

	public Node toLastChildNode() {
		if (currentNode != null)
			currentNode = currentNode.getLastChild();
		return currentNode;
	}

	public Node toRootNode() {
		if (currentNode != null)
			currentNode = currentNode.getOwnerDocument();
		return currentNode;
	}

	/**
	 * Steps back in document order into the deepest last descendant of the previous sibling, for
	 * example from the second li to the last text inside the first li. If there is no previous
	 * sibling it moves up to the parent.
	 */
	public Node toPreviousNode() {
		if (currentNode != null) {
			Node prev = currentNode.getPreviousSibling();
			if (prev != null) {
				while (prev != null) {
					currentNode = prev;
					prev = prev.getLastChild();
				}
			} else {
				currentNode = currentNode.getParentNode();
			}
		}
		return currentNode;
	}

	/**
	 * Steps forward in pre-order: to the first child, else the next sibling, else the next sibling
	 * of the nearest ancestor that has one. Past the last node the cursor stays where it is and is
	 * returned again.
	 */
	public Node toNextNode() {
		if (currentNode != null) {
			Node child = currentNode.getFirstChild();
			if (child != null) {
				currentNode = child;
			} else {
				Node sibling = currentNode.getNextSibling();
				if (sibling != null) {
					currentNode = sibling;
				} else {
					Node parent = currentNode.getParentNode();
					while (parent != null) {
						sibling = parent.getNextSibling();
						if (sibling != null) {
							currentNode = sibling;
							break;
						}
						parent = parent.getParentNode();
					}
				}
			}
		}
		return currentNode;
	}

}
