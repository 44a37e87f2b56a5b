package com.ibm.etools.emf.init;

import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;

/** Own library (the reflective model library, com.ibm.etools.emf): sets the library up (the Ecore package) before model packages are made. */
public class Init {

	public static void init() {
		EcorePackageImpl.getInstance();
	}
}
