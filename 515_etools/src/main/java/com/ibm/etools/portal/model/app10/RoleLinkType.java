/*
 * EMF model wrapping a single role-link string with a getter and setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface RoleLinkType extends EObject {
	String getValue();

	void setValue(String value);

} // RoleLinkType
