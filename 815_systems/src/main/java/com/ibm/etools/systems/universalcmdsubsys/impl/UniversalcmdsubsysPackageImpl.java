/*
 * Package object for the universal command subsystem slice, built either bare or bound to a
 * factory, with all behavior inherited from the generated superclass.
 */
package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalcmdsubsysPackageGenImpl;

/**
 * MOF implementation package of our slice
 */
public class UniversalcmdsubsysPackageImpl
	extends UniversalcmdsubsysPackageGenImpl
	implements UniversalcmdsubsysPackage, UniversalcmdsubsysPackageGen, InstantiatorCollection {
	/**
	 * Plug-in copyright statement
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	
	public UniversalcmdsubsysPackageImpl() {
		super();
	}

	/**
	 * The subsystem factory's one-time MOF setup uses this factory-bound form.
	 */
	public UniversalcmdsubsysPackageImpl(UniversalcmdsubsysFactory f) {
		super(f);
	}
}
