package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.core.ui.compile.SystemDefaultCompileCommands;
import com.ibm.etools.systems.files.compile.UniversalCompileManager;

/**
 * Compile manager that supplies the default compile commands for Linux on Power
 */
public class  UniversalPowerLinuxCompileManager extends UniversalCompileManager 
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2004.";

	/**
	 * Replaces the inherited defaults with the set for Linux on Power, taken from its shared
	 * instance.
	 */
	public SystemDefaultCompileCommands getDefaultCompileCommands()
	{
		return UniversalPowerLinuxCompileCommands.getLinuxCompileCommands();
	}
}
