package com.ibm.etools.gef.commands;

/**
 * The graphical editor framework's base command (pre-Eclipse GEF, com.ibm.etools.gef.commands), which the site
 * and style designers' commands extend. Written here (no part holds it; 473_etools holds this package's
 * CompoundCommand): the tools' AbstractCommand, executable unless a command says otherwise, as GEF commands are.
 */
public abstract class AbstractCommand extends com.ibm.etools.common.command.AbstractCommand {

	public AbstractCommand() {
		super();
	}

	public AbstractCommand(String label) {
		super(label);
	}

	/** GEF commands can run by default; subclasses refuse by overriding canExecute. */
	protected boolean prepare() {
		return true;
	}

	/** GEF's redo: the command runs again. */
	public void redo() {
		execute();
	}
}
