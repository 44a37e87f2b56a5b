package com.ibm.etools.rpe.internal.model.adapters;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Acts as a container for pending structure modifications for a DOM node.
 * In addition to node additions/removals, text nodes are also treated
 * as pending modifications. Acts as a simple transfer object.
 */
public class NodeStructuralChangeContainer {
	private List<Node> pendingNodeRemovals = new ArrayList<Node>(1);
	private List<Node> pendingNodeAdditions = new ArrayList<Node>(1);

	/**
	 * This flag only marks text changes on the node's children; it holds no details about them.
	 */
	private boolean hasPendingTextNodeModifications = false;

	public NodeStructuralChangeContainer() {
		super();
	}

	public boolean hasPendingTextNodeModifications() {
		return hasPendingTextNodeModifications;
	}

	public void setHasPendingTextNodeModifications(boolean hasPendingTextNodeModifications) {
		this.hasPendingTextNodeModifications = hasPendingTextNodeModifications;
	}

	public List<Node> getPendingNodeRemovals() {
		return pendingNodeRemovals;
	}

	public List<Node> getPendingNodeAdditions() {
		return pendingNodeAdditions;
	}
}
