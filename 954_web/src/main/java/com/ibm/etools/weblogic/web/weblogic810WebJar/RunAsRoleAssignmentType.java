/*
 * Pairs a role name with a single run-as principal name, both as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface RunAsRoleAssignmentType extends EObject {
	String getRoleName();

	void setRoleName(String value);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

}
