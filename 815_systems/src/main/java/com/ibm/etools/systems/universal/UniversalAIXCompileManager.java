/*
 * Compile manager that swaps the inherited default command set for the shared instance built by
 * UniversalAIXCompileCommands.
 */
package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.core.ui.compile.SystemDefaultCompileCommands;
import com.ibm.etools.systems.files.compile.UniversalCompileManager;

/**
 * Compile manager that supplies the default compile commands for AIX
 */
public class  UniversalAIXCompileManager extends UniversalCompileManager 
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2004.";

	/**
	 * Each call returns the same cached object, which is built on first use.
	 */
	public SystemDefaultCompileCommands getDefaultCompileCommands()
	{
		return UniversalAIXCompileCommands.getAIXCompileCommands();
	}
}
