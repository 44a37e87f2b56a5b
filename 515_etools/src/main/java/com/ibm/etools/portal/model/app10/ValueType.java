/*
 * EMF model wrapping one value string with a getter and setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface ValueType extends EObject {
	String getValue();

	void setValue(String value);

}
