/*
 * Holds an optional command with a display label and the domain model it belongs to, so callers
 * can test and run it without knowing what it does. Running goes through the domain model's
 * command stack rather than calling the command directly; with no command set, canExecute reports
 * false and execute does nothing.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import com.ibm.etools.msg.editor.model.DomainModel;

public class BaseCommandWrapper {
	protected Command fCommand;
	private DomainModel fDomainModel;
	private String fLabel;

	public BaseCommandWrapper(DomainModel model) {
		this(model, "");
	}

	public BaseCommandWrapper(DomainModel model, String label) {
		this(model, null, label);
	}

	public BaseCommandWrapper(DomainModel model, Command value, String label) {
		super();
		fDomainModel = model;
		setLabel(label);
		setCommand(value);
	}

	public DomainModel getDomainModel() {
		return fDomainModel;
	}

	public EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	public void setCommand(Command value) {
		fCommand = value;
	}

	public Command getCommand() {
		return fCommand;
	}

	public void setLabel(String value) {
		fLabel = value;
	}

	public String getLabel() {
		return fLabel;
	}

	public boolean canExecute() {
		return (fCommand != null) ? fCommand.canExecute() : false;
	}

	public void execute() {
		if (fCommand != null) {
			getDomainModel().getCommandStack().execute(fCommand);
		}
	}

	public void dispose() {}
}
