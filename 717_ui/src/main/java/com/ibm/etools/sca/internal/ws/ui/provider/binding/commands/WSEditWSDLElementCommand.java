/*
 * Sets or clears the wsdlElement of a web service binding from a SetRequest value. A String value
 * is stored and null clears the attribute. Any other value type leaves the attribute untouched
 * while the command still returns OK.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class WSEditWSDLElementCommand extends EditElementCommand {
    
    private SetRequest request;

    public WSEditWSDLElementCommand(SetRequest request) {
        super(request.getLabel(), null, request);
        this.request = request;
    }
    
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The element is read as a Binding, but it must be a WebServiceBinding for the casts
        // below.
        Binding binding = (Binding)request.getElementToEdit();
        Object newValue = request.getValue();
        // For example, "" is a String, so it is stored as the empty string, not as null.
        if (newValue instanceof String){
            ((WebServiceBinding)binding).setWsdlElement((String)newValue);
        } else if (newValue == null){
            ((WebServiceBinding)binding).setWsdlElement(null);
        }
        return CommandResult.newOKCommandResult();
    }


}
