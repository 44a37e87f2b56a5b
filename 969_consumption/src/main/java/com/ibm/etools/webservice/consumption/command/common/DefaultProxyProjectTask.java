/*
 * Chooses a default proxy project and stores it on the shared WebServiceElement. The choice is a
 * project named after the service project plus "Client". Without a service project, it falls back
 * to the initial resource's project when that is a web project, and otherwise to null. Failures
 * are reported through the status monitor.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Default the proxy project as needed.
 */
public class DefaultProxyProjectTask extends SingleTask {
    
    public final static String copyright = "(c) Copyright Example Co. 2002.";

    private static String LABEL = "%TASK_LABEL_DEFAULT_PROXY_PROJECT";

    private static String DESCRIPTION = "%TASK_DESC_DEFAULT_PROXY_PROJECT"; 

    /**
     * Appended to the service project name, so a service project "Shop" yields the proxy name
     * "ShopClient".
     */
    private static final String DEFAULT_PROXY_PROJECT_EXT = "Client";
    
    public DefaultProxyProjectTask() {
        super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
    }
    
    /**
     * Binds the model at construction; the no-argument form needs setModel before execute.
     */
    public DefaultProxyProjectTask(Model aModel) {
        super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
        setModel(aModel);
    }

    public void execute() {
        try 
        {      
            Log.write(this, "execute", 1, " Executing in DefaultProxyProjectTask()" );
            WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
            IResource serviceProject = webServiceElement.getServiceProject();
            IProject proxyProject = null;
      
            // If a service project exists, name the proxy project after it.
            if (serviceProject != null) {
                // getProject returns a handle even if no such project exists; CreateWebProjectTask
                // creates the project later when the handle does not exist.
                proxyProject= ResourcesPlugin.getWorkspace().getRoot().getProject(serviceProject.getName()+DEFAULT_PROXY_PROJECT_EXT);                      
            }
            else {
                // Otherwise use the initial resource's project, if it is a web project.
                IResource initialResource = webServiceElement.getInitialResource();
                if (initialResource != null) {
                    proxyProject = initialResource.getProject();
                    // A project that is not a web project is discarded, leaving the proxy unset.
                    if (proxyProject != null && !ResourceUtils.isWebProject(proxyProject))
                        proxyProject = null;
                }
            }
            // Always overwrites the element's proxy project, including with null when neither
            // source applied.
            webServiceElement.setProxyProject(proxyProject);
        } 
        catch (Exception e) {
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DEFAULT_PROXY_PROJECT"), e));
        }
    }
    
    
    public boolean hasCommandLine() {
      return false;
    }

}
