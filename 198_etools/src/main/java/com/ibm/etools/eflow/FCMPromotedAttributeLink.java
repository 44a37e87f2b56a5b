/*
 * Model object that pairs an overridden EAttribute with a promoted one, holds a list of overridden
 * nodes and exposes an EMF URI for an attribute.
 */
package com.ibm.etools.eflow;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public interface FCMPromotedAttributeLink extends EObject {

	public abstract EAttribute getOverriddenAttribute();
	public abstract void setOverriddenAttribute(EAttribute attribute);
	public abstract EAttribute getPromotedAttribute();
	public abstract void setPromotedAttribute(EAttribute attribute);
	public abstract EList getOverriddenNodes();

	public abstract URI getEAttributeURI();

}
