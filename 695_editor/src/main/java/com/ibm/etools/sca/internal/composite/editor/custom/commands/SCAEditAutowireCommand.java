/*
 * Sets the autowire flag on a composite or a component from a GMF set request whose value is a
 * Boolean. An element of any other type is left unchanged, and the command still returns OK.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SCAEditAutowireCommand extends EditElementCommand {
	
	private SetRequest request;
	
	public SCAEditAutowireCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		EObject object = (EObject)request.getElementToEdit();
		// A non-Boolean value fails here with a ClassCastException, before anything is changed.
		Boolean value = (Boolean)request.getValue();
		// The composite case is checked first, so an object matching both types would take the
		// composite branch.
		if (object instanceof Composite) {
			((Composite)object).setAutowire(value);
		}
		else if (object instanceof Component) {
			((Component)object).setAutowire(value);
		}
		return CommandResult.newOKCommandResult();
	}
}
