/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** A compartment item: its type, properties (persisted, transient, title), its sub items and the adapters bound to it. */
public class NodeItemImpl extends ItemImpl implements NodeItem {
	private final Compartment parent;
	private final EList<SubItem> children = new BasicEList<SubItem>();

	public NodeItemImpl(Compartment parent) {
		this.parent = parent;
	}

	public Compartment getParent() {
		return parent;
	}

	public MNode getNode() {
		return parent == null ? null : parent.getParent();
	}

	/** The sub items shown under this item, in model order. */
	public EList<SubItem> getChildren() {
		return children;
	}
}
