/*
 * Defines an EMF model object with no attributes or references of its own. Its one override names
 * the package's ExternallyDefinedType EClass as its metaclass, so reflective lookups resolve
 * against it.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ExternallyDefinedTypeImpl extends EObjectImpl implements ExternallyDefinedType {
	protected ExternallyDefinedTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getExternallyDefinedType();
	}

} //ExternallyDefinedTypeImpl
