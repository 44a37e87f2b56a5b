package com.ibm.etools.emf.ecore.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.gen.EPackageGen;
import com.ibm.etools.emf.ecore.impl.EPackageBaseImpl;
import com.ibm.etools.emf.ref.RefFactory;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a model
 * package: its factory as the older generated packages set and ask for it.
 */
public abstract class EPackageGenImpl extends EPackageBaseImpl implements EPackageGen {

	protected EPackageGenImpl() {
		super();
	}

	protected EPackageGenImpl(String uri) {
		super(uri);
	}

	public RefFactory getEFactory() {
		return getEFactoryInstance();
	}

	/** The package's factory; it must be an EFactory (it is told its package). */
	public void setEFactory(RefFactory factory) {
		setEFactoryInstance((EFactory) factory);
	}
}
