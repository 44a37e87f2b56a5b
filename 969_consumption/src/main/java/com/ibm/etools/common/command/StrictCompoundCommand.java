package com.ibm.etools.common.command;

import java.util.List;

/**
 * A compound command that answers canExecute by trying its commands (undoing them after), and whose
 * last command is prepared only after the earlier ones ran: EMF's StrictCompoundCommand under the tools' name.
 */
public class StrictCompoundCommand extends org.eclipse.emf.common.command.StrictCompoundCommand implements Command {

	public StrictCompoundCommand() {
		super();
	}

	public StrictCompoundCommand(String label) {
		super(label);
	}

	public StrictCompoundCommand(String label, String description) {
		super(label, description);
	}

	public StrictCompoundCommand(List commandList) {
		super(commandList);
	}

	public Command chain(org.eclipse.emf.common.command.Command command) {
		append(command);
		return this;
	}
}
