package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Service;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when the promoted component service of a composite service is typed in: the value is the promote URI (component name, optionally followed by / and the service name); the promoted service object is dropped so that it is resolved from the URI again.
 */
public class SCAEditServicePromoteCommand extends EditElementCommand {

	private SetRequest request;

	public SCAEditServicePromoteCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Service service = (Service)request.getElementToEdit();
		String value = (String)request.getValue();
		service.setPromoteURI(value == null || value.trim().length() == 0 ? null : value.trim());
		service.setPromotedService(null);
		return CommandResult.newOKCommandResult();
	}

}
