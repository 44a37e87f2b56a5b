/*
 * A menu action that adds an SCA binding under a service or reference. The constructor sets the
 * label and icon and stores the parent element. run then wraps that parent in a create request and
 * executes an add-binding command on it.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.binding.actions;

import com.ibm.etools.sca.composite.ui.Activator;
import com.ibm.etools.sca.composite.ui.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.composite.ui.provider.binding.commands.SCAAddBindingCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddBindingAction extends SCABaseAction {
	
	private EObject parentServiceOrReference;
	
	public SCAAddBindingAction(IWorkbenchPart part, EObject parentServiceOrReference) {
		super(part);
		setText(BindingUIProviderMessages.SCAAddBindingAction_0);
		setImageDescriptor(Activator.getBundledImageDescriptor("/icons/obj16/sca_binding_obj.gif"));
		this.parentServiceOrReference = parentServiceOrReference;
	}

	public void run() {
	    // The request names only the container, with no element type; the label below describes
	    // the creation.
	    CreateElementRequest createRequest = new CreateElementRequest(parentServiceOrReference, null);
        createRequest.setLabel(BindingUIProviderMessages.SCAAddBindingAction_2);
        SCAAddBindingCommand command = new SCAAddBindingCommand(
            createRequest);
        try {
          // The command runs directly with null monitor and info arguments. Any exception is
          // caught and reported only to the trace, and only when DEBUG is on.
          command.execute(null, null);
        } catch (Exception e) {
          if (Trace.DEBUG) {
            Activator.getTrace().trace(null, e.getMessage(), e);
          }
        }
	}

}
