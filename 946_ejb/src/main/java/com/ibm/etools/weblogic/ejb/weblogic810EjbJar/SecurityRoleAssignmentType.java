/*
 * Maps a role name to principal names held in a raw EList, alongside externally defined and global
 * role child objects, each set through its own setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SecurityRoleAssignmentType extends EObject {
	java.lang.String getRoleName();

	void setRoleName(java.lang.String value);

	EList getPrincipalName();

	ExternallyDefinedType getExternallyDefined();

	void setExternallyDefined(ExternallyDefinedType value);

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);

}
