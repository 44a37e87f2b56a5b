/*
 * Builds one shared set of default AIX compile commands on first request and returns that same
 * object to every later caller. Each command pairs a label, an executable and an argument
 * template, and its source types tie it to file extensions.
 */
package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommand;
import com.ibm.etools.systems.files.compile.UniversalIBMCompileCommands;

/**
 * This singleton class defines the set of default compile commands for AIX
 */
public class  UniversalAIXCompileCommands extends UniversalIBMCompileCommands 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Stays null until the first getAIXCompileCommands call fills it, and nothing resets it.
	 */
	private static UniversalAIXCompileCommands aixCompileCommands = null;

	/**
	 * Return the default singleton instance of compile commands
	 */
	public static UniversalAIXCompileCommands getAIXCompileCommands()
	{
		// Commands are added only when the instance is created, so repeated calls never add
		// duplicates.
		if (aixCompileCommands == null)
		{

			aixCompileCommands = new UniversalAIXCompileCommands();
			
			UniversalIBMCompileCommand cmd = null;

            // JAVAC	
			cmd = new UniversalIBMCompileCommand("JAVAC",  "javac",  "-deprecation -classpath . ${resource_name}");
			cmd.setSourceTypes(new String[] { "java" });
			aixCompileCommands.addCommand(cmd);

			// IBM C	
			cmd = new UniversalIBMCompileCommand("IBM C",  "xlc",      "-c -qinfo=all ${resource_name} -o ${resource_name_root}.o");
			// The C link command below reads ${resource_name_root}.o, which this command names
			// explicitly with -o.
			cmd.setSourceTypes(new String[] { "c", "cc", "cxx" });
			aixCompileCommands.addCommand(cmd);

			// IBM C++	
			cmd = new UniversalIBMCompileCommand("IBM C++",   "xlC",    "-c -qinfo=all ${resource_name}");
			// Upper-case extensions go to xlC, while the lower-case list above goes to xlc.
			cmd.setSourceTypes(new String[] {  "C", "cpp", "CC", "CXX" });
			aixCompileCommands.addCommand(cmd);

			// IBM C Link
			cmd = new UniversalIBMCompileCommand("IBM C Link",  "xlc",      "-o ${resource_name_root} ${resource_name_root}.o");
			cmd.setSourceTypes(new String[] { "c", "cc", "cxx" });
			aixCompileCommands.addCommand(cmd);

			// IBM C++ Link	
			cmd = new UniversalIBMCompileCommand("IBM C++ Link",   "xlC",    "-o ${resource_name_root} ${resource_name_root}.o");
			cmd.setSourceTypes(new String[] {  "C", "cpp", "CC", "CXX" });
			aixCompileCommands.addCommand(cmd);

		}
		return aixCompileCommands;
	}
}
