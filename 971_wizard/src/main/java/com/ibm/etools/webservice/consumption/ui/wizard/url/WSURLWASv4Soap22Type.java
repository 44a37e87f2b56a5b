/*
 * Describes another URL web service type for the wizard. Name, description and web service type
 * label come from the plugin's message catalog at each call; the server and runtime labels and the
 * two module-required flags are plain properties that begin as null and false until set. The
 * shared type label key means all three URL variants report the same type label.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

public class WSURLWASv4Soap22Type extends WebServiceURLType {
    private String serverName_;
    private String runtimeName_;
    private boolean isWebModuleRequired_;
    private boolean isEJBModuleRequired_;
    
    public String getName() {
        return WebServiceConsumptionUIPlugin.getMessage("%WS_NAME_URLWAS4SOAP22");
    }
    
    public String getDescription() {
        return WebServiceConsumptionUIPlugin.getMessage("%WS_DESC_URLWAS4SOAP22");
    }
    
    public String getServerLabel() {
        return serverName_;
    }

    public void setServerLabel(String label) {
        this.serverName_ = label;
    }

    public String getRuntimeLabel() {
        return runtimeName_;
    }

    public void setRuntimeLabel(String label) {
        this.runtimeName_ = label;
    }    
        
    public String getWebServiceTypeLabel() {
    	return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_URL");    	
    }
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}
	public void setWebModuleRequired(boolean isWebModuleRequired) {
		this.isWebModuleRequired_ = isWebModuleRequired;
	}
	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}
	public void setEJBModuleRequired(boolean isEJBModuleRequired) {
		this.isEJBModuleRequired_ = isEJBModuleRequired;
	}
    /**
     * Returns the localized name, so widgets that display items through toString show that name.
     */
    public String toString() {
        return this.getName();
    }    
}
