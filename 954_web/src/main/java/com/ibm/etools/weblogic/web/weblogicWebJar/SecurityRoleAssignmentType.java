package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface SecurityRoleAssignmentType extends EObject {
	String getRoleName();

	void setRoleName(String newRoleName);

	EList getPrincipalName();
}
