package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * A method element (as in a method-permission): a bean, the interface kind and a method name with
 * its parameter types.
 */
public interface MethodElement extends EObject {

	String HOME = "Home"; //$NON-NLS-1$
	String REMOTE = "Remote"; //$NON-NLS-1$
	String LOCAL_HOME = "LocalHome"; //$NON-NLS-1$
	String LOCAL = "Local"; //$NON-NLS-1$

	EnterpriseBean getEnterpriseBean();

	String getName();

	/** The parameter types, separated by a space; empty for none. */
	String getParms();

	/** The interface kind (HOME, REMOTE, LOCAL_HOME, LOCAL), or null for all. */
	String getType();

	/** The name and the parameter types, for example "setName(java.lang.String)". */
	String getSignature();

	boolean isHome();

	boolean isRemote();

	boolean isLocalHome();

	boolean isLocal();
}
