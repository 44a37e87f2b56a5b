package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;

import org.eclipse.core.resources.IProject;

/**
 * DADX web service type for the WebSphere v5 SOAP 2.2 combination; it matches the Tomcat type
 * except for the name and description message keys.
 */
public class WSDADXWASv5Soap22Type extends WebServiceDadxType {

	/**
	 * Filter to tell if this is a DADX file
	 */
	private DADXResourceFilter filter_ = new DADXResourceFilter();

	/**
	 * Reference to the resource project.
	 */
	private IProject resourceProject_;

	/**
	 * Reference to the selected server name to use.
	 */
	private String serverName_;

	/**
	 * Reference to the selected runtime name to use
	 */
	private String runtimeName_;

	/**
	 * True if a webapp project is required
	 */
	private boolean isWebModuleRequired_;

	/**
	 * True if a ejb project is required
	 */
	private boolean isEJBModuleRequired_;

	public String getName() {
		return WebServiceConsumptionSOAPUIPlugin
				.getMessage("%WS_NAME_DADXWAS5SOAP22");
	}

	public String getDescription() {
		return WebServiceConsumptionSOAPUIPlugin
				.getMessage("%WS_DESC_DADXWAS5SOAP22");
	}

	/**
	 * Returns null until setServerLabel is called.
	 */
	public String getServerLabel() {
		return serverName_;
	}

	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}

	public String getRuntimeLabel() {
		return runtimeName_;
	}

	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}

	public String getWebServiceTypeLabel() {
		return WebServiceConsumptionSOAPUIPlugin
				.getMessage("%WEBSERVICETYPE_NAME_DADX");
	}

	/**
	 * False until set; nothing in this class sets it.
	 */
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean requireWebModule) {
		isWebModuleRequired_ = requireWebModule;
	}

	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean requireEJBModule) {
		isEJBModuleRequired_ = requireEJBModule;
	}

	/**
	 * Lists show the localized name.
	 */
	public String toString() {
		return getName();
	}

}
