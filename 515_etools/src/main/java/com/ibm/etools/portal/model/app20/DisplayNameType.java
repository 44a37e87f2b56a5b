package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object DisplayNameType of the JSRPortlet20 model.
 */
public interface DisplayNameType extends EObject {

	String getValue();

	void setValue(String value);

	String getLang();

	void setLang(String value);
}
