/*
 * EMF model of a user attribute: an id, a description list, and a settable name part.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface UserAttributeType extends EObject {
	String getId();

	void setId(String value);

	
	EList getDescription();

	NameType getName();

	void setName(NameType value);

	
}
