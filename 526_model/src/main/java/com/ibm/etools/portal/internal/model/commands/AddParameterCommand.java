/*
 * Adds one or more values under a parameter name. The work of both execute and redo is done by
 * ModelUtil.addParameter on the parameters list inherited from AbstractParameterCommand; execute
 * first runs the superclass's execute, redo does not, and undo is inherited.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddParameterCommand 
	extends AbstractParameterCommand
{
	public static Command create(EditingDomain domain, EObject owner, String name, Collection values)
	{				
		// name rides in the CommandParameter's value slot and values in its collection slot.
		return domain.createCommand(AddParameterCommand.class, new CommandParameter(owner, null, name, values));
	}
	
	public AddParameterCommand(EditingDomain domain, EObject owner, String name, String value)
	{
		// A single value is wrapped as a one-element collection.
		this(domain, owner, name, Collections.singleton(value));		
	}
	
	public AddParameterCommand(EditingDomain domain, EObject owner, String name, Collection values)
	{
		super(domain, owner, name, values);		
		super.setLabel(Messages._UI_AddParameterCommand_0);
	}
	
	public void execute() {
		super.execute();
		ModelUtil.addParameter(parameters, name, values);
	}
	
	/**
	 * Only the add is repeated; super.execute is not called again.
	 */
	public void redo() {
		ModelUtil.addParameter(parameters, name, values);
	}
}
