/*
 * Wraps a command line so it runs through a helper executable in the plugin directory. Because
 * showWin32Console is final and false, the constructor always builds cmd2 as the helper's quoted
 * path, then "/D", then the plugin base path, then the original arguments.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import java.io.File;

public class HiddenCommands extends Commands
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final boolean showWin32Console = false;
	private static String filename = "wbrk_eou_hide.exe";
	
	public HiddenCommands(String cmd[], boolean isInstaller, String pluginBasePath)
	{
		super(cmd, isInstaller);
		String args[] = null;
		int startPos = 3;
		if ( !showWin32Console )
		{
      		args = new String[cmd.length + startPos];
      		args[0] = "\"" + pluginBasePath + File.separator + filename + "\"";
      		args[1] = "/D";
      		args[2] = "" + pluginBasePath + "";
      		// The original arguments follow the three prefix slots, so a two-element cmd gives a
      		// five-element cmd2.
      		System.arraycopy(cmd, 0, args, startPos, cmd.length);
      		super.cmd2 = args;
		}
	}
}
