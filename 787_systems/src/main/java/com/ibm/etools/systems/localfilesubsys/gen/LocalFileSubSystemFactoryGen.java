/*
 * Extends the remote file subsystem factory contract with one accessor that returns the meta-class
 * describing local file subsystem factories. LocalFileSubSystemFactoryGenImpl answers it by asking
 * the registered package.
 */
package com.ibm.etools.systems.localfilesubsys.gen;

import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

//--------------------------------------------------------------------------------
// Factory Interface for LocalFileSubSystemFactory
//--------------------------------------------------------------------------------

public interface LocalFileSubSystemFactoryGen extends RemoteFileSubSystemFactory {
	public static String copyright = "(c) Copyright Example Corporation 2002.";

	//--------------------------------
	// MetaObject accessor methods...
	//--------------------------------
	MetaLocalFileSubSystemFactory metaLocalFileSubSystemFactory();
}
