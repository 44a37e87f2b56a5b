package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a property resolver used by the
 * underlying JSF Implementation to resolve property references.
 */
public interface PropertyResolver extends EObject {

	/**
	 * Class name of the property resolver the JSF implementation uses.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);
}
