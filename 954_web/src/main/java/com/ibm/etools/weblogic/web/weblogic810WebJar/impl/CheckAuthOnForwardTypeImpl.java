/*
 * EMF model object with no features of its own; it only ties instances to the package's
 * CheckAuthOnForwardType metaclass, leaving all reflective access to the EObjectImpl defaults.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CheckAuthOnForwardTypeImpl extends EObjectImpl implements CheckAuthOnForwardType {
	protected CheckAuthOnForwardTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getCheckAuthOnForwardType();
	}

} //CheckAuthOnForwardTypeImpl
