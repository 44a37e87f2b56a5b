/*
 * EMF model object for an icon: an id, a language, and large and small icon strings.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

public interface Icon extends EObject {
	String getId();

	void setId(String value);

	String getLang();

	void setLang(String value);

	String getLargeIcon();

	void setLargeIcon(String value);

	String getSmallIcon();

	void setSmallIcon(String value);

}
