/*
 * Model package for the file subsystem with no members of its own; initSubSystemMOF constructs it
 * once, after Init.init, with the shared factory instance.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.gen.impl.UniversalfilesubsysPackageGenImpl;

public class UniversalfilesubsysPackageImpl extends UniversalfilesubsysPackageGenImpl implements UniversalfilesubsysPackage, UniversalfilesubsysPackageGen, InstantiatorCollection {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";
	/**
	 * Constructor for UniversalfilesubsysPackageImpl
	 */
	public UniversalfilesubsysPackageImpl() {
		// Builds the package without a factory.
		super();
	}

	/**
	 * Constructor for UniversalfilesubsysPackageImpl
	 */
	public UniversalfilesubsysPackageImpl(UniversalfilesubsysFactory f) {
		// Passes the factory to the generated superclass; this class keeps no reference of its
		// own.
		super(f);
	}

}
