package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The DADX web service type: a web service made from a DADX file of a DADX group, for a server
 * and runtime chosen by its subclasses (Tomcat, WebSphere v5 with Apache SOAP 2.2).
 */
public abstract class WebServiceDadxType {

	public String getName() {
		return WebServiceConsumptionSOAPUIPlugin.getMessage("%WEBSERVICETYPE_NAME_DADX"); //$NON-NLS-1$
	}

	public String getDescription() {
		return WebServiceConsumptionSOAPUIPlugin.getMessage("%WEBSERVICETYPE_DESC_DADX"); //$NON-NLS-1$
	}

	public abstract String getServerLabel();

	public abstract void setServerLabel(String serverLabel);

	public abstract String getRuntimeLabel();

	public abstract void setRuntimeLabel(String runtimeLabel);

	public abstract String getWebServiceTypeLabel();

	public abstract boolean isWebModuleRequired();

	public abstract void setWebModuleRequired(boolean requireWebModule);

	public abstract boolean isEJBModuleRequired();

	public abstract void setEJBModuleRequired(boolean requireEJBModule);

	/** The projects a DADX web service of the selection can be put in: the workspace's. */
	public IProject[] getProjects(IStructuredSelection selection) {
		return ResourceUtils.getWorkspaceRoot().getProjects();
	}
}
