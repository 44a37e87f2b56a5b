package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.commands;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Sets the interface of a service or reference (replacing the one it has), as one undoable step:
 * the interface providers (Java, WSDL, ...) make the interface, this command puts it in place.
 */
public class SCAAddInterfaceCommand extends EditElementCommand {

	private final Contract serviceOrReference;

	private final Interface newInterface;

	public SCAAddInterfaceCommand(IEditCommandRequest request, Contract serviceOrReference, Interface newInterface) {
		super(request.getLabel(), serviceOrReference, request);
		this.serviceOrReference = serviceOrReference;
		this.newInterface = newInterface;
	}

	public boolean canExecute() {
		return serviceOrReference != null;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		serviceOrReference.setInterface(newInterface);
		return CommandResult.newOKCommandResult(newInterface);
	}
}
