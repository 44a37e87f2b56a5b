/*
 * Removes each element in the given array with RemoveTag. If the focused node is a removed element
 * or lies inside it, focus moves to that element's parent first, so the restored selection does
 * not point into a removed subtree.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class DeleteNodeCommand extends StructureCommand {
	private Node nodes[];
	public DeleteNodeCommand(AVData data, NodeListPicker picker, Node nodes[]) {
		super(data, picker);
		this.nodes = nodes;
	}
	protected void doExecute() {
		if (nodes == null) {
			return;
		}

		Range range = getRange();
		Node focus = getFocusedNode();

		for (int i = 0; i < nodes.length; i++) {
			Node node = nodes[i];
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				// Each element gets its own RemoveTag, and all of them share the same range.
				RemoveTag rtag = new RemoveTag(range, true);
				if (willBeDeleted(focus, node)) {
					// The parent is read before removeNode, while the node is still in the tree.
					focus = node.getParentNode();
				}
				rtag.removeNode(node, true);
			}
		}
		setRange(range, focus);
	}
	/**
	 * Walks up from focus and returns true when node is the focus itself or one of its ancestors.
	 * A null focus gives false.
	 */
	private boolean willBeDeleted(Node focus, Node node) {
		Node n = focus;
		while (n != null) {
			if (n == node) {
				return true;
			}
			n = n.getParentNode();
		}
		return false;
	}
}
