/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal;

/** Adapter of an item: its offset in the node's resource, by which the compartment orders its items. */
public interface ItemOffset {
	int getOffset();
}
