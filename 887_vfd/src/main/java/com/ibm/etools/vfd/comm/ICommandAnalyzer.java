package com.ibm.etools.vfd.comm;

import com.ibm.etools.vfd.comm.command.DebugCommand;

/**
 *
 * This interface is used to provide a method that analyzes debug commands.
 *
 *
 */
public interface ICommandAnalyzer {

	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This method is used to handle incoming commands from Engine. The commands
	 * could be those requests which have replies, or have no replies.
	 * 
	 * @param DebugCommand
	 *            debugCommand
	 */
	public void analyze(DebugCommand debugCommand);
}
