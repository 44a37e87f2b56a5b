package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.List;

/**
 * The delegate of nodes that take no part in drag and drop (containers such as databases,
 * schemas and tables): they cannot be dragged, and nothing can be linked to or pasted on them.
 */
public class NullDNDDelegate extends AbstractDNDDelegate {

	public NullDNDDelegate(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	public boolean isDraggable() {
		return false;
	}

	public boolean canLinkOn(List nodes) {
		return false;
	}

	public boolean performLinkOn(List nodes) {
		return false;
	}

	public boolean canCopyOn(List nodes) {
		return false;
	}

	public boolean performCopyOn(List nodes) {
		return false;
	}
}
