package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a model package. It is registered
 * under its URI when made; the generated subclass registers its meta objects by index and name
 * and fills them with the init... methods of EPackageBaseImpl; its factory is set and read through
 * the generated layer (EPackageGenImpl).
 */
public abstract class EPackageImpl extends EPackageGenImpl {

	protected EPackageImpl() {
		super();
	}

	protected EPackageImpl(String uri) {
		super(uri);
	}
}
