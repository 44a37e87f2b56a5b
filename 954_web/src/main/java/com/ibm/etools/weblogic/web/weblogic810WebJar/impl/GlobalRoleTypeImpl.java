/*
 * An attribute-free model object; it only reports its metaclass, so all reflective feature access
 * uses the inherited EObjectImpl defaults.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
* An implementation of the model object '<em><b>Global Role Type</b></em>'.
*/
public class GlobalRoleTypeImpl extends EObjectImpl implements GlobalRoleType {
	protected GlobalRoleTypeImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton, the sole link between instances and their
	 * model definition.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getGlobalRoleType();
	}

} //GlobalRoleTypeImpl
