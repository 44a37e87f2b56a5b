/*
 * Model object with no features of its own, which only reports its metaclass from the package
 * singleton so reflective access works through the base class.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ExternallyDefinedTypeImpl extends EObjectImpl implements ExternallyDefinedType {
	protected ExternallyDefinedTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getExternallyDefinedType();
	}

}
