/*
 * Deletes an endpoint reference from the model by running GMF's standard DestroyElementCommand on
 * it.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.BindingUIProviderMessages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class WSRemoveEndtpointReferenceAction extends SCABaseAction {
    private EObject endpointReference;
    
    public WSRemoveEndtpointReferenceAction(IWorkbenchPart part, EObject endpointReference) {
        super(part);
        setText(BindingUIProviderMessages.TEXT_REMOVE_ENDPOINTREFERENCE);
        this.endpointReference = endpointReference;
    }
    
    public void run() {
        // The false argument means no confirmation is requested before the element is destroyed.
        DestroyElementRequest destroyRequest = new DestroyElementRequest(endpointReference, false);
        
        // Unlike the add and edit actions, this one uses GMF's own destroy command instead of a
        // custom command class.
        DestroyElementCommand command = new DestroyElementCommand(destroyRequest);
        try {
            // Runs at once without a monitor; failures are swallowed and traced only in debug
            // mode.
            command.execute(null, null);
        } catch (Exception e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
     }

}
