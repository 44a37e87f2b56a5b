/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/**
 * How a model object answers getAdapter: a diagram type may set one on its items to check or refresh the
 * adapters they keep; it falls back on the object's own lookup through Adaptable.getAdapterWith(type, null).
 */
public interface GetAdapterStrategy {
	Object getAdapter(Class clazz, Adaptable adaptable);
}
