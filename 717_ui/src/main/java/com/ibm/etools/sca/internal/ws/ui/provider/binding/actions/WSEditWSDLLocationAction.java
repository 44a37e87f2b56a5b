/*
 * Sets the wsdlLocation of a binding to a single string by executing WSEditWSDLLocationCommand
 * through a SetRequest built here.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.commands.WSEditWSDLLocationCommand;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class WSEditWSDLLocationAction extends SCABaseAction {
    private Binding binding;
    /**
     * Passed through as the request value. The command wraps it in a one-element list that
     * replaces any earlier locations.
     */
    private String newValue = "";

    public WSEditWSDLLocationAction(IWorkbenchPart part, Binding binding, String newValue) {
        super(part);
        setText(BindingUIProviderMessages.TEXT_EDIT_WSDLLOCATION);
        this.binding = binding;
        this.newValue = newValue;
    }
    
    public void run() {
        // The feature is looked up by name, but the command casts the edited element to
        // WebServiceBinding and calls setWsdlLocation itself.
        EAttribute feature = getEAttribute(binding, "wsdlLocation");
        SetRequest request = new SetRequest(binding, feature, newValue);
        
        WSEditWSDLLocationCommand command = new WSEditWSDLLocationCommand(request);
        try {
            // Exceptions are caught here and traced only under Trace.DEBUG.
            command.execute(null, null);
        } catch (Exception e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
    }

}
