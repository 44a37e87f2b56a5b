/*
 * Pairs one role name with a list of principal names that has no setter and is edited in place.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityRoleAssignmentType extends EObject
{
	String getRoleName();

	void setRoleName(String value);

	EList getPrincipalName();
}
