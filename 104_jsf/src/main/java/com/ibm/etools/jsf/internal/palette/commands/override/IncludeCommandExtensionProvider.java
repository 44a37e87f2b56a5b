package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.SubviewIncludeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;

/**
 * Helper class that supplies a SubviewIncludeCommand as the post-execute command
 * through the CommandExtensionProvider extension point; no pre-execute command is supplied.
 */
public class IncludeCommandExtensionProvider implements CommandExtensionProvider {

	/**
	 * Always returns null, so no command runs before the include.
	 */
	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context, String id) {
		return null;
	}

	/**
	 * A fresh command is built on each call, so no state is shared between executions.
	 */
	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context, String id) {
		return new SubviewIncludeCommand();
	}

}
