/*
 * Removes all of a service's resource files at once by setting its resource-file reference to
 * null. getResources reports the service's containing resource as the one changed.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.mft.service.model.Service;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

public class RemoveJSONHTTPResourcesCommand extends AbstractEditModelCommand {
	
	private Service service;
	
	public RemoveJSONHTTPResourcesCommand(Service service) {
		super();
		this.service = service;
	}

	@Override
	public void execute() {
		
		// The setter runs only when resource files are present.
		if (service.getResourceFiles() != null) {
			service.setResourceFiles(null);
		}
	}

	@Override
	public Resource[] getResources() {
		return new Resource[] {service.eResource()};
	}

}
