package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a StateManager used by the JSF
 * Implementation to manage the view state between a client and the application.
 */
public interface StateManager extends EObject {

	/**
	 * Class name of the StateManager the JSF implementation uses.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);
}
