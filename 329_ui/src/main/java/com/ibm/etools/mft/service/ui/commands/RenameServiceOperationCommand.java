package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Command to rename a Operation in the Service model.  The old value is
 * used to find the Operation to be renamed.  If the Operation is not found in
 * the model, nothing is done.
 */
public class RenameServiceOperationCommand extends AbstractEditModelCommand {

	private Service service;
	private Operation operationToRename;
	private org.eclipse.wst.wsdl.Operation wsdlOperation;
	private String oldValue;
	private String newValue;
	
	public RenameServiceOperationCommand(Service service, String oldValue, String newValue) {
		this.service = service;
		// is there an Operation in the service for this operation?
		this.operationToRename = ServiceModelUtils.getOperationFor(service, oldValue);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}
	
	@Override
	public boolean canExecute() {
		if (operationToRename != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean canUndo() {
		return false;
	}
	
	public void execute() {
		this.operationToRename.setName(newValue);
	}

	public Resource[] getResources() {
		return new Resource[] {this.service.eResource()};
	}
}
