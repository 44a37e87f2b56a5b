/*
 * Creates a fresh WebServiceBinding from the factory and appends it to the bindings list of the
 * request's container. The container's type decides which bindings list is used, and five SCA
 * types are handled. Any other container leaves the binding unattached while the command still
 * reports success.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class WSAddBindingCommand extends EditElementCommand {

    /**
     * Kept so the container can be reached at execution time; set once in the constructor.
     */
    private CreateElementRequest request;
    
    public WSAddBindingCommand(CreateElementRequest request) {
        super(request.getLabel(), null, request);
        this.request = request;
    }
    
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The container is the EObject the action was built with.
        EObject referenceOrService = request.getContainer();
        WebServiceBinding webServiceBinding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
        // Each branch casts to one type and adds to that type's bindings list. The checks run in
        // order, so an object matching several types goes to the first match, for example Service
        // before ComponentService.
        if (referenceOrService instanceof Service) {
            ((Service)referenceOrService).getBindings().add(webServiceBinding);
        } else if (referenceOrService instanceof Reference) {
            ((Reference)referenceOrService).getBindings().add(webServiceBinding);
        } else if (referenceOrService instanceof ComponentService) {
            ((ComponentService)referenceOrService).getBindings().add(webServiceBinding);
        } else if (referenceOrService instanceof ComponentReference) {
            ((ComponentReference)referenceOrService).getBindings().add(webServiceBinding);
        } else if (referenceOrService instanceof Callback) {
            ((Callback)referenceOrService).getBindings().add(webServiceBinding);
        }
        // The result is OK in every case, including when no branch matched.
        return CommandResult.newOKCommandResult();
    }


}
