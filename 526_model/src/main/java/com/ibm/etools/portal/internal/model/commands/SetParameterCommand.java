package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Replaces the values of the parameter name with values (adding the parameter when it is absent);
 * undo gives back the old values, or removes the parameter that was absent.
 */
public class SetParameterCommand 
	extends AbstractParameterCommand
{
	public static Command create(EditingDomain domain, EObject owner, String name, Collection values)
	{
		// As AddParameterCommand: name in the value slot, values in the collection slot.
		return domain.createCommand(SetParameterCommand.class, new CommandParameter(owner, null, name, values));
	}

	public SetParameterCommand(EditingDomain domain, EObject owner, String name, String value)
	{
		this(domain, owner, name, Collections.singleton(value));
	}

	public SetParameterCommand(EditingDomain domain, EObject owner, String name, Collection values)
	{
		super(domain, owner, name, values);
		super.setLabel(Messages._UI_SetParameterCommand_0);
	}

	public void execute() {
		super.execute();
		ModelUtil.setParameter(parameters, name, values);
	}

	public void redo() {
		ModelUtil.setParameter(parameters, name, values);
	}
}
