/*
 * Describes one URL web service type for the wizard. Its name, description and web service type
 * label are looked up in the plugin's message catalog on each call, while the server label,
 * runtime label and the web-module and EJB-module flags are plain settable properties. The labels
 * stay null and the flags false until a caller sets them.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

public class WSURLTomcatSoap22Type extends WebServiceURLType {
    private String serverName_;
    private String runtimeName_;
    private boolean isWebModuleRequired_;
    private boolean isEJBModuleRequired_;
    
    public String getName() {
        return WebServiceConsumptionUIPlugin.getMessage("%WS_NAME_URLTOMCATSOAP22");
    }
    
    public String getDescription() {
        return WebServiceConsumptionUIPlugin.getMessage("%WS_DESC_URLTOMCATSOAP22");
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
     * Returns the localized name, so any list or combo that renders items with toString shows that
     * name.
     */
    public String toString() {
        return this.getName();
    }    
}
