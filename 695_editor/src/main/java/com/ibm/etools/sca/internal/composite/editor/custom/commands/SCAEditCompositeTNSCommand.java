package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Composite;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when the target namespace of a composite is changed: the request's element is the composite, its value the new namespace.
 */
public class SCAEditCompositeTNSCommand extends EditElementCommand {

	private SetRequest request;

	public SCAEditCompositeTNSCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Composite composite = (Composite)request.getElementToEdit();
		composite.setTargetNamespace((String)request.getValue());
		return CommandResult.newOKCommandResult();
	}

}
