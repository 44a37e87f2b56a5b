/*
 * Provides one shared command that refuses to run: it reports it cannot execute, throws if
 * executed or redone, and chaining onto it gives it back.
 */
package com.ibm.etools.common.command;

/**
 * The command that can never execute (a request that makes no sense answers it).
 */
public class UnexecutableCommand extends AbstractCommand {

	public static final UnexecutableCommand INSTANCE = new UnexecutableCommand();

	protected UnexecutableCommand() {
		super("Unexecutable Command", "This command can never be executed");
	}

	protected boolean prepare() {
		return false;
	}

	public boolean canExecute() {
		return false;
	}

	public void execute() {
		throw new UnsupportedOperationException("Unexecutable Command cannot be executed");
	}

	public void redo() {
		throw new UnsupportedOperationException("Unexecutable Command cannot be redone");
	}

	/**
	 * Returns itself instead of a compound, so any chain that starts here stays unexecutable.
	 */
	public Command chain(org.eclipse.emf.common.command.Command command) {
		return this;
	}
}
