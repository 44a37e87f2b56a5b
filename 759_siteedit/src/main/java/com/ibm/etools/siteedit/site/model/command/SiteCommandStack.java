package com.ibm.etools.siteedit.site.model.command;

import org.eclipse.gef.commands.CommandStack;

/** The command stack of a site model container: undo/redo of the site structure edits. */
public class SiteCommandStack extends CommandStack {
}
