package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Differentiate component classes that are supported with different families of
 * components.
 */
public interface SupportedComponentClass extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Component class that this supported entry refers to.
	 */
	ComponentClass getComponentClass();

	void setComponentClass(ComponentClass value);

	/**
	 * Collection of AttributeNames
	 */
	EList getAttributeName();
}
