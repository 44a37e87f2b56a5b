/*
 * Pairs a description with a security permission specification, both kept as plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;security-permission&gt;</code> element of the descriptor.
 */
public interface SecurityPermissionType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);
}
