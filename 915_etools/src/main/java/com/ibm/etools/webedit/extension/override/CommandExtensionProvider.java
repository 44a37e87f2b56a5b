package com.ibm.etools.webedit.extension.override;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

/**
 * Contributed (extension point overrideActions, element commandExtensionProvider) to add
 * commands that run before or after a command of the page editor, named by its id.
 */
public interface CommandExtensionProvider {

	/** A command to run before the command with this id, or null. */
	HTMLCommand getPreExecuteCommand(CommandExtensionContext context, String id);

	/** A command to run after the command with this id, or null. */
	HTMLCommand getPostExecuteCommand(CommandExtensionContext context, String id);
}
