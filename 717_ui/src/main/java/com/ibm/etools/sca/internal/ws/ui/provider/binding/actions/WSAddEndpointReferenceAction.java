/*
 * Attaches an endpoint reference to a web service binding through WSAddEndpointReferenceCommand.
 * The reference is either a new one with an empty address or one supplied by the caller. After
 * run, getElement exposes the reference the command created, if any.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.actions;

import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.commands.WSAddEndpointReferenceCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class WSAddEndpointReferenceAction extends SCABaseAction{
    
    private EObject wsBinding;
    /**
     * When null, the command creates a fresh endpoint reference; otherwise it adds this instance
     * to the binding as is.
     */
    private EndpointReference existingEndpointReference;
    /**
     * Stays null until run succeeds in creating a new reference. It also stays null when an
     * existing reference was supplied, since the command records only the references it creates.
     */
    private Object newObject;
    
    public WSAddEndpointReferenceAction(IWorkbenchPart part, EObject wsBinding, EndpointReference existingEndpointReference) {
        super(part);
        setText(BindingUIProviderMessages.TEXT_ADD_ENDPOINTREFERENCE);
        this.wsBinding = wsBinding;
        this.existingEndpointReference = existingEndpointReference;
    }

    public void run() {
        CreateElementRequest createRequest = new CreateElementRequest(wsBinding, null);
        createRequest.setLabel(BindingUIProviderMessages.LABEL_ADD_LABEL);
        
        WSAddEndpointReferenceCommand command = new WSAddEndpointReferenceCommand(createRequest, existingEndpointReference);
        try {
            command.execute(null, null);
            newObject = command.getElement();
        } catch (Exception e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
     }
    
    /**
     * Meaningful only after run. For example, run with a null existingEndpointReference makes this
     * return the new EndpointReference; otherwise it returns null.
     */
    public Object getElement() {
        return newObject;
    }
    
}
