/*
 * Top of the descriptor tree: a description String and three raw lists (beans, role assignments
 * and isolation settings), each edited in place.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WeblogicEjbJarType extends EObject
{
	String getDescription();

	void setDescription(String value);

	EList getWeblogicEnterpriseBean();

	EList getSecurityRoleAssignment();

	EList getTransactionIsolation();
}
