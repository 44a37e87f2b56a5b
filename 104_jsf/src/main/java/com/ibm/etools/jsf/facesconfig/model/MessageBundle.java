/*
 * EMF model object holding a message bundle's string value and its id.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

public interface MessageBundle extends EObject {
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);

}
