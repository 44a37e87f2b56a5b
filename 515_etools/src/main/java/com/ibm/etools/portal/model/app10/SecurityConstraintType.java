/*
 * EMF model of a security constraint: an id, a list of display names, and single
 * portlet-collection and user-data-constraint parts, each with a setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityConstraintType extends EObject {
	String getId();

	void setId(String value);

	EList getDisplayName();

	PortletCollectionType getPortletCollection();

	void setPortletCollection(PortletCollectionType value);
	
	UserDataConstraintType getUserDataConstraint();

	void setUserDataConstraint(UserDataConstraintType value);

}
