/*
 * Creates a new SCA binding from the binding factory and adds it to the bindings list of the
 * element that a GMF create-element request names as its container. The request is kept in a field
 * so that the execute step can read that container.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.binding.commands;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SCAAddBindingCommand extends EditElementCommand {

	private CreateElementRequest request;

	public SCAAddBindingCommand(CreateElementRequest request) {
		// Passes null as the element to edit, so the target is read from the request's container
		// only when the command runs.
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		EObject referenceOrService = request.getContainer();
		// The binding is created before any type check, so when the container matches none of the
		// five types a binding is made but added to nothing.
		SCABinding scaBinding = ScaBindingFactory.eINSTANCE.createSCABinding();
		// Each branch casts to its own model type because the five types are checked one by one;
		// if one object were of several of these types, the first matching branch would win.
		if (referenceOrService instanceof Service) {
			Service serviceParent = (Service) referenceOrService;
			serviceParent.getBindings().add(scaBinding);

		} else if (referenceOrService instanceof Reference) {
			Reference referenceParent = (Reference) referenceOrService;
			referenceParent.getBindings().add(scaBinding);
		} else if (referenceOrService instanceof ComponentService) {
			ComponentService serviceParent = (ComponentService) referenceOrService;
			serviceParent.getBindings().add(scaBinding);
		} else if (referenceOrService instanceof ComponentReference) {
			ComponentReference referenceParent = (ComponentReference) referenceOrService;
			referenceParent.getBindings().add(scaBinding);
		} else if (referenceOrService instanceof Callback) {
			Callback callbackParent = (Callback) referenceOrService;
			callbackParent.getBindings().add(scaBinding);
		}

		// Returns an OK result in every case, including when no branch matched and nothing was
		// added.
		return CommandResult.newOKCommandResult();
	}

}
