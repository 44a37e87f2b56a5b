package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Allow application developers to specify a class ( and optionally properties
 * for that class) to be notified of PhaseEvents that occur as the FacesServlet
 * processes each request.
 */
public interface PhaseListener extends EObject {

	/**
	 * Class name of the listener notified of PhaseEvents.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	/**
	 * Identifier of this element, separate from the listener class name.
	 */
	void setId(String value);
}
