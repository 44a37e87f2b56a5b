package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a ViewHandler used by the underlying JSF
 * Implementation to manage the request processing lifecycle for a particular
 * request (choosing the view to be created, restored and/or rendered).
 */
public interface ViewHandler extends EObject {

	/**
	 * Class name of the ViewHandler the JSF implementation uses.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);
}
