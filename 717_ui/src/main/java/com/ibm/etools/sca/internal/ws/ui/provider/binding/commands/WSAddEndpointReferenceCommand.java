/*
 * Adds an endpoint reference to the web service binding that is the request's container. With no
 * existing reference given, it builds a new one whose address is an AttributedURI holding the
 * empty string, and records it for getElement. Otherwise it adds the given reference and records
 * nothing.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class WSAddEndpointReferenceCommand extends EditElementCommand {

    private CreateElementRequest request;
    private EndpointReference existingEndpointReference;
    private Object newObject;

    public WSAddEndpointReferenceCommand(CreateElementRequest request, EndpointReference existingEndpointReference) {
        super(request.getLabel(), null, request);
        this.request = request;
        this.existingEndpointReference = existingEndpointReference;
    }
    
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // This cast assumes the container is a WebServiceBinding; any other container makes it
        // throw a ClassCastException.
        WebServiceBinding binding = (WebServiceBinding)request.getContainer();
        if (existingEndpointReference == null) {
            // New endpoint reference starts with an empty address
            EndpointReference endpoint = AddressingFactory.eINSTANCE.createEndpointReference();
            AttributedURI attributedURI = AddressingFactory.eINSTANCE.createAttributedURI();
            // The empty string, not null, gives the new reference an address value that is present
            // but blank.
            attributedURI.setValue("");
            endpoint.setAddress(attributedURI);
            binding.getEndpointReference().add(endpoint);
            newObject = endpoint;
        } else {
            // The supplied reference is added to this binding's list, and newObject stays null on
            // this path.
            binding.getEndpointReference().add(existingEndpointReference);
        }
        return CommandResult.newOKCommandResult();
    }

    /**
     * Returns the created reference after an execute that took the create path, otherwise null.
     */
    public Object getElement() {
        return newObject;
    }

}
