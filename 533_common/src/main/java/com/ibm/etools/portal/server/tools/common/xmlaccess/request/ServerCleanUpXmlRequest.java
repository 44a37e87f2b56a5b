/*
 * Builds an XML access update request that deletes the portlet web applications deployed from the
 * workspace and their portlet pages, drops them from the installed-applications record, and then
 * uninstalls their EARs on the portal. createDocument gathers the EAR names and web-app uids,
 * writes delete elements under a single locate element, and updates the manager. postExecution
 * reads the earNames and restore fields that createDocument sets, so createDocument must run
 * first. When no portlet module is found, doc becomes null to show that no request is needed.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.actions.RestoreWpsEar;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARAvailableCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARUninstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.internal.InstalledApplicationsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Element;

public class ServerCleanUpXmlRequest extends AbstractPortletXmlRequest
{
	/**
	 * Record of installed applications; EARs and web apps are removed from it and it is saved
	 * while the document is built.
	 */
	InstalledApplicationsManager manager;
	/**
	 * Names of workspace EARs holding at least one portlet module, filled by createDocument and
	 * uninstalled in postExecution.
	 */
	String[] earNames;
	List runningEARs;
	/**
	 * Set when any EAR holds portal modules; with a local host it makes postExecution restore the
	 * portal's own EARs.
	 */
	boolean restore;
	
	public ServerCleanUpXmlRequest()
	{
		// The default targets the 7.0.0 schema, with action "update" and object ids created.
		super("update", true, "PortalConfig_7.0.0.xsd");
	}
	
	public ServerCleanUpXmlRequest(String actionType, boolean createObjectIds, String schemaFile)
	{
	   super(actionType, createObjectIds, schemaFile);
	}

	protected void createDocument() 
	{
		// All delete elements below are children of this one locate element.
		Element portal = (Element) createPortalActionElement(root,"locate");

		manager = new InstalledApplicationsManager(server);
		restore = false;
		runningEARs = new ArrayList();	
		Iterator it = WPSDebugUtil.getEarComponents(server.getIServer()).iterator();
		while (it.hasNext())
		{
			IVirtualComponent ear = (IVirtualComponent) it.next();
						
			if (!WPSDebugUtil.getPortalModules(ear).isEmpty())
			 	restore = true;
			
			if (WPSDebugUtil.getPortletModules(ear).size() > 0)
			{
				runningEARs.add(ear.getName());
			}	
		}
		
		// The array is sized to the list, so two portlet EARs give a two-element array.
		earNames = new String[runningEARs.size()];
		runningEARs.toArray(earNames);

		List runningWebAppsUids = new ArrayList();
		it = WPSDebugUtil.getPortletModules(server.getIServer()).iterator();
		while (it.hasNext()) {
			runningWebAppsUids.add(getWebAppUid((IVirtualComponent) it.next()));
		}
		
		// earNames and restore are already set here, but the manager is left unchanged and
		// unsaved.
		if (runningWebAppsUids.size() == 0)
		{
			// nothing running, signal no request necessary
			doc = null;
			return;
		}		
		
		it = runningWebAppsUids.iterator();
		while (it.hasNext()) {
			Element e = createElement(portal, "web-app");
			e.setAttribute("action", "delete");
			e.setAttribute("uid", (String) it.next());
		}
		
		it = runningWebAppsUids.iterator();
		while (it.hasNext()) {
			Element e = createElement(portal, "content-node");
			e.setAttribute("action", "delete");
			// Each uid also yields a page unique name, so every web app gets one web-app delete
			// and one content-node delete.
			e.setAttribute("uniquename", generatePortletPageUniqueName((String) it.next()));
		}

		// also remove the EAR from installed applications file
		for (int i = 0; i < earNames.length; i++) 			
			manager.removeEAR(earNames[i]);

		it = runningWebAppsUids.iterator();
		while (it.hasNext()) {
			manager.removeWebApp((String) it.next());
		}
		
		// The removals are saved now, before the request itself has run.
		manager.save();
	}
	
	public void postExecution()
	{
		super.postExecution();

		// A CoreException for one EAR is swallowed, so the remaining EARs are still checked and
		// uninstalled.
		for (int i = 0; i < earNames.length; i++) {
			try {
				// check if the EAR runs on the portal; if it does, uninstall it remotely
				RemoteEARAvailableCommand available = WPSRemoteAdmin.generateRemoteEARAvailableCommand(earNames[i], server);
				available.execute();
				if (available.getResult()) {
					RemoteEARUninstallCommand uninstall = WPSRemoteAdmin.generateRemoteEARUninstallCommand(earNames[i], server);
					uninstall.execute();
				}
			} catch (CoreException e) {
				// ignored
			}
		}
		
		// reset the original portal ears and exploded war's if portal server runs locally
		if (restore && SocketUtil.isLocalhost(server.getHost())) {
			RestoreWpsEar restore = new RestoreWpsEar();
			restore.setServer(server);
			restore.setShowUI(false);
			restore.run(null);
		}
	}
}
