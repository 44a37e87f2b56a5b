/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/** A compartment of a node, holding items. */
public interface Compartment extends CommonElement {
	MNode getParent();

	/** The compartment's items in display order. */
	<T extends Item> List<T> getSortedItems();

	/** The compartment's items as held (model order). */
	EList<NodeItem> getItems();

	/** Rebuilds the compartment's items from its node's current source. */
	void refreshItems();
}
