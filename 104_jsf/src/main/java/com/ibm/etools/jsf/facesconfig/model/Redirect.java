package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a redirect entity.
 */
public interface Redirect extends EObject {

	String getId();

	/**
	 * Identifier only; the presence of a Redirect is the meaning.
	 */
	void setId(String value);
}
