package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object ValueType of the JSRPortlet20 model.
 */
public interface ValueType extends EObject {

	String getValue();

	void setValue(String value);
}
