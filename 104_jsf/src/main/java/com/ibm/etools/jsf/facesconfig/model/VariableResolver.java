package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a VariableResolver used by the
 * underlying JSF Implementation to resolve variable references.
 */
public interface VariableResolver extends EObject {

	/**
	 * Class name of the variable resolver the JSF implementation uses.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);
}
