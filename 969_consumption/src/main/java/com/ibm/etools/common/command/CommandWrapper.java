/*
 * Adapts EMF's CommandWrapper to the tools' Command type, passing each constructor straight to
 * EMF's and adding only chain.
 */
package com.ibm.etools.common.command;

/**
 * A command that does what the command it wraps does: EMF's CommandWrapper under the tools' name.
 */
public class CommandWrapper extends org.eclipse.emf.common.command.CommandWrapper implements Command {

	public CommandWrapper(org.eclipse.emf.common.command.Command command) {
		super(command);
	}

	public CommandWrapper(String label, String description, org.eclipse.emf.common.command.Command command) {
		super(label, description, command);
	}

	protected CommandWrapper() {
		super();
	}

	protected CommandWrapper(String label) {
		super(label);
	}

	protected CommandWrapper(String label, String description) {
		super(label, description);
	}

	/**
	 * Answers a new CompoundCommand of this wrapper then the given command, leaving the wrapper
	 * itself unchanged, whereas CompoundCommand.chain appends to itself and returns itself.
	 */
	public Command chain(org.eclipse.emf.common.command.Command command) {
		CompoundCommand result = new CompoundCommand();
		result.append(this);
		result.append(command);
		return result;
	}
}
