/*
 * Deletes portlet web apps that the installed-applications records list but the server's current
 * portlet modules no longer provide, then uninstalls the recorded EARs that have gone away.
 * createDocument compares the recorded web app UIDs with the UIDs of the server's portlet modules.
 * It writes a delete for each stale web app and its portlet page, then clears and saves the
 * records. It also stores the recorded EAR names and the names of EARs holding portlet modules,
 * and postExecution reads both fields, so it must run after createDocument.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARAvailableCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARUninstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.internal.InstalledApplicationsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class RemovePreviousPortletsXmlRequest extends AbstractPortletXmlRequest {

	/**
	 * Holds an internal instance of the InstalledApplicationsManager.
	 */
	InstalledApplicationsManager manager;
	
	/**
	 * Holds the list of EAR files that were previously installed.
	 */
	String[] earNames;
	
	/**
	 * Names of the server's EAR components that contain at least one portlet module; filled in
	 * createDocument and used by postExecution to leave those EARs installed.
	 */
	List runningEARs;
	
    public RemovePreviousPortletsXmlRequest() {
        super("update", true, "PortalConfig_1.3.xsd");
    }
    
    public RemovePreviousPortletsXmlRequest(String action, boolean doWrapActions, String version) {
        super(action, doWrapActions, version);
    }
    
    protected void createDocument() {
        
        Element portal = createPortalActionElement(root, "locate");

        this.manager = new InstalledApplicationsManager(this.server);
        
        this.runningEARs = new ArrayList();
        Iterator it = WPSDebugUtil.getEarComponents(server.getIServer()).iterator();
        while (it.hasNext()) {
        	IVirtualComponent ear = (IVirtualComponent)it.next();
        	if (WPSDebugUtil.getPortletModules(ear).size() > 0) {
        		runningEARs.add(ear.getName());	
        	}
        }
        
        this.earNames = this.manager.getEARs();
        
        List runningWebAppsUids = new ArrayList();

        it = WPSDebugUtil.getPortletModules(server.getIServer()).iterator();
        while(it.hasNext()) {
        	runningWebAppsUids.add(getWebAppUid((IVirtualComponent)it.next()));
        }
        
        String[] webAppUids = this.manager.getWebAppUids();

        ArrayList webApps = new ArrayList();
        
        for (int i=0;i<webAppUids.length;i++) {
        	// Example: recorded UIDs {A, B, C} with only B running leave webApps = {A, C}.
        	if (!runningWebAppsUids.contains(webAppUids[i])) {
        		webApps.add(webAppUids[i]);
        	}
        }
        
        // When nothing is stale the document is nulled and removeAll/save are skipped, so the
        // records stay as they were.
        if (webApps.size() == 0) {
        	doc = null;
        	return;
        }
 
        it = webApps.iterator();
        while (it.hasNext()) {
            Element e = createElement(portal, "web-app");
            e.setAttribute("action", "delete");
            e.setAttribute("uid", (String)it.next());		
        }

        // A second pass over the same list places every content-node delete after every web-app
        // delete in the document.
        it = webApps.iterator();
        while (it.hasNext()) {
            Element e = createElement(portal, "content-node");
            e.setAttribute("action", "delete");
            e.setAttribute("uniquename", generatePortletPageUniqueName((String)it.next()));			
        }
        
        // earNames was read before the records are cleared here, so postExecution still has the
        // old EAR names.
        this.manager.removeAll();
        this.manager.save();
    }

    public void postExecution() {
    	super.postExecution();
    	for (int i=0;i<earNames.length;i++) {
    		// An EAR is uninstalled only if it is not in runningEARs and the availability command
    		// reports it present; a CoreException for one EAR is dropped and the loop moves on.
    		if (!this.runningEARs.contains(earNames[i])) {
    			try {
    				RemoteEARAvailableCommand available = WPSRemoteAdmin.generateRemoteEARAvailableCommand(this.earNames[i], this.server);
    				available.execute();
    				if (available.getResult()) {
	    				RemoteEARUninstallCommand uninstall = WPSRemoteAdmin.generateRemoteEARUninstallCommand(this.earNames[i], this.server);
	    				uninstall.execute();
    				}
    			} catch (CoreException ce) {
    			}
    		}
    	}
    }

}
