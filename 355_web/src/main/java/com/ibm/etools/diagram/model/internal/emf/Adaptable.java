/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.core.runtime.IAdaptable;

/** A model object that keeps the adapters it computed (e.g. its ILink, its IFile). */
public interface Adaptable extends IAdaptable {
	/** Computes the adapter afresh, without the one getAdapter keeps. */
	Object getNewAdapter(Class adapter);

	/** Forgets the adapter getAdapter keeps, so the next call computes it again. */
	void removeAdapter(Class adapter);

	/** Keeps the given adapter as this object's adapter of the given type. */
	void addAdapter(Object adapter, Class type);

	/** The adapter as the given strategy finds it; with no strategy, the object's own lookup (bound, else new). */
	Object getAdapterWith(Class adapter, GetAdapterStrategy strategy);
}
