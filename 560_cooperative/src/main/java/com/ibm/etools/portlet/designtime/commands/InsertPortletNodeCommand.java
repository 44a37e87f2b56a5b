package com.ibm.etools.portlet.designtime.commands;

import com.ibm.etools.webedit.common.commands.InsertNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Written for the build (in no part; package of the design-time bundle, where 554_portlet and 568_ui
 * call it too): inserts the factory's node at the caret, or, when the node there may not hold it,
 * right after the nearest ancestor whose parent may (canContain, which subclasses widen).
 */
public class InsertPortletNodeCommand extends InsertNodeCommand {

	public InsertPortletNodeCommand(NodeFactory factory) {
		super(factory);
	}

	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		Node newNode = factory.createNode(document, range);
		if (newNode == null || range == null)
			return null;
		Node container = range.getStartContainer();
		int offset = range.getStartOffset();
		Node holder = container.getNodeType() == Node.TEXT_NODE ? container.getParentNode() : container;
		if (holder != container && canContain(holder, newNode)) {
			holder = container; // the manipulator splits the text at the caret
		} else {
			while (holder != null && !canContain(holder, newNode)) {
				Node parent = holder.getParentNode();
				offset = parent == null ? 0 : indexOf(holder) + 1;
				holder = parent;
			}
			if (holder == null)
				return null;
		}
		new CommandTreeManipulator(range).insertNode(newNode, null, holder, offset, true);
		setRange(range);
		return range;
	}

	/** whether targetNode may hold newNode: an element or document the page's content model lets hold it */
	protected boolean canContain(Node targetNode, Node newNode) {
		if (targetNode == null || (targetNode.getNodeType() != Node.ELEMENT_NODE && targetNode.getNodeType() != Node.DOCUMENT_NODE))
			return false;
		EditModelQuery query = getEditQuery();
		return query == null || query.canContain(targetNode, newNode);
	}

	private static int indexOf(Node node) {
		int i = 0;
		for (Node n = node.getPreviousSibling(); n != null; n = n.getPreviousSibling())
			i++;
		return i;
	}
}
