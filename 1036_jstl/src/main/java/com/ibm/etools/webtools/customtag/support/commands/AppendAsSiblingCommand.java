package com.ibm.etools.webtools.customtag.support.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Inserts the node the factory builds next to the sibling: after it (after true) or before it.
 */
public class AppendAsSiblingCommand extends AppendAsChildCommand {
	private final boolean after;

	public AppendAsSiblingCommand(NodeFactory factory, Node sibling, boolean after) {
		super(factory, sibling);
		this.after = after;
	}

	protected boolean canDoExecute() {
		return super.canDoExecute() && target.getParentNode() != null;
	}

	protected void doExecute() {
		if (canDoExecute()) {
			Node node = createNode();
			if (node != null)
				target.getParentNode().insertBefore(node, after ? target.getNextSibling() : target);
		}
	}
}
