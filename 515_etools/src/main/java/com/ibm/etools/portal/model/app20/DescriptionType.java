package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object DescriptionType of the JSRPortlet20 model.
 */
public interface DescriptionType extends EObject {

	String getValue();

	void setValue(String value);

	String getLang();

	void setLang(String value);
}
