package com.ibm.etools.common.command;

/**
 * Base of the tools' undoable commands: a label, a description, and canExecute() answered once from
 * prepare(). The tools' command framework is the one EMF's common command package carries, so this
 * class is EMF's AbstractCommand under the tools' name.
 */
public abstract class AbstractCommand extends org.eclipse.emf.common.command.AbstractCommand implements Command {

	protected AbstractCommand() {
		super();
	}

	protected AbstractCommand(String label) {
		super(label);
	}

	protected AbstractCommand(String label, String description) {
		super(label, description);
	}

	public Command chain(org.eclipse.emf.common.command.Command command) {
		CompoundCommand result = new CompoundCommand();
		result.append(this);
		result.append(command);
		return result;
	}
}
