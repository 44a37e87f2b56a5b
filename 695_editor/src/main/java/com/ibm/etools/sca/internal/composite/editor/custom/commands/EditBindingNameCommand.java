package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Binding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the name for a binding is changed.
 * Sets the name of the binding to the new name in the model.
 */
public class EditBindingNameCommand extends EditElementCommand {
	
	/**
	 * The request is kept so execution reads the element and value it carried at construction
	 * time.
	 */
	private SetRequest request;
	
	public EditBindingNameCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unused")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// The request's element must be a Binding and its value a String, or these casts throw
		// ClassCastException.
		Binding binding = (Binding)request.getElementToEdit();
		String newValue = (String)request.getValue();
		// A null value is passed through unchanged, so the binding name becomes null.
		binding.setName(newValue);
		return CommandResult.newOKCommandResult();
	}

}
