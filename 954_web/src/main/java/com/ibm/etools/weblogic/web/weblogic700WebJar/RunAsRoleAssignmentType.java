/*
 * EMF model object pairing a role name with a run-as principal name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface RunAsRoleAssignmentType extends EObject
{
	String getRoleName();

	void setRoleName(String value);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

} // RunAsRoleAssignmentType
