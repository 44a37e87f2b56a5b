/*
 * Holds the application's security realm name and its role assignments.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;security&gt;</code> element of the descriptor.
 */
public interface SecurityType extends EObject {
	String getRealmName();

	void setRealmName(String value);

	/**
	 * This is a live list of SecurityRoleAssignmentType objects, changed in place.
	 */
	EList getSecurityRoleAssignment();
}
