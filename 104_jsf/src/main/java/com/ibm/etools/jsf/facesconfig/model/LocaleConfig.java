/*
 * EMF model object for locale settings: an id, a single DefaultLocale, and a list of supported
 * locales.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LocaleConfig extends EObject {
	String getId();

	void setId(String value);

	DefaultLocale getDefaultLocale();

	void setDefaultLocale(DefaultLocale value);

	EList getSupportedLocale();

}
