package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.List;

/**
 * Drag and drop (and copy and paste) rules of one editor tree node, the target node: whether it
 * may be dragged, and whether the given dragged or copied nodes may be linked to it or copied onto
 * it. Each tree's DND provider hands out the delegate of each node.
 */
public abstract class AbstractDNDDelegate {

	private final AbstractTreeNode targetNode;

	protected AbstractDNDDelegate(AbstractTreeNode targetNode) {
		this.targetNode = targetNode;
	}

	public AbstractTreeNode getTargetNode() {
		return targetNode;
	}

	public abstract boolean isDraggable();

	/** @return whether the given nodes may be mapped to (linked with) the target node */
	public abstract boolean canLinkOn(List nodes);

	/** Maps the given nodes to the target node; @return whether it succeeded */
	public abstract boolean performLinkOn(List nodes);

	/** @return whether the given copied nodes may be pasted onto the target node */
	public abstract boolean canCopyOn(List nodes);

	/** Pastes the given copied nodes onto the target node; @return whether it succeeded */
	public abstract boolean performCopyOn(List nodes);
}
