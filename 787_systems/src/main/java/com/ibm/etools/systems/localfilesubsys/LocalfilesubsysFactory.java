/*
 * Public factory type for this package, adding only a constant to the create and lookup methods of
 * LocalfilesubsysFactoryGen.
 */
package com.ibm.etools.systems.localfilesubsys;

import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysFactoryGen;

public interface LocalfilesubsysFactory extends LocalfilesubsysFactoryGen {
	public static String copyright = "(c) Copyright Example Corporation 2002.";
}
