/*
 * EMF model wrapping one supported-locale string with a getter and setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface SupportedLocaleType extends EObject {
	String getValue();

	void setValue(String value);

}
