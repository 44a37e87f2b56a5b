/*
 * Declares the top-level model element: an optional description; lists of enterprise beans,
 * security role assignments and transaction isolation entries; and single security-permission and
 * idempotent-methods children.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WeblogicEjbJarType extends EObject {

	String getDescription();

	void setDescription(String value);

	EList getWeblogicEnterpriseBean();

	EList getSecurityRoleAssignment();

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	EList getTransactionIsolation();

	IdempotentMethodsType getIdempotentMethods();

	void setIdempotentMethods(IdempotentMethodsType value);

}
