/*
 * Describes one EJB web-service type. Its name, description and type label are read by key from
 * the plugin's resource bundle on each call. The server label, runtime label and the web and EJB
 * module flags are plain fields written and read by callers. toString returns the localized name,
 * so viewers listing this object display that name.
 */
package com.ibm.etools.webservice.ejb.ui.wizard;

import com.ibm.etools.webservice.ejb.ui.plugin.WebServiceEJBUIPlugin;

/**
 * This class defines a web service type
 */
public class WSEJBWASv5Soap22Type extends WebServiceEJBType {
	
	public static final String copyright = "(c) Copyright Northwind Tooling 2001, 2002.";
	
	public WSEJBWASv5Soap22Type() {
		super();
	}
	
	public String getName() {
		// getMessage uses the plugin's shared instance, so the plugin must be constructed before
		// this runs.
		return WebServiceEJBUIPlugin.getMessage("%WS_NAME_EJBWAS5SOAP22");
	}
	
	public String getDescription() {
		return WebServiceEJBUIPlugin.getMessage("%WS_DESC_EJBWAS5SOAP22");
	}
	
	public String getServerLabel() {
		return serverName_;
	}
	
	public void setServerLabel(String serverName) {
		serverName_ = serverName;
	}
	
	public String getRuntimeLabel() {
		return runtimeName_;
	}
	
	public void setRuntimeLabel(String runtimeName) {
		runtimeName_ = runtimeName;
	}
	
	public String getWebServiceTypeLabel() {
		// The key matches WSEJBWASv4Soap22Type, so both types share one type label.
		return WebServiceEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_EJB");
	}
	
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}
	
	public void setWebModuleRequired(boolean isWebModuleRequired) {
		isWebModuleRequired_ = isWebModuleRequired;
	}
	
	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}
	
	public void setEJBModuleRequired(boolean isEJBModuleRequired) {
		isEJBModuleRequired_ = isEJBModuleRequired;
	}
	
	public String toString() {
		return getName();
	}
	
	/**
	 * Both labels remain null until their setters run.
	 */
	private String serverName_, runtimeName_;
	
	/**
	 * Both module flags start false until a setter changes them.
	 */
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;
	
}
