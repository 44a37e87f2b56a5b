package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;

/**
 * Removes a map root parameter (a message source or target root) from the map operation's
 * parameters; undo puts it back at its index.
 */
public class DeleteMapParameterCommand extends AbstractMapCommand {

	private final EParameter parameter;
	private EOperation operation;
	private int index = -1;

	public DeleteMapParameterCommand(EditDomain editDomain, EParameter parameter) {
		super(editDomain);
		this.parameter = parameter;
	}

	protected boolean prepare() {
		return super.prepare() && parameter != null && parameter.getEOperation() != null;
	}

	public void execute() {
		operation = parameter.getEOperation();
		index = operation.getEParameters().indexOf(parameter);
		if (index > -1)
			operation.getEParameters().remove(index);
	}

	public void undo() {
		if (index > -1)
			operation.getEParameters().add(index, parameter);
	}

	public void redo() {
		if (index > -1)
			operation.getEParameters().remove(parameter);
	}
}
