package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import org.eclipse.core.resources.IResource;

/**
 * Preselects the DADX file of the wizard: the resource the wizard was started on when it is a
 * DADX file, else none. (Written for the DADX selection fragment; after 976's later version.)
 */
public class DefaultDadxSelectionTask extends SingleTask {

	public DefaultDadxSelectionTask() {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_DEFAULT_SELECTION"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_DEFAULT_SELECTION")); //$NON-NLS-1$
	}

	public void execute() {
		DadxConfigElement configElement = DadxConfigElement.create(getModel());
		WebServiceElement wse = WebServiceElement.getWebServiceElement(getModel());
		IResource resource = wse.getInitialResource();
		String dadxResource = "";
		if (resource != null && new DADXResourceFilter().accepts(resource))
			dadxResource = resource.getFullPath().toString();
		wse.setDADXResource(dadxResource.length() == 0 ? null : ResourceUtils.findResource(dadxResource));
		configElement.setSelectedDadx(dadxResource);
	}
}
