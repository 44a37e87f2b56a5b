/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Gives the diagram element type id for a workspace object, or null when it has none. */
public interface ITypeGeneratorProvider extends IProvider {
	String getElementType(Object adaptable);
}
