/*
 * Writes a new address string into an endpoint reference, creating its AttributedURI first when it
 * has none. The element to edit and the value both come from the SetRequest; the request's feature
 * is not consulted.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class WSEditEndpointReferenceCommand extends EditElementCommand {

    private SetRequest request;
    
    public WSEditEndpointReferenceCommand(SetRequest request) {
        super(request.getLabel(), null, request);
        this.request = request;
    }
    
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The element to edit must be an EndpointReference and the value a String, or these casts
        // throw.
        EndpointReference endpointReferenceType = (EndpointReference)request.getElementToEdit();
        String newValue = (String)request.getValue();
        AttributedURI attributedURI = endpointReferenceType.getAddress();
        // Without this step, a reference that lacks an address would fail with a
        // NullPointerException on setValue.
        if (attributedURI == null) {
            attributedURI = AddressingFactory.eINSTANCE.createAttributedURI();
            endpointReferenceType.setAddress(attributedURI);
        }
        attributedURI.setValue(newValue);
        return CommandResult.newOKCommandResult();
    }

}
