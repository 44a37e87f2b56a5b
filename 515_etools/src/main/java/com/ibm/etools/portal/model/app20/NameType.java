package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object NameType of the JSRPortlet20 model.
 */
public interface NameType extends EObject {

	String getValue();

	void setValue(String value);
}
