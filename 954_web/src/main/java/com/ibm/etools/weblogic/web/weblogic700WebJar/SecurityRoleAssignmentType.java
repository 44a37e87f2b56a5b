/*
 * EMF model object tying a role name to a list of principal names and two marker children,
 * externallyDefined and globalRole.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityRoleAssignmentType extends EObject
{
	String getRoleName();

	void setRoleName(String value);

	/**
	 * A live list with no setter, so a role can carry several principals and callers add or remove
	 * entries on the returned list.
	 */
	EList getPrincipalName();

	ExternallyDefinedType getExternallyDefined();

	void setExternallyDefined(ExternallyDefinedType value);

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);

} // SecurityRoleAssignmentType
