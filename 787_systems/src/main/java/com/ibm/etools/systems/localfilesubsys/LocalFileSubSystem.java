package com.ibm.etools.systems.localfilesubsys;

import com.ibm.etools.systems.localfilesubsys.gen.LocalFileSubSystemGen;

/**
 * Interface for a local file subsystem.
 */
public interface LocalFileSubSystem extends LocalFileSubSystemGen {
	public static String copyright = "(c) Copyright Example Corporation 2002.";
}
