/*
 * Renames the element of a SetRequest by casting it to Contract and setting the request's String
 * value as its name, so one step serves composite and component references.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Contract;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when a composite or component reference is renamed.
 */
public class SCAEditReferenceNameCommand extends EditElementCommand {

	private SetRequest request;

	public SCAEditReferenceNameCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// An element that is not a Contract throws ClassCastException here; the value goes in
		// unchanged, so null or blank names are not refused.
		Contract reference = (Contract)request.getElementToEdit();
		reference.setName((String)request.getValue());
		return CommandResult.newOKCommandResult();
	}

}
