/*
 * Assigns a role name to a list of principal names and to an optional contained global role
 * object.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;security-role-assignment&gt;</code> element of the descriptor.
 */
public interface SecurityRoleAssignmentType extends EObject {
	String getRoleName();

	void setRoleName(String value);

	/**
	 * The shown implementation creates this String list on first call, so it is never null.
	 */
	EList getPrincipalName();

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);
}
