/*
 * EMF model object for an attribute entry. It has class name, default value, suggested value and
 * id as strings, a single AttributeName child, and lists of descriptions, display names, icons and
 * extensions.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Attribute extends EObject {
	String getAttributeClass();

	void setAttributeClass(String value);

	String getDefaultValue();

	void setDefaultValue(String value);

	String getId();

	void setId(String value);

	String getSuggestedValue();

	void setSuggestedValue(String value);

	EList getDescription();

	EList getDisplayName();

	EList getIcon();

	AttributeName getAttributeName();

	void setAttributeName(AttributeName value);

	EList getAttributeExtension();

}
