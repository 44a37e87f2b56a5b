package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface SecurityPermissionType extends EObject {
	String getDescription();

	void setDescription(String newDescription);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String newSecurityPermissionSpec);
}
