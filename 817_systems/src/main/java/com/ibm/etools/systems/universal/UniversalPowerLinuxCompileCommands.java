/*
 * Builds, on first request, one shared Linux command set with two commands: a javac compile for
 * java sources and a gcc compile for C and C++ sources. Each command pairs a type label and a tool
 * with an argument template and its source extensions.
 */
package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommand;
import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommands;

public class UniversalPowerLinuxCompileCommands extends UniversalIBMCompileCommands
{
	public static final String Copyright = "(C) Copyright Sample Systems Ltd. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	private static UniversalPowerLinuxCompileCommands linuxCompileCommands;

	/**
 	 * Get the Linux compile commands
	 */
	public static UniversalPowerLinuxCompileCommands getLinuxCompileCommands()
	{
		// Filled only on the first call, and later calls return the same instance with its
		// commands.
		if (linuxCompileCommands == null)
		{
			linuxCompileCommands = new UniversalPowerLinuxCompileCommands();

			String compileType = ""; //$NON-NLS-1$
			UniversalIBMCompileCommand compileCmd = null;

			// JAVAC
			compileType = "JAVAC"; //$NON-NLS-1$
			compileCmd = new UniversalIBMCompileCommand(compileType, "javac", "-deprecation -classpath . ${resource_name}"); //$NON-NLS-1$ //$NON-NLS-2$
			compileCmd.setSourceTypes(new String[]{"java"}); //$NON-NLS-1$
			linuxCompileCommands.addCommand(compileCmd);

			// GCC
			compileType = "GCC"; //$NON-NLS-1$
			compileCmd = new UniversalIBMCompileCommand(compileType, "gcc", "-c ${resource_name} -o ${resource_name_root}.o"); //$NON-NLS-1$ //$NON-NLS-2$
			// Lowercase and uppercase C and C++ extensions all go to this single gcc command.
			compileCmd.setSourceTypes(new String[]{"c", "cc", "cpp", "CC", "CXX", "cxx", }); //$NON-NLS-2$ //$NON-NLS-1$
			linuxCompileCommands.addCommand(compileCmd);
		}

		return linuxCompileCommands;
	}
}
