/*
 * Creates a node with the factory and places it near a target node: the given one, or else the one
 * JsfCommandUtil derives from the command's range. Text targets are split at the caret, table and
 * non-container targets get the new node as a sibling, and container targets get it as their last
 * child. Afterwards the node's attributes are cleaned up and, unless turned off, the caret is put
 * at the start of the new node.
 */
package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a node as the child of a particular node
 */
public class InsertAsChildCommand extends EditRangeCommand {

	private NodeFactory factory;
	private Node target = null;
	/**
	 * When false, doExecute inserts the node but leaves the command's range unchanged.
	 */
	private boolean setRange = true;
	
	public InsertAsChildCommand(NodeFactory factory) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;

	}
	
	public InsertAsChildCommand(NodeFactory factory, Node target) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		this.target = target;
	}

	public InsertAsChildCommand(NodeFactory factory, Node target, boolean setRange) {
		this(factory, target);
		this.setRange = setRange;
	}

	
	protected void doExecute() {

		Range range = getRange();
		Node node = target != null ? target : JsfCommandUtil.getTargetNode(range);
		if (node == null) return;

		Document doc = getDocument();
		DocumentRange docRange = (DocumentRange)doc;
		Range newRange = docRange.createRange();
		Node newNode = factory.createNode(doc, newRange);
		if (newNode == null) return;

		if (node.getNodeType() == Node.TEXT_NODE) {
			Text text = (Text)node;
			int offset = 0;
			// The caret offset only counts when this text node is the range's end container;
			// otherwise offset stays 0 and the new node goes before the text.
			if (text == range.getEndContainer()) {
				offset = range.getEndOffset();
			}
			if (offset == 0) {
				node.getParentNode().insertBefore(newNode,text);
			}
			else if (offset == text.getLength()) {
				node.getParentNode().insertBefore(newNode, text.getNextSibling());
			}
			else {
				// For text "abcd" with end offset 2, splitText keeps "ab" in place and returns
				// "cd", so the new node lands between the two halves.
				Text rightText = text.splitText(offset);
				node.getParentNode().insertBefore(newNode, rightText);								
			}
		}
		else if ("TABLE".equalsIgnoreCase(node.getNodeName())) {
			// A table target gets the new node right after it, not inside it; a null next sibling
			// makes insertBefore append at the end of the parent.
			node.getParentNode().insertBefore(newNode, node.getNextSibling());
		}
		else if (!((IDOMNode)node).isContainer()){
			// Nodes that cannot hold children get the new node placed just before them.
			node.getParentNode().insertBefore(newNode, node);			
		}		
		else {
			node.appendChild(newNode);
		}

		JsfCommandUtil.cleanupNodeAttributes(newNode);

		// Set the range
		if (setRange) {
		newRange = docRange.createRange();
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
