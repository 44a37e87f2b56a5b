/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/** An item shown under another item of a compartment (e.g. a form's field under the form). */
public interface SubItem extends Item {
	/** The item this one belongs to. */
	NodeItem getParent();

	/** Sets how the item answers getAdapter (e.g. checking the adapters it keeps are still valid). */
	void setStrategy(GetAdapterStrategy strategy);
}
