/*
 * Renames a component from a GMF set request. The element to edit is cast to Component, the value
 * to String, and the string is set as the name with no checks before OK is returned.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Component;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the name of a component is changed.
 * Handles setting the new name on the model.
 */
public class SCAEditComponentNameCommand extends EditElementCommand {
	
	private SetRequest request;
	
	public SCAEditComponentNameCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// A target that is not a Component fails here with a ClassCastException before the model
		// is touched.
		Component component = (Component)request.getElementToEdit();
		String value = (String)request.getValue();
		// Null or empty strings are set as they come; unlike the binding URI command, an empty
		// string is not turned into null.
		component.setName(value);
		return CommandResult.newOKCommandResult();
	}

}
