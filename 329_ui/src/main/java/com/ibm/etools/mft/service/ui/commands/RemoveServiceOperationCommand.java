package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Command to remove a Operation from the Service model. The wsdl operation is
 * used to find the Operation in question.  If the Operation is not found in
 * the model, nothing is done.
 */
public class RemoveServiceOperationCommand extends AbstractEditModelCommand {

	private Service service;
	private Operation operationToRemove;
	private org.eclipse.wst.wsdl.Operation wsdlOperation;
	
	public RemoveServiceOperationCommand(Service service, org.eclipse.wst.wsdl.Operation wsdlOperation) {
		this.service = service;
		this.wsdlOperation = wsdlOperation;
		// is there an Operation in the service for this operation?
		operationToRemove = ServiceModelUtils.getOperationFor(service, wsdlOperation);
	}

	@Override
	public boolean canUndo() {
		return false;
	}
	
	@Override
	public boolean canExecute() {
		if (operationToRemove != null) {
			return true;
		} else {
			return false;  // nothing to do.
		}
	}
	
	public void execute() {
		service.getOperations().getOperations().remove(operationToRemove);
	}


	public Resource[] getResources() {
		return new Resource[] {service.eResource()};
	}
}
