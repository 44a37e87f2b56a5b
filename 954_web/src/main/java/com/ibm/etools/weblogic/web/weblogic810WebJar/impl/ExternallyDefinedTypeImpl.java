/*
 * A model object with no attributes or references of its own, so every reflective feature call
 * falls through to the inherited EObjectImpl behaviour.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
* An implementation of the model object '<em><b>Externally Defined Type</b></em>'.
*/
public class ExternallyDefinedTypeImpl extends EObjectImpl implements ExternallyDefinedType {
	protected ExternallyDefinedTypeImpl() {
		super();
	}

	/**
	 * Ties instances to their metaclass in the package singleton, which reflective access and
	 * serialization consult instead of any per-instance metadata.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getExternallyDefinedType();
	}

} //ExternallyDefinedTypeImpl
