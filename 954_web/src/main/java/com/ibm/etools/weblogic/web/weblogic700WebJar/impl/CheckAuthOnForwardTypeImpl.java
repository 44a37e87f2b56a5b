/*
 * Defines an EMF model object with no features of its own. It only reports its metaclass, so all
 * reflective access falls to EObjectImpl.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CheckAuthOnForwardTypeImpl extends EObjectImpl implements CheckAuthOnForwardType {
	
	protected CheckAuthOnForwardTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getCheckAuthOnForwardType();
	}

} //CheckAuthOnForwardTypeImpl
