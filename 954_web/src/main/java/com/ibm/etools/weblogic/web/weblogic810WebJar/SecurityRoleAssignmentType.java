/*
 * Assigns a role name to a list of principal names, with optional externally-defined and
 * global-role marker objects. The principal names have no setter, so callers change them through
 * the returned list.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityRoleAssignmentType extends EObject {
	String getRoleName();

	void setRoleName(String value);

	EList getPrincipalName();

	ExternallyDefinedType getExternallyDefined();

	void setExternallyDefined(ExternallyDefinedType value);

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);

}
