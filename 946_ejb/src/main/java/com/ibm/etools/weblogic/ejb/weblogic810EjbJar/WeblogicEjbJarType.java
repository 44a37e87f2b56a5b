package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The weblogic-ejb-jar element is the root element of a WebLogic EJB deployment descriptor. It contains the configuration for the beans in the EJB JAR file.
 */
public interface WeblogicEjbJarType extends EObject {
	String getDescription();

	void setDescription(String value);

	/**
	 * Repeated elements are exposed only as lists with no setter; single elements such as the
	 * security permission have getter and setter pairs.
	 */
	EList getWeblogicEnterpriseBean();

	EList getSecurityRoleAssignment();

	EList getRunAsRoleAssignment();

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	EList getTransactionIsolation();

	IdempotentMethodsType getIdempotentMethods();

	void setIdempotentMethods(IdempotentMethodsType value);

	String getEnableBeanClassRedeploy();

	void setEnableBeanClassRedeploy(String value);

	EList getDisableWarning();
}
