/*
 * Adds a fixed factoryId string to the LocalFileSubSystemFactoryGen contract, forming the public
 * local file subsystem factory type.
 */
package com.ibm.etools.systems.localfilesubsys;

import com.ibm.etools.systems.localfilesubsys.gen.LocalFileSubSystemFactoryGen;

public interface LocalFileSubSystemFactory extends LocalFileSubSystemFactoryGen {
	public static String copyright = "(c) Copyright Example Corporation 2002.";
	public static String factoryId = "ibm.filesLocal";
}
