package com.ibm.etools.emf.ecore.gen.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ref.RefPackage;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a type of the
 * meta model: the Java class of its instances and the package it belongs to.
 */
public abstract class ETypeGenImpl extends ENamespaceGenImpl {

	protected Class instanceClass;
	protected EPackage ePackage;

	protected ETypeGenImpl() {
		super();
	}

	public Class getInstanceClass() {
		return instanceClass;
	}

	public void setInstanceClass(Class instanceClass) {
		this.instanceClass = instanceClass;
	}

	public EPackage getEPackage() {
		return ePackage;
	}

	public void setEPackage(EPackage ePackage) {
		this.ePackage = ePackage;
	}

	public RefPackage refPackage() {
		return ePackage;
	}
}
