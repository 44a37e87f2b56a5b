/*
 * EMF model wrapping one short-title string with a getter and setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface ShortTitleType extends EObject {
	String getValue();

	void setValue(String value);

}
