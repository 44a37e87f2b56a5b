/*
 * Wraps the current selection in a new element made by the node factory. doInsert copies the
 * selected markup as text, deletes the selection, and inserts the element at the range end. If
 * that element can hold children, it parses the copied text and moves the parsed BODY content into
 * the element. getBodyElement finds that BODY. The final range and label are stored so the base
 * class can update the selection after execution.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class InsertCustomTagCommand extends InsertNodeCommand {
	
	public InsertCustomTagCommand(NodeFactory nodeFactory) {
		super(nodeFactory);
	}

	/**
	 * Returns null before anything is deleted when the factory gives no element or the range
	 * cannot be normalized, so those failures leave the document untouched.
	 */
	protected Range doInsert(Document document, Range range, NodeFactory nodeFactory) {
		// create a target node
		Node targetNode = nodeFactory.createNode(document, ((DocumentRange)document).createRange());
		if (targetNode == null || targetNode.getNodeType() != Node.ELEMENT_NODE)
			return null;

		boolean solid;
		// get selected source
		StringBuffer sb = new StringBuffer();
		Range rangeCtx = getNormalizedRange(range);
		if (rangeCtx == null)
			return null;
		CommandSourceUtil.getSelectedSource(sb, rangeCtx, false);
		// Read before deleteRange so the insertion point still names the node that held the
		// selection's end.
		Node endContainer = range.getEndContainer();

		// delete a selected source
		deleteRange(false);

		// insert a target node
		{
			CommandTreeManipulator ctm = new CommandTreeManipulator(range);

			ctm.insertNode(targetNode, null, endContainer, range.getEndOffset(), true);

			// A solid or empty target takes no children, so in that case the deleted source is not
			// put back anywhere.
			solid = getEditQuery().isSolidElement(targetNode) || getEditQuery().isEmptyNode(targetNode);
		}

		// insert source blocks into a target node that can hold children
		if (!solid) {
			// get source
			String selectedStr = (sb != null) ? sb.toString() : null;

			if (selectedStr != null && selectedStr.length() > 0) {
				// create a new node from source
				ImportSource importNode = new ImportSource(document, getCommandTarget().getActiveSubModelContext());
				DocumentFragment nestedFrag = importNode.getFragment(selectedStr);
				if (nestedFrag != null) {

					// take source nodes from the BODY of the fragment
					Node fromFirst = null;
					Node fromLast = null;
					Element bodyElem = getBodyElement(nestedFrag);
					if (bodyElem != null) {
						fromFirst = bodyElem.getFirstChild();
						fromLast = bodyElem.getLastChild();
					}

					// insert source nodes to a target node
					if (fromFirst != null) {
						CommandTreeManipulator ctm = new CommandTreeManipulator(range);

						ctm.insertNodes(fromFirst, fromLast, targetNode, 0 /* Range.START_BEFORE */
						);

						// When the parsed source is a single node and the old end container is a
						// non-text solid or empty element, that container is removed after the
						// move.
						if (fromFirst == fromLast && endContainer.getNodeType() != Node.TEXT_NODE && (getEditQuery().isSolidElement(endContainer) || getEditQuery().isEmptyNode(endContainer))) {
							RemoveTag removeElem = new RemoveTag(range, true);
							removeElem.removeNode(endContainer, false);
						}
					}
				}
			}
		}

		// set range and label
		setRange(range);
		setLabel(CommonCommandLabel.LABEL_INSERT_A_CUSTOM_TAG);

		return range;
	}
	/**
	 * Depth-first, preorder search that matches BODY case-insensitively and returns the first
	 * match, or null for a null root. For a fragment html(head, body), the head subtree is
	 * searched first, then body is returned.
	 */
	protected Element getBodyElement(Node root) {
		if (root == null)
			return null;

		if (root.getNodeType() == Node.ELEMENT_NODE && root.getNodeName().equalsIgnoreCase("BODY")) //$NON-NLS-1$
			return (Element) root;

		Node cur = root.getFirstChild();
		while (cur != null) {
			Element e = getBodyElement(cur);
			if (e != null)
				return e;
			cur = cur.getNextSibling();
		}
		return null;
	}
}
