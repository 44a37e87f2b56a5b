/*
 * Builds, on first request, one shared AIX command set with five commands: a javac compile, C and
 * C++ compiles with xlc and xlC, and C and C++ link steps. Each command pairs a type label and a
 * tool with an argument template holding ${...} placeholders and the source extensions it applies
 * to.
 */
package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommand;
import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommands;

public class UniversalAIXCompileCommands extends UniversalIBMCompileCommands
{
	public static final String Copyright = "(C) Copyright Sample Systems Ltd. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Stays null until the first getAIXCompileCommands call, then holds the one instance that
	 * every later call returns.
	 */
	private static UniversalAIXCompileCommands aixCompileCommands;

	/**
 	 * Get the AIX compile commands
	 */
	public static UniversalAIXCompileCommands getAIXCompileCommands()
	{
		// Commands are added only while the instance is first created, so later calls return the
		// list unchanged.
		if (aixCompileCommands == null)
		{
			aixCompileCommands = new UniversalAIXCompileCommands();

			String compileType = ""; //$NON-NLS-1$
			UniversalIBMCompileCommand compileCmd = null;

			// JAVAC
			compileType = "JAVAC"; //$NON-NLS-1$
			compileCmd = new UniversalIBMCompileCommand(compileType, "javac", "-deprecation -classpath . ${resource_name}"); //$NON-NLS-1$ //$NON-NLS-2$
			compileCmd.setSourceTypes(new String[]{"java"}); //$NON-NLS-1$
			aixCompileCommands.addCommand(compileCmd);

			// IBM C
			compileType = "IBM C"; //$NON-NLS-1$
			// Writes the object as ${resource_name_root}.o, the file the IBM C Link command reads
			// back.
			compileCmd = new UniversalIBMCompileCommand(compileType, "xlc", "-c -qinfo=all ${resource_name} -o ${resource_name_root}.o"); //$NON-NLS-1$ //$NON-NLS-2$
			compileCmd.setSourceTypes(new String[]{"c", "cc", "cxx"}); //$NON-NLS-2$ //$NON-NLS-1$
			aixCompileCommands.addCommand(compileCmd);

			// IBM C++
			compileType = "IBM C++"; //$NON-NLS-1$
			compileCmd = new UniversalIBMCompileCommand(compileType, "xlC", "-c -qinfo=all ${resource_name}"); //$NON-NLS-1$ //$NON-NLS-2$
			// Uppercase C, CC and CXX plus cpp go to xlC, while lowercase c, cc and cxx go to xlc.
			compileCmd.setSourceTypes(new String[]{"C", "cpp", "CC", "CXX"}); //$NON-NLS-2$ //$NON-NLS-1$
			aixCompileCommands.addCommand(compileCmd);

			// IBM C Link
			compileType = "IBM C Link"; //$NON-NLS-1$
			// Links ${resource_name_root}.o into ${resource_name_root}, so the IBM C compile must
			// run first.
			compileCmd = new UniversalIBMCompileCommand(compileType, "xlc", "-o ${resource_name_root} ${resource_name_root}.o"); //$NON-NLS-1$ //$NON-NLS-2$
			compileCmd.setSourceTypes(new String[]{"c", "cc", "cxx"}); //$NON-NLS-1$ //$NON-NLS-2$
			aixCompileCommands.addCommand(compileCmd);
			
			// IBM C++ Link
			compileType = "IBM C++ Link"; //$NON-NLS-1$
			compileCmd = new UniversalIBMCompileCommand(compileType, "xlC", "-o ${resource_name_root} ${resource_name_root}.o"); //$NON-NLS-1$ //$NON-NLS-2$
			compileCmd.setSourceTypes(new String[]{"C", "cpp", "CC", "CXX"}); //$NON-NLS-1$ //$NON-NLS-2$
			aixCompileCommands.addCommand(compileCmd);
		}

		return aixCompileCommands;
	}
}
