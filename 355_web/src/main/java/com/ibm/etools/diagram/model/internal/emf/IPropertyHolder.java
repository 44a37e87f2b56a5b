/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An element holding properties: persisted ones (saved with the diagram) and transient ones;
 * getProperties() lists both.
 */
public interface IPropertyHolder extends EObject {
	EList<Property> getProperties();

	EList<Property> getPersistedProperties();

	EList<Property> getTransientProperties();

	void setTitleProperty(Property property);

	/** The property shown as the element's title (null when none is set). */
	Property getTitleProperty();
}
