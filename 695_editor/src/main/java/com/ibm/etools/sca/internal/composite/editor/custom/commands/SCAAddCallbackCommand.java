/*
 * Creates an empty Callback through ScaFactory and attaches it to the container of a GMF create
 * request. This happens only when that container is a Service, Reference, ComponentService or
 * ComponentReference. For any other container the model is left untouched, yet the command still
 * returns an OK result.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.Service;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SCAAddCallbackCommand extends EditElementCommand
{
	private CreateElementRequest request;

	/**
	 * The create request is kept whole so that its container can be read when the command runs.
	 */
	public SCAAddCallbackCommand( CreateElementRequest request ) {
		super(request.getLabel(), null, request);
		this.request = request;		
	}

	@Override
	protected CommandResult doExecuteWithResult( IProgressMonitor monitor,
			IAdaptable info ) throws ExecutionException {
		// The container of the request, not an element to edit, decides where the callback goes.
		EObject parent = request.getContainer();
		// The checks run in this order and the first matching type wins. Each branch makes its own
		// callback, so nothing is created when no type matches.
		if (parent instanceof Service) {
			Callback callback = ScaFactory.eINSTANCE.createCallback();
			((Service)parent).setCallback(callback);
		} else if (parent instanceof Reference) {
			Callback callback = ScaFactory.eINSTANCE.createCallback();
			((Reference)parent).setCallback(callback);
		} else if (parent instanceof ComponentService) {
			Callback callback = ScaFactory.eINSTANCE.createCallback();
			((ComponentService)parent).setCallback(callback);
		} else if (parent instanceof ComponentReference) {
			Callback callback = ScaFactory.eINSTANCE.createCallback();
			((ComponentReference)parent).setCallback(callback);
		}
			
		return CommandResult.newOKCommandResult();
	}
}
