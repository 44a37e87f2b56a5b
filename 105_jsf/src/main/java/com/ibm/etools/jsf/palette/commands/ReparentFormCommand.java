package com.ibm.etools.jsf.palette.commands;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Moves a node of a tag that may repeat in the document so that it wraps the siblings between its
 * own position and the range end, refusing when another node with the same name would end up
 * inside it.
 */
public class ReparentFormCommand extends ReparentNodeCommand {

	/**
	 * @param nodeToReparent
	 */
	public ReparentFormCommand(Node nodeToReparent) {
		super(nodeToReparent);
	}

	// Override to ensure non HTML 'form' tags are contained in starting tag
	protected void doReparenting() {

		Node nodeToReparent = getNodeToReparent();

		// Matches by node name, so every element in the document with the same tag name counts,
		// including this node itself.
		NodeList otherNodes = nodeToReparent.getOwnerDocument().getElementsByTagName(nodeToReparent.getNodeName());

		// If this is the only one of its kind than its always OK to continue
		if (otherNodes.getLength() != 1) {

			// Null when the node is itself an ancestor of the range end or no editable shared
			// ancestor exists; nothing moves then.
			Node commonAncestor = findCommonAncestor();

			if (commonAncestor == null)
				return;

			// Check whether the common ancestor is also an ancestor of any of the other nodes
			boolean isAbleToResolve = false;

			// Any other same-named node below the common ancestor makes the range-based move
			// possible; if none does, the plain move is used instead.
			for (int i = 0; i < otherNodes.getLength(); i++) {

				Node walker = otherNodes.item(i);

				if (walker != nodeToReparent) {

					while (walker != null) {

						if (walker == commonAncestor) {

							isAbleToResolve = true;

							break;
						}

						walker = walker.getParentNode();
					}
				}
			}

			if (!isAbleToResolve) {

				super.doReparenting();

				return;

			}

			// Find the common ancestor's immediate child that is still the ancestor of the node
			// being moved.
			Node rangeStart = null;

			Node walker = nodeToReparent;

			while (walker != null) {

				// Stops at the ancestor of the node that is a direct child of the common ancestor;
				// that child marks one end of the run of siblings to move.
				if (commonAncestor == walker.getParentNode()) {

					rangeStart = walker;

					break;
				}

				walker = walker.getParentNode();
			}

			// Find the common ancestor's immediate child that is still the ancestor of the end
			// container.
			Node rangeEnd = null;

			walker = getRange().getEndContainer();

			while (walker != null) {

				if (commonAncestor == walker.getParentNode()) {

					rangeEnd = walker;

					break;
				}

				walker = walker.getParentNode();
			}

			// Identify all children of the common ancestor that are contained in our target range
			List removalList = new ArrayList();

			// The sibling run may start at either rangeStart or rangeEnd, whichever comes first;
			// the first one switches collecting on and the second ends it, and the second is not
			// added.
			boolean rangeFound = false;
			boolean done = false;

			Node child = commonAncestor.getFirstChild();

			while (child != null && !done) {

				if (child == rangeStart || child == rangeEnd) {

					if (rangeFound) {

						done = true;
					} else {

						// When rangeStart and rangeEnd are the same node, only that node is
						// collected.
						rangeFound = !rangeFound;
					}
				}

				if (rangeFound) {

					if (child != nodeToReparent) {

						removalList.add(child);
					}
				}

				child = child.getNextSibling();
			}

			// Check to ensure that no other instances of our node type reside within the range set we
			// are about to move
			isAbleToResolve = true;

			for (int i = 0; i < otherNodes.getLength(); i++) {

				walker = otherNodes.item(i);

				if (walker != nodeToReparent) {

					while (walker != null) {

						// A same-named node inside any collected sibling would end up nested in
						// this node, so the command stops with no change.
						if (removalList.contains(walker)) {

							isAbleToResolve = false;

							break;
						}

						walker = walker.getParentNode();
					}
				}
			}

			if (!isAbleToResolve) {

				return;
			}

			// The two branches of the elements are within the bounds supported by this command
			Node formParent = nodeToReparent.getParentNode();

			doSpecialMove(formParent, commonAncestor, rangeStart, removalList);
			JsfCommandUtil.fixTaglibLocations(getNodeToReparent());
			JsfCommandUtil.fixPageDirectiveLocation(getNodeToReparent());
		} else {

			// There are no other nodes so its safe to proceed
			super.doReparenting();
		}
	}

