/*
 * Pairs a role name string with a role link object and adds an id and a list of descriptions.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object SecurityRoleRefType of the JSRPortlet20 model.
 */
public interface SecurityRoleRefType extends EObject {

	String getRoleName();

	void setRoleName(String value);

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	RoleLinkType getRoleLink();

	void setRoleLink(RoleLinkType value);
}
