/*
 * EMF model object holding a description string and a security permission spec string, with no
 * parsing of either.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface SecurityPermissionType extends EObject
{
	String getDescription();

	void setDescription(String value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);

} // SecurityPermissionType
