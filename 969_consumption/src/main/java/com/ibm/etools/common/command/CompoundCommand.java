package com.ibm.etools.common.command;

import java.util.List;

/**
 * A command made of commands executed in order and undone in reverse: EMF's CompoundCommand under the
 * tools' name.
 */
public class CompoundCommand extends org.eclipse.emf.common.command.CompoundCommand implements Command {

	public CompoundCommand() {
		super();
	}

	public CompoundCommand(String label) {
		super(label);
	}

	public CompoundCommand(String label, String description) {
		super(label, description);
	}

	public CompoundCommand(List commandList) {
		super(commandList);
	}

	public CompoundCommand(String label, List commandList) {
		super(label, commandList);
	}

	public CompoundCommand(int resultIndex) {
		super(resultIndex);
	}

	public Command chain(org.eclipse.emf.common.command.Command command) {
		append(command);
		return this;
	}
}
