/*
 * Pairs a free-text description with a security permission spec string; this interface parses
 * neither of them.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface SecurityPermissionType extends EObject {
	java.lang.String getDescription();

	void setDescription(java.lang.String value);

	java.lang.String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(java.lang.String value);

}
