/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/** An item of a node compartment that stands for a part of the node's resource (e.g. a link in a page). */
public interface NodeItem extends Item {
	/** The compartment holding the item. */
	Compartment getParent();

	/** The sub items shown under this item, in model order. */
	org.eclipse.emf.common.util.EList<SubItem> getChildren();
}
