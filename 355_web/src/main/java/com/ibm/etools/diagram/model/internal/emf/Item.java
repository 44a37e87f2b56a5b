/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/** An item of a node compartment. */
public interface Item extends CommonElement {
	/** The node whose compartment holds the item. */
	MNode getNode();
}
