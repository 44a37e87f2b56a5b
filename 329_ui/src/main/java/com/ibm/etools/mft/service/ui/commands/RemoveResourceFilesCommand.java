/*
 * Empties a service's list of resource files but keeps the ResourceFiles container; a service with
 * no container is left unchanged.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Given a service, will remove all of the resource files from the model object.
 *
 */
public class RemoveResourceFilesCommand extends AbstractEditModelCommand {

	private Service service;
	
	public RemoveResourceFilesCommand(Service service) {
		this.service = service;
	}
	
	@Override
	public void execute() {
		ResourceFiles rf = service.getResourceFiles();
		if (rf != null)
			rf.getResourceFiles().clear();
	}
	
	public Resource[] getResources() {
		// Reports the service's own resource, the one execute changes.
		return new Resource[] {this.service.eResource()};
	}
}