	/**
	 * @param source
	 * @param target
	 * @param rangeStart
	 * @param removalList
	 */
	protected void doSpecialMove(final Node source, Node target, Node rangeStart, List removalList) {

		Node nodeToReparent = getNodeToReparent();

		// Implicit tags are skipped on both sides so that only explicit elements in the source
		// take or give up children.
		Node walker = source;

		while (walker.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) walker).isImplicitTag()) {

			walker = walker.getParentNode();
		}

		Node formParent = walker;

		walker = target;

		while (walker.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) walker).isImplicitTag()) {

			walker = walker.getParentNode();
		}

		target = walker;

		removeImplicitNodes(target);

		// Nothing moves unless the old parent, the new parent and the node itself all allow child
		// edits.
		if (!((IDOMNode) formParent).isChildEditable() || !((IDOMNode) target).isChildEditable() || !((IDOMNode) nodeToReparent).isChildEditable()) {

			return;
		}

		if (formParent != target) {

			// Transfer all of form children to be children of the form's parent
			NodeList children = nodeToReparent.getChildNodes();

			// The child list is live, so item 0 is a new child after each removal. Whitespace-only
			// text is dropped rather than moved.
			while (children.getLength() > 0) {

				Node currentChild = children.item(0);

				nodeToReparent.removeChild(currentChild);

				// If this is not a text node then just add it, if it is a text node then check to see
				// if it contains any non-whitespace
				if (currentChild.getNodeType() != Node.TEXT_NODE || currentChild.getNodeValue().trim().length() != 0) {

					formParent.insertBefore(currentChild, nodeToReparent);
				}
			}

			// Remove the form-tag from its existing location
			formParent.removeChild(nodeToReparent);
		}

		// Place the form-tag in the range-tag is its proper location
		if (rangeStart != nodeToReparent) {

			// When the node is itself the first child of the range, it already sits in place.
			target.insertBefore(nodeToReparent, rangeStart);
		}

		// Find an non-position input anchor if needed
		Node receivingNode = null;

		if (removalList.size() > 0) {

			// When the node is among the collected siblings, the moved nodes go in front of its
			// original first child, so they keep their order relative to it; otherwise
			// receivingNode is null and they are appended.
			receivingNode = (Node) removalList.get(0);

			while (receivingNode != null) {

				if (receivingNode == nodeToReparent) {

					receivingNode = nodeToReparent.getFirstChild();

					break;
				}

				receivingNode = receivingNode.getNextSibling();
			}
		}

		// Reset child positions for all selected nodes inside the range
		for (Iterator i = removalList.iterator(); i.hasNext();) {

			Node removalNode = (Node) i.next();

			target.removeChild(removalNode);

			// Whitespace-only text is removed from the target and not added back.
			if (removalNode.getNodeType() != Node.TEXT_NODE || removalNode.getNodeValue().trim().length() != 0) {

				nodeToReparent.insertBefore(removalNode, receivingNode);
			}
		}
	}

	/**
	 * Overridden to check if ancestor is a "TABLE", "TR", or "TBODY" and use the "TABLE"'s
	 * parent instead.
	 * 
	 * @return The ancestor to move into if any, null otherwise
	 */
	protected Node findCommonAncestor() {

		Node result = super.findCommonAncestor();

		if (result == null)
			return null;

		String ancestorNodeName = result.getNodeName();

		// A form may not sit directly inside TABLE, TR or TBODY, so the parent of the enclosing
		// TABLE is used instead; if there is no TABLE above, the ancestor found is kept.
		if (!"TABLE".equals(ancestorNodeName) && !"TR".equals(ancestorNodeName) && !"TBODY".equals(ancestorNodeName))
			return result;

		// Get "TABLE" element;
		Node tableElement = result;

		while (tableElement != null && !"TABLE".equals(tableElement.getNodeName())) {

			tableElement = tableElement.getParentNode();
		}

		if (tableElement != null) {

			result = tableElement.getParentNode();
		}

		return result;
	}
}
