/*
 * Extends the remote file subsystem contract with one accessor for the meta-class describing local
 * file subsystems, which the public LocalFileSubSystem type then inherits.
 */
package com.ibm.etools.systems.localfilesubsys.gen;

import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

//--------------------------------------------------------------------------------
// Interface for LocalFileSubSystem
//--------------------------------------------------------------------------------

public interface LocalFileSubSystemGen extends RemoteFileSubSystem {
	public static String copyright = "(c) Copyright Example Corporation 2002.";

	//--------------------------------
	// MetaObject accessor methods...
	//--------------------------------
	MetaLocalFileSubSystem metaLocalFileSubSystem();
}
