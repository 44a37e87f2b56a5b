/*
 * Creates a new JMS binding and appends it to the bindings list of the request's container. The
 * container's runtime type selects one of five casts, tested in the order Service, Reference,
 * ComponentService, ComponentReference, Callback. The first type that matches is the one used.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding.commands;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class JMSAddBindingCommand extends EditElementCommand {

	private CreateElementRequest request;
	
	public JMSAddBindingCommand(CreateElementRequest request) {
		// The request's label becomes the command label. No element to edit is passed, because the
		// container is read from the request when the command executes.
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		
		// A container that matches none of the five types, including null, enters no branch. In
		// that case the binding is created but attached nowhere, and the result is still OK.
		EObject referenceOrService = request.getContainer();
		JMSBinding jmsBinding = JMSBindingFactory.eINSTANCE.createJMSBinding();
		if (referenceOrService instanceof Service) {
			((Service) referenceOrService).getBindings().add(jmsBinding);			
		} else if (referenceOrService instanceof Reference) {
			((Reference) referenceOrService).getBindings().add(jmsBinding);
		} else if (referenceOrService instanceof ComponentService) {
			((ComponentService) referenceOrService).getBindings().add(jmsBinding);
		} else if (referenceOrService instanceof ComponentReference) {
			((ComponentReference) referenceOrService).getBindings().add(jmsBinding);
		} else if (referenceOrService instanceof Callback) {
			((Callback) referenceOrService).getBindings().add(jmsBinding);
		}
				
		return CommandResult.newOKCommandResult();
	}
}
