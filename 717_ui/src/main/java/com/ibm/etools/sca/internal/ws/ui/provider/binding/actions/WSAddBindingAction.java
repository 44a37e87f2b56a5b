/*
 * Adds a web service binding to a service or reference when the action runs. It wraps the parent
 * in a creation request and executes WSAddBindingCommand on it directly.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.commands.WSAddBindingCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class WSAddBindingAction extends SCABaseAction {
    
    /**
     * Container for the new binding. The command attaches the binding only when this is a Service,
     * Reference, ComponentService, ComponentReference or Callback.
     */
    private EObject parentServiceOrReference;
    
    public WSAddBindingAction(IWorkbenchPart part, EObject parentServiceOrReference) {
        super(part);
        setText(BindingUIProviderMessages.TEXT_WEBSERVICE);
        setImageDescriptor(Activator.getBundledImageDescriptor("/icons/ws_binding_obj.gif"));
        this.parentServiceOrReference = parentServiceOrReference;
    }

    public void run() {
        // No element type is given, because the command builds the binding itself from the
        // factory.
        CreateElementRequest createRequest = new CreateElementRequest(parentServiceOrReference, null);
        createRequest.setLabel(BindingUIProviderMessages.LABEL_ADD_LABEL);
        
        WSAddBindingCommand command = new WSAddBindingCommand(createRequest);
        try {
            // Runs with no progress monitor or info. Any exception is swallowed and traced only
            // when debug tracing is on.
            command.execute(null, null);
        } catch (Exception e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
     }
    
}
