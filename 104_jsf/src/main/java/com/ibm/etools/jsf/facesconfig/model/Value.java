package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A string representation of an object
 */
public interface Value extends EObject {

	String getValue();

	/**
	 * String form of the object.
	 */
	void setValue(String value);

	String getId();

	void setId(String value);
}
