package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

/** A command that changes nothing; the tag insertion builder returns it to mark a vetoed insertion. */
public class NoOpCommand extends HTMLCommand {
	public NoOpCommand() {
		super(""); //$NON-NLS-1$
	}

	protected void doExecute() {
	}
}
