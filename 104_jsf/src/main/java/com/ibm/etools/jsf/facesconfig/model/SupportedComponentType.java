package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A ComponentFamily to which this renderer is applicable. Attributes are used
 * to differentiate renderers for multiple component classes that are supported
 * within the same component family.
 */
public interface SupportedComponentType extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Component type that this supported entry refers to.
	 */
	ComponentType getComponentType();

	void setComponentType(ComponentType value);

	/**
	 * Collection of AttributeNames
	 */
	EList getAttributeName();
}
