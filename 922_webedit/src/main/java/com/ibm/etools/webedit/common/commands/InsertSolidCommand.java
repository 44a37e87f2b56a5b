package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class inserts a node created by the node factory into the design page.
 */
public class InsertSolidCommand extends InsertNodeCommand {

	/**
	 * The default allows this command in free layout mode; setFreeLayoutSupport can change it.
	 */
	HTMLCommand.Condition freelayCondition = RangeCommand.FLM_ADD_CELL;

	public InsertSolidCommand(NodeFactory nodeFactory) {
		super(nodeFactory);
	}

	/**
	 * Executes a command.
	 */
	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		EditModelQuery editQuery = getEditQuery();
		if (editQuery == null)
			return null;

		// create a target node
		Node targetNode = factory.createNode(document, ((DocumentRange) document).createRange());
		if (targetNode == null)
			return null;

		// delete a selected source
		deleteRange(false);
		Node node = range.getEndContainer();
		int endOffset = range.getEndOffset();
		boolean isReadOnly = false;

		// Text nodes are checked for data edits, an empty solid element for removal, and any other
		// node for child edits.
		if (node.getNodeType() == Node.TEXT_NODE) {
			isReadOnly = !ReadOnlySupport.isDataEditable(node);
		} else {
			if (editQuery.isEmptyNode(node) && editQuery.isSolidElement(node))
				isReadOnly = !ReadOnlySupport.isRemovableNode(node);
			else
				isReadOnly = !ReadOnlySupport.isChildEditable(node);
		}
		// insert after the removable ancestor when the end container can't be edited
		if (isReadOnly) {
			Node rNode = getRemovableNode(node);
			// With a removable ancestor the insertion point becomes just after it in its parent,
			// e.g. the ancestor at child index 2 gives offset 3.
			if (rNode != null && rNode != node) {
				node = rNode;
				endOffset = editQuery.getChildIndex(node) + 1;
				node = node.getParentNode();
				if (node == null)
					return null;
			}
		}

		// insert a target node
		{
			CommandTreeManipulator ctm = new CommandTreeManipulator(range);

			ctm.insertNode(targetNode, null, node, endOffset, true);

		}
		return range;
	}
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return freelayCondition;
	}

	/**
	 * @param condition HTMLCommand.Condition
	 */
	public void setFreeLayoutSupport(HTMLCommand.Condition condition) {
		freelayCondition = condition;
	}
}
