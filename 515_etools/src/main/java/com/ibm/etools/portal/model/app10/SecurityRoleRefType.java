/*
 * EMF model of a security role reference: role name and id strings, a description list, and a
 * settable role link.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityRoleRefType extends EObject {
	String getRoleName();

	void setRoleName(String value);

	String getId();

	void setId(String value);

	EList getDescription();
	
	RoleLinkType getRoleLink();

	void setRoleLink(RoleLinkType value);

}
