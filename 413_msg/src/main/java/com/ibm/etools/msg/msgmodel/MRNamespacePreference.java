package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * A namespace's preferred prefix and schema location in an XML wire format (written for the build:
 * the model's package declares the class MRNamespacePreference with the unsettable string
 * attributes nsURI, location and prefix).
 */
public interface MRNamespacePreference extends EObject {

	String getNsURI();

	void setNsURI(String value);

	void unsetNsURI();

	boolean isSetNsURI();

	String getLocation();

	void setLocation(String value);

	void unsetLocation();

	boolean isSetLocation();

	String getPrefix();

	void setPrefix(String value);

	void unsetPrefix();

	boolean isSetPrefix();

} // MRNamespacePreference
