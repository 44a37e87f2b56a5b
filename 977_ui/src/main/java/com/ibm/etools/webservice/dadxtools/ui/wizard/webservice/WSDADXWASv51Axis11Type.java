/*
 * Describes one DADX web service type for display. Its name, description and type label come from
 * message constants, while the server and runtime labels and the web and EJB module flags are
 * plain settable properties. toString returns the name, so the object prints as its message name.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

public class WSDADXWASv51Axis11Type extends WebServiceDadxType {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private String serverName_;
	private String runtimeName_;
	/**
	 * Both module flags start false until a setter is called.
	 */
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;
  
	
	public String getName() {
		return DadxtoolsUIMessages.WS_NAME_DADXWAS51AXIS11;
	}
	
	public String getDescription() {
		return DadxtoolsUIMessages.WS_DESC_DADXWAS51AXIS11;
	}

	public String getServerLabel(){
		return serverName_;
	}

	public void setServerLabel(String label){
		serverName_ = label;
	}

	public String getRuntimeLabel(){
		return runtimeName_;
	}

	public void setRuntimeLabel(String label){
		runtimeName_ = label;
	}
	
	public String getWebServiceTypeLabel(){
		return DadxtoolsUIMessages.WEBSERVICETYPE_NAME_DADX;
	}

	public boolean isWebModuleRequired(){
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean isRequired){
		isWebModuleRequired_ = isRequired;
	}

	public boolean isEJBModuleRequired(){
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean isRequired){
		isEJBModuleRequired_ = isRequired;
	}

	public String toString(){
		return this.getName();
	}
  
}
