/*
 * Defines an EMF model object that carries no features. Its only logic returns the GlobalRoleType
 * EClass from the package singleton, which ties the instance to its metaclass for reflective
 * access.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class GlobalRoleTypeImpl extends EObjectImpl implements GlobalRoleType {
	protected GlobalRoleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getGlobalRoleType();
	}

} //GlobalRoleTypeImpl
