package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

/**
 * Moves a node of a list to the place of another (the up and down buttons of the node list
 * editors): nodeFrom is taken out and put after nodeTo when it came before it, else before it.
 */
public class SwapNodeCommand extends StructureCommand {
	private Node nodeFrom;
	private Node nodeTo;

	public SwapNodeCommand(AVData data, NodeListPicker picker, Node nodeFrom, Node nodeTo) {
		super(data, picker);
		this.nodeFrom = nodeFrom;
		this.nodeTo = nodeTo;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		Node parentFrom = nodeFrom != null ? nodeFrom.getParentNode() : null;
		Node parentTo = nodeTo != null ? nodeTo.getParentNode() : null;
		if (parentFrom != null && parentTo != null) {
			boolean preorder = precedes(nodeFrom, nodeTo);
			nodeFrom = new RemoveTag(range, true).removeNode(nodeFrom, true);
			parentTo.insertBefore(nodeFrom, preorder ? nodeTo.getNextSibling() : nodeTo);
		}
		setRange(range, focus);
	}

	/** Whether a comes before b in document order. */
	private static boolean precedes(Node a, Node b) {
		for (Node n = a; n != null; n = following(n)) {
			if (n == b)
				return true;
		}
		return false;
	}

	private static Node following(Node n) {
		if (n.getFirstChild() != null)
			return n.getFirstChild();
		for (; n != null; n = n.getParentNode()) {
			if (n.getNextSibling() != null)
				return n.getNextSibling();
		}
		return null;
	}
}
