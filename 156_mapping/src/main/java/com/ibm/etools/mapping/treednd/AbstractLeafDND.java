package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;

import java.util.List;

/**
 * Base of the delegates of mappable leaf nodes (message elements, attributes and types, database
 * columns). These nodes are linked by mapping, never pasted on, so copy is refused here;
 * subclasses give the link rules.
 */
public abstract class AbstractLeafDND extends AbstractDNDDelegate {

	protected AbstractLeafDND(AbstractMappableTreeNode targetNode) {
		super(targetNode);
	}

	public boolean canCopyOn(List nodes) {
		return false;
	}

	public boolean performCopyOn(List nodes) {
		return false;
	}
}
