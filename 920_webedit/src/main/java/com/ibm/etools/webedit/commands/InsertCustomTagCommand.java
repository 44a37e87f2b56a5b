package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.InsertNodeCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This command is used for inserting a custom tag.
 */
public class InsertCustomTagCommand extends InsertNodeCommand {
	/**
	 * constructor
	 */
	public InsertCustomTagCommand(NodeFactory factory) {
		super(factory);
	}
	/**
	 * insert a node at the range
	 */
	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		// create a custom action by the factory
		Node node = factory.createNode(document, ((DocumentRange)document).createRange());
		// Only element nodes can hold the selected content, so anything else aborts the insert.
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		StringBuffer src = new StringBuffer();
		// Source is read from the normalized range before deletion; after deleteRange the selected
		// text is gone.
		Range r = getNormalizedRange(range);
		if (r == null)
			return null;
	    CommandSourceUtil.getSelectedSource(src,r,false);

		//delete the selected content
		Node node2 = range.getEndContainer();
		deleteRange(false);

		//insert an action
		CommandTreeManipulator engine = new CommandTreeManipulator(range);
		engine.insertNode(node, null, node2, range.getEndOffset(), true);
		// paste the selected source into the action if the action is not a solid element
		if (!getEditQuery().isSolidElement(node) && !getEditQuery().isEmptyNode(node)) {
			String s = (src != null) ? src.toString() : null;
			if (s != null && s.length() > 0) {
				// parse the pasted text
				ImportSource p = new ImportSource(document);
				// The text is reparsed as a fragment; children of its BODY, if found, become the
				// action's content.
				DocumentFragment frag = p.getFragment(s);

				if (frag != null) {
					// get the BODY element
					Node first = null, end = null;
					Node body = getBodyElement(frag);
					if (body != null) {
						first = body.getFirstChild();
						end = body.getLastChild();
					}
					// insert nodes from the fragment into the action
					if (first != null) {
						new CommandTreeManipulator(range).insertNodes(first, end, node, 0);
						// remove the end container if it is a solid element or an empty node
						if (first == end && node2.getNodeType() != Node.TEXT_NODE && (getEditQuery().isSolidElement(node2) || getEditQuery().isEmptyNode(node2))) {
							RemoveTag d = new RemoveTag(range, true);
							d.removeNode(node2, false);
						}
					}
				}
			}
		}

		setRange(range);
		setLabel(CommandLabel.LABEL_INSERT_A_CUSTOM_TAG);
		return range;
	}
	/**
	 * Depth-first search; returns the node itself if it is BODY (any letter case), else the first
	 * BODY among its descendants.
	 */
	protected Element getBodyElement(Node frag) {
		if (frag == null)
			return null;
		if (frag.getNodeType() == Node.ELEMENT_NODE && frag.getNodeName().equalsIgnoreCase("BODY")) //$NON-NLS-1$
			return (Element)frag;
		for (Node child = frag.getFirstChild(); child != null; child = child.getNextSibling()) {
			Element bodyElement = getBodyElement(child);
			if (bodyElement != null)
				return bodyElement;
		}
		return null;
	}
}
