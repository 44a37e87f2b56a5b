/*
 * EMF model object for a display name: its text value, an id and a language string.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

public interface DisplayName extends EObject {
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);

	String getLang();

	void setLang(String value);

}
