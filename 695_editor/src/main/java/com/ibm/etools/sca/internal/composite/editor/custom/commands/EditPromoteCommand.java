package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the promote attribute of a Service or Reference
 * is changed.
 */
public class EditPromoteCommand extends EditElementCommand {
	
	/**
	 * The request is kept so execution reads the element and value it carried at construction
	 * time.
	 */
	private SetRequest request;
	/**
	 * This flag, not the element's runtime type, picks the cast, so it must match the element in
	 * the request.
	 */
	private boolean isService;
	
	public EditPromoteCommand(SetRequest request, boolean isService) {
		super(request.getLabel(), null, request);
		this.request = request;
		this.isService = isService;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		List<String> qnames = (List<String>)request.getValue();
		if (isService) {
			// Replace the promote URI of the service with the first entry
			Service service = (Service)request.getElementToEdit();
			// A service holds a single promote URI, so entries after the first are dropped. An
			// empty list throws IndexOutOfBoundsException.
			service.setPromoteURI(qnames.get(0));
		}
		else {
			// Replace the list of promote URIs of the reference
			Reference reference = (Reference)request.getElementToEdit();
			reference.setPromoteURIs(qnames);
		}
		
		return CommandResult.newOKCommandResult();
	}

}
