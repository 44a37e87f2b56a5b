/*
 * Creates a new WSDL port type interface and attaches it to a service, reference, component
 * service or component reference as an undoable GMF edit command. The constructor takes its label
 * from a SetRequest, and execution picks the setter by the target's runtime type.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.intf.commands;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SCACreateAndAddWSDLInterfaceCommand extends EditElementCommand {
    
	/**
	 * Typed as Object so that one command serves all four target types; any other object is
	 * accepted but left unchanged.
	 */
	protected Object serviceOrReference;
	/**
	 * @param request the request supplying the command label
	 * @param serviceOrReference the service or reference that receives the new WSDL interface
	 */
	public SCACreateAndAddWSDLInterfaceCommand(SetRequest request, Object serviceOrReference) {
		// No element is passed to the superclass, since the object being edited is kept in
		// serviceOrReference instead.
		super(request.getLabel(), null, request);
		this.serviceOrReference = serviceOrReference;		
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {		
        Interface interfaze = WsdlInterfaceFactory.eINSTANCE.createWSDLPortType();
        // The first matching type wins; if none match, the new interface is simply dropped.
        if(serviceOrReference instanceof Service)
            ((Service) serviceOrReference).setInterface(interfaze);
        else if(serviceOrReference instanceof Reference)
            ((Reference) serviceOrReference).setInterface(interfaze);
        else if(serviceOrReference instanceof ComponentService)
            ((ComponentService) serviceOrReference).setInterface(interfaze);
        else if(serviceOrReference instanceof ComponentReference)
            ((ComponentReference) serviceOrReference).setInterface(interfaze);
        // Reports success even when no target type matched.
        return CommandResult.newOKCommandResult();
	}
}
