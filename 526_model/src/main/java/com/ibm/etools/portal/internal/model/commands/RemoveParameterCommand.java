package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Removes values from the parameter name (the parameter goes when no value is left), or the whole
 * parameter when no values are given; undo gives back the old values.
 */
public class RemoveParameterCommand 
	extends AbstractParameterCommand
{
	public static Command create(EditingDomain domain, EObject owner, String name, Collection values)
	{
		// As AddParameterCommand: name in the value slot, values in the collection slot.
		return domain.createCommand(RemoveParameterCommand.class, new CommandParameter(owner, null, name, values));
	}

	public RemoveParameterCommand(EditingDomain domain, EObject owner, String name)
	{
		super(domain, owner, name);
		super.setLabel(Messages._UI_RemoveParameterCommand_0);
	}

	public RemoveParameterCommand(EditingDomain domain, EObject owner, String name, String value)
	{
		this(domain, owner, name, Collections.singleton(value));
	}

	public RemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection values)
	{
		super(domain, owner, name, values);
		super.setLabel(Messages._UI_RemoveParameterCommand_0);
	}

	public void execute() {
		super.execute();
		redo();
	}

	public void redo() {
		if (values == null)
			ModelUtil.removeParameter(parameters, name);
		else
			ModelUtil.removeParameter(parameters, name, values);
	}
}
