/*
 * EMF model object for a component entry. It has an id, single ComponentType and ComponentClass
 * children, and lists of descriptions, display names, icons, attributes, properties and
 * extensions.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Component extends EObject {
	String getId();

	void setId(String value);

	EList getDescription();

	EList getDisplayName();

	EList getIcon();

	ComponentType getComponentType();

	void setComponentType(ComponentType value);

	ComponentClass getComponentClass();

	void setComponentClass(ComponentClass value);

	EList getAttribute();

	EList getProperty();

	EList getComponentExtension();

}
