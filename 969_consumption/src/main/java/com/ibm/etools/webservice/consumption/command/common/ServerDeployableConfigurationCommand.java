package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import org.eclipse.core.resources.IResource;

/**
 * Configures the deployable of the web service: the service project is the project of the
 * service's resource (the DADX file, else the resource the wizard started on) unless one was
 * chosen already.
 */
public class ServerDeployableConfigurationCommand extends SingleTask {

	public ServerDeployableConfigurationCommand() {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_SERVER_DEPLOYABLE_CONFIG"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_SERVER_DEPLOYABLE_CONFIG")); //$NON-NLS-1$
	}

	public void execute() {
		WebServiceElement wse = WebServiceElement.getWebServiceElement(getModel());
		if (wse.getServiceProject() != null)
			return;
		IResource resource = wse.getDADXResource() != null ? wse.getDADXResource() : wse.getInitialResource();
		if (resource != null)
			wse.setServiceProject(resource.getProject());
	}
}
