/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A diagram element typed by an element type id (e.g. com.ibm.etools.model2.diagram.web.WebPageNode). */
public interface TypedElement extends EObject {
	String getType();

	void setType(String type);

	/** The element type named by the type id, or null when none is registered. */
	default IElementType getElementType() {
		return ElementTypeRegistry.getInstance().getType(getType());
	}
}
