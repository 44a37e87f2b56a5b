package com.ibm.etools.webtools.customtag.support.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Appends the node the factory builds as the last child of the parent node.
 */
public class AppendAsChildCommand extends HTMLCommand {
	protected final NodeFactory factory;
	protected final Node target;

	public AppendAsChildCommand(NodeFactory factory, Node parent) {
		super(""); //$NON-NLS-1$
		this.factory = factory;
		this.target = parent;
	}

	protected boolean canDoExecute() {
		return factory != null && target != null && target.getOwnerDocument() != null;
	}

	/** The factory's node for the target's document, or null when it cannot build one. */
	protected Node createNode() {
		Document doc = target.getOwnerDocument();
		Range range = doc instanceof DocumentRange ? ((DocumentRange) doc).createRange() : null;
		return range == null ? null : factory.createNode(doc, range);
	}

	protected void doExecute() {
		if (canDoExecute()) {
			Node node = createNode();
			if (node != null)
				target.appendChild(node);
		}
	}
}
