package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Binding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the URI for a binding is changed.
 * Sets the URI of the binding to the new value in the model.  If the new value is the
 * empty string, it is set to null instead.
 */
public class EditBindingUriCommand extends EditElementCommand {
	
	/**
	 * The request is kept so execution reads the element and value it carried at construction
	 * time.
	 */
	private SetRequest request;
	
	public EditBindingUriCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unused")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Binding binding = (Binding)request.getElementToEdit();
		String newValue = (String)request.getValue();
		// An empty string becomes null, so the binding then has no URI at all rather than an empty
		// one. For example, "" is stored as null, while " " is stored as given.
		if (newValue != null && newValue.equals("")) {
			newValue = null;
		}
		binding.setURI(newValue);
		return CommandResult.newOKCommandResult();
	}
}
