/*
 * Sets the address of an endpoint reference to a given string by building a SetRequest and
 * executing WSEditEndpointReferenceCommand on it.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.commands.WSEditEndpointReferenceCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class WSEditEndpointReferenceAction extends SCABaseAction {
    private EObject endpointReference;
    /**
     * The constructor always replaces the empty-string initializer with its argument, which may
     * itself be null.
     */
    private String newValue = "";
    
    public WSEditEndpointReferenceAction(IWorkbenchPart part, EObject endpointReference, String newValue) {
        super(part);
        setText(BindingUIProviderMessages.TEXT_EDIT_ENDPOINTREFERENCE);
        this.endpointReference = endpointReference;
        this.newValue = newValue;
    }
    
    public void run() {
        // The feature is looked up by the name "Address", but the command writes through
        // getAddress and never reads this feature from the request.
        EReference feature = getEReference(endpointReference, "Address");
        SetRequest request = new SetRequest(endpointReference, feature, newValue);
        
        WSEditEndpointReferenceCommand command = new WSEditEndpointReferenceCommand(request);
        try {
            // Errors are caught and traced only under debug tracing, so a failed edit gives no
            // feedback beyond the trace.
            command.execute(null, null);
        } catch (Exception e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
    }
    
 
}
