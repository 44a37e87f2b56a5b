/*
 * Creates a node with the factory and inserts it just before or just after a target node, which is
 * either the one passed in or the command range's end container. The new node's attributes are
 * then cleaned up, and the range is collapsed at offset 0 inside it.
 */
package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a node as a sibling of another node: either before or after.
 */
public class InsertAsSiblingCommand extends EditRangeCommand {

	public static final short PREVIOUS_SIBLING = 1;
	public static final short NEXT_SIBLING = 2;
	
	private NodeFactory factory;
	private Node targetNode;
	/**
	 * Only PREVIOUS_SIBLING and NEXT_SIBLING insert the node; any other value still creates it,
	 * runs the cleanup and moves the range onto it.
	 */
	private short type;

	public InsertAsSiblingCommand(NodeFactory factory, short type) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		this.type = type;

	}
	
	public InsertAsSiblingCommand(NodeFactory factory, Node target, short type) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		this.targetNode = target;
		this.type = type;

	}
	
	
	protected void doExecute() {

		if (targetNode == null) {
			Range range = getRange();
			if (range != null) {
				// The end container is stored in the field, so a later run of the same instance
				// reuses that node instead of reading the range again.
				targetNode = range.getEndContainer();
			}
			if (targetNode == null) return;
		}

		Document doc = getDocument();
		DocumentRange docRange = (DocumentRange)doc;
		Range range = docRange.createRange();
		Node newNode = factory.createNode(doc, range);
		if (newNode == null) return;

		if (type == PREVIOUS_SIBLING) {
			targetNode.getParentNode().insertBefore(newNode, targetNode);
		}
		else if (type == NEXT_SIBLING) {
			// If the target is the last child, getNextSibling is null and insertBefore appends the
			// new node at the end of the parent.
			targetNode.getParentNode().insertBefore(newNode, targetNode.getNextSibling());
		}


		JsfCommandUtil.cleanupNodeAttributes(newNode);

		// Set the range
		Range newRange = docRange.createRange();
		newRange.setStart(newNode, 0);
		newRange.setEnd(newNode, 0);
		setRange(newRange);
	}

	/**
	 * Free layout: add cell.
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}

}
