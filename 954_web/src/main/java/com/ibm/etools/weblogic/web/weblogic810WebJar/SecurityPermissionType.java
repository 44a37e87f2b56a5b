/*
 * Holds a description and a security permission spec, both as plain strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface SecurityPermissionType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);

}
