package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object WindowStateType of the JSRPortlet20 model.
 */
public interface WindowStateType extends EObject {

	String getValue();

	void setValue(String value);
}
