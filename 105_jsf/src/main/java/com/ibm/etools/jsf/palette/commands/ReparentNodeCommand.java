package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Moves a node up to an ancestor it shares with the range end, then makes the other children of
 * that ancestor children of the moved node.
 */
public class ReparentNodeCommand extends EditRangeCommand {

	/** Field nodeToReparent */
	private Node nodeToReparent;

	/** Field targetAncestors */
	private List targetAncestors = new ArrayList();

	/**
	 * Constructor for ReparentNodeCommand.
	 * 
	 * @param nodeToReparent
	 */
	public ReparentNodeCommand(Node nodeToReparent) {

		super(ResourceHandler.getString("commands.tag_insert_1"));

		this.nodeToReparent = nodeToReparent;
	}

	protected void doExecute() {

		Node commonAncestor = null;

		Range range = getRange();

		if (range != null) {

			// Get a List of all of the ancestors associated with the end of the range
			Node next = range.getEndContainer();

			while (next != null) {

				// The list holds the end container first, then each ancestor up to the root;
				// findCommonAncestor depends on it being filled first.
				targetAncestors.add(next);

				next = next.getParentNode();
			}

			// Look for a common parent to for search of insertion point
			doReparenting();
		}
	}

	protected void doReparenting() {

		Node commonAncestor = findCommonAncestor();

		if (commonAncestor == null) {

			// At lease one of the involved nodes is not editable
			return;
		}

		// Transfer the node to the new location
		Node oldParent = nodeToReparent.getParentNode();

		doMove(oldParent, commonAncestor);
		JsfCommandUtil.fixTaglibLocations(getNodeToReparent());
		JsfCommandUtil.fixPageDirectiveLocation(getNodeToReparent());
	}

	protected Node findCommonAncestor() {

		// Locate a valid parent from value from walk up
		IDOMNode next = null;

		// A node that contains the range end cannot be moved below itself.
		if (targetAncestors.contains(nodeToReparent)) {

			return null;
		}

		next = (IDOMNode) nodeToReparent.getParentNode();

		while (next != null) {

			if (targetAncestors.contains(next)) {

				// The nearest shared ancestor that allows child edits wins; shared ancestors that
				// don't allow them are skipped, going further up.
				if (next.isChildEditable()) {

					return (Node) next;
				}
			}

			next = (IDOMNode) ((Node) next).getParentNode();
		}

		return null;
	}

	protected void doMove(Node currentParent, Node newParent) {

		while (currentParent.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) currentParent).isImplicitTag()) {

			currentParent = currentParent.getParentNode();
		}

		while (newParent.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) newParent).isImplicitTag()) {

			newParent = newParent.getParentNode();
		}

		removeImplicitNodes(newParent);

		// Only move when all involved nodes are editable
		if (!((IDOMNode) currentParent).isChildEditable() || !((IDOMNode) newParent).isChildEditable() || !((IDOMNode) nodeToReparent).isChildEditable()) {

			// At lease one of the involved nodes is not editable
			return;
		}

		Node child = nodeToReparent.getFirstChild();

		// Different parents: the node's children move up to where the node was, then the node
		// takes all the other children of the new parent.
		if (!currentParent.equals(newParent)) {

			// These nodes are not in the same parent
			while (child != null) {

				Node next = child.getNextSibling();

				nodeToReparent.removeChild(child);

				// If this is not a text node then just add it, if it is a text node then check to see
				// if it contains any non-whitespace
				if (child.getNodeType() != Node.TEXT_NODE || child.getNodeValue().trim().length() != 0) {

					// Inserting before the node keeps the children where the node used to be.
					currentParent.insertBefore(child, nodeToReparent);
				}

				child = next;
			}

			currentParent.removeChild(nodeToReparent);
			newParent.appendChild(nodeToReparent);

			// Remove all children of the new location and add them to the node being moved
			child = newParent.getFirstChild();

			while (child != null) {

				Node next = child.getNextSibling();

				// Skip the node being moved
				if (child.equals(nodeToReparent)) {

					child = next;

					continue;
				}

				newParent.removeChild(child);
				nodeToReparent.appendChild(child);

				child = next;
			}
		} else {

			// These nodes are in the same parent
			boolean appending = true;

			// Find the location to start inserting child nodes
			child = newParent.getFirstChild();
			// Same parent: siblings before the node go in front of its original children and
			// siblings after it are appended, so document order stays the same.
			Node insertionPoint = nodeToReparent.getFirstChild();

			while (child != null) {

				Node next = child.getNextSibling();

				if (child.equals(nodeToReparent)) {

					appending = false;

					child = next;

					continue;
				}

				newParent.removeChild(child);

				// If this is not a text node then just add it, if it is a text node then check to see
				// if it contains any non-whitespace
				if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0) {

					child = next;

					continue;
				}

				if (appending) {

					nodeToReparent.insertBefore(child, insertionPoint);
				} else {

					nodeToReparent.appendChild(child);
				}

				child = next;
			}
		}
	}

	/**
	 * @param node
	 */
	protected void removeImplicitNodes(Node node) {

		// Recurse tree removing any implicit tags
		NodeList children = node.getChildNodes();

		// Children are visited first so nested implicit tags collapse from the bottom up. Each
		// collapse changes this live list, so an index can skip the node that moves into its
		// place.
		for (int i = 0; i < children.getLength(); i++) {

			Node currentChild = children.item(i);

			removeImplicitNodes(currentChild);

			if (currentChild.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) currentChild).isImplicitTag()) {

				NodeList implicitChildren = currentChild.getChildNodes();
				Node semanticParent = currentChild.getParentNode();

				while (implicitChildren.getLength() > 0) {

					Node temp = implicitChildren.item(0);

					currentChild.removeChild(temp);

					semanticParent.insertBefore(temp, currentChild);
				}

				semanticParent.removeChild(currentChild);
			}
		}
	}

	/**
	 * Accessor for nodeToReparent property
	 * 
	 * @return Value of property nodeToReparent.
	 */
	protected Node getNodeToReparent() {

		return nodeToReparent;
	}

	/**
	 * Accessor for targetAncestors property
	 * 
	 * @return Value of property targetAncestors.
	 */
	protected List getTargetAncestors() {

		return targetAncestors;
	}

}
