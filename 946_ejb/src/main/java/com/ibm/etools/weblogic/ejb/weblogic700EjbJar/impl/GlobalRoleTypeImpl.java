package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the global-role element; it has no features of its own.
 */
public class GlobalRoleTypeImpl extends EObjectImpl implements GlobalRoleType
{
	/**
	 * Protected so instances come from the package factory.
	 */
	protected GlobalRoleTypeImpl()
	{
		super();
	}

	/**
	 * Links this featureless element to its EClass.
	 */
	protected EClass eStaticClass()
	{
		return Weblogic700EjbJarPackage.eINSTANCE.getGlobalRoleType();
	}

} //GlobalRoleTypeImpl
