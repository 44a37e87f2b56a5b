package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a node as the parent of some node
 */
public class InsertAsParentCommand extends RangeCommand {
	
	private NodeFactory factory;
	private Node nodeToEnclose;
	private boolean setRange = true;
	private Range rangeToEnclose;

	/**
	 * The new node replaces node in its parent and takes node as its only child.
	 */
	public InsertAsParentCommand(NodeFactory factory, Node node) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		this.nodeToEnclose = node;

	}
	
	public InsertAsParentCommand(NodeFactory factory, Node node, boolean setRange) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		this.nodeToEnclose = node;
		this.setRange = setRange;

	}
	
	/**
	 * Encloses the node the command's range starts in when it runs (the node an earlier step of
	 * the same compound command inserted).
	 */
	public InsertAsParentCommand(NodeFactory factory, boolean setRange) {
		this(factory, (Node) null, setRange);
	}

	/**
	 * Encloses the sibling nodes a non-empty range selects (the children of its start container
	 * from the start to the end offset) in the new node.
	 */
	public InsertAsParentCommand(NodeFactory factory, Range range, boolean setRange) {
		this(factory, (Node) null, setRange);
		this.rangeToEnclose = range;
	}

	protected void doExecute() {
		if (rangeToEnclose != null && rangeToEnclose.getStartContainer() == rangeToEnclose.getEndContainer() && rangeToEnclose.getStartContainer().hasChildNodes()) {
			Node parent = rangeToEnclose.getStartContainer();
			NodeList kids = parent.getChildNodes();
			int from = rangeToEnclose.getStartOffset(), to = rangeToEnclose.getEndOffset();
			if (from >= to || to > kids.getLength()) return;
			Document doc = parent.getOwnerDocument();
			Node newNode = factory.createNode(doc, ((DocumentRange) doc).createRange());
			if (newNode == null) return;
			parent.insertBefore(newNode, kids.item(from));
			for (int i = from; i < to; i++) newNode.appendChild(kids.item(from + 1));
			JsfCommandUtil.cleanupNodeAttributes(newNode);
			if (setRange) {
				Range newRange = ((DocumentRange) doc).createRange();
				newRange.setStart(newNode, 0);
				newRange.setEnd(newNode, 0);
				setRange(newRange);
			}
			return;
		}
		if (rangeToEnclose != null) nodeToEnclose = rangeToEnclose.getStartContainer();
		if (nodeToEnclose == null && getRange() != null) nodeToEnclose = getRange().getStartContainer();
		if (nodeToEnclose == null) return;

		Document doc = nodeToEnclose.getOwnerDocument();
		DocumentRange docRange = (DocumentRange)doc;
		Range range = docRange.createRange();
		Node newNode = factory.createNode(doc, range);
		if (newNode == null) return;

		Node parent = nodeToEnclose.getParentNode();
		// A node with no parent, such as a root, cannot be wrapped and the command does nothing.
		if (parent == null) return;

		// Replace before append: appending first would take node out of its parent, and
		// replaceChild would then fail.
		parent.replaceChild(newNode, nodeToEnclose);
		newNode.appendChild(nodeToEnclose);

		JsfCommandUtil.cleanupNodeAttributes(newNode);

		// Set the range
		if (setRange) {
			Range newRange = docRange.createRange();
			newRange.setStart(newNode, 0);
			newRange.setEnd(newNode, 0);
			setRange(newRange);
		}
	}


	/**
	 * Free layout: add cell.
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
}
