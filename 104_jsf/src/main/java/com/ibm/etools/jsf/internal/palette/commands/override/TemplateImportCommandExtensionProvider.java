/*
 * Always supplies a TemplateImportCommand to run after the import, ignoring the context and the
 * id, and nothing before it.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.TemplateImportCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;

/**
 * This class is a CommmandExtensionProvider that returns a TemplateImportCommand.
 */
public class TemplateImportCommandExtensionProvider implements CommandExtensionProvider {
	
	public TemplateImportCommandExtensionProvider() {
		super();
	}
	 

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.extension.override.CommandExtensionProvider#getPreExecuteCommand(com.ibm.etools.webedit.extension.override.CommandExtensionContext,
	 *      java.lang.String)
	 */
	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context, String id) {
		// Null means no extra command runs before the import.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.extension.override.CommandExtensionProvider#getPostExecuteCommand(com.ibm.etools.webedit.extension.override.CommandExtensionContext,
	 *      java.lang.String)
	 */
	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context, String id) {
		// Builds a new command on each call, with no check on the page or template.
		return new TemplateImportCommand();
	}

}
