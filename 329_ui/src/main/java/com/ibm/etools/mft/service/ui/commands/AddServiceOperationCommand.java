package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Operation;

/**
 * Command to add a new Operation to the Service model. The wsdl operation is used to
 * set the name and type of operation being added.
 */
public class AddServiceOperationCommand extends AbstractEditModelCommand {

	private Service service;
	private Operation wsdlOperation;
	
	public AddServiceOperationCommand(Service service, Operation wsdlOperation) {
		this.service = service;
		this.wsdlOperation = wsdlOperation;
	}

	/**
	 * Only one model Operation may exist per WSDL operation name, so adding a duplicate name is
	 * refused.
	 */
	@Override
	public boolean canExecute() {
		// is there an Operation in the service for this operation?
		if (ServiceModelUtils.getOperationFor(service, wsdlOperation.getName()) == null) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean canUndo() {
		return false;
	}

	/**
	 * The type follows the WSDL operation: request-response when it has a reply, otherwise
	 * one-way. An empty Flows container is always created, so later flow updates find it non-null.
	 */
	public void execute() {
		com.ibm.etools.mft.service.model.Operation operation = ServiceFactory.eINSTANCE.createOperation();
		operation.setName(wsdlOperation.getName());
		if (ServiceModelUtils.isRequestResponse(wsdlOperation)) {
			operation.setType(OperationType.REQUEST_RESPONSE);
		} else {
			operation.setType(OperationType.ONE_WAY);
		}
		operation.setFlows(ServiceFactory.eINSTANCE.createFlows());
		service.getOperations().getOperations().add(operation);
	}

	public Resource[] getResources() {
		return new Resource[] {service.eResource()};
	}
}
