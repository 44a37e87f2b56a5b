/*
 * Adds an EJB session bean binding to a service, reference or callback from a menu action. run
 * wraps the parent element in a GMF create request and executes EJBAddBindingCommand on it. That
 * command appends a new binding to the parent's binding list.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ejb.ui.Activator;
import com.ibm.etools.sca.internal.ejb.ui.Trace;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands.EJBAddBindingCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EJBAddBindingAction extends SCABaseAction {
	
	/**
	 * Becomes the container of the create request; the command adds a binding only when this is a
	 * Service, Reference, ComponentService, ComponentReference or Callback.
	 */
	private EObject parentServiceOrReference;

	public EJBAddBindingAction(IWorkbenchPart part, EObject parentServiceOrReference) {
		super(part);
		setText(BindingUIProviderMessages.EJBAddBindingAction_0);
    setImageDescriptor(Activator.getBundledImageDescriptor("/icons/ejb_binding_obj.gif"));

		this.parentServiceOrReference = parentServiceOrReference;
	}

	public void run() {
		// The element type is left null because the command builds the binding itself from the EJB
		// binding factory instead of reading a type from the request.
		final CreateElementRequest createRequest = new CreateElementRequest(parentServiceOrReference, null);
		createRequest.setLabel(BindingUIProviderMessages.LABEL_ADD_LABEL);
		
		final EJBAddBindingCommand command = new EJBAddBindingCommand(createRequest);
		try {
			//pass null because we don't care the monitor and the info
			command.execute(null, null);
		} catch (Exception e) {
			// Failures are swallowed here, and only their message is traced, and only when debug
			// tracing is on, so the user sees nothing when the add fails.
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage());
		}
	}
}
