package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;

/** Own library (the reflective model library, com.ibm.etools.emf): makes the objects of its package. */
public abstract class EFactoryImpl extends RefObjectImpl implements EFactory {

	protected EPackage ePackage;

	protected EFactoryImpl() {
		super();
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

	/** A new object of the named class of the package. */
	public Object create(String className) {
		int id = ((InternalEPackage) ePackage).getEMetaObjectId(className);
		return id < 0 ? null : ePackage.eCreateInstance(id);
	}

	/** Hook for the adapters a new object gets from its factory; none here. */
	protected RefObject adapt(RefObject object) {
		return object;
	}
}
