/*
 * Ties a set of portlets to a user data constraint. It holds an id, display names, a single
 * portlet collection naming the portlets, and a single user data constraint object.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object SecurityConstraintType of the JSRPortlet20 model.
 */
public interface SecurityConstraintType extends EObject {

	String getId();

	void setId(String value);

	EList<DisplayNameType> getDisplayName();

	PortletCollectionType getPortletCollection();

	void setPortletCollection(PortletCollectionType value);

	UserDataConstraintType getUserDataConstraint();

	void setUserDataConstraint(UserDataConstraintType value);
}
