package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Command that removes one node while keeping the edit range in place; both the node and a current
 * range are required before it runs.
 */
public class RemoveNodeCommand extends EditRangeCommand {

	private Node node = null;

	public RemoveNodeCommand(String label, Node node) {
		super(label);
		this.node = node;
	}

	protected boolean canDoExecute() {
		return node != null && getRange() != null;
	}

	protected void doExecute() {
		if (node != null) {
			Range range = getRange();

			if (range != null) {
				removeNode(node);
				// Re-applying the range after removal lets the edit domain see the changed source
				// range when the range spanned different text nodes.
				setRange(range);
			}
		}
	}

	protected final Node removeNode(Node node) {
		// IMPORTANT: if range is on differenc TEXT nodes when removing, it is needed
		// to set range after removing node so that edit domain process a change
		// in source range correctly...
		return new RemoveTag(getRange(), true).removeNode(node, true);
	}
}
