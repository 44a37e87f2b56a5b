package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.FlowType;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Updates the implementation related to an Operation when its implementation (flow) 
 * changes.  The UI should generally verify that the proposed change is valid before
 * calling this command.
 *
 */
public class UpdateOperationImplementationCommand extends AbstractEditModelCommand {

	protected Operation operation;
	protected org.eclipse.wst.wsdl.Operation wsdlOperation;
	protected Flow flowToUpdate;
	protected IFile implFile;

	/**
	 * Constructor
	 * 
	 * @param operation				Operation to update
	 * @param wsdlOperation				operation in WSDL
	 * @param implFile				implementation flow file
	 */
	public UpdateOperationImplementationCommand(Operation operation, org.eclipse.wst.wsdl.Operation wsdlOperation, IFile implFile) {
		this.operation = operation;
		this.wsdlOperation = wsdlOperation;
		// grab the flow as this is what we are going to modify
		List l = ServiceModelUtils.getFlows(operation);
		if (l.size() > 0) {
			this.flowToUpdate = (Flow)l.get(0);
		} // otherwise we need to create it, which we will do in the execute
		this.implFile = implFile;
	}

	public boolean canUndo() {
		return false;
	}

	public void execute() {
		if (this.flowToUpdate == null) {
			this.flowToUpdate = ServiceFactory.eINSTANCE.createFlow();
			// The location is stored as a path relative to the project.
			this.flowToUpdate.setLocation(implFile.getProjectRelativePath().toString());
			if (ServiceModelUtils.isRequestResponse(this.wsdlOperation))
				this.flowToUpdate.setType(FlowType.REQUEST_RESPONSE);
			else 
				this.flowToUpdate.setType(FlowType.REQUEST);
			// Creates the Flows container on demand for operations that do not have one.
			if (this.operation.getFlows() == null)
				this.operation.setFlows(ServiceFactory.eINSTANCE.createFlows());
			this.operation.getFlows().getFlows().add(this.flowToUpdate);
		} else { // we just need to update the location
			this.flowToUpdate.setLocation(implFile.getProjectRelativePath().toString());
		}
	}
	
	public Resource[] getResources() {
		return new Resource[] {this.operation.eResource()};
	}

}
