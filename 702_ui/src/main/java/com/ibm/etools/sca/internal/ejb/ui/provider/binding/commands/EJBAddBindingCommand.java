/*
 * Creates a new EJB session bean binding and adds it to the container of a create request.
 * doExecuteWithResult reads the container and makes the binding with the EJB binding factory. It
 * then appends the binding to the binding list of whichever of five model types the container is.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingFactory;
import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class EJBAddBindingCommand extends EditElementCommand {

	/**
	 * Kept in its own field so doExecuteWithResult can read the container after construction.
	 */
	private CreateElementRequest request;

	public EJBAddBindingCommand(CreateElementRequest request) {
		super(request.getLabel(), null, request);
		this.request=request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
		// The container is the parent element that EJBAddBindingAction put into the request.
		EObject referenceOrService = request.getContainer();

    // A fresh binding is created on every execution, even when the container matches none of the
    // types below; in that case the binding is simply dropped.
    EJBSessionBeanBinding ejbBinding = EJBBindingFactory.eINSTANCE.createEJBSessionBeanBinding();
		
		// Each type is tested on its own because each exposes its own getBindings list. If an
		// object implemented more than one of these types, the first matching branch would win and
		// the binding would be added only once.
		if (referenceOrService instanceof Service) {
			((Service)referenceOrService).getBindings().add(ejbBinding);
		} else if (referenceOrService instanceof Reference) {
			((Reference)referenceOrService).getBindings().add(ejbBinding);
		} else if (referenceOrService instanceof ComponentService) {
			((ComponentService)referenceOrService).getBindings().add(ejbBinding);
		} else if (referenceOrService instanceof ComponentReference) {
			((ComponentReference)referenceOrService).getBindings().add(ejbBinding);
		} else if (referenceOrService instanceof Callback) {
			((Callback)referenceOrService).getBindings().add(ejbBinding);
		}
		
		// OK is returned in every case, including when no type matched, so a caller cannot tell
		// from the result whether a binding was added.
		return CommandResult.newOKCommandResult();
	}
}
