/*
 * Public package type, adding only a constant to the meta-class and factory accessors of
 * LocalfilesubsysPackageGen.
 */
package com.ibm.etools.systems.localfilesubsys;

import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;

public interface LocalfilesubsysPackage extends LocalfilesubsysPackageGen {
	public static String copyright = "(c) Copyright Example Corporation 2002.";
}
