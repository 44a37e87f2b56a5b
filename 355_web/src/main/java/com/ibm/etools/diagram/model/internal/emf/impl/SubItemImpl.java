/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;

/** An item shown under a node item: its type, properties and adapters; its node is its parent item's node. */
public class SubItemImpl extends ItemImpl implements SubItem {
	private final NodeItem parent;

	public SubItemImpl(NodeItem parent) {
		this.parent = parent;
	}

	public NodeItem getParent() {
		return parent;
	}

	public MNode getNode() {
		return parent == null ? null : parent.getNode();
	}
}
