package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Declares the set of supported locales for this web application.
 */
public interface SupportedLocale extends EObject {

	/**
	 * Supported locale held as a string.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);

} // SupportedLocale
