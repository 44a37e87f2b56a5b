package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * The delegate of nodes that may be dragged but that nothing can be dropped on (a select root):
 * as the null delegate, except that the node is draggable.
 */
public class NoDropDNDDelegate extends NullDNDDelegate {

	public NoDropDNDDelegate(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	public boolean isDraggable() {
		return true;
	}
}
