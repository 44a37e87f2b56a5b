/*
 * Renames an external link by changing its SRC property through the generic site-property command,
 * with no file or project work.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.command.ModifySitePropertyCommand;

public class RenameExternalLinkCommand extends ModifySitePropertyCommand {

	public RenameExternalLinkCommand() {
		super(ResourceHandler._UI_SITE_COMMANDS_Rename_1, SiteModelProperty.SRC);
	}

}
