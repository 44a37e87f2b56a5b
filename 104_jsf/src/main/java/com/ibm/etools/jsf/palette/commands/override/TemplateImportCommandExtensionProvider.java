/*
 * Always supplies a new TemplateImportCommand after a template import and nothing before it.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.TemplateImportCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;

public class TemplateImportCommandExtensionProvider implements
		CommandExtensionProvider {

	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context,
			String commandName) {
		return null;
	}

	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context,
			String commandName) {
		// The command ignores both the context and the command name, so every call gets a fresh
		// instance.
		return new TemplateImportCommand();
	}

}
