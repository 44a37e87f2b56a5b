package com.ibm.etools.gef.commands;

/**
 * The graphical editor framework's compound command (pre-Eclipse GEF, com.ibm.etools.gef.commands): the
 * commands its edit parts answer, run in order and undone in reverse, as one tools' command. Written here
 * (no part holds the old GEF; its stand-ins in stubs/ cannot see the tools' command, held by 969): it is the
 * tools' CompoundCommand (EMF's) with add, which leaves out a null command.
 */
public class CompoundCommand extends com.ibm.etools.common.command.CompoundCommand {

	public CompoundCommand() {
		super();
	}

	public CompoundCommand(String label) {
		super(label);
	}

	/** Appends the command; a null command is left out. */
	public void add(com.ibm.etools.common.command.Command command) {
		if (command != null)
			append(command);
	}

	/** The single command when there is one (as a tools' command), else this compound. */
	public com.ibm.etools.common.command.Command unwrap() {
		org.eclipse.emf.common.command.Command c = super.unwrap();
		return c instanceof com.ibm.etools.common.command.Command ? (com.ibm.etools.common.command.Command) c
			: new com.ibm.etools.common.command.CommandWrapper(c);
	}
}
