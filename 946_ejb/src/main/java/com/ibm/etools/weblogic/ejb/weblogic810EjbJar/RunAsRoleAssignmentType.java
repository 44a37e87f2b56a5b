/*
 * Assigns a run-as principal name to a role name, both given as single strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface RunAsRoleAssignmentType extends EObject {
	java.lang.String getRoleName();

	void setRoleName(java.lang.String value);

	java.lang.String getRunAsPrincipalName();

	void setRunAsPrincipalName(java.lang.String value);

}
